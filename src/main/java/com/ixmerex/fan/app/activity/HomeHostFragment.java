/*
 * Hosts the home screen. When the view is created it registers notification tags if the launching
 * intent asks for it, turns on geofencing when allowed, starts a pipeline that logs newly visible
 * promotions, and listens for data-load error broadcasts. Each resume after the first re-reads the
 * playing audio resource and runs a chained refresh: a fixed batch of configuration calls, then an
 * SSO user-info call when a token exists, then a batch chosen by the school's enabled features.
 * That last batch reports to this class's own onSuccess and onFailure, which broadcast "UPDATED",
 * refresh the drawer and home cards, and resend stored trivia answers. Every stage of the chain
 * shares the callManager field and the callsInProgress flag.
 */
package com.ixmerex.fan.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.account.SnapAccountManager;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.databinding.ActivityHomeBinding;
import com.ixmerex.fan.app.fragment.BranchFragment;
import com.ixmerex.fan.app.fragment.HomeEventFragment;
import com.ixmerex.fan.app.fragment.more.MoreFragment;
import com.ixmerex.fan.app.fragment.snap_mobile_app.SnapUserProfileFragment;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AppUtils;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.ImpressionMonitor;
import com.ixmerex.fan.app.utils.PermissionsUtil;
import com.ixmerex.fan.app.utils.WelcomeBannerUtils;
import com.ixmerex.fan.app.widget.StaticAd;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Ad;
import com.ixmerex.fan.model.realm.ApiKeys;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Promotion;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfo;
import com.ixmerex.fan.rx.CombinationPair;
import com.ixmerex.fan.rx.Observables;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.Logger;

import org.parceler.Parcels;

import push.PushCallbacks;
import push.PushNotifications;
import push.PushPermissionResult;

public class HomeHostFragment extends MainActivity implements CardVisibilityConsumingContext, AwsCallManager.CallManagerCallback {

    /**
     * Request code used by askForPermissions and matched in onRequestPermissionsResult. Only fine
     * location is ever requested under it.
     */
    private static final int ACCESS_LOCATION_DATA_PERMISSION_REQUEST = 0;
    /**
     * Boolean extra read from the host activity's intent. When true, notification tags are
     * registered as the view is created; it defaults to false.
     */
    private static final String INITIAL_PREFERENCES = "initialPreferences";
    private static final String ALL_LOCATIONS = "All Locations";

    /**
     * Holds the ids of promotion cards currently visible. setPromoViewables fills it, onResume and
     * onPause switch it on and off, and its impression stream feeds impressionSubscription.
     */
    private final ImpressionMonitor promoImpressionMonitor = new ImpressionMonitor();
    /**
     * Created in onCreateView and disposed in onDestroyView.
     */
    private Disposable impressionSubscription;
    /**
     * True until the first onResume. The first resume shows the welcome banner and registers tags.
     * Each later resume runs the refresh chain instead.
     */
    private boolean initialLoad = true;
    private ActivityHomeBinding binding;
    EndpointService endpointService;
    /**
     * Replaced at every stage of the refresh chain. The nested callbacks in doAwsCalls read and
     * reassign this same field.
     */
    private AwsCallManager callManager;
    private BroadcastReceiver feedbackErrorReceiver;
    /**
     * Created in onCreateView. onResume starts a page view through it and onPause ends that page
     * view.
     */
    private FullStoryAnalyticsHelper fsHelper;

    private Handler handler = new Handler();
    /**
     * School timestamp captured when a refresh starts. onFailure compares the stored school's
     * timestamp with it to decide whether the drawer must be rebuilt. It is zero when no school is
     * stored.
     */
    private long schoolLastUpdate = 0;

    /**
     * Set on the first askForPermissions call. onResume calls that method on every resume, but
     * this flag limits the prompting to once per instance.
     */
    private boolean askedForPermission = false;
    /**
     * These two fields are static, so every instance shares them. subscribe sets the flag, and
     * dispose or the observer's onComplete clears it.
     */
    private static boolean isSubscribed = false;
    private static Disposable subscription;

