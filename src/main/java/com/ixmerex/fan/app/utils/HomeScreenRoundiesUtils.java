/*
 * Configures the round action buttons on home-screen event rows: audio, video, social, tickets,
 * stats and a rewards check-in control. setupRoundies is the entry point. It wires the stats
 * button first. It wires the media buttons only when the rewards resource flag is on, the
 * adapter's screen is home and the game is not before today's midnight. Tickets and check-in are
 * handled after that. Team, school, stats, ticketing and transaction data come from
 * App.dataService() lookups. The check-in path picks its look and tap action from location rules,
 * login state, time notice, points and any earlier transaction. A tap sends a check-in call, and
 * on success a refresh of transactions and point sources.
 */
package com.ixmerex.fan.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.activity.YouTubeFragment;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.video.VideoPlayerFragment;
import com.ixmerex.fan.app.adapter.EventAdapter;
import com.ixmerex.fan.app.adapter.EventViewHolder;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.EventViewModel;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.rewards.CheckInManager;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.app.widget.DebouncingOnClickListener;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameStatistics;
import com.ixmerex.fan.model.realm.GameStats;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.model.rewards.RewardsCheckInData;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.text.DecimalFormat;

/**
 * Every helper here is static except setupTicketingRoundy, which setupRoundies reaches through a
 * new instance built with the injecting constructor.
 */
public class HomeScreenRoundiesUtils {

    /**
     * Compared case-insensitively with the team's ticketing provider id, so any casing of this id
     * matches.
     */
    private static final String TICKETMASTER = "ticketmaster";

    public HomeScreenRoundiesUtils() {
        // The application component injects into every new instance, so creating one needs the
        // application component to be set up.
        MainApplication.component().inject(this);
    }

    private void figureOutTicketUrl(Game game, @NonNull Team team, EventViewHolder holder, Context context, ImageButton ticketsButton) {
        if (game != null && team.getTicketingProviderId() != null) {
            if(team.getTicketingProviderId().equalsIgnoreCase(TICKETMASTER)){}
        }
    }


    /**
     * Precondition: the view's tag must be an EventTag, as set by setupRoundies on the social
     * button and setupStatsButton on the stats button; any other tag type throws
     * ClassCastException, and a null tag fails on getId. The detail screen opens on the given sub
     * tab, such as "SOCIAL" or "STATS", with the team as parent, and the tap is logged afterwards
     * against the adapter's screen.
     */
    private static void handleGotoDetailClick(View v, String subTab, EventAdapter adapter) {
        EventTag tag = (EventTag) v.getTag();
        AppContext appContext = new AppContext(ViewType.GAME, tag.getId(), Game.class.getName());
        appContext.setParentId(tag.getTeamId());
        appContext.setSport(tag.getSport());
        appContext.setActiveSubTab(subTab);

        EventDetailActivity.launch(adapter.getContext(), appContext);

        RemoteLogger.logEventTappedEvent((EventTag) v.getTag(), adapter.getScreen(), true);
    }

    /**
     * Package-level entry to the private handler, used by the social button's listener below.
     */
    static void openDetailTab(View v, String subTab, EventAdapter adapter) {
        HomeScreenRoundiesUtils.handleGotoDetailClick(v, subTab, adapter);
    }

