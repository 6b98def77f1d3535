/*
 * Builds a "more" menu screen whose rows come from the menu items configured on the current
 * school. onCreateView inflates the binding. onViewCreated styles the fixed views, registers a
 * broadcast receiver and calls setupItems. setupItems clears the menu container, then appends one
 * row per configured item that shouldISkipItem lets through. Each row is built by a setupX method
 * that inflates a row layout, sets a tinted title and icon, and attaches a tap handler that logs
 * an event and opens a screen, a web view or a helper launcher. The ticketing row depends on how
 * many integrations are available. A sponsor ad is activated on setup and resume and deactivated
 * on pause.
 */
package com.ixmerex.fan.app.fragment.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.activity.DrawerActivity;
import com.ixmerex.fan.app.activity.FeedbackFragment;
import com.ixmerex.fan.app.activity.MapHostFragment;
import com.ixmerex.fan.app.activity.RedeemablesFragment;
import com.ixmerex.fan.app.activity.SegmentsHostFragment;
import com.ixmerex.fan.app.activity.SettingsFragment;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.TicketsAndPassesFragment;
import com.ixmerex.fan.app.activity.faq.FaqFragment;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.databinding.MoreFragmentBinding;
import com.ixmerex.fan.app.fragment.search.SearchFragment;
import com.ixmerex.fan.app.model.Segment;
import com.ixmerex.fan.app.model.SegmentManager;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DeepLinkUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.realm.ApiKeys;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Cue;
import com.ixmerex.fan.model.realm.FlashSeatsConfiguration;
import com.ixmerex.fan.model.realm.MenuItem;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.TicketmasterPresenceConfiguration;
import com.ixmerex.fan.model.ticketing.HomeTownTicketing;
import com.ixmerex.fan.model.ticketing.Paciolan;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.thirdpartysdks.AXSHelper;
import com.ixmerex.fan.thirdpartysdks.CueHelper;
import com.ixmerex.fan.thirdpartysdks.PaciolanHelper;
import com.ixmerex.fan.thirdpartysdks.TicketmasterHelper;
import com.ixmerex.fan.thirdpartysdks.VenueNextHelper;
import com.fullstory.FS;
import com.google.common.base.Strings;

import io.sentry.Sentry;

import java.util.List;

/**
 * Hosts the menu rows in binding.menuOptions. A received "UPDATED" broadcast can rebuild that
 * container again at any time while the view exists.
 */
public class MoreFragment extends BaseActivity {
    /**
     * Broadcast action added to the receiver's filter in onViewCreated; onReceive has no branch of
     * its own for it.
     */
    public static String UPDATE_ITEMS = "update_items";

    /**
     * Assigned in onCreateView. Every method that touches views reads it, so none of them may run
     * before onCreateView.
     */
    private MoreFragmentBinding binding;
    /**
     * Created once on the first onViewCreated and reused if the view is recreated. It is
     * registered in onViewCreated and unregistered in onDestroyView, so each registration has a
     * matching unregister.
     */
    private BroadcastReceiver updateReceiver;
    /**
     * Default shared preferences, assigned in onViewCreated before setupItems runs. Only the
     * developer rows' tap handlers read it.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Assigned at the end of onViewCreated, after setupItems. The swap rows only read it inside
     * their tap handlers, which cannot fire before onViewCreated returns.
     */
    private SwapAppIdUtils swapAppIdUtils;