    // true while a refresh of the aws calls is running
    private boolean callsInProgress = false;

    /**
     * Wraps a HOME AppContext with Parceler under the "appContext" key and asks the host to show a
     * new instance. The cast throws ClassCastException if the activity is not a
     * NavigationActivity.
     */
    public static void launch(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("appContext", Parcels.wrap(new AppContext(ViewType.HOME)));
        NavigationActivity navigationActivity = (NavigationActivity) activity;
        HomeHostFragment fragment = new HomeHostFragment();
        navigationActivity.navigateToNewScreen(fragment, bundle);
    }

    /**
     * Ignores savedInstanceState and always adds a HOME content fragment through addFragment.
     */
    @Override
    protected void handleIntent(Bundle savedInstanceState) {
        addFragment(new AppContext(ViewType.HOME));
    }

    @Override
    protected void injectDependencies() {
        MainApplication.component().inject(this);
        MainApplication.component().inject(this);
    }

    /**
     * Inflates the binding first, because setupOnClickListeners and everything later that touches
     * the toolbar needs it. It then sets up tag registration, geofencing, the impression pipeline,
     * the call manager and the error receiver.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityHomeBinding.inflate(inflater);
        MainApplication.component().inject(this);
        View rootView = binding.getRoot();

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // getActivity() is assumed non-null here, since the view is only created while the
        // fragment is attached.
        boolean initialPreferencesNeeded = getActivity().getIntent().getBooleanExtra(INITIAL_PREFERENCES, false);
        if (initialPreferencesNeeded) {
            String allNotificationTag = getResources().getString(R.string.pref_key_all_notifications_enabled);
            List<String> tagsToRegister = Lists.newArrayList();
            // The all-notifications preference counts as enabled when it has never been set.
            boolean allNotificationsEnabled = prefs.getBoolean(allNotificationTag, true);
            if (allNotificationsEnabled) {
                tagsToRegister.add(allNotificationTag);
            }
            App.mobileService().registerTags(UiUtil.getNotificationTags(getActivity()));
        }

        // Geofencing needs two things: this preference, which defaults to true, and fine location
        // already being granted (checked in activateGeoFence).
        boolean geoFenceActive = prefs.getBoolean(getString(R.string.pref_key_can_send_notifications), true);
        if (geoFenceActive) {
            activateGeoFence();
        }

        // combinePrevious pairs each emitted set of visible promotion ids with the set before it.
        // flatMapIterable then emits only the ids in the new set that were missing from the old
        // one. Example: previous {a,b}, next {b,c} yields just c. The id a leaving the screen
        // produces nothing, so an id is logged again only after it disappears and comes back.
        impressionSubscription = Observables.combinePrevious(promoImpressionMonitor.getImpressions())
                .flatMapIterable(new Function<CombinationPair<Set<String>>, Iterable<String>>() {
                    @Override
                    public Iterable<String> apply(CombinationPair<Set<String>> impressions) throws Exception {
                        return Sets.difference(impressions.getNext(), impressions.getPrevious());
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) throws Exception {
                        if (id != null) {
                            // Ids with no stored promotion are dropped without logging.
                            Promotion promo = App.dataService().fetchPromotion(id);
                            if (promo != null) {
                                RemoteLogger.logPromotionEvent(RemoteLogger.RemoteLogEvent.promotion_impression,
                                        promo, RemoteLogger.Screen.home);
                            }
                        }
                    }
                });

        callManager = new AwsCallManager(MainApplication.getAppContext());

        // Shows the same long toast for every DATALOAD_ERROR broadcast, whatever the intent
        // carries.
        feedbackErrorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Toast.makeText(context, "Error in submitting feedback, please try again later", Toast.LENGTH_LONG).show();
            }
        };
        IntentFilter dataLoadErrorFilter = new IntentFilter("DATALOAD_ERROR");
        // Registered as not exported, so only broadcasts from this app reach it. onDestroyView
        // unregisters it.
        getActivity().registerReceiver(feedbackErrorReceiver, dataLoadErrorFilter, Context.RECEIVER_NOT_EXPORTED);

        setupOnClickListeners();

        fsHelper = new FullStoryAnalyticsHelper();

        return rootView;
    }

    /**
     * Undoes what onCreateView started. The null checks and resets keep a second call from
     * disposing or unregistering twice.
     */
    @Override
    public void onDestroyView() {
        if (impressionSubscription != null) {
            impressionSubscription.dispose();
            impressionSubscription = null;
        }
        // The receiver is unregistered only while an activity is still attached. The field is
        // nulled only on that path.
        if (feedbackErrorReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(feedbackErrorReceiver);
            feedbackErrorReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Turns geofencing on only when fine location is already granted. It never prompts;
     * askForPermissions does that.
     */
    private void activateGeoFence() {
        if (UiUtil.isPermissionEnabled(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (getMainApplication() != null) {
                getMainApplication().turnGeofenceOn();
            }
        }
    }

    /**
     * Each permission is offered at most once per key recorded through PermissionsUtil. Location
     * is added to a batched system request. Push permission goes through PushNotifications with
     * its own callback, which registers tags when granted. setDoingPermissionRequest is called
     * even when nothing ends up being requested.
     */
    private void askForPermissions() {
        if (askedForPermission) {
            return;
        }

        askedForPermission = true;
        ((NavigationActivity) getActivity()).setDoingPermissionRequest();

        List<String> permissionsToRequest = new ArrayList<>();

        if (!PermissionsUtil.hasPermissionBeenAsked(getActivity(), "location_permission_asked")
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            // Marked as asked when the request is queued, before the user answers, so a denial is
            // not prompted again.
            PermissionsUtil.markPermissionAsked(getActivity(), "location_permission_asked");
        }

        if (!PermissionsUtil.hasPermissionBeenAsked(getActivity(), "push_permission_asked")
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            PushNotifications.getInstance().requestPermission(true, PushCallbacks.with(
                    new java.util.function.Consumer<PushPermissionResult>() {
                        @Override
                        public void accept(PushPermissionResult pushResult) {
                            if (pushResult.isGranted()) {
                                List<String> tagsToRegister = UiUtil.getNotificationTags(getActivity());
                                App.mobileService().registerTags(tagsToRegister);
                            }
                        }
                    }));
            // Recorded right after the push prompt is started, not when its callback fires.
            PermissionsUtil.markPermissionAsked(getActivity(), "push_permission_asked");
        }

        // The system dialog appears only when location was queued. The push prompt is already
        // handled above.
        if (permissionsToRequest.size() > 0) {
            ActivityCompat.requestPermissions(
                    getActivity(),
                    permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                    ACCESS_LOCATION_DATA_PERMISSION_REQUEST
            );
        }
    }

    /**
     * Handles only the location request code. On a grant it turns geofencing on and then checks
     * whether the device is already inside a registered fence. A denial is only logged. Other
     * codes fall to the default log line.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case ACCESS_LOCATION_DATA_PERMISSION_REQUEST: {
                if (!UiUtil.isPermissionGranted(permissions, grantResults, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Logger.log("Location permission denied.");
                } else {
                    if (getMainApplication() != null) {
                        getMainApplication().turnGeofenceOn();
                        getMainApplication().checkInsideOfExistingGeofences();
                    }
                }
                break;
            }
            default:
                Logger.log("Permission result for request = %d is not handled.", requestCode);
        }
    }

    /**
     * Does nothing when the toolbar view is missing. If a NAV_BAR ad is stored, the sponsor slot
     * is shown, the title is hidden, and the ad is set up and activated. Otherwise the sponsor
     * slot is hidden and the title comes from AppUtils.getNavBarName.
     */
    @Override
    public void setupToolbar() {
        if (binding.toolbar.mytoolbar != null) {
            Ad headerAd = App.dataService().fetchAdByUnit("NAV_BAR");

            AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
            appCompatActivity.setSupportActionBar(binding.toolbar.mytoolbar);
            if (headerAd != null) {
                StaticAd staticAd = binding.toolbar.mytoolbar.getHomeScreenSponsor();
                if (staticAd != null) {
                    binding.toolbar.mytoolbar.setHomeScreenSponsorVisible(true);
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

                    staticAd.setupAd("NAV_BAR");
                    staticAd.setActive(true);

                    // An ad with a URL gets a spoken "sponsor" description. An ad without one is
                    // hidden from accessibility services entirely.
                    if (!Strings.isNullOrEmpty(staticAd.getUrl())) {
                        staticAd.setContentDescription(getString(R.string.sponsor));
                    } else {
                        staticAd.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                    }
                }
            } else {
                binding.toolbar.mytoolbar.setHomeScreenSponsorVisible(false);
                appCompatActivity.getSupportActionBar().setTitle(AppUtils.getNavBarName(getActivity()));
            }

            appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            if (binding.toolbar.mytoolbar != null) {
                // Reads textColor from ToolbarTheme, falling back to white when the style lacks
                // it. recycle must come after getColor, because the TypedArray cannot be read once
                // released.
                int[] attrs = new int[]{android.R.attr.textColor};
                TypedArray a = getActivity().getApplicationContext().obtainStyledAttributes(R.style.ToolbarTheme, attrs);
                int textColor = a.getColor(0, Color.WHITE);
                a.recycle();
                binding.toolbar.mytoolbar.setTitleTextColor(textColor);
                binding.toolbar.mytoolbar.init();
                binding.toolbar.mytoolbar.setMediaPlayerButtonState();
            }

            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.toolbarColorDark));

            ImageView mediaPlayerImageView = binding.toolbar.mytoolbar.findViewById(R.id.media_player);
            ImageView messageImageView = binding.toolbar.mytoolbar.findViewById(R.id.message_center);
            // Both icons are tinted with the colour DynamicColorUtil.BestContrastingColor derives
            // from text_color_on_toolbar.
            mediaPlayerImageView.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(mediaPlayerImageView.getContext(), R.color.text_color_on_toolbar)));
            messageImageView.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(mediaPlayerImageView.getContext(), R.color.text_color_on_toolbar)));

            // The map button is only ever hidden here, never shown. Its visibility otherwise comes
            // from the layout.
            if (!EnabledFeaturesUtil.isMapEnabled(App.dataService().fetchSchool())) {
                binding.toolbar.map.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a raw Consumer that forwards each batch of visible cards to setPromoViewables.
     */
    @Override
    public Consumer getCardVisibilityConsumer() {
        return new Consumer<Iterable<Card>>() {
            @Override
            public void accept(Iterable<Card> cards) throws Exception {
                setPromoViewables(cards);
            }
        };
    }

    /**
     * Keeps only PROMOTION card ids. The HashSet drops duplicates, and a batch with no promotions
     * hands over an empty set. Example: [PROMOTION p1, GAME g1, PROMOTION p1] becomes {p1}.
     */
    private void setPromoViewables(Iterable<Card> cards) throws Exception {
        Set<String> viewables = new HashSet<>();
        for (Card card : cards) {
            if (card.getViewType() == ViewType.PROMOTION) {
                viewables.add(card.getId());
            }
        }
        promoImpressionMonitor.setViewables(viewables);
    }

    @Override
    public boolean usesViewBinding() {
        return true;
    }

    /**
     * Pauses impression counting and the sponsor ad while the screen is hidden, and ends the page
     * view begun in onResume. It assumes onCreateView has already set binding and fsHelper.
     */
    @Override
    public void onPause() {
        super.onPause();
        promoImpressionMonitor.setActive(false);
        StaticAd staticAd = binding.toolbar.mytoolbar.getHomeScreenSponsor();
        if (staticAd != null) {
            staticAd.setActive(false);
        }
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The monitor is activated before page logging, so promotions visible on return can be
        // counted again.
        promoImpressionMonitor.setActive(true);
        RemoteLogger.Page page = RemoteLogger.Page.home_page;
        RemoteLogger.logPageView(page);
        RemoteLogger.logGeneralPageView();
        fsHelper.startFullStoryPageView(page);

        // update home page content when resumed after the initial load
        if (!initialLoad) {
            // On later resumes, refreshes the stored audio resource and reruns the refresh chain.
            // doAwsCalls returns at once if a chain is still running.
            subscribe();
            doAwsCalls();

        } else if (initialLoad) {
            initialLoad = false;
            if (WelcomeBannerUtils.shouldShowWelcomeBanner(getActivity())) {
                WelcomeBannerUtils.showWelcomeBanner(getActivity(), getView());
            }

            // register tags on the initial load
            List<String> tagsToRegister = UiUtil.getNotificationTags(getActivity());
            App.mobileService().registerTags(tagsToRegister);
            // On the first load, copies stored SSO user data into the account manager. On later
            // loads the refresh chain does this after its user-info call.
            SnapSSOUser userData = App.dataService().fetchSSOUserData();
            SnapAccountManager.getInstance(getActivity()).setUserData(userData);
        }

        String ssoToken = SnapAccountManager.getInstance(getActivity()).getToken();
        // The profile button follows the SSO token: hidden for a null or empty token, shown and
        // joined by an unread-count refresh otherwise.
        if (Strings.isNullOrEmpty(ssoToken)) {
            binding.toolbar.profile.setVisibility(View.GONE);
        } else {
            binding.toolbar.profile.setVisibility(View.VISIBLE);
            binding.toolbar.mytoolbar.updateUnreadMessageCount();
        }

        // Runs on every resume, but askedForPermission limits the work to the first call.
        askForPermissions();

        StaticAd staticAd = binding.toolbar.mytoolbar.getHomeScreenSponsor();
        // Only an ad that setupToolbar has already set up is reactivated, matching the
        // deactivation in onPause.
        if (staticAd != null && staticAd.isSetup()) {
            staticAd.setActive(true);
        }
    }

    /**
     * The profile button opens the user profile screen with an empty bundle. The map button logs
     * the tap, then opens the school's map URL in the internal webview, or the native map screen
     * when there is no school or the URL is empty.
     */
    private void setupOnClickListeners() {
        binding.toolbar.profile.setOnClickListener(v -> {
            SnapUserProfileFragment snapUserProfileFragment = new SnapUserProfileFragment();
            ((NavigationActivity) getActivity()).navigateToNewScreen(snapUserProfileFragment, new Bundle());
        });

        binding.toolbar.map.setOnClickListener(v -> {
            RemoteLogger.logMapIconTapEvent();

            School school = App.dataService().fetchSchool();
            if (school == null || Strings.isNullOrEmpty(school.getMapUrl())) {
                MapHostFragment.launch(getActivity());
            } else {
                UiUtil.openInternalWebview(getActivity(), school.getMapUrl());
            }
        });
    }

    /**
     * Resends stored trivia answers on an AsyncTask background thread. It runs after each refresh
     * chain ends, from onSuccess and onFailure.
     */
    private void submitUnsentTrivia() {
        AsyncTask<Void, Void, Void> triviaTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<TriviaSubmissionInfo> triviaSubmissionInfos = App.dataService().fetchUnsentTriviaSubmissions();
                if (triviaSubmissionInfos != null && triviaSubmissionInfos.size() > 0) {
                    EndpointService endpointService = new EndpointService(getActivity());
                    for (final TriviaSubmissionInfo triviaSubmissionInfo : triviaSubmissionInfos) {
                        App.dataService().fetchTriviaGameById(triviaSubmissionInfo.getTriviaGameId());
                        endpointService.submitTrivia(triviaSubmissionInfo, false, new AwsCallback() {
                            @Override
                            public void onSuccess(AwsResponse response) {
                                // when successful, remove submission
                                App.dataService().deleteUnsentTriviaSubmissionById(triviaSubmissionInfo.getTriviaGameId());
                            }

                            @Override
                            public void onFailure(String errorTitle, String message) {
                                // try again later
                            }
                        });
                    }
                }
                return null;
            }
        };
        triviaTask.execute();
    }

    /**
     * Guarded by callsInProgress so an overlapping resume cannot start a second refresh chain. The
     * flag is cleared only in onSuccess, onFailure, the SSO 911 branch and an SSO failure that
     * arrives after the fragment is detached. If a chain ends any other way, later refreshes are
     * skipped.
     */
    public void doAwsCalls() {
        if (callsInProgress) {
            return;
        }

        // Set before any work, so a resume arriving mid-chain returns at the guard.
        callsInProgress = true;
        // The school timestamp is captured before the base batch may replace the stored school.
        // onFailure then compares against this value.
        if (App.dataService().fetchSchool() != null) {
            schoolLastUpdate = App.dataService().fetchSchool().get_ts();
        } else {
            schoolLastUpdate = 0;
        }

        // Each stage gets a fresh manager, so calls from an earlier stage are not reused.
        callManager = new AwsCallManager(getActivity());
        callManager.addCall("school configuration");
        callManager.addCall("app configuration");
        callManager.addCall("sponsors");
        callManager.addCall("arenas");
        callManager.addCall("api configuration");
        callManager.addCall("api configurations");
        callManager.addCall("FAQ");
        callManager.addCall("teams");
        callManager.addCall("promotions");
        callManager.addCall("app localization information");
        callManager.addCall("home screen events");
        callManager.addCall("places");
        callManager.addCall("inventories");
        callManager.addCall("ticketing info");
        // Either outcome of the base batch leads to triggerConfigBasedCalls, so feature-specific
        // data is still fetched when the base calls fail.
        callManager.doCalls(new AwsCallManager.CallManagerCallback() {
            @Override
            public void onSuccess() {
                // With a token present, an extra stage fetches SSO user info before the feature
                // batch.
                if (!Strings.isNullOrEmpty(SnapAccountManager.getInstance(getActivity()).getToken())) {
                    callManager = new AwsCallManager(getActivity());
                    callManager.addCall("sso user info");
                    callManager.doCalls(new AwsCallManager.CallManagerCallback() {
                        @Override
                        public void onSuccess() {
                            // The token is checked again after the call. The user data and unread
                            // count are refreshed only if the token is still set.
                            if (!Strings.isNullOrEmpty(SnapAccountManager.getInstance(getActivity()).getToken())) {
                                SnapSSOUser userData = App.dataService().fetchSSOUserData();
                                SnapAccountManager.getInstance(getActivity()).setUserData(userData);
                                binding.toolbar.mytoolbar.updateUnreadMessageCount();
                            }
                            triggerConfigBasedCalls();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (isAdded()) {
                                // An error matching error_sso_911 shows its description, signs the
                                // user out and ends the chain without the feature batch. Any other
                                // error continues to triggerConfigBasedCalls.
                                if (errorMessage.equalsIgnoreCase(getString(R.string.error_sso_911))) {
                                    Toast.makeText(getActivity(), getString(R.string.error_sso_911_desc), Toast.LENGTH_LONG).show();
                                    SnapAccountManager.getInstance(getActivity()).deleteAndSignOut(getActivity(), true, true);
                                    callsInProgress = false;
                                } else {
                                    triggerConfigBasedCalls();
                                }
                            } else {
                                // Once detached, the chain stops here with the flag cleared and no
                                // further calls.
                                callsInProgress = false;
                            }
                        }

                        @Override
                        public void onUpdate(String message) {
                        }
                    });
                }
                else {
                    String ssoToken = SnapAccountManager.getInstance(getActivity()).getToken();
                    if (!Strings.isNullOrEmpty(ssoToken)) {
                        SnapSSOUser userData = App.dataService().fetchSSOUserData();
                        if(userData != null) {
                            SnapAccountManager.getInstance(getActivity()).setUserData(userData);
                            updateMessageCount();
                        }
                    }
                    triggerConfigBasedCalls();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                triggerConfigBasedCalls();
            }

            @Override
            public void onUpdate(String message) {
            }
        });
    }

    /**
     * Builds the final stage from the stored school's enabled features, and passes the school to
     * EnabledFeaturesUtil even when it is null. Results go to this class's onSuccess or onFailure.
     * Example: with rewards enabled and an authenticated account, both "rewards configuration" and
     * "account profile" are queued.
     */
    private void triggerConfigBasedCalls() {
        School school = App.dataService().fetchSchool();

        callManager = new AwsCallManager(getActivity());

        if (EnabledFeaturesUtil.isGuidesEnabled(school)) {
            callManager.addCall("detail guides");
        }

        if (EnabledFeaturesUtil.isTeamGroupsEnabled(school)) {
            callManager.addCall("team groups");
        }

        if (EnabledFeaturesUtil.isMapOverlaysEnabled(school)) {
            callManager.addCall("map overlays");
        }

        if (EnabledFeaturesUtil.isSocialMediaEnabled(school)) {
            callManager.addCall("social media configuration");
        }

        if (EnabledFeaturesUtil.isDfpEnabled(school)) {
            callManager.addCall("dfp configuration");
        }

        if (EnabledFeaturesUtil.isRewardsEnabled(school)) {
            callManager.addCall("rewards configuration");
        }

        if (EnabledFeaturesUtil.isCueEnabled(school)) {
            callManager.addCall("light show configuration");
        }

        if (EnabledFeaturesUtil.isAffiliationsEnabled(school)){
            callManager.addCall("affiliations configuration");
        }

        if (EnabledFeaturesUtil.isTriviaGameEnabled(school)) {
            callManager.addCall("trivia games");
        }

        // Get rewards user data if Rewards feature enabled and user signed in
        if (EnabledFeaturesUtil.isRewardsEnabled(school) && AccountManager.getInstance(getActivity()).isAuthenticated()) {
            callManager.addCall("account profile");
        }

        callManager.doCalls(this);
    }

    /**
     * Broadcasts UPDATED=false when an activity is attached. The drawer is rebuilt when no school
     * is stored or its timestamp passed the snapshot. Example: snapshot 100 and stored 120
     * rebuilds; stored 100 does not.
     */
    @Override
    public void onFailure(String errorMessage) {
        Intent broadcastIntent = new Intent("UPDATED");
        broadcastIntent.putExtra("UPDATED", false);
        if (getActivity() != null) {
            getActivity().sendBroadcast(broadcastIntent);
        }

        School school = App.dataService().fetchSchool();
        if (getActivity() != null && (school == null || school.get_ts() > schoolLastUpdate)) {
            updateDrawerFragment();
        }

        // Cleared even when detached, so the next resume can start a new chain.
        callsInProgress = false;

        // submit any trivia submissions that have not yet been sent
        submitUnsentTrivia();

        return;
    }

    /**
     * Sends MoreFragment.UPDATE_ITEMS through the application. Callers must check that an activity
     * is attached first, because getActivity() is dereferenced here.
     */
    private void updateDrawerFragment() {
        Intent broadcastIntent = new Intent(MoreFragment.UPDATE_ITEMS);
        getActivity().getApplication().sendBroadcast(broadcastIntent);
    }

    /**
     * Broadcasts UPDATED=true, initialises services from the stored keys, then refreshes the
     * drawer and home content before clearing the flag and resending trivia. It returns before any
     * of this when no activity is attached.
     */
    @Override
    public void onSuccess() {
        Intent broadcastIntent = new Intent("UPDATED");
        broadcastIntent.putExtra("UPDATED", true);
        if (getActivity() == null) {
            return;
        }
        getActivity().sendBroadcast(broadcastIntent);

        School school = App.dataService().fetchSchool();

        // can't get the api keys if network fails for some reason.  therefore, check.
        ApiKeys builtInIdKeys = App.dataService().fetchApiKeysForBuiltInId();
        // The built-in keys may be missing after a network failure. Analytics and the push key are
        // initialised only when those keys exist, and the push key only when it is non-empty.
        if (builtInIdKeys != null) {

            MainApplication.initAnalytics(getActivity().getApplicationContext());

            // if one signal key exists, register it
            if (!com.google.common.base.Strings.isNullOrEmpty(builtInIdKeys.getOneSignal())) {
                MainApplication.initOneSignal(getActivity().getApplicationContext(), builtInIdKeys.getOneSignal());
            }
        }

        ApiKeys apiKeys = App.dataService().fetchApiKeys();
        // The venue service starts only when both the keys and the school exist, the key is set,
        // and the feature is enabled for that school.
        if (apiKeys != null && school != null) {
            if(apiKeys.getVenueNext() != null && EnabledFeaturesUtil.isVenueNextEnabled(school)) {
                MainApplication app = (MainApplication) getActivity().getApplication();
                app.initVenueNext(apiKeys.getVenueNext());
            }
        }

        // When attached, looks up the fragment in the navigation host. If it is a BranchFragment,
        // its home cards are refreshed, and its first child's adapter is refreshed too when that
        // child is a HomeEventFragment.
        if(!isDetached() && isAdded()) {
            updateDrawerFragment();

            Fragment fragment = getChildFragmentManager().findFragmentById(R.id.navigation_host_fragment_content_main);
            if (fragment != null && fragment instanceof BranchFragment) {
                BranchFragment branchFragment = (BranchFragment) fragment;
                branchFragment.updateHomeCards();

                List<Fragment> fragments = branchFragment.getChildFragmentManager().getFragments();
                if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof HomeEventFragment) {
                    ((HomeEventFragment) fragments.get(0)).updateAdapter();
                }
            }
        }

        callsInProgress = false;
        submitUnsentTrivia();
    }

    @Override
    public void onUpdate(String messageId) {
    }

    /**
     * Emits one event id and subscribes the observer that refreshes the stored game or act for it.
     */
    private static void subscribe() {
        subscription = updateAudioResourceObservable().subscribeWith(updateAudioResourceObserver());
        isSubscribed = true;
    }

    /**
     * Disposes only while the shared flag says a subscription is active, then clears the flag.
     */
    private static void dispose() {
        if (isSubscribed) {
            subscription.dispose();
            isSubscribed = false;
        }
    }

    /**
     * Always emits exactly one value: the current audio resource's event id, or an empty string
     * when none is set.
     */
    private static Observable<String> updateAudioResourceObservable() {
        if (AudioPlayer.getAudioResource() != null) {
            return Observable.fromArray(new String[]{AudioPlayer.getAudioResource().getEventId()});
        } else {
            return Observable.fromArray(new String[]{""});
        }
    }

    /**
     * Looks up both a game and an act for each id and updates the audio resource from whichever
     * exist. Both apply if both are found. Errors are ignored, and completion clears isSubscribed.
     */
    private static DisposableObserver<String> updateAudioResourceObserver() {
        return new DisposableObserver<String>() {
            @Override
            public void onNext(String eventId) {
                Game game = App.dataService().fetchGame(eventId);
                Act act = App.dataService().fetchAct(eventId);
                if (game != null) {
                    AudioUtil.UpdateExistingAudioResource(game);
                }
                if (act != null) {
                    AudioUtil.UpdateExistingAudioResource(act);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                isSubscribed = false;
            }
        };
    }

    @Override
    public void showVenueList(View anchor, boolean fromSplash) {
        super.showVenueList(anchor, fromSplash);
    }


    /**
     * binding is null before onCreateView runs, so callbacks from the refresh chain can call this
     * safely at that point.
     */
    public void updateMessageCount() {
        if (binding != null) {
            binding.toolbar.mytoolbar.updateUnreadMessageCount();
        }
    }
}