    /**
     * When the rewards resource flag is off, this returns before touching the view, so its
     * visibility, background and listeners stay as they were. Otherwise the steps below set
     * background alpha, points text and exactly one tap action, depending on login, time notice,
     * points and any existing transaction.
     */
    public static void setupCheckInButton(RelativeLayout rewardsCheckIn, Context context, EventViewModel event) {
        if (!context.getResources().getBoolean(R.bool.rewards_feature_available)) {
            return;
        }

        CheckInManager checkInManager = CheckInManager.getInstance(context);

        //bypass all the stuff below if EventViewModel geofencedDisabled
        if (!event.getGeofenceDisabled()) {
            // These three hide rules run only when the geofence is enabled. Example: a home event
            // with no custom location name, a home arena whose rewardable flag is null or false,
            // hides the control. A home event with a custom name but no rewardable location also
            // hides it, as does any away event with no rewardable location.
            if (event.isAtHome() && Strings.isNullOrEmpty(event.getLocationName()) && event.getHomeArena() != null &&
                    (event.getHomeArena().getRewardable() == null || !event.getHomeArena().getRewardable())) {
                DiagnosticLogger.log("HomeScreenNeutral At Home & Arena is not rewardable");
                rewardsCheckIn.setVisibility(View.GONE);
                return;
            } else if (event.isAtHome() && !Strings.isNullOrEmpty(event.getLocationName()) && event.getRewardableLocation() == null) {
                DiagnosticLogger.log("HomeScreenNeutral At Home & custom location & No Rewardable Location");
                rewardsCheckIn.setVisibility(View.GONE);
                return;
            } else if (!event.isAtHome() && event.getRewardableLocation() == null) {
                DiagnosticLogger.log("HomeScreenNeutral Not At Home & No Rewardable Location");
                rewardsCheckIn.setVisibility(View.GONE);
                return;
            }
        }

        final ImageView checkInButtonImage = rewardsCheckIn.findViewById(R.id.checkin_button);
        final TextView pointsText = rewardsCheckIn.findViewById(R.id.points_text);
        // Recycled rows may still hold the listener and the done icon from an earlier event.
        // Clearing them first means the branches below never add to a stale action or state.
        rewardsCheckIn.setOnClickListener(null); //prime to null
        checkInButtonImage.setOnClickListener(null);
        checkInButtonImage.setImageDrawable(null);

        // The icon and the points text both get the color that
        // DynamicColorUtil.BestContrastingColor returns for the app accent color.
        checkInButtonImage.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.colorAccent)));

        pointsText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.colorAccent)));

        // Null and zero points are treated alike here and later: the formatted text is set only
        // for a non-zero value, and otherwise the text is left for the branches below.
        Integer points = CheckInManager.getEventPoints(event);
        if (points != null && points != 0) {
            // The pattern groups digits in threes with the default locale's separator, e.g. 1500
            // becomes "1,500" and 1234567 becomes "1,234,567".
            DecimalFormat numberFormat = new DecimalFormat("#,###,###");
            String formattedPoints = numberFormat.format(points);

            pointsText.setText(formattedPoints);
        }

        //if not logged in
        if (!AccountManager.getInstance(context).isAuthenticated()) {
            DiagnosticLogger.log("HomeScreenNeutral Not Authenticated");

            final Drawable disabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.rewards_homescreen_icon_background);
            disabledBackground.setAlpha(76);
            rewardsCheckIn.setBackground(disabledBackground);
            rewardsCheckIn.setOnClickListener(v -> Toast.makeText(context, R.string.not_logged_in_check_in, Toast.LENGTH_LONG).show());
        } else {
            // Only the logged-in path forces the control visible, and it starts from a fully
            // opaque background that the branches below may dim again.
            rewardsCheckIn.setVisibility(View.VISIBLE);

            final Drawable enabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.rewards_homescreen_icon_background);
            enabledBackground.setAlpha(255);
            rewardsCheckIn.setBackground(enabledBackground);

            // Any of the four notices matches regardless of case, e.g. "Postponed" or "CANCELED",
            // and all of them give the same dimmed, not-eligible state.
            if (event.getEventTimeNotice() != null && (event.getEventTimeNotice().equalsIgnoreCase("postponed") || event.getEventTimeNotice().equalsIgnoreCase("canceled") ||
                    event.getEventTimeNotice().equalsIgnoreCase("delayed") || event.getEventTimeNotice().equalsIgnoreCase("suspended"))) {
                DiagnosticLogger.log("HomeScreen Postponed/Cancled/Delayed");
                final Drawable disabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.rewards_homescreen_icon_background);
                disabledBackground.setAlpha(76);
                rewardsCheckIn.setBackground(disabledBackground);

                pointsText.setText(R.string.EP_sport_postponed_abr);
                // The listener is attached to the icon, not the container, whose listener was
                // cleared above, so only taps on the icon show the not-eligible toast.
                checkInButtonImage.setOnClickListener(view -> showNotEligibleToast(context));
            } else {

                if (points != null && points != 0) {
                    // Event has points; check whether the user already checked in
                    if (App.dataService().getTransactionForId(event.getId()) != null) {
                        DiagnosticLogger.log("HomeScreen Already Checked in");
                        final Drawable disabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.rewards_homescreen_icon_background);
                        disabledBackground.setAlpha(76);
                        rewardsCheckIn.setBackground(disabledBackground);
                        FS.Resources_setImageResource(checkInButtonImage, R.drawable.ic_done_points);
                        rewardsCheckIn.setOnClickListener(v -> Toast.makeText(context, R.string.checked_in, Toast.LENGTH_LONG).show());
                    } else {
                        final Drawable disabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.rewards_dashboard_available);
                        disabledBackground.setAlpha(255);
                        rewardsCheckIn.setBackground(disabledBackground);
                        // The content description is formatted with the raw points, e.g. 1500. The
                        // points text is then hidden from accessibility, so a screen reader
                        // announces the container's description instead of reading the number
                        // twice.
                        rewardsCheckIn.setContentDescription(String.format(context.getString(R.string.check_in_content_description), points));
                        pointsText.setImportantForAccessibility(RelativeLayout.IMPORTANT_FOR_ACCESSIBILITY_NO);



                        rewardsCheckIn.setOnClickListener(new DebouncingOnClickListener() {

                            @Override
                            public void doClick(View view) {

                                RemoteLogger.logRewardsCheckinQuicknavTap(event.getId(), event.getName());

                                // A check-in proceeds only if the event is in its time window,
                                // location services are on, and either the geofence is disabled or
                                // the user is inside it. When the geofence is disabled, no
                                // location test is made.
                                if (!checkInManager.isInTimeWindow(event.getAsEvent()) || !checkInManager.areLocationServicesOn() || (!event.getGeofenceDisabled() && !checkInManager.isInGeoFence(event.getAsEvent()))) {
                                    DiagnosticLogger.log("HomeScreen Not in Time Window/LocationServices on/Geofence");
                                    // Only one reason is shown, in this order: location services
                                    // off, then time window, then distance. With services off and
                                    // the event too early, only the services message appears.
                                    if (!checkInManager.areLocationServicesOn()) {
                                        Toast.makeText(context, context.getString(R.string.location_services_off), Toast.LENGTH_LONG).show();
                                    } else if (!checkInManager.isInTimeWindow(event.getAsEvent())) {
                                        // A time-window state of 0 selects the too-early text; any
                                        // other value selects the too-late text.
                                        String string = (checkInManager.getTimeWindowState(event.getAsEvent()) == 0) ? context.getString(R.string.not_eligible_too_early) :
                                                context.getString(R.string.not_eligible_too_late);
                                        Toast.makeText(context, string, Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(context, R.string.not_eligible_not_near_arena, Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    //in time window, location services on and inside the geofence (or geofence disabled)
                                    //check to make sure emailIsValidated
                                    if (AccountManager.getInstance(context).hasValidatedEmail()) {
                                        // A new call manager is built for each tap, on the
                                        // application context rather than the row's context.
                                        AwsCallManager awsCallManager = new AwsCallManager(MainApplication.getAppContext());
                                        final RewardsCheckInData checkInData = new RewardsCheckInData();
                                        // A missing fix is sent as 0.0, 0.0, as on the event
                                        // detail screen, rather than blocking the check in.
                                        if (CheckInManager.getInstance(context).getCurrentLocation() != null) {
                                            // Latitude and longitude arrive as doubles and are
                                            // narrowed to float for the request.
                                            checkInData.setLatitude((float) CheckInManager.getInstance(context).getCurrentLocation().getLatitude());
                                            checkInData.setLongitude((float) CheckInManager.getInstance(context).getCurrentLocation().getLongitude());
                                        } else {
                                            checkInData.setLatitude(0.0f);
                                            checkInData.setLongitude(0.0f);
                                        }
                                        // Games are sent with location type "EVENT" and all other
                                        // events with "ACT"; the event id is sent as the location
                                        // id in both cases.
                                        if (event.isGame()) {
                                            checkInData.setLocationType("EVENT");
                                        } else {
                                            checkInData.setLocationType("ACT");
                                        }
                                        checkInData.seLocationId(event.getId());
                                        // The check-in request is queued by name with its data,
                                        // then doCalls runs the queue and reports through the
                                        // callback below.
                                        awsCallManager.addCall("rewards checkin", checkInData);
                                        awsCallManager.doCalls(new AwsCallManager.CallManagerCallback() {
                                            @Override
                                            public void onUpdate(String callMessage) {
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // On success the captured row is dimmed and shows
                                                // the done icon, and its listener is removed so
                                                // further taps do nothing.
                                                final Drawable disabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.star_check_in_done_round_corners);
                                                disabledBackground.setAlpha(76);
                                                rewardsCheckIn.setBackground(disabledBackground);
                                                FS.Resources_setImageResource(checkInButtonImage, R.drawable.ic_done_points);
                                                rewardsCheckIn.setOnClickListener(null);
                                                //Update completed transactions and pointsources
                                                AwsCallManager awsCallManager = new AwsCallManager(MainApplication.getAppContext());
                                                awsCallManager.addCall("rewards transactions");
                                                awsCallManager.addCall("rewards point sources");
                                                awsCallManager.doCalls(new AwsCallManager.CallManagerCallback() {
                                                    @Override
                                                    public void onUpdate(String callMessage) {
                                                    }

                                                    @Override
                                                    public void onSuccess() {
                                                    }

                                                    @Override
                                                    public void onFailure(String callMessage) {
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(String callMessage) {
                                                // The server message follows the localized text,
                                                // which ends in its own separator.
                                                Toast.makeText(context, context.getString(R.string.failed_checkin) + callMessage, Toast.LENGTH_LONG).show();
                                            }
                                        });
                                    } else {
                                        // User has not validated their email address, so send them to the Rewards Home screen so they can do so
                                        ((NavigationActivity) context).navigateToNewScreen(new RewardsHomeHostFragment(), null);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    //Points is zero
                    DiagnosticLogger.log("HomeScreen Zero Points");
                    // Null or zero points give the same dimmed look, abbreviation text and
                    // icon-only toast as a postponed event.
                    final Drawable disabledBackground = FS.Resources_getDrawable(context.getResources(), R.drawable.rewards_homescreen_icon_background);
                    disabledBackground.setAlpha(76);
                    rewardsCheckIn.setBackground(disabledBackground);
                    pointsText.setText(R.string.EP_sport_postponed_abr);
                    checkInButtonImage.setOnClickListener(view -> showNotEligibleToast(context));
                }
            }

        }
    }

    /**
     * In the media branch, linearLayout and socialIbn are used without null checks. audioIb and
     * videoIb are also used without checks whenever audio or video is not disabled. A caller that
     * can reach that branch must pass those views, while the divider, tickets, stats and check-in
     * views may be null.
     */
    public static void setupRoundies(ImageButton audioIb,
                                     ImageButton videoIb,
                                     LinearLayout linearLayout,
                                     ImageButton socialIbn,
                                     ImageButton ticketsIb,
                                     TextView diviver,
                                     RelativeLayout rewardsCheckIn,
                                     final Context context,
                                     Game game,
                                     EventViewHolder holder,
                                     EventAdapter adapter, RelativeLayout statsButton) {

        // Reads the same rewards resource flag that setupCheckInButton checks, and gates the whole
        // media section on it.
        boolean aodEnabled = context.getResources().getBoolean(R.bool.rewards_feature_available);

        // Set up the stats button only if one exists
        if (statsButton != null) {
            // The stats button is set up first because the media branch below reads its visibility
            // when choosing its alignment.
            HomeScreenRoundiesUtils.setupStatsButton(statsButton, context, new EventViewModel(game), adapter);
        }

        if (aodEnabled && adapter.getScreen() == RemoteLogger.Screen.home) {
            //Give the feature an attempt to be successful
            if (audioIb != null) {
                audioIb.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.aod_button_color)));
            }
            if (videoIb != null) {
                videoIb.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.aod_button_color)));
            }
            if (socialIbn != null) {
                socialIbn.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.aod_button_color)));
            }
            if (ticketsIb != null) {
                ticketsIb.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.aod_button_color)));
            }
            // Media buttons are shown only for games at or after today's midnight. Example: a game
            // last night has an epoch below midnight and hides the row, while a game early today
            // does not.
            long midnight = ModelUtil.todayAtMidnightEpoch();
            // Only set up the media roundies if we have some content that could be potentially available to the user
            if (game.getEpoch() < midnight) {
                linearLayout.setVisibility(View.GONE);
                if (diviver != null) {
                    diviver.setVisibility(View.GONE);
                }

                // Alignment to the parent's right is added only while the stats button is visible
                // and media is hidden, and removed otherwise, so a reused row never keeps the
                // wrong rule.
                if (statsButton != null && statsButton.getVisibility() == View.VISIBLE) {
                    RelativeLayout.LayoutParams statsParams = (RelativeLayout.LayoutParams) statsButton.getLayoutParams();
                    statsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    statsButton.setLayoutParams(statsParams);
                }
            } else {
                if (statsButton != null) {
                    RelativeLayout.LayoutParams statsParams = (RelativeLayout.LayoutParams) statsButton.getLayoutParams();
                    statsParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    statsButton.setLayoutParams(statsParams);
                }

                // The team stays null when the game has no team id, and then every team default
                // below is skipped.
                Team team = null;

                if (game.getTeamId() != null) {
                    team = App.dataService().fetchTeam(game.getTeamId());
                }

                linearLayout.setVisibility(View.VISIBLE);
                if (diviver != null) {
                    diviver.setVisibility(View.VISIBLE);
                }

                final Audio finalAudio;
                // Handle Audio Roundy
                if (game.getAudioDisabled() == null || !game.getAudioDisabled()) {
                    if (game.getAudio() != null && game.getAudio().size() > 0) {
                        finalAudio = game.getAudio().first();
                    } else if (team != null && team.getDefaultAudio() != null) {
                        finalAudio = team.getDefaultAudio();
                    } else {
                        finalAudio = null;
                    }

                    // When no audio is found, the button is hidden, so a recycled row does not keep
                    // its earlier state.
                    if (finalAudio != null) {
                        audioIb.setVisibility(View.VISIBLE);
                        audioIb.setOnClickListener(view -> {
                            // "streaming", matched in any case, opens the audio player with a
                            // resource built from game and audio, and "BROWSER" opens the in-app
                            // web view. Any other source type leaves the visible button with no
                            // action on tap.
                            if (!Strings.isNullOrEmpty(finalAudio.getSourceType()) && finalAudio.getSourceType().equalsIgnoreCase("streaming")) {
                                RemoteLogger.logHomeRoundyAudioTap();
                                AudioPlayer.OpenAudioPlayer(context, new AudioUtil(game, finalAudio, view.getContext()).generateAudioResource());
                            } else if (finalAudio.getSourceType() != null && finalAudio.getSourceType().equalsIgnoreCase("BROWSER")) {
                                UiUtil.openInternalWebview(context, finalAudio.getUrl());
                            }
                        });
                        audioIb.setContentDescription(context.getString(R.string.audio_roundy_content_description));
                    } else {
                        audioIb.setVisibility(View.GONE);
                    }
                } else {
                    audioIb.setVisibility(View.GONE);
                }

                // Handle Social Roundy
                final Video finalVideo;
                // The EventTag is what handleGotoDetailClick later reads to build the detail
                // screen.
                socialIbn.setTag(new EventTag(game));
                socialIbn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemoteLogger.logHomeRoundySocialTap();
                        HomeScreenRoundiesUtils.openDetailTab(v, "SOCIAL", adapter);
                    }
                });
                socialIbn.setContentDescription(context.getString(R.string.social_roundy_content_description));
                // The listener and description are set, but the button is then set GONE on every
                // call, so it is never shown by this method.
                socialIbn.setVisibility(View.GONE);

                // Handle Video Roundy
                if (game.getVideoDisabled() == null || !game.getVideoDisabled()) {
                    // The video source is the game's first video, else the team's default video. A
                    // null video-disabled flag counts as enabled.
                    if (game.getVideo() != null && game.getVideo().size() > 0) {
                        finalVideo = game.getVideo().get(0);
                    } else if (team != null && team.getDefaultVideo() != null) {
                        finalVideo = team.getDefaultVideo();
                    } else {
                        finalVideo = null;
                    }
                    // A missing source type or "LABEL_ONLY" hides the button; any other type shows
                    // it.
                    if (finalVideo != null && finalVideo.getSourceType() != null && !finalVideo.getSourceType().equalsIgnoreCase("LABEL_ONLY")) {
                        videoIb.setVisibility(View.VISIBLE);
                        // The sponsor image comes from the game's promo image, else the team
                        // default video's image. The sponsor URL comes from the chosen video, else
                        // the team default video's URL.
                        Attachment sponsorImage = game.getVideoDetailPromoImage();
                        if (sponsorImage == null && team != null && team.getDefaultVideo() != null) {
                            sponsorImage = team.getDefaultVideo().getSponsorImage();
                        }
                        String sponsorUrl = finalVideo.getSponsorExternalUrl();
                        if (Strings.isNullOrEmpty(sponsorUrl) && team != null && team.getDefaultVideo() != null) {
                            sponsorUrl = team.getDefaultVideo().getSponsorExternalUrl();
                        }
                        if (finalVideo.getSourceType().equalsIgnoreCase("YOUTUBE")) {
                            // These copies are needed because sponsorImage and sponsorUrl are
                            // reassigned above, and the lambda may capture only effectively final
                            // locals.
                            final Attachment primedSponsorImage = sponsorImage;
                            final String primedSponoserUrl = sponsorUrl;
                            // The stored URL is reduced to a video id by YouTubeUtil before the
                            // player fragment is launched.
                            videoIb.setOnClickListener(v -> {
                                RemoteLogger.logHomeRoundyVideoTap();
                                YouTubeFragment.launch(
                                        v.getContext(), YouTubeUtil.getVideoId(finalVideo.getUrl()), finalVideo.getTitle(), finalVideo.getSubtitle(), primedSponsorImage, primedSponoserUrl);
                            });
                        } else if (finalVideo.getSourceType().equalsIgnoreCase("BROWSER")) {
                            videoIb.setOnClickListener(view -> {
                                RemoteLogger.logHomeRoundyVideoTap();
                                UiUtil.openInternalWebview(context, finalVideo.getUrl());
                            });
                        } else if (finalVideo.getSourceType().equalsIgnoreCase("STREAMING")) {
                            videoIb.setOnClickListener(view -> {
                                // The formatted description is passed when it is non-empty, else
                                // the unformatted one. The context must be an Activity for the
                                // cast.
                                if (!Strings.isNullOrEmpty(finalVideo.getFormattedDescription())) {
                                    VideoPlayerFragment.launch((Activity) context,
                                            finalVideo.getUrl(), finalVideo.getTitle(), finalVideo.getSubtitle(),
                                            finalVideo.getSponsorImage(), finalVideo.getSponsorExternalUrl(), finalVideo.getFormattedDescription());
                                } else {
                                    VideoPlayerFragment.launch((Activity) context,
                                            finalVideo.getUrl(), finalVideo.getTitle(), finalVideo.getSubtitle(),
                                            finalVideo.getSponsorImage(), finalVideo.getSponsorExternalUrl(), finalVideo.getUnformattedDescription());
                                }
                            });
                        }
                        videoIb.setContentDescription(context.getString(R.string.video_roundy_content_description));
                    } else {
                        videoIb.setVisibility(View.GONE);
                    }
                } else {
                    videoIb.setVisibility(View.GONE);
                }
            }

        } else {
            //Feature disabled or not on the home screen
            if (linearLayout != null) {
                // With the feature off or on another screen, only the container and divider are
                // hidden; the single buttons inside keep their earlier state.
                linearLayout.setVisibility(View.GONE);
            }
            if (diviver != null) {
                diviver.setVisibility(View.GONE);
            }
        }
        // Tickets are configured whatever the feature flag or screen, whenever a tickets button
        // exists.
        if (ticketsIb != null) {

            HomeScreenRoundiesUtils homeScreenRoundiesUtils = new HomeScreenRoundiesUtils();
            homeScreenRoundiesUtils.setupTicketingRoundy(ticketsIb, game, context, holder);
        }

        //Always set the relative layout from the invisible setting in the dashboard screen
        if (rewardsCheckIn != null && EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool())) {
            if (game.getDisableRewards() != null && game.getDisableRewards()) {
                rewardsCheckIn.setOnClickListener(null);
                rewardsCheckIn.setVisibility(View.GONE);
            } else {
                rewardsCheckIn.setVisibility(View.VISIBLE);
                HomeScreenRoundiesUtils.setupCheckInButton(rewardsCheckIn, context, new EventViewModel(game));
            }
        } else if (rewardsCheckIn != null) {
            // rewards are not enabled for the school
            rewardsCheckIn.setVisibility(View.GONE);
        }
    }

    /**
     * Precondition: the second child of the stats container must be an ImageView, or the cast
     * throws. The button is always hidden for a null event or any event that is not a game.
     */
    public static void setupStatsButton(RelativeLayout statsButton, Context context, EventViewModel event, EventAdapter adapter) {
        ImageView imageView = (ImageView) statsButton.getChildAt(1);
        imageView.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(context, R.color.aod_button_color)));

        if (event != null && event.isGame()) {
            Game game = event.getGame();

            statsButton.setTag(new EventTag(game));

            // Retrieves game stats from the game if a school is present, otherwise set to null
            GameStatistics gameStatistics = null;
            // Stats on the game object are used only when a school is stored. Otherwise, or when
            // the game has none, the stored stats for this game id are used.
            if (App.dataService().fetchSchool() != null) {
                gameStatistics = game.getGameStatistics();
            }

            // If game stats weren't present on the game object, check the gamestats collection
            if (gameStatistics == null) {
                GameStats gameStats = App.dataService().fetchGameStatsByGameId(game.getId());
                if (gameStats != null) {
                    gameStatistics = gameStats.getTeamStatistics();
                }
            }

            // Only set up the stats button if stats for the game exist
            if (gameStatistics != null && !gameStatistics.getTeam().isEmpty() && !gameStatistics.getOpponent().isEmpty()) {
                statsButton.setVisibility(View.VISIBLE);
                statsButton.setOnClickListener(v -> {
                    HomeScreenRoundiesUtils.handleGotoDetailClick(v, "STATS", adapter);
                });
            } else if (!Strings.isNullOrEmpty(game.getExternalStatsUrl())) {
                statsButton.setVisibility(View.VISIBLE);
                statsButton.setOnClickListener(v -> {
                    UiUtil.openInternalWebview(context, event.getExternalStatsUrl());
                });
            } else {
                // Else don't display this button
                statsButton.setVisibility(View.GONE);
            }
        } else {
            // Else don't display this button
            statsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Past events make the audio area INVISIBLE, not GONE, so it keeps its space. Audio and video
     * are picked from the event first and the team's defaults second, like the home buttons.
     */
    public static void setupThirdParty(EventViewModel event, RelativeLayout audioRl, RelativeLayout videoRl, TextView audioText, RelativeLayout socialRl, TextView socialText) {
        long midnight = ModelUtil.todayAtMidnightEpoch();
        if (event.getAsEvent().getEpoch() < midnight) {
            audioRl.setVisibility(View.INVISIBLE);
        } else {
            audioRl.setVisibility(View.VISIBLE);
        }
        Audio finalAudio = null;
        Video finalVideo = null;
        Team team = null;

        if (event.getTeamId() != null) {
            team = App.dataService().fetchTeam(event.getTeamId());
        }

        if (event.getAudioDisabled() == null || !event.getAudioDisabled()) {
            if (event.getAudio() != null && event.getAudio().size() > 0) {
                finalAudio = event.getAudio().first();
            } else if (team != null && team.getDefaultAudio() != null) {
                finalAudio = team.getDefaultAudio();
            }
        }

        if (finalAudio != null) {
            videoRl.setVisibility(View.VISIBLE);
            audioText.setText(finalAudio.getTitle());
        } else {
            videoRl.setVisibility(View.GONE);
        }

        if (!event.getVideoDisabled()) {
            if (event.getVideo() != null && event.getVideo().size() > 0) {
                finalVideo = event.getVideo().get(0);
            } else if (team != null && team.getDefaultVideo() != null) {
                finalVideo = team.getDefaultVideo();
            }
        }

        if (finalVideo != null) {
            socialText.setText(finalVideo.getTitle());
            socialRl.setVisibility(View.VISIBLE);
        } else {
            socialRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the postponed and zero-point states, both of which show the same FAQ toast.
     */
    private static void showNotEligibleToast(Context context) {
        Toast.makeText(context, R.string.neutral_homescreen_faq, Toast.LENGTH_LONG).show();
    }

    /**
     * Home games fall back in order: game tickets URL, then team tickets URL, then the stored
     * default ticketing URL. Away games use only the game's own URL. Example: a home game with an
     * empty URL and a team URL uses the team URL.
     */
    public void setupTicketingRoundy(ImageButton ticketsIb, Game game, Context context, EventViewHolder holder) {
        Team team = App.dataService().fetchTeam(game.getTeamId());

        String ticketUrl = game.getTicketsUrl();

        if (game.isAtHome() && Strings.isNullOrEmpty(ticketUrl)) {
            //Fall back to the team's tickets url, then the default ticketing url
            if (team != null) {
                ticketUrl = team.getTicketsUrl();
            }
            if (Strings.isNullOrEmpty(ticketUrl)) {
                Ticketing ticketing = App.dataService().fetchTicketing();
                if (ticketing != null) {
                    ticketUrl = ticketing.getDefaultTicketsUrl();
                }
            }
        }

        // If there isn't a url at this level and there's a ticketing provider id, try to figure one out
        if (Strings.isNullOrEmpty(ticketUrl) && team != null &&
                !Strings.isNullOrEmpty(team.getTicketingProviderId())
                && Strings.isNullOrEmpty(ticketUrl)) {

            figureOutTicketUrl(game, team, holder, context, ticketsIb);
        }

        // An empty or null URL hides the button. Otherwise the URL is copied into an effectively
        // final local, so the listener can capture it and open it in the in-app web view.
        if (Strings.isNullOrEmpty(ticketUrl)) {
            ticketsIb.setVisibility(View.GONE);
        } else {
            ticketsIb.setVisibility(View.VISIBLE);
            String ticketUrlPrimed = ticketUrl;
            ticketsIb.setOnClickListener(view -> UiUtil.openInternalWebview(context, ticketUrlPrimed));
            ticketsIb.setContentDescription(context.getString(R.string.tix_roundy_content_description));
        }
    }
}
