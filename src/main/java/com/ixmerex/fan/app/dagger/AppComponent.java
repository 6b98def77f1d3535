/*
 * Defines the app-wide Dagger component built from the four modules, whose @Singleton bindings are
 * created once per component. Its inject methods fill the @Inject fields of the given objects, and
 * plus creates MainActivityComponent, which can also use these bindings. An object must be
 * injected before it reads any of its injected fields.
 */
package com.ixmerex.fan.app.dagger;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.LoadingActivity;
import com.ixmerex.fan.app.activity.OnboardingActivity;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.SplashActivity;
import com.ixmerex.fan.app.fragment.BaseFragment;
import com.ixmerex.fan.app.fragment.BranchFragment;
import com.ixmerex.fan.app.fragment.EventsFragment;
import com.ixmerex.fan.app.fragment.event_detail.EventDetailFragment;
import com.ixmerex.fan.app.fragment.event_detail.EventDetailTabMediaFragment;
import com.ixmerex.fan.app.fragment.team.TeamDetail;
import com.ixmerex.fan.app.utils.HomeScreenRoundiesUtils;
import com.ixmerex.fan.app.widget.PushNotificationHandler;
import com.ixmerex.fan.service.DataService;
import com.ixmerex.fan.service.FetchVersionService;
import com.ixmerex.fan.service.fetchversion.FetchDataCallback;
import com.ixmerex.fan.service.status.FetchStatusModule;
import com.ixmerex.fan.service.status.FetchStatusService;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide graph: the shared preferences, the application, the endpoint service and the version
 * and status services, each created once.
 */
@Singleton
@Component(modules = {AppModule.class, DataModule.class, FetchVersionModule.class, FetchStatusModule.class})
public interface AppComponent {
  // Gives components and callers the application instance that AppModule provides.
  MainApplication context();

  // The child component takes its own module and can still reach every binding of this one.
  MainActivityComponent plus(MainActivityModule module);

  // Dagger fills only the fields of the exact declared type, so a subclass passed to
  // inject(BaseActivity) gets just BaseActivity's fields.
  void inject(SplashActivity splashActivity);

  void inject(EventDetailFragment eventDetialFragment);

  void inject(EventsFragment eventsFragment);

  void inject(DataService dataService);

  void inject(FetchDataCallback fetchDataCallback);

  void inject(FetchVersionService fetchVersionService);

  void inject(FetchStatusService fetchStatusService);

  void inject(LoadingActivity loadingActivity);

  void inject(OnboardingActivity onboardingActivity);

  void inject(SnapMobileAppOnboardingActivity snapMobileAppOnboardingActivity);

  void inject(EventDetailTabMediaFragment eventDetailTabMediaFragment);

  void inject(TeamDetail teamDetailFragment);

  void inject(BaseFragment baseFragment);

  // As with BaseFragment, subclasses passed here get only the fields BaseActivity declares.
  void inject(BaseActivity baseActivity);

  void inject(BranchFragment branchFragment);

  void inject(HomeScreenRoundiesUtils homeScreenRoundiesUtils);

  void inject(PushNotificationHandler pushNotificationHandler);
}
