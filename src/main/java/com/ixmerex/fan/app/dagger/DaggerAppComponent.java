/*
 * Assembles the application's object graph with Dagger. The Builder collects four module
 * instances, and build checks that each one was set before handing them to AppComponentImpl.
 * AppComponentImpl wraps one factory per provided type in a DoubleCheck provider, so each object
 * is made at most once per component and then shared. Its inject methods copy those shared objects
 * into the target's fields through the matching members injector. plus creates
 * MainActivityComponentImpl, a child that reads the parent's providers directly, so main-screen
 * classes receive the same instances as everything else.
 */
package com.ixmerex.fan.app.dagger;

import android.content.SharedPreferences;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.BaseActivity_MembersInjector;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.HomeHostFragment;
import com.ixmerex.fan.app.activity.HomeHostFragment_MembersInjector;
import com.ixmerex.fan.app.activity.LoadingActivity;
import com.ixmerex.fan.app.activity.LoadingActivity_MembersInjector;
import com.ixmerex.fan.app.activity.MainActivity;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.OnboardingActivity_MembersInjector;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity_MembersInjector;
import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.activity.SplashActivity_MembersInjector;
import com.ixmerex.fan.app.fragment.BaseFragment;
import com.ixmerex.fan.app.fragment.BranchFragment;
import com.ixmerex.fan.app.fragment.EventsFragment;
import com.ixmerex.fan.app.fragment.EventsFragment_MembersInjector;
import com.ixmerex.fan.app.fragment.event_detail.EventDetailFragment;
import com.ixmerex.fan.app.fragment.event_detail.EventDetailFragment_MembersInjector;
import com.ixmerex.fan.app.fragment.event_detail.EventDetailTabMediaFragment;
import com.ixmerex.fan.app.fragment.team.TeamDetail;
import com.ixmerex.fan.app.utils.HomeScreenRoundiesUtils;
import com.ixmerex.fan.app.widget.PushNotificationHandler;
import com.ixmerex.fan.service.DataService;
import com.ixmerex.fan.service.DataService_MembersInjector;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.FetchVersionService;
import com.ixmerex.fan.service.FetchVersionService_MembersInjector;
import com.ixmerex.fan.service.fetchversion.FetchDataCallback;
import com.ixmerex.fan.service.fetchversion.FetchDataCallback_MembersInjector;
import com.ixmerex.fan.service.status.FetchStatusModule;
import com.ixmerex.fan.service.status.FetchStatusModule_ProvidesFetchStatusServiceFactory;
import com.ixmerex.fan.service.status.FetchStatusModule_ProvidesRetrofitFactory;
import com.ixmerex.fan.service.status.FetchStatusService;
import com.ixmerex.fan.service.status.FetchStatusService_MembersInjector;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

public final class DaggerAppComponent {
  /**
   * This class cannot be instantiated; a component is only reachable through builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a new Builder on each call. Components built from separate builders each get their own
   * providers, so they share no cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter rejects null at once with checkNotNull and returns the builder for chaining.
   * Setters may be called in any order, and calling one twice keeps only the last module.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    private FetchVersionModule fetchVersionModule;

    private FetchStatusModule fetchStatusModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    public Builder fetchVersionModule(FetchVersionModule fetchVersionModule) {
      this.fetchVersionModule = Preconditions.checkNotNull(fetchVersionModule);
      return this;
    }

    public Builder fetchStatusModule(FetchStatusModule fetchStatusModule) {
      this.fetchStatusModule = Preconditions.checkNotNull(fetchStatusModule);
      return this;
    }

    /**
     * If any setter was never called, checkBuilderRequirement throws IllegalStateException naming
     * that module class, so a partly configured component is never returned.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(dataModule, DataModule.class);
      Preconditions.checkBuilderRequirement(fetchVersionModule, FetchVersionModule.class);
      Preconditions.checkBuilderRequirement(fetchStatusModule, FetchStatusModule.class);
      return new AppComponentImpl(appModule, dataModule, fetchVersionModule, fetchStatusModule);
    }
  }

  /**
   * The root component holds one cached provider per binding. These providers are fields rather
   * than locals because MainActivityComponentImpl reads them through its parent reference.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * This self-reference is what plus hands to each child component.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The provider fields use the raw Provider type, so every get call below must cast its result
     * to the type the injector expects.
     */
    private Provider provideSharedPreferencesProvider;