    /**
     * Sets a row icon, preferring the remote attachment and falling back to a bundled resource.
     * For example, an attachment with an empty URL takes the resource branch. With a usable URL,
     * the resource doubles as the placeholder while the image loads.
     */
    private void setMoreMenuItemIcon(ImageView v, Attachment icon, @DrawableRes int resource) {
        if (icon != null && !Strings.isNullOrEmpty(icon.getUrl())) {
            ImageUriLoaderFactory.configure()
                    .source(icon.getUrl())
                    .placeholder(resource)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(v);
        } else {
            // The resource is set through the FS wrapper rather than directly on the ImageView.
            FS.Resources_setImageResource(v, resource);
        }

        // The tint is applied in both branches, so a remote icon is recoloured the same way as a
        // bundled one.
        v.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getContext(), R.color.menuItemIconTextColor)));
    }

    /**
     * Drawable variant used by the ticketing rows. Unlike the resource variant, it sets no
     * placeholder while the remote image loads, so the drawable only appears when there is no
     * usable attachment URL.
     */
    private void setMoreMenuItemIcon(ImageView v, Attachment icon, Drawable drawable) {
        if (icon != null && !Strings.isNullOrEmpty(icon.getUrl())) {
            ImageUriLoaderFactory.configure()
                    .source(icon.getUrl())
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(v);
        } else {
            // Reached when the attachment is null or has an empty URL. A null drawable here leaves
            // the view with no image.
            v.setImageDrawable(drawable);
        }

        v.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getContext(), R.color.menuItemIconTextColor)));
    }

    /**
     * Static entry point used by the broadcast receiver to rebuild the menu on the fragment
     * instance it captured.
     */
    static void refreshMenuItems(MoreFragment context) {
        context.setupItems();
    }

    /**
     * Inflates the binding and wires the fixed logo click. The menu rows themselves are added
     * later in onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root's layout params come from the container the
        // framework attaches it to.
        binding = MoreFragmentBinding.inflate(inflater);
        setupOnClickListeners();
        return binding.getRoot();
    }

    /**
     * Opens a drawer screen 200 ms after the tap. getActivity() and the extras are read when the
     * runnable runs, not when it is posted.
     */
    private <T extends DrawerActivity> void buttonOnClick(Class<T> drawerActivityType, @Nullable Bundle extras) {
        // The no-argument Handler binds to the calling thread's looper. Here that is the UI
        // thread, because callers are click handlers.
        Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Resolves the activity at run time. If the fragment is detached during the 200 ms
                // delay, this call receives whatever getActivity() returns then.
                DrawerActivity.launch(getActivity(), drawerActivityType, extras);
            }
        };

        // Delay is in milliseconds, so the new screen opens about 0.2 s after the tap.
        handler.postDelayed(runnable, 200);
    }

    /**
     * Builds one ticketing row, passing at most one non-null integration argument per call. When
     * all four are null, the row opens the generic tickets and passes screen instead.
     */
    private View createTicketsAndPassesItems(String title, Drawable drawableId, Attachment attachment,
                                             TicketmasterPresenceConfiguration ticketmasterPresenceConfiguration,
                                             FlashSeatsConfiguration flashSeatsConfiguration,
                                             HomeTownTicketing homeTownTicketing,
                                             Paciolan paciolan) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent and returned unattached. The caller adds the row to
        // binding.menuOptions.
        View view = inflater.inflate(R.layout.tickets_and_passes_menu_item, null);

        final TextView textView = view.findViewById(R.id.tickets_and_passes_title);
        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        // Skips the icon entirely when both are null, so the layout's default image, if any,
        // stays.
        if (drawableId != null || attachment != null) {
            setMoreMenuItemIcon((ImageView) view.findViewById(R.id.tickets_and_passes_icon), attachment, drawableId);
        }

        // The tap handler reads the captured integration arguments, so each row opens only the
        // integration it was built for.
        view.setOnClickListener(v -> {
            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.tickets_and_passes_tap);

            // Without a specific ticketing integration, show the generic tickets and passes screen
            if (ticketmasterPresenceConfiguration == null && flashSeatsConfiguration == null && homeTownTicketing == null && paciolan == null) {
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                ((NavigationActivity) getActivity()).navigateToNewScreen(new TicketsAndPassesFragment(), bundle);
            } else {
                // The branches are checked in order, and each one also requires its helper to
                // report enabled (the homeTownTicketing branch has no such check). If the only
                // non-null integration has a disabled helper, the tap logs the event and does
                // nothing else.
                if (ticketmasterPresenceConfiguration != null && TicketmasterHelper.IsTicketMasterEnabled()) {
                    TicketmasterHelper.LaunchTicketmaster(getActivity(), ticketmasterPresenceConfiguration);
                } else if (flashSeatsConfiguration != null && AXSHelper.IsAXSEnabled()) {
                    AXSHelper.LaunchActivity(getActivity(), flashSeatsConfiguration);
                } else if (homeTownTicketing != null) {
                    UiUtil.openInternalWebview(getActivity(), homeTownTicketing.getAllTicketsUrl(), true, homeTownTicketing.getLabel());
                } else if (paciolan != null && PaciolanHelper.IsPaciolanEnabled()) {
                    PaciolanHelper.OpenPaciolan(getActivity(), paciolan);
                }
            }
        });

        return view;
    }

    /**
     * Called from setupItems and onResume, so the ad is configured again on each rebuild and each
     * resume. onPause deactivates it.
     */
    private void setupAd() {

        binding.logoDrawerSponsor.setSource(1);
        binding.logoDrawerSponsor.setupAd("DRAWER");
        // The accessibility settings and activation only apply when setupAd left the sponsor view
        // visible.
        if (binding.logoDrawerSponsor.getVisibility() == View.VISIBLE) {
            // If the ad has a URL, the image is hidden from accessibility services. Otherwise it
            // gets a spoken description.
            if (!Strings.isNullOrEmpty(binding.logoDrawerSponsor.getUrl())) {
                binding.logoDrawerSponsor.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                binding.logoDrawerSponsor.setContentDescription("App Sponsor Image, Click to visit");
            }

            // Paired with onPause, which switches this flag off while the screen is not in front.
            binding.logoDrawerSponsor.setActive(true);
        }
    }

    /**
     * Adds the affiliations row. Tapping it builds the demographic segment with the boolean
     * argument true and opens the segments screen with it.
     */
    private void setupAffiliations(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);

        // The listener is set on the inner layout, not on the inflated root, so the tappable area
        // is that child view.
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {

            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.choose_section_tap);

            SegmentManager segmentManager = new SegmentManager(getActivity());
            // shouldISkipItem builds the same segment type with false to decide visibility. The
            // tap builds it again with true.
            onStartSegmentActivity(segmentManager.buildSegmentsFor(UiUtil.SegmentType.DEMOGRAPHICS, true));
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.app_icon_white);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the light-show row. Its configuration is fetched only at tap time, so the tap uses the
     * current stored config rather than the one checked when the row was built.
     */
    private void setupCue(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.light_show_tap);

            // shouldISkipItem only shows this row when this fetch returned non-null. The data may
            // still have changed by the time of the tap.
            Cue cue = App.dataService().fetchCueConfig();
            CueHelper.OpenCue(getActivity(), cue, "-1");
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_cue);

        binding.menuOptions.addView(view);
    }

    /**
     * Appends six developer rows after the configured items. Each uses a bundled icon with no tint
     * and no text colour, unlike the configured rows. setupItems only calls this for one built-in
     * app id.
     */
    private void setupDevItems() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Reset onboarding
        View view1 = inflater.inflate(R.layout.more_menu_option_item, null);
        TextView textvView1 = view1.findViewById(R.id.text_view_title);
        ImageView imageView1 = view1.findViewById(R.id.imageView_icon);
        // Writes false under the key named by the string resource, using asynchronous apply.
        view1.findViewById(R.id.relative_layout).setOnClickListener(v -> sharedPreferences.edit().putBoolean(getResources().getString(R.string.on_boarding_occured), false).apply());
        textvView1.setText("Reset onboarding");
        FS.Resources_setImageResource(imageView1, R.drawable.app_icon_gold);
        binding.menuOptions.addView(view1);

        // Reset rewards sign up
        View view2 = inflater.inflate(R.layout.more_menu_option_item, null);
        TextView textvView2 = view2.findViewById(R.id.text_view_title);
        ImageView imageView2 = view2.findViewById(R.id.imageView_icon);
        view2.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            // Removes two preference keys, each with its own synchronous commit, so both writes
            // are done before the handler returns.
            sharedPreferences.edit().remove("current_state").commit();
            sharedPreferences.edit().remove("token").commit();
        });
        textvView2.setText("Reset rewards sign up");
        FS.Resources_setImageResource(imageView2, R.drawable.more_drawer_rewards);
        binding.menuOptions.addView(view2);

        // Switch to Panda
        View view3 = inflater.inflate(R.layout.more_menu_option_item, null);
        TextView textvView3 = view3.findViewById(R.id.text_view_title);
        ImageView imageView3 = view3.findViewById(R.id.imageView_icon);
        view3.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            // Swaps the app id, then calls resetAll on the hosting activity so the app reloads
            // under the new id.
            swapAppIdUtils.doSwap("PANDAPARTNERS");
            ((NavigationActivity) getActivity()).resetAll();
        });
        textvView3.setText("Switch Schools to Panda Partners");
        FS.Resources_setImageResource(imageView3, R.drawable.more_drawer_rewards);
        binding.menuOptions.addView(view3);

        // Switch to Aktech
        View view4 = inflater.inflate(R.layout.more_menu_option_item, null);
        TextView textvView4 = view4.findViewById(R.id.text_view_title);
        ImageView imageView4 = view4.findViewById(R.id.imageView_icon);
        view4.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            swapAppIdUtils.doSwap("AKTECH");
            // Unlike the other swap row, this one also calls doAwsCalls between the swap and the
            // reset.
            swapAppIdUtils.doAwsCalls();
            ((NavigationActivity) getActivity()).resetAll();
        });
        textvView4.setText("Switch Schools to Aktech");
        FS.Resources_setImageResource(imageView4, R.drawable.more_drawer_rewards);
        binding.menuOptions.addView(view4);

        // Throw Sentry error
        View view5 = inflater.inflate(R.layout.more_menu_option_item, null);
        TextView textvView5 = view5.findViewById(R.id.text_view_title);
        ImageView imageView5 = view5.findViewById(R.id.imageView_icon);
        view5.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            try
            {
                // The exception is thrown and caught immediately, so it only reaches Sentry
                // through captureException and never propagates.
                throw new Exception("This is another Sentry entry! :)");
            }
            catch (Exception ex)
            {
                Sentry.captureException(ex);
            }
        });
        textvView5.setText("Throw Sentry error");
        FS.Resources_setImageResource(imageView5, R.drawable.more_drawer_rewards);
        binding.menuOptions.addView(view5);

        // Throw Non-Sentry error
        View view6 = inflater.inflate(R.layout.more_menu_option_item, null);
        TextView textvView6 = view6.findViewById(R.id.text_view_title);
        ImageView imageView6 = view6.findViewById(R.id.imageView_icon);
        view6.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            // Calls a method on a null string, so this tap ends in an uncaught
            // NullPointerException that is not captured by Sentry.
            final String test = null;
            String test2 = test.toLowerCase();
        });
        textvView6.setText("Throw Non-Sentry error");
        FS.Resources_setImageResource(imageView6, R.drawable.more_drawer_rewards);
        binding.menuOptions.addView(view6);
    }

    /**
     * Adds the FAQ row, which navigates straight to FaqFragment with no bundle and logs no event.
     */
    private void setupFAQ(String title, Attachment image) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        // Casts the host to NavigationActivity, so this row requires that host type.
        view.findViewById(R.id.relative_layout).setOnClickListener(v ->
                ((NavigationActivity) getActivity()).navigateToNewScreen(new FaqFragment(), null));

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_faq);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the feedback row. The tap logs an event and opens the feedback drawer screen after the
     * 200 ms delay.
     */
    private void setupFeedback(String title, Attachment image) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.feedback_tap);
            // Passes null extras, so the launched screen receives no arguments.
            buttonOnClick(FeedbackFragment.class, null);
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_feedback);

        binding.menuOptions.addView(view);
    }

    /**
     * Returns true to hide a row. An explicit disabled flag hides any key. Otherwise, known keys
     * are checked against the school's feature switches or stored data, and every other key is
     * shown.
     */
    private boolean shouldISkipItem(MenuItem item) {
        // getDisabled returns a Boolean that may be null. A null value counts as not disabled.
        if (item.getDisabled() != null && item.getDisabled()) {
            return true;
        }

        // Fetched once per item. The school may be null; the EnabledFeaturesUtil calls receive it
        // as is.
        School school = App.dataService().fetchSchool();
        switch (item.getKey()) {

            // "ticketIntegrations" depends only on the ticketing feature switch.
            // setupTicketsAndPasses can still add nothing if no integration data is present.
            case "ticketIntegrations":
                return !EnabledFeaturesUtil.isTicketingEnabled(school);

            case "affiliations":
                SegmentManager segmentManager = new SegmentManager(getActivity());
                Segment demographicSegment = segmentManager.buildSegmentsFor(UiUtil.SegmentType.DEMOGRAPHICS, false);
                // Hidden if the feature is off or the demographic segment is empty. For example,
                // with the feature on and no demographic entries, the row is skipped.
                return !EnabledFeaturesUtil.isAffiliationsEnabled(school) || demographicSegment.isEmpty();

            case "tickets":
                 List <Place> ticketPlaces = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.ACCESS, false, null);
                 // Hidden when there are no ACCESS places. For example, zero places gives 0 <= 0,
                 // so the row is skipped.
                 return ticketPlaces.size() <= 0;

            case "venueNext":
                ApiKeys apiKeys = App.dataService().fetchApiKeys();
                // Needs the feature switch, stored API keys, and a venue entry inside those keys.
                // Any one missing hides the row.
                return !EnabledFeaturesUtil.isVenueNextEnabled(school) || apiKeys == null || apiKeys.getVenueNext() == null;

            case "cue":
                Cue cue = App.dataService().fetchCueConfig();
                // Both the feature switch and a stored config are required. setupCue itself does
                // not check the config.
                return !EnabledFeaturesUtil.isCueEnabled(school) || cue == null;

            case "maps":
                return !EnabledFeaturesUtil.isMapEnabled(school);

            case "news":
                return !EnabledFeaturesUtil.isNewsEnabled(school);

            case "video":
                return !EnabledFeaturesUtil.isOnDemandVideoEnabled(school);

            case "rewards":
                return !EnabledFeaturesUtil.isRewardsEnabled(school);

            // Uses a build-time boolean resource rather than the school's feature switches.
            case "raiseCampaign":
                return !getResources().getBoolean(R.bool.isRaiseEnabled);

            // Covers keys with no extra condition, such as "feedback", "faq", "settings",
            // "myGamedayOffers" and "my teams". These show unless disabled.
            default:
                return false;
        }
    }

    /**
     * Rebuilds the whole menu from stored data. It is called from onViewCreated and from the
     * receiver on "UPDATED".
     */
    private void setupItems() {
        // The receiver can trigger a rebuild when the fragment has no activity. Returning early
        // avoids inflating rows without a context.
        if (getActivity() == null) {
            return;
        }
        setupAd();
        // Clearing first lets repeated rebuilds replace the rows instead of appending duplicates.
        binding.menuOptions.removeAllViews();

        School school = App.dataService().fetchSchool();

        // With no stored school, no configured rows are added. The developer rows below can still
        // appear.
        if (school != null) {
            List<MenuItem> items = school.getMoreMenuItems().getAsList();
            // Rows are added in the order the school lists them, so the server-side list order is
            // the on-screen order.
            for (MenuItem item : items) {
                // Keys that pass this check but have no case below produce no row.
                if (shouldISkipItem(item)) continue;
                switch (item.getKey()) {
                    case "ticketIntegrations":
                        setupTicketsAndPasses(item.getTitle(), item.getIcon());
                        break;

                    case "affiliations":
                        setupAffiliations(item.getTitle(), item.getIcon());
                        break;

                    case "myGamedayOffers":
                        setupRedeemables(item.getTitle(), item.getIcon());
                        break;

                    case "tickets":
                        setupTickets(item.getTitle(), item.getIcon());
                        break;

                    case "venueNext":
                        setupVenueNext(item.getTitle(), item.getIcon());
                        break;

                    case "feedback":
                        setupFeedback(item.getTitle(), item.getIcon());
                        break;

                    case "cue":
                        setupCue(item.getTitle(), item.getIcon());
                        break;

                    case "faq":
                        setupFAQ(item.getTitle(), item.getIcon());
                        break;

                    case "maps":
                        setupMaps(item.getTitle(), item.getIcon());
                        break;

                    case "news":
                        setupNews(item.getTitle(), item.getIcon());
                        break;

                    case "video":
                        setupVideos(item.getTitle(), item.getIcon());
                        break;

                    case "rewards":
                        setupRewards(item.getTitle(), item.getIcon());
                        break;

                    case "raiseCampaign":
                        setupJoinRaiseCode(item.getTitle(), item.getIcon());
                        break;

                    case "settings":
                        setupSettings(item.getTitle(), item.getIcon());
                        break;

                    case "my teams":
                        setupMyTeams(item.getTitle(), item.getIcon());
                        break;
                }
            }
        }

        // Compared case-insensitively against a fixed id. Only that build gets the developer rows,
        // placed after every configured row.
        if (App.builtInAppId().equalsIgnoreCase("AKTECH")) {
            setupDevItems();
        }
    }

    /**
     * Adds the row that opens the onboarding activity with the extra "raise_code_only" set to
     * true.
     */
    private void setupJoinRaiseCode(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.more_menu_join_raise_tap);

            Intent intent = new Intent(getActivity(), SnapMobileAppOnboardingActivity.class);
            // The boolean extra is set on every tap; the receiving activity reads it under this
            // exact key.
            intent.putExtra("raise_code_only", true);
            startActivity(intent);
        });

        // An empty or null configured title falls back to the bundled join_raise string.
        if (!Strings.isNullOrEmpty(title)) {
            textView.setText(title);
        } else {
            textView.setText(getString(R.string.join_raise));
        }

        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.menu_raise);

        binding.menuOptions.addView(view);
    }


    /**
     * Adds the maps row. The tap prefers the school's map URL in an internal web view and
     * otherwise launches the in-app map screen.
     */
    private void setupMaps(String title, Attachment image) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            // The school is fetched again at tap time, so a map URL added after the menu was built
            // is still used.
            School school = App.dataService().fetchSchool();
            if (school != null && !Strings.isNullOrEmpty(school.getMapUrl())) {
                UiUtil.openInternalWebview(getActivity(), school.getMapUrl());
            } else {
                MapHostFragment.launch(getActivity());
            }
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_maps);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the "my teams" row. It opens the segments screen with EVENT_TYPES segments built with
     * true, mirroring the affiliations row.
     */
    private void setupMyTeams(String title, Attachment image) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);

        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {

            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.choose_section_tap);

            SegmentManager segmentManager = new SegmentManager(getActivity());
            // Goes through onStartSegmentActivity, so the screen opens after the same 200 ms
            // delay.
            onStartSegmentActivity(segmentManager.buildSegmentsFor(UiUtil.SegmentType.EVENT_TYPES, true));
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_team);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the news row, which opens ContentActivity through an AppContext whose view type is
     * NEWS.
     */
    private void setupNews(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            // A fresh AppContext is built per tap, so no state is shared between taps.
            AppContext appContext = new AppContext();
            appContext.setViewType(ViewType.NEWS);
            ((NavigationActivity) getActivity()).navigateToNewScreen(appContext, ContentActivity.class);
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_news);

        binding.menuOptions.addView(view);
    }

    /**
     * Wires the only fixed click handler that does not depend on the school's menu data.
     */
    private void setupOnClickListeners() {
        // The link text comes from a string resource and opens outside the app.
        binding.snapLogo.setOnClickListener((View v) -> UiUtil.openExternalLink(getActivity(), getString(R.string.visit_us_at)));
    }

    /**
     * Adds the offers row ("myGamedayOffers" key), which opens the redeemables drawer screen after
     * the delay.
     */
    private void setupRedeemables(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.my_gameday_offers_tap);
            buttonOnClick(RedeemablesFragment.class, null);
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_redeemables);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the rewards row. It navigates immediately with a null bundle, without the delay that
     * the drawer rows use.
     */
    private void setupRewards(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v ->
                ((NavigationActivity)getActivity()).navigateToNewScreen(new RewardsHomeHostFragment(),null));

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_rewards);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the settings row. The tap logs an event and opens the settings drawer screen after the
     * 200 ms delay.
     */
    private void setupSettings(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            RemoteLogger.logEvent(RemoteLogger.RemoteLogEvent.settings_tap);
            buttonOnClick(SettingsFragment.class, null);
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_settings);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the tickets row. A list of several ACCESS places opens a places list. A single place
     * opens its deep link, its URL, or its detail screen, in that order.
     */
    private void setupTickets(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);

        // The list is fetched while the row is built and captured by the listener. Taps use this
        // snapshot, not the current data.
        List<Place> places = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.ACCESS, false, "");
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            AppContext appContext = new AppContext();
            // For example, 3 places gives PLACES with no id. A single place goes to the branch
            // below.
            if (places.size() > 1) {
                appContext.setViewType(ViewType.PLACES);
            } else {
                // shouldISkipItem hides this row when the same subtype query returns no places.
                Place place = places.get(0);
                // A deep link takes priority and returns before the ACCESS subtype is set or any
                // navigation happens.
                if (place.getDeepLinkResource() != null) {
                    DeepLinkUtil.handleDeepLink(getActivity(), view, place.getDeepLinkResource());
                    return;
                } else if (place.getSpringboardToUrl() != null && place.getSpringboardToUrl()) {
                    UiUtil.openInternalWebview(getActivity(), place.getUrl());
                    return;
                } else {
                    appContext.setViewType(ViewType.PLACE);
                    appContext.setId(place.getId());
                }
            }

            // Reached for both the PLACES list and the single-place PLACE case, so both open
            // ContentActivity filtered to ACCESS.
            appContext.setPlaceSubTypeEnum(PlaceSubTypeEnum.ACCESS);
            ((NavigationActivity) getActivity()).navigateToNewScreen(appContext, ContentActivity.class);
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_ticket_b_and_w);

        binding.menuOptions.addView(view);
    }


    /**
     * Adds zero, one or several ticketing rows. Each integration is collected only if its feature
     * switch is on and stored ticketing data exists. Each configuration list entry, and each
     * single integration, then counts as one.
     */
    private  void setupTicketsAndPasses(String title, Attachment image) {

        School school = App.dataService().fetchSchool();
        Ticketing ticketing = App.dataService().fetchTicketing();

        List<TicketmasterPresenceConfiguration> ticketmasterPresenceConfiguration = null;
        List<FlashSeatsConfiguration> flashSeatsConfiguration = null;
        HomeTownTicketing homeTownTicketing = null;
        Paciolan paciolan = null;

        // If none of the four switches is on, every value stays null and nothing is added.
        if (EnabledFeaturesUtil.isTicketmasterEnabled(school) || EnabledFeaturesUtil.isFlashSeatsEnabled(school) || EnabledFeaturesUtil.isHomeTownTicketingEnabled(school) || EnabledFeaturesUtil.isPaciolanEnabled(school) == true) {

            // The list-based integrations also require a non-null school. The other two only check
            // ticketing.
            if (school != null && ticketing != null) {
                if (EnabledFeaturesUtil.isTicketmasterEnabled(school)) {
                    ticketmasterPresenceConfiguration = ticketing.getTicketmasterPresenceConfigurations();
                }
                if (EnabledFeaturesUtil.isFlashSeatsEnabled(school)) {
                    flashSeatsConfiguration = ticketing.getFlashSeatsConfiguration();
                }
            }

            // Set independently of the block above, so any combination of the four can be
            // non-null.
            if (EnabledFeaturesUtil.isHomeTownTicketingEnabled(school) && ticketing != null) {
                homeTownTicketing = ticketing.getHomeTownTicketing();

            }

            if (EnabledFeaturesUtil.isPaciolanEnabled(school) == true && ticketing != null) {
                paciolan = ticketing.getPaciolan();
            }

        // A non-null but empty list still passes this check. The count below then decides.
        if (ticketmasterPresenceConfiguration != null || flashSeatsConfiguration != null || homeTownTicketing != null || paciolan != null ) {

                // For example, 2 ticketmaster configs plus paciolan gives 3, which adds one
                // generic row. An empty config list plus homeTownTicketing gives 1, which adds
                // that integration's row.
                int numberOfIntegrations = 0;
                if (ticketmasterPresenceConfiguration != null)
                    numberOfIntegrations += ticketmasterPresenceConfiguration.size();
                if (flashSeatsConfiguration != null)
                    numberOfIntegrations += flashSeatsConfiguration.size();
                if (homeTownTicketing != null)
                    numberOfIntegrations += 1;
                if (paciolan != null)
                    numberOfIntegrations += 1;

                // Reached when the only non-null values are empty lists, for example one empty
                // configuration list. No row is added.
                if (numberOfIntegrations == 0) {
                    return;
                }

                // Exactly one integration gets a row wired directly to it. The checks below fall
                // through in order: ticketmaster list, flash seats list, paciolan, then
                // homeTownTicketing.
                if (numberOfIntegrations == 1) {

                    // Requires a non-empty list. An empty ticketmaster list with paciolan present
                    // (count 1) skips to the paciolan branch.
                    if (ticketmasterPresenceConfiguration != null && ticketmasterPresenceConfiguration.size() > 0) {
                        if (ticketmasterPresenceConfiguration.size() == 1)
                            binding.menuOptions.addView(createTicketsAndPassesItems(title,getResources().getDrawable(R.drawable.tickets_ticketmaster, null), null, ticketmasterPresenceConfiguration.get(0), null, null, null));
                        else {
                            for (int i = 0; i < ticketmasterPresenceConfiguration.size(); i++) {
                                String ticketLabel = ticketmasterPresenceConfiguration.get(i).getTitle();
                                ticketLabel = Strings.isNullOrEmpty(ticketLabel) ? getString(R.string.pre_sale_cta) : ticketLabel;
                                binding.menuOptions.addView(createTicketsAndPassesItems(ticketLabel,getResources().getDrawable(R.drawable.tickets_ticketmaster, null), null, ticketmasterPresenceConfiguration.get(i), null, null, null));
                            }
                        }
                    } else if (flashSeatsConfiguration != null && flashSeatsConfiguration.size() > 0) {
                        // The flash seats rows pass the configured attachment, so a remote icon
                        // can replace the bundled one. The ticketmaster rows pass null.
                        if (flashSeatsConfiguration.size() == 1)
                            binding.menuOptions.addView(createTicketsAndPassesItems(title, getResources().getDrawable(R.drawable.icon_axs, null), image, null, flashSeatsConfiguration.get(0), null, null));
                        else
                            for (FlashSeatsConfiguration flashSeat : flashSeatsConfiguration) {
                                String ticketLabel = flashSeat.getTitle();
                                ticketLabel = Strings.isNullOrEmpty(ticketLabel) ? title : ticketLabel;
                                binding.menuOptions.addView(createTicketsAndPassesItems(ticketLabel, getResources().getDrawable(R.drawable.icon_axs, null), image, null, flashSeat, null, null));
                            }

                    } else if (paciolan != null) {
                        // Reuses the same bundled icon as the flash seats rows, with the
                        // configured attachment preferred when it has a URL.
                        binding.menuOptions.addView(createTicketsAndPassesItems(title, getResources().getDrawable(R.drawable.icon_axs, null), image, null, null, null, paciolan));
                    }  else {
                        // Reached when the count is 1 and none of the earlier checks matched,
                        // which leaves homeTownTicketing as the one integration counted.
                        binding.menuOptions.addView(createTicketsAndPassesItems(title, getResources().getDrawable(R.drawable.icon_axs, null), image, null, null, homeTownTicketing, null));
                    }
                } else {
                    // More than one integration gives one row with all integrations null. Its tap
                    // opens the generic tickets and passes screen titled with the item's title.
                    binding.menuOptions.addView(createTicketsAndPassesItems(title, getResources().getDrawable(R.drawable.icon_axs, null), image, null, null, null, null));
                }
            }
        }
    }

    /**
     * Adds the ordering row. Whether the SDK is ready is checked only at tap time, and a toast is
     * shown when it is not.
     */
    private void setupVenueNext(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            MainApplication mainApplication = ((MainApplication) getActivity().getApplication());
            // Reads a static flag on MainApplication, so the outcome depends on initialisation
            // elsewhere in the app, not on this fragment.
            if (MainApplication.isIsVenueNextInitilized())
                VenueNextHelper.LaunchVenueNextMyOrders(getActivity());
            else
                Toast.makeText(getContext(), R.string.venuenext_not_enabled_error, Toast.LENGTH_LONG).show();
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_venuenext);

        binding.menuOptions.addView(view);
    }

    /**
     * Adds the on-demand video row, which opens ContentActivity with view type ON_DEMAND_VIDEO.
     */
    private void setupVideos(String title, Attachment image) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.more_menu_option_item, null);

        final TextView textView = view.findViewById(R.id.text_view_title);
        ImageView imageView = view.findViewById(R.id.imageView_icon);
        view.findViewById(R.id.relative_layout).setOnClickListener(v -> {
            AppContext appContext = new AppContext();
            appContext.setViewType(ViewType.ON_DEMAND_VIDEO);
            ((NavigationActivity) getActivity()).navigateToNewScreen(appContext, ContentActivity.class);
        });

        textView.setText(title);
        textView.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(textView.getContext(), R.color.menuItemIconTextColor)));

        setMoreMenuItemIcon(imageView, image, R.drawable.more_drawer_on_demand);

        binding.menuOptions.addView(view);
    }

    /**
     * Wraps the segment in a bundle under "segment" and opens the segments drawer screen after the
     * 200 ms delay.
     */
    private void onStartSegmentActivity(Segment segment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("segment", segment);
        buttonOnClick(SegmentsHostFragment.class, bundle);
    }

    /**
     * Stops the sponsor ad while the screen is in the background. onResume reactivates it through
     * setupAd.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Only switches the flag when it is set, so repeated pauses change nothing.
        if (binding.logoDrawerSponsor.isActive()) {
            binding.logoDrawerSponsor.setActive(false);
        }
    }

    /**
     * Reconfigures the ad on every resume, in addition to the setup done during setupItems.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only the ad is refreshed here. The menu rows are rebuilt only on view creation or an
        // "UPDATED" broadcast.
        setupAd();
    }

    /**
     * Unregisters before the view goes away, so the receiver cannot rebuild rows into a destroyed
     * binding.
     */
    @Override
    public void onDestroyView() {
        // A null activity skips unregistering; the receiver was registered on the activity
        // returned in onViewCreated.
        if (updateReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(updateReceiver);
        }
        super.onDestroyView();
    }

    /**
     * The steps run in order: style the fixed views, load preferences, show the version, register
     * the receiver, wire search, build the rows, then create swapAppIdUtils.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbar.toolbarTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.menuItemIconTextColor)));

        // Must come before setupItems, because the developer rows read it when tapped.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // For example, version "2.1" with code 45 gives "v 2.1 (45)".
        String versionText = "v " + App.version() + " (" + App.versionCode() + ")";
        binding.version.setText(versionText);

        binding.version.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.menuItemIconTextColor)));

        ImageView imageViewMenuGradient = view.findViewById(R.id.image_view_menu_background);
        imageViewMenuGradient.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.menuItemIconTextColor)));

        // The null check keeps one receiver instance across view recreations. It is still
        // registered again on each onViewCreated.
        if (updateReceiver == null) {
            updateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // getAction() is dereferenced directly. The filter below limits delivered
                    // intents to three actions.
                    if (intent.getAction().equalsIgnoreCase("DATALOAD_UPDATE")) {
                        UiUtil.getDate(App.dataService().getLastFetchedTimestamp());
                    } else if (intent.getAction().equalsIgnoreCase("UPDATED")) {
                        // Rebuilds every row through setupItems, which clears the container first.
                        MoreFragment.refreshMenuItems(MoreFragment.this);
                    }
                }
            };
        }

        // Listens for "DATALOAD_UPDATE", UPDATE_ITEMS and "UPDATED"; onReceive only acts on the
        // first and last.
        IntentFilter updateIntentFilter = new IntentFilter("DATALOAD_UPDATE");
        updateIntentFilter.addAction(UPDATE_ITEMS);
        updateIntentFilter.addAction("UPDATED");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the receiver.
        getActivity().registerReceiver(updateReceiver, updateIntentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Search opens a new SearchFragment with an empty, non-null bundle each time.
        binding.toolbar.search.setOnClickListener((View v) -> {
            SearchFragment searchFragment = new SearchFragment();
            ((NavigationActivity) getActivity()).navigateToNewScreen(searchFragment, new Bundle());
        });

        // Runs after binding and sharedPreferences are ready, so rows can be added and the
        // developer rows' preferences exist.
        setupItems();

        // Created after the rows exist. The swap rows only dereference it inside their click
        // handlers.
        swapAppIdUtils = new SwapAppIdUtils(getActivity());
    }

    /**
     * Returning true reports to BaseActivity that this screen inflates its layout through
     * MoreFragmentBinding.
     */
    @Override
    public boolean usesViewBinding() {
        return true;
    }

}