    private Provider providesFetchVersionServiceProvider;

    private Provider providesFetchStatusServiceProvider;

    private Provider providesEndpointServiceProvider;

    private Provider providesRetrofitProvider;

    /**
     * Holds the FetchStatusModule Retrofit, kept separate from providesRetrofitProvider, which
     * holds FetchVersionModule's. FetchVersionService receives the first and FetchStatusService
     * receives this one.
     */
    private Provider providesRetrofitProvider2;

    private Provider providesApplicationProvider;

    private AppComponentImpl(AppModule appModule, DataModule dataModule,
        FetchVersionModule fetchVersionModule, FetchStatusModule fetchStatusModule) {

      initialize(appModule, dataModule, fetchVersionModule, fetchStatusModule);

    }

    /**
     * DoubleCheck.provider calls the module method on the first get and returns the cached value
     * after that, so no module method runs here; objects are created lazily when an injector first
     * asks for them. The assignments may come in any order because each factory depends only on
     * its module, never on another provider.
     */
    private void initialize(final AppModule appModule, final DataModule dataModule,
        final FetchVersionModule fetchVersionModule,
        final FetchStatusModule fetchStatusModule) {
      this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModule));
      this.providesFetchVersionServiceProvider = DoubleCheck.provider(FetchVersionModule_ProvidesFetchVersionServiceFactory.create(fetchVersionModule));
      this.providesFetchStatusServiceProvider = DoubleCheck.provider(FetchStatusModule_ProvidesFetchStatusServiceFactory.create(fetchStatusModule));
      this.providesEndpointServiceProvider = DoubleCheck.provider(DataModule_ProvidesEndpointServiceFactory.create(dataModule));
      this.providesRetrofitProvider = DoubleCheck.provider(FetchVersionModule_ProvidesRetrofitFactory.create(fetchVersionModule));
      this.providesRetrofitProvider2 = DoubleCheck.provider(FetchStatusModule_ProvidesRetrofitFactory.create(fetchStatusModule));
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModule));
    }

    @Override
    public MainApplication context() {
      // Every call returns the same MainApplication, because the wrapped provider keeps the first
      // result.
      return (MainApplication) providesApplicationProvider.get();
    }

    /**
     * Builds a new child component on each call. A null module fails here with
     * NullPointerException before any child exists.
     */
    @Override
    public MainActivityComponent plus(MainActivityModule module) {
      Preconditions.checkNotNull(module);
      return new MainActivityComponentImpl(appComponentImpl, module);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(EventDetailFragment eventDetialFragment) {
      injectEventDetailFragment(eventDetialFragment);
    }

    @Override
    public void inject(EventsFragment eventsFragment) {
      injectEventsFragment(eventsFragment);
    }

    @Override
    public void inject(DataService dataService) {
      injectDataService(dataService);
    }

    @Override
    public void inject(FetchDataCallback fetchDataCallback) {
      injectFetchDataCallback(fetchDataCallback);
    }

    @Override
    public void inject(FetchVersionService fetchVersionService) {
      injectFetchVersionService(fetchVersionService);
    }

    @Override
    public void inject(FetchStatusService fetchStatusService) {
      injectFetchStatusService(fetchStatusService);
    }

    @Override
    public void inject(LoadingActivity loadingActivity) {
      injectLoadingActivity(loadingActivity);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(SnapMobileAppOnboardingActivity snapMobileAppOnboardingActivity) {
      injectSnapMobileAppOnboardingActivity(snapMobileAppOnboardingActivity);
    }

    @Override
    public void inject(EventDetailTabMediaFragment eventDetailTabMediaFragment) {
    }

    @Override
    public void inject(TeamDetail teamDetailFragment) {
    }

    @Override
    public void inject(BaseFragment baseFragment) {
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(BranchFragment branchFragment) {
    }

    @Override
    public void inject(HomeScreenRoundiesUtils homeScreenRoundiesUtils) {
    }

    @Override
    public void inject(PushNotificationHandler pushNotificationHandler) {
    }

    /**
     * Sets only the SharedPreferences field. The same cached instance goes to every target in this
     * component that takes SharedPreferences. The injector returns its argument only for chaining;
     * callers here ignore it, which CanIgnoreReturnValue allows.
     */
    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      return instance;
    }

    /**
     * Fills three fields in order. Each get runs its module method only if this component has not
     * yet built that object.
     */
    @CanIgnoreReturnValue
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectFetchVersionService(instance, (FetchVersionService) providesFetchVersionServiceProvider.get());
      SplashActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      SplashActivity_MembersInjector.injectFetchStatusService(instance, (FetchStatusService) providesFetchStatusServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
      EventDetailFragment_MembersInjector.injectEndpointService(instance, (EndpointService) providesEndpointServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventsFragment injectEventsFragment(EventsFragment instance) {
      EventsFragment_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DataService injectDataService(DataService instance) {
      DataService_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FetchDataCallback injectFetchDataCallback(FetchDataCallback instance) {
      FetchDataCallback_MembersInjector.injectEndpointService(instance, (EndpointService) providesEndpointServiceProvider.get());
      return instance;
    }

    /**
     * Uses providesRetrofitProvider, the Retrofit from FetchVersionModule.
     */
    @CanIgnoreReturnValue
    private FetchVersionService injectFetchVersionService(FetchVersionService instance) {
      FetchVersionService_MembersInjector.injectRetrofit(instance, (Retrofit) providesRetrofitProvider.get());
      return instance;
    }

    /**
     * Uses providesRetrofitProvider2, the Retrofit from FetchStatusModule, not the one given to
     * FetchVersionService.
     */
    @CanIgnoreReturnValue
    private FetchStatusService injectFetchStatusService(FetchStatusService instance) {
      FetchStatusService_MembersInjector.injectRetrofit(instance, (Retrofit) providesRetrofitProvider2.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      LoadingActivity_MembersInjector.injectEndpointService(instance, (EndpointService) providesEndpointServiceProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SnapMobileAppOnboardingActivity injectSnapMobileAppOnboardingActivity(
        SnapMobileAppOnboardingActivity instance) {
      SnapMobileAppOnboardingActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) provideSharedPreferencesProvider.get());
      return instance;
    }
  }

  /**
   * The child component creates no providers of its own. Every object comes from the parent's
   * cached providers, so it matches what the root injects elsewhere.
   */
  private static final class MainActivityComponentImpl implements MainActivityComponent {
    private final AppComponentImpl appComponentImpl;

    private final MainActivityComponentImpl mainActivityComponentImpl = this;

    private MainActivityComponentImpl(AppComponentImpl appComponentImpl,
        MainActivityModule moduleParam) {
      this.appComponentImpl = appComponentImpl;

    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(EventDetailActivity eventDetailActivity) {
      injectEventDetailActivity(eventDetailActivity);
    }

    @Override
    public void inject(HomeHostFragment homeHostFragment) {
      injectHomeHostFragment(homeHostFragment);
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity(MainActivity instance) {
      // The SharedPreferences field is set through BaseActivity's members injector, using the
      // parent's cached instance.
      BaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) appComponentImpl.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) appComponentImpl.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private HomeHostFragment injectHomeHostFragment(HomeHostFragment instance) {
      // Fills two fields, SharedPreferences first and then EndpointService, both taken from the
      // parent's cached providers.
      BaseActivity_MembersInjector.injectSharedPreferences(instance, (SharedPreferences) appComponentImpl.provideSharedPreferencesProvider.get());
      HomeHostFragment_MembersInjector.injectEndpointService(instance, (EndpointService) appComponentImpl.providesEndpointServiceProvider.get());
      return instance;
    }
  }
}
