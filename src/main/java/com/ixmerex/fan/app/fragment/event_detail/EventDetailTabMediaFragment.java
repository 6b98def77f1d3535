/*
 * Shows the media tab of an event's detail screen, where the event is either a game or an act.
 * setupMediaPage loads the event by id into an EventViewModel and builds several parts from it:
 * the description and web link web views, the stats button, the listen and watch rows, the general
 * links, the name, date and time, and the tickets button. onResume does several more things. It
 * works out the reward points and lays out the check-in button and its status text, the team rows
 * and the raise row. It then registers a receiver for "location_updated" broadcasts that re-runs
 * the check-in setup, and onPause unregisters it. The update receiver and update() rebuild the
 * page through setupMediaPage, and the active and refreshing flags control when that happens.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import io.reactivex.subjects.PublishSubject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.activity.YouTubeFragment;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.activity.video.VideoPlayerFragment;
import com.ixmerex.fan.app.databinding.FragmentGamedetailMediaBinding;
import com.ixmerex.fan.app.fragment.UpdateableFragment;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.AudioState;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventViewModel;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.rewards.CheckInManager;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AudioLiveUpdateUtil;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.YouTubeUtil;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GeneralUrl;
import com.ixmerex.fan.model.realm.MenuItem;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.model.rewards.RewardsCheckInData;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.fullstory.FS;
import com.google.common.base.Strings;

import io.realm.RealmList;

import io.reactivex.Observer;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import x4.a_2;

/**
 * updateReceiver, getAppContext and bindBaseViews are not declared here, so they come from
 * UpdateableFragment or one of its ancestors.
 */
public class EventDetailTabMediaFragment extends UpdateableFragment {

    /**
     * Set in onCreateView. Every setup method dereferences it, so none of them may run before
     * onCreateView has inflated the layout.
     */
    private FragmentGamedetailMediaBinding binding;
    /**
     * Read when the tickets button is tapped. determineTicketingUrl writes it, and so does
     * setTicketsUrl. For an act whose own url is empty, determineTicketingUrl leaves it unchanged,
     * so any earlier value stays.
     */
    private String ticketsUrl;
    /**
     * The team that owns the event, fetched in setupMediaPage. It is only assigned when the act
     * has a team id (a game's team id is always looked up), so otherwise the value from an earlier
     * load, or null, stays. determineTicketingUrl, setupTeamRow and the YouTube sponsor fallback
     * all read it.
     */
    private Team team;
    /**
     * Wraps whichever Game or Act the app context id resolved to. setupMediaPage rebuilds it on
     * each call, and onResume reads it, so the page must already be set up by then.
     */
    private EventViewModel viewModel;
    /**
     * Replaced with a fresh resource every time a streaming audio row is tapped.
     * initAudioStateSubject passes the current value to AudioLiveUpdateUtil.
     */
    private AudioResource audioResource;
    /**
     * Created once in onCreate so that onResume and onPause register and unregister the same
     * instance. Android throws if a receiver that is not registered gets unregistered, so the two
     * calls must stay paired.
     */
    private BroadcastReceiver locationUpdateReceiver;

    // Publish subject that the audio state is updated on, this allows other spots to send state updates / receive
    private PublishSubject audioStatePublishSubject = PublishSubject.create();
    /**
     * Created in initAudioStateSubject. updateFromState disposes it or restarts its ticker, and
     * onDestroy disposes it only when it exists.
     */
    private AudioLiveUpdateUtil audioLiveUpdateUtil;

    /**
     * Reward points for checking in. onResume takes them from the view model, or from the rewards
     * configuration default when the view model has none. A null or zero value disables check-in
     * and drops the points prefix from the button text.
     */
    private Integer rewardsPoints;
    /**
     * Set to true when a check-in request is sent and cleared by either callback, so taps made
     * while the request is running do nothing.
     */
    private boolean debounce = false;
    /**
     * Re-entrancy guard for the update receiver. A broadcast that arrives while setupMediaPage is
     * already running from the receiver is dropped.
     */
    private boolean refreshing = false;
    /**
     * True between onResume and onPause. The update receiver only rebuilds the page while this is
     * true.
     */
    private boolean active = false;

    /**
     * Android recreates fragments through a public no-argument constructor, so the event context
     * travels in the arguments bundle instead of constructor parameters.
     */
    public EventDetailTabMediaFragment() {
    }

    /**
     * Wraps the app context with Parceler under the "appContext" key. Fragment arguments are kept
     * when the system recreates the fragment, so the event id survives.
     */
    public static EventDetailTabMediaFragment newInstance(AppContext appContext) {
        EventDetailTabMediaFragment fragment = new EventDetailTabMediaFragment();
        Bundle args = new Bundle();
        args.putParcelable("appContext", Parcels.wrap(appContext));
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds the audio resource from the Game when the view model wraps a game, and from the Act
     * otherwise. AudioUtil also gets the current activity.
     */
    private AudioResource createAudioResource(final Audio audio) {
        if (this.viewModel.isGame()) {
            return new AudioUtil(this.viewModel.getGame(), audio, this.getActivity()).generateAudioResource();
        }

        return new AudioUtil(this.viewModel.getAct(), audio, this.getActivity()).generateAudioResource();
    }

    /**
     * Determines how the 'Get Tickets' button will behave.
     * If the event is no longer upcoming, today or live, it will disable the button.
     * Looks first at the eventViewModel for the ticketing url.
     * For home games, looks to the parent Team model for the tickets url
     * and then to the Ticketing object for the default tickets url.
     * <p>
     * If no url is found (empty Strings), the button is disabled.
     */
    private void determineTicketingUrl(EventViewModel model) {
        // May return null. Only the away-game check below and the home-game fallback read it.
        Ticketing ticketing = App.dataService().fetchTicketing();
        Calendar cal = Calendar.getInstance();
        // Current time taken from Calendar and wrapped as a Joda DateTime, because the game's
        // stage is judged against this moment.
        DateTime now = new DateTime(cal.getTimeInMillis());

        // Disable the button once the event is over
        if (model.isGame()) {
            Game game = model.getGame();
            // Only a LIVE, TODAY or UPCOMING stage lets a game go on to the url checks. Any other
            // stage hides the button and returns, leaving ticketsUrl untouched.
            Game.GameStage gameStage = game.gameStage(now);
            if (gameStage != Game.GameStage.LIVE && gameStage != Game.GameStage.TODAY && gameStage != Game.GameStage.UPCOMING) {
                enableGetTicketsButton(false);
                return;
            }
        } else {
            // Acts compare epoch seconds. For example, with endEpoch 1000 and a current time of
            // 1001 the button is hidden. When the two are equal the act still counts as not over.
            long currentTime = System.currentTimeMillis() / 1000;
            long endEpoch = model.getAct().getEndEpoch();

            if (endEpoch < currentTime) {
                enableGetTicketsButton(false);
                return;
            }
        }

        // A game needs a tickets url from the model, its team or the ticketing defaults
        if (model.isGame()) {
            if (Strings.isNullOrEmpty(model.getTicketsUrl())) {
                // A game is rejected here only when the model, the team and the ticketing defaults
                // all lack a url. For example, if the model url is empty, team is null and there
                // is a ticketing default, the game is not rejected at this point.
                if ((team == null || Strings.isNullOrEmpty(team.getTicketsUrl())) && (ticketing == null || Strings.isNullOrEmpty(ticketing.getDefaultTicketsUrl()))) {
                    enableGetTicketsButton(false);
                    return;
                }
            }
        }

        // Home games fall back to the team and default tickets urls
        if (model.isGame() || !Strings.isNullOrEmpty(model.getTicketsUrl())) {
            // A game always copies the model url, even an empty one, which wipes any earlier
            // value. An act copies it only when it is non-empty, so an act without its own url
            // keeps an earlier value, such as one from setTicketsUrl.
            ticketsUrl = model.getTicketsUrl();
        }
        // Only home games fall back to the team url and then the ticketing default. An away game
        // with an empty model url but a team url passes the check above, yet ends up with no url
        // and is hidden below.
        if (model.isGame() && model.isAtHome()) {
            if (Strings.isNullOrEmpty(ticketsUrl)) {
                if (team != null) {
                    ticketsUrl = team.getTicketsUrl();
                }
            }

            if (Strings.isNullOrEmpty(ticketsUrl)) {
                // Last fallback, reached only when neither the model nor the team produced a url.
                ticketsUrl = ticketing.getDefaultTicketsUrl();
            }
        }


        // The button is shown only when a non-empty url remains. Its tap handler in
        // setupOnClickListeners reads ticketsUrl at tap time.
        if (Strings.isNullOrEmpty(ticketsUrl)) {
            enableGetTicketsButton(false);
        } else {
            enableGetTicketsButton(true);
        }
    }

    /**
     * Starts the ticker on a new AudioLiveUpdateUtil before subscribing. The subject is a
     * PublishSubject, so it does not replay, and the observer only sees states emitted after the
     * subscribe call.
     */
    private void initAudioStateSubject() {
        audioLiveUpdateUtil = new AudioLiveUpdateUtil(audioResource, audioStatePublishSubject);
        audioLiveUpdateUtil.startTicker();

        audioStatePublishSubject.subscribe(new Observer<AudioState>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

            }

            @Override
            public void onNext(AudioState audioState) {
                // States can still arrive after the fragment has lost its activity, and touching
                // views then would fail, so those states are dropped.
                if (getActivity() == null || isDetached()) {
                    return;
                }

                // updateFromState always runs on the UI thread, whichever thread emitted the
                // state.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateFromState(audioState);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds one row per audio entry. The section is shown only when the list is non-null,
     * non-empty and audio is not disabled, and is hidden otherwise.
     */
    private void setupAudioContainer() {
        // Listen Live Tab - Only setup if audio tags actually exist
        if (viewModel.getAudio() != null && viewModel.getAudio().size() != 0 && !viewModel.getAudioDisabled()) {
            binding.listenLiveContainer.setVisibility(View.VISIBLE);
            // Clears the old rows first, because setupMediaPage runs again on every update
            // broadcast and would otherwise add the rows twice.
            binding.listenLiveContainer.removeAllViews();

            for (final Audio audio : viewModel.getAudio()) {
                View listenView = getLayoutInflater().inflate(R.layout.gamedetail_media_listencontent, null);

                ImageView listenIcon = listenView.findViewById(R.id.gamedetail_media_listen_image);
                if (!Strings.isNullOrEmpty(audio.getTitle())) {
                    TextView listenText = listenView.findViewById(R.id.gamedetail_media_listen_text);
                    listenText.setText(audio.getTitle());
                }

                // A null source type, or "LABEL_ONLY" in any case, makes a plain label: no click
                // handler, a grey icon and a hidden background.
                if (audio.getSourceType() == null || audio.getSourceType().equalsIgnoreCase("LABEL_ONLY")) {
                    listenView.setOnClickListener(null);
                    // Change its color
                    if (listenIcon != null) {
                        listenIcon.setImageTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.gray_medium_light, null)));
                    }
                    listenView.findViewById(R.id.gamedetail_media_background).setVisibility(View.GONE);
                } else {
                    listenView.setOnClickListener(view -> {
                        RemoteLogger.logMediaButtonTapEvent(RemoteLogger.RemoteLogEvent.listen_button_tap, viewModel.getName(), audio.getUrl(), audio.getSourceType());
                        // A "streaming" source, in any case, builds a new audioResource and opens
                        // the audio player. Any other source type opens the url in the in-app web
                        // view.
                        if (audio.getSourceType().equalsIgnoreCase("streaming")) {
                            audioResource = createAudioResource(audio);
                            AudioPlayer.OpenAudioPlayer(getActivity(), audioResource);
                        } else {
                            UiUtil.openInternalWebview(getActivity(), audio.getUrl());
                        }
                    });
                }
                binding.listenLiveContainer.addView(listenView);
            }
        } else {
            binding.listenLiveContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the state of the check in button.
     *
     */
    private void setupCheckInButtonState() {
        // A chain of gates that each hide or disable the button and return early. In order they
        // check whether rewards are enabled, the event's disableRewards flag, the location rules,
        // sign-in, the time notice, zero points, an existing check-in and the time window. Only an
        // event that passes every gate gets the active click handler.
        CheckInManager checkInManager = CheckInManager.getInstance(getActivity());

        if (viewModel != null && EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool())) {
            binding.checkInImage.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.dynamic_primary_color)));
        } else {
            binding.rewardsCheckIn.setVisibility(View.GONE);
            binding.checkInStatus.setVisibility(View.GONE);
            return;
        }

        // A null disableRewards flag counts as not disabled.
        if (viewModel.getDisableRewards() != null && viewModel.getDisableRewards() == true) {
            binding.rewardsCheckIn.setVisibility(View.GONE);
            binding.checkInStatus.setVisibility(View.GONE);
            return;
        }

        // For a game with the geofence disabled, all location gates are skipped. Acts always need
        // a rewardable location, whatever their geofence flag says.
        if (viewModel.isGame()) {
            if (!viewModel.getGeofenceDisabled()) {
                if (viewModel.isAtHome() && Strings.isNullOrEmpty(viewModel.getLocationName())) {
                    // A home game without a custom location name depends on its home arena. When
                    // an arena exists but its rewardable flag is null or false, the button is
                    // hidden. When there is no arena at all, this check passes.
                    if (viewModel.getHomeArena() != null && (viewModel.getHomeArena().getRewardable() == null || !viewModel.getHomeArena().getRewardable())) {
                        DiagnosticLogger.log("HomeScreenNeutral At Home & Arena is not rewardable");
                        binding.rewardsCheckIn.setVisibility(View.GONE);
                        binding.checkInStatus.setVisibility(View.GONE);
                        return;
                    }
                } else if (viewModel.isAtHome() && !Strings.isNullOrEmpty(viewModel.getLocationName())) {
                    // A home game that names a custom location must have a rewardable location. An
                    // away game must have one too, as the next branch checks.
                    if (!(viewModel.getRewardableLocation() != null)) {
                        DiagnosticLogger.log("GameDetail At Home & custom location & No Rewardable Location");
                        binding.rewardsCheckIn.setVisibility(View.GONE);
                        binding.checkInStatus.setVisibility(View.GONE);
                        return;
                    }
                } else if (!(viewModel.isAtHome()) && !(viewModel.getRewardableLocation() != null)) {
                    DiagnosticLogger.log("GameDetail Not At Home & No Rewardable Location");
                    binding.rewardsCheckIn.setVisibility(View.GONE);
                    binding.checkInStatus.setVisibility(View.GONE);
                    return;
                }
            }
        } else {
            if (!(viewModel.getRewardableLocation() != null)) {
                DiagnosticLogger.log("GameDetail At Home & custom location & No Rewardable Location");
                binding.rewardsCheckIn.setVisibility(View.GONE);
                binding.checkInStatus.setVisibility(View.GONE);
                return;
            }
        }

        // A signed-out user sees a dimmed button that only shows a toast when tapped. Visibility
        // is not changed on this path, so the button keeps its current state.
        if (!AccountManager.getInstance(getActivity()).isAuthenticated()) {
            DiagnosticLogger.log("GameDetail Not Authenticated");

            Drawable disabledBackground = FS.Resources_getDrawable(getResources(),R.drawable.rewards_checkin_button_bg);
            // Alpha 76 out of 255 gives roughly 30 percent opacity. Every disabled state in this
            // method uses it.
            disabledBackground.setAlpha(76);
            binding.rewardsCheckIn.setBackground(disabledBackground);

            binding.rewardsCheckIn.setOnClickListener(view -> {
                Toast.makeText(getActivity(), R.string.rewards_checkin_disabled_noauthentication, Toast.LENGTH_LONG).show();
            });

            setupCheckInButtonText(getString(R.string.rewards_checkin_button_login));
            return;
        }

        // From here the button is visible at full opacity with its listener cleared. Each branch
        // below therefore starts from a shown, non-clickable button and only the final path adds a
        // handler.
        binding.rewardsCheckIn.setVisibility(View.VISIBLE);
        binding.checkInStatus.setVisibility(View.VISIBLE);

        Drawable checkInBackground = FS.Resources_getDrawable(getResources(),R.drawable.rewards_checkin_button_bg);
        checkInBackground.setAlpha(255);
        binding.rewardsCheckIn.setBackground(checkInBackground);
        binding.rewardsCheckIn.setOnClickListener(null);


        // If the Game is Postponed, Canceled, Delayed or Suspended
        if (viewModel.getEventTimeNotice() != null && (viewModel.getEventTimeNotice().equalsIgnoreCase("postponed") || viewModel.getEventTimeNotice().equalsIgnoreCase("canceled") || viewModel.getEventTimeNotice().equalsIgnoreCase("delayed") || viewModel.getEventTimeNotice().equalsIgnoreCase("suspended"))) {
            // The notice match ignores case and covers exactly the four values listed. Any other
            // notice falls through to the checks below.
            DiagnosticLogger.log("GameDetail Postponed/Cancled/Delayed");

            Drawable disabledBackground = FS.Resources_getDrawable(getActivity().getResources(),R.drawable.rewards_checkin_button_bg);
            disabledBackground.setAlpha(76);
            binding.rewardsCheckIn.setBackground(disabledBackground);

            setupCheckInButtonText(getResources().getString(R.string.rewards_checkin_disabled));

            binding.checkInImage.setVisibility(View.INVISIBLE);
            return;
        }

        // If there are no existing points to collect
        if (rewardsPoints == null || rewardsPoints == 0) {
            // With null or zero points, setupCheckInButtonText shows the label upper-cased with no
            // points prefix.
            DiagnosticLogger.log("GameDetail Zero Points");

            Drawable disabledBackground = FS.Resources_getDrawable(getActivity().getResources(),R.drawable.rewards_checkin_button_bg);
            disabledBackground.setAlpha(76);
            binding.rewardsCheckIn.setBackground(disabledBackground);

            setupCheckInButtonText(getResources().getString(R.string.rewards_checkin_disabled));
            binding.checkInImage.setVisibility(View.INVISIBLE);
            return;
        }

        // If the user has already checked in
        if (App.dataService().getTransactionForId(viewModel.getId()) != null) {
            // A stored reward transaction for this event's id means the user has already checked
            // in. The button shows the check icon and gets no click handler.
            DiagnosticLogger.log("GameDetail Already Checked in");

            Drawable disabledBackground = FS.Resources_getDrawable(getResources(),R.drawable.rewards_checkin_button_bg);
            disabledBackground.setAlpha(76);
            binding.rewardsCheckIn.setBackground(disabledBackground);
            setupCheckInButtonText(getString(R.string.rewards_checkin_disabled_already_checked_in));
            FS.Resources_setImageResource(binding.checkInImage, R.drawable.ic_rewards_check);
            return;
        }


        // Checked here to pick the button text. The click handler checks again, because the window
        // may have opened or closed by the time the user taps.
        boolean insideTimeWindow = checkInManager.isInTimeWindow(viewModel.getAsEvent());

        // Outside the check in time window the button stays neutral and not clickable
        if (!insideTimeWindow) {
            // The log messages pair states 0 and 1 with before the window and the countdown, and
            // treat any other value as expired.
            int timeWindowState = checkInManager.getTimeWindowState(viewModel.getAsEvent());
            // Swaps the drawable background for the neutral colour resource, in place of the
            // alpha-dimmed drawable used by the other disabled states.
            binding.rewardsCheckIn.setBackgroundResource(R.color.rewards_checkin_button_bg_neutral);

            if (timeWindowState == 0 || timeWindowState == 1) {
                DiagnosticLogger.log("GameDetail Before/Countdown Window");
                setupCheckInButtonText(getString(R.string.rewards_checkin_button_login));
            } else {
                DiagnosticLogger.log("GameDetail Expired");
                setupCheckInButtonText(getString(R.string.rewards_checkin_button_timestampexpired));
            }

            return;
        }

        // Inside the window the button shows the points and label and becomes tappable.
        setupCheckInButtonText(getString(R.string.rewards_checkin_button_login));

        // A user without a validated email is sent to the rewards home screen instead of checking
        // in. Otherwise every condition is checked again at tap time, then the check-in call is
        // sent.
        binding.rewardsCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteLogger.logRewardsCheckinEventDetailTap(viewModel.getId(), viewModel.getName());
                if (AccountManager.getInstance(getActivity()).hasValidatedEmail()) {
                    // Drops the tap while an earlier check-in request is still in flight.
                    if (debounce) return;

                    boolean insideTimeWindow = checkInManager.isInTimeWindow(viewModel.getAsEvent());
                    boolean areLocationServicesOn = checkInManager.areLocationServicesOn();
                    // Check-in needs all three: the user is inside the time window, location
                    // services are on, and the user is inside the geofence unless the event
                    // disables it. The messages below follow that same priority, with location
                    // services first, then the window, then the geofence.
                    if (!insideTimeWindow || !areLocationServicesOn || (!viewModel.getGeofenceDisabled()&&!checkInManager.isInGeoFence(viewModel.getAsEvent()))) {
                        String checkInText;
                        DiagnosticLogger.log("HomeScreen Not in Time Window/LocationServices on/Geofence");

                        if (!areLocationServicesOn) {

                            if (AccountManager.getInstance(getActivity()).hasValidatedEmail()) {
                                Toast.makeText(getActivity(), getString(R.string.rewards_checkin_disabled_location), Toast.LENGTH_LONG).show();
                            }else{
                                NavigationActivity navActivity = (NavigationActivity) getActivity();
                                navActivity.navigateToNewScreen(new RewardsHomeHostFragment(), null);
                            }
                        } else if (!insideTimeWindow) {
                            int timeWindowState = checkInManager.getTimeWindowState(viewModel.getAsEvent());
                            // State 0 shows the "check-in time" message. Any other state outside
                            // the window shows the "check-in ended" message.
                            if (timeWindowState == 0) {
                                checkInText = getString(R.string.rewards_checkintime);
                            } else {
                                checkInText = getString(R.string.rewards_checkin_checkinended);
                            }

                            if (AccountManager.getInstance(getActivity()).hasValidatedEmail()) {
                                Toast.makeText(getActivity(), checkInText, Toast.LENGTH_LONG).show();
                            }else{
                                NavigationActivity navActivity = (NavigationActivity) getActivity();
                                navActivity.navigateToNewScreen(new RewardsHomeHostFragment(), null);
                            }
                        } else {
                            if (AccountManager.getInstance(getActivity()).hasValidatedEmail()) {
                                Toast.makeText(getActivity(), R.string.rewards_checkin_disabled_notatthisarena, Toast.LENGTH_LONG).show();
                            }else{
                                NavigationActivity navActivity = (NavigationActivity) getActivity();
                                navActivity.navigateToNewScreen(new RewardsHomeHostFragment(), null);
                            }
                        }
                    } else {
                        // Set before the network call so that a second tap during the request
                        // returns early above.
                        debounce = true;
                        AwsCallManager callManager = new AwsCallManager(MainApplication.getAppContext());
                        RewardsCheckInData checkInData = new RewardsCheckInData();
                        // Sends the current location as floats, or 0,0 when the check-in manager
                        // has no location.
                        if (CheckInManager.getInstance(getActivity()).getCurrentLocation() != null) {
                            checkInData.setLatitude((float) CheckInManager.getInstance(getActivity()).getCurrentLocation().getLatitude());
                            checkInData.setLongitude((float) CheckInManager.getInstance(getActivity()).getCurrentLocation().getLongitude());
                        } else {
                            checkInData.setLatitude(0.0f);
                            checkInData.setLongitude(0.0f);
                        }
                        // The location type is "EVENT" for games and "ACT" for acts, and the
                        // location id is the event id. The call is queued under the name "rewards
                        // checkin".
                        checkInData.setLocationType(viewModel.isGame() ? "EVENT" : "ACT");
                        checkInData.seLocationId(viewModel.getId());
                        callManager.addCall("rewards checkin", checkInData);
                        callManager.doCalls(new AwsCallManager.CallManagerCallback() {
                            @Override
                            public void onFailure(String error) {
                                // Clears debounce so the user can try again, and shows the error
                                // text appended to the fixed message.
                                debounce = false;
                                Toast.makeText(MainApplication.getAppContext(), "Unable to check in at this time" + error, Toast.LENGTH_LONG).show();

                            }

                            @Override
                            public void onSuccess() {
                                // On success the button is dimmed, shows the check icon and loses
                                // its listener, so it cannot be tapped again. The status text
                                // changes, and the transactions and point sources are fetched with
                                // callbacks that ignore the results.
                                debounce = false;
                                Drawable disabledBackground = FS.Resources_getDrawable(MainApplication.getAppContext().getResources(), R.drawable.rewards_checkin_button_bg);
                                disabledBackground.setAlpha(76);
                                binding.rewardsCheckIn.setBackground(disabledBackground);
                                FS.Resources_setImageResource(binding.checkInImage, R.drawable.ic_rewards_check);
                                binding.rewardsCheckIn.setOnClickListener(null);
                                binding.checkInStatus.setText(R.string.rewards_checkintitle);
                                AwsCallManager transactionCallManager = new AwsCallManager(MainApplication.getAppContext());
                                transactionCallManager.addCall("rewards transactions");
                                transactionCallManager.addCall("rewards point sources");
                                transactionCallManager.doCalls(new AwsCallManager.CallManagerCallback() {
                                    @Override
                                    public void onFailure(String error) {
                                    }

                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onUpdate(String task) {
                                    }
                                });
                            }

                            @Override
                            public void onUpdate(String task) {
                            }
                        });
                    }
                } else {
                    NavigationActivity navActivity = (NavigationActivity) getActivity();
                    navActivity.navigateToNewScreen(new RewardsHomeHostFragment(), null);

                }
            }
        });
    }

    /**
     * With points present the text is the count, the points string, a space and the label. For
     * example, 50 points and a "Check In" label give "50" + points string + " Check In". With null
     * or zero points only the upper-cased label is shown.
     */
    private void setupCheckInButtonText(String buttonText) {

        StringBuilder displayText = new StringBuilder();
        if (rewardsPoints == null || rewardsPoints == 0) {
            binding.checkInText.setText(buttonText.toUpperCase());
        } else {
            displayText.append(rewardsPoints).append(getString(R.string.points)).append(" ").append(buttonText);
            binding.checkInText.setText(displayText.toString());
        }
        // The text colour is whichever colour contrasts best with the dynamic primary colour, so
        // the label stays readable on themed backgrounds.
        binding.checkInText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.dynamic_primary_color)));
    }

    /**
     * Sets up the status text shown with the check in button, based on the event notice,
     * location services and the check in time window.
     */
    private void setupCheckInText() {
        // Reads the time window state before the feature check. This method only sets the text or
        // hides the status; showing it is left to setupCheckInButtonState, which runs first both
        // in onResume and in the location receiver.
        CheckInManager checkInManager = CheckInManager.getInstance(getActivity());
        int timeWindowState = checkInManager.getTimeWindowState(viewModel.getAsEvent());

        if (!EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool())) {
            binding.checkInStatus.setVisibility(View.INVISIBLE);
            return;
        }


        // When the geofence is enabled and location services are off, the location message wins
        // and the method returns, even if there are no points to collect.
        if (viewModel.getGeofenceDisabled()==false && !checkInManager.areLocationServicesOn()) {
            binding.checkInStatus.setText(R.string.rewards_checkin_disabled_location);
            return;
        }

        // No points to collect means no status text at all.
        if (rewardsPoints == null || rewardsPoints == 0) {
                binding.checkInStatus.setVisibility(View.INVISIBLE);
                return;
        }

        // Time notices take priority over the window state, each matched in any case. Apart from
        // the four listed, a notice falls through to the window checks.
        if (viewModel.getEventTimeNotice() != null && viewModel.getEventTimeNotice().equalsIgnoreCase("postponed")) {
            binding.checkInStatus.setText(getString(R.string.rewards_status_postponed));
        } else if (viewModel.getEventTimeNotice() != null && viewModel.getEventTimeNotice().equalsIgnoreCase("canceled")) {
            binding.checkInStatus.setText(getString(R.string.rewards_status_canceled));
        } else if (viewModel.getEventTimeNotice() != null && viewModel.getEventTimeNotice().equalsIgnoreCase("delayed")) {
            binding.checkInStatus.setText(getString(R.string.rewards_status_delay));
        } else if (viewModel.getEventTimeNotice() != null && viewModel.getEventTimeNotice().equalsIgnoreCase("suspended")) {
            binding.checkInStatus.setText(getString(R.string.rewards_status_suspended));
        } else if (timeWindowState == 0) {
            binding.checkInStatus.setText(R.string.rewards_checkintime);
        } else if (timeWindowState == 2) {
            binding.checkInStatus.setText(R.string.rewards_checkin_ended);
        } else if (timeWindowState == 1) {
            // During the countdown (state 1) the remaining value is shown followed by the minutes
            // label. For example, 15 shows as "15 " plus that label.
            long timeRemaining = checkInManager.getCountDownTimeRemaining(viewModel.getAsEvent());
            String minutes = getString(R.string.rewards_status_minutes);
            binding.checkInStatus.setText(timeRemaining + " " + minutes);
        } else  {
            // Reached for any window state other than 0, 1 or 2.
            binding.checkInStatus.setText(R.string.rewards_checkin_checkinended);
        }
    }

    /**
     * A null list returns early and leaves any existing rows in place. An empty list clears the
     * container and adds nothing.
     */
    private void setupGeneralLinks() {
        RealmList<GeneralUrl> generalLinks = viewModel.getGeneralUrls();

        if (generalLinks == null) {
            return;
        }

        binding.generalLinksContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (int i = 0; i < generalLinks.size(); i++) {
            final GeneralUrl generalUrl = generalLinks.get(i);
            View linkView = inflater.inflate(R.layout.event_detail_general_url_row, null);

            TextView textView = linkView.findViewById(R.id.event_detail_info_text);
            textView.setText(generalUrl.getTitle());

            ImageView imageView = linkView.findViewById(R.id.event_detail_icon_image);

            // Each icon is loaded centre-inside, with a placeholder shown until it arrives.
            ImageUriLoaderFactory.configure()
                    .source(generalUrl.getIcon())
                    .placeholder(R.drawable.img_placeholder)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(imageView);

            // A tap logs the link with the event name and id, then opens it in the in-app web
            // view.
            linkView.setOnClickListener(view -> {
                RemoteLogger.logEventGeneralUrlTap(viewModel.getName(), viewModel.getId(), generalUrl.getUrl());
                UiUtil.openInternalWebview(getActivity(), generalUrl.getUrl());
            });
            binding.generalLinksContainer.addView(linkView);
        }
    }

    /**
     * The app context id is looked up as a game first. Any id that is not a game is looked up as
     * an act. The team comes from the game's team id, or from the act's when that is non-empty.
     */
    private void setupMediaPage() {
        Game game = App.dataService().fetchGame(getAppContext().getId());
        if (game != null) {
            team = App.dataService().fetchTeam(game.getTeamId());
            this.viewModel = new EventViewModel(game);
        } else {
            Act act = App.dataService().fetchAct(getAppContext().getId());
            if (!Strings.isNullOrEmpty(act.getTeamId())) {
                team = App.dataService().fetchTeam(act.getTeamId());
            }
            this.viewModel = new EventViewModel(act);
        }

        if (this.viewModel != null) {
            if (Strings.isNullOrEmpty(this.viewModel.getFormattedDescription())) {
                binding.richDescription.setVisibility(View.GONE);
            } else {
                // Set the web view background color to match the layout
                binding.richDescription.setBackgroundColor(getResources().getColor(R.color.white, null));

                // Set up the event description
                String data = StyledWebViewClient.wrapWithHTML(getContext(), viewModel.getFormattedDescription());
                // Tracking is attached before the content loads, so the loaded page is covered.
                FS.trackWebView(binding.richDescription);
                // Loads the styled HTML with no base url and as UTF-8 text/html.
                binding.richDescription.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);

                // Every link tap is logged, then opened in the external browser when the view
                // model's flag is true and in the in-app web view otherwise. Returning true stops
                // the web view itself from navigating away from the description.
                FS.setWebViewClient(binding.richDescription, new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        RemoteLogger.logEventLinkTap(viewModel.getName(), viewModel.getId(), url);
                        if (viewModel.getHtmlLinksToExternalBrowser() != null && viewModel.getHtmlLinksToExternalBrowser()) {
                            UiUtil.openExternalLink(getActivity(), url);
                        } else {
                            UiUtil.openInternalWebview(getActivity(), url);
                        }
                        return true;
                    }
                });
                binding.richDescription.setVisibility(View.VISIBLE);
            }

            if (Strings.isNullOrEmpty(viewModel.getUrl())) {
                binding.eventWebLink.setVisibility(View.GONE);
            } else {
                // Builds an anchor whose href and visible text are both the event url, so it
                // renders as a tappable link inside the styled HTML.
                String webUrl = String.format("<a href=\"%s\">%s</a>", viewModel.getUrl(), viewModel.getUrl());

                // Hook up event web link
                binding.eventWebLink.setBackgroundColor(getResources().getColor(R.color.white, null));

                String data = StyledWebViewClient.wrapWithHTML(getContext(), webUrl);
                FS.trackWebView(binding.eventWebLink);
                binding.eventWebLink.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);

                // Uses the same link routing as the description, so both web views honour the
                // external-browser flag.
                FS.setWebViewClient(binding.eventWebLink, new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        RemoteLogger.logEventLinkTap(viewModel.getName(), viewModel.getId(), url);
                        if (viewModel.getHtmlLinksToExternalBrowser() != null && viewModel.getHtmlLinksToExternalBrowser()) {
                            UiUtil.openExternalLink(getActivity(), url);
                        } else {
                            UiUtil.openInternalWebview(getActivity(), url);
                        }
                        return true;
                    }
                });
                binding.eventWebLink.setVisibility(View.VISIBLE);
            }

        }

        // The stats button is shown only when there is an external stats url. Its tap handler in
        // setupOnClickListeners opens that url.
        if (!Strings.isNullOrEmpty(this.viewModel.getExternalStatsUrl())) {
            binding.stats.setVisibility(View.VISIBLE);
        } else {
            binding.stats.setVisibility(View.GONE);
        }

        // Listen Live and Watch Live sections
        setupAudioContainer();
        // The watch section uses the same visibility rules as the listen section, but driven by
        // the video list and the video-disabled flag.
        setupVideoContainer();
        // Setup general links
        setupGeneralLinks();
        setupNameDateTime();
        // Runs last because it reads the team field assigned at the top of this method.
        determineTicketingUrl(viewModel);
    }

    /**
     * Shows "today" in place of the formatted date when the event falls on the current day.
     * onResume calls this again, so the label follows the date when the fragment comes back.
     */
    private void setupNameDateTime() {
        Event asEvent = viewModel.getAsEvent();
        binding.name.setText(asEvent.getName());

        UiUtil.RelativeDate relativeToToday = UiUtil.dateRelativeToToday(asEvent.getEpoch());
        DisplayableDate displayableDate = UiUtil.getDate(asEvent.getEpoch());
        String gameDate = displayableDate.getDate();

        if (UiUtil.RelativeDate.TODAY.equals(relativeToToday)) {
            gameDate = getString(R.string.datefragment_today);
        }

        binding.date.setText(gameDate);

        String eventTimeNotice = asEvent.getEventTimeNotice();

        // A TBD date flag wins over any time notice: the date shows the TBD string and the time
        // row is hidden.
        if (asEvent.getDateIsTBD() != null && asEvent.getDateIsTBD() == true) {
            binding.date.setText(R.string.tbd);
            binding.time.setVisibility(View.GONE);
        } else if (eventTimeNotice != null) {
            // A "tbd" notice keeps the date and formats the time as TBD. The four status notices
            // hide the date and show their message. Any other non-null notice hides the date and
            // shows the airing-on-TV message.
            if (eventTimeNotice.equalsIgnoreCase("tbd")) {
                binding.time.setText(displayableDate.getTime(true));
            } else if (eventTimeNotice.equalsIgnoreCase("canceled")) {
                binding.date.setVisibility(View.GONE);
                binding.time.setText(this.getActivity().getString(R.string.event_canceled));
            } else if (eventTimeNotice.equalsIgnoreCase("postponed")) {
                binding.date.setVisibility(View.GONE);
                binding.time.setText(this.getActivity().getString(R.string.event_postponed));
            } else if (eventTimeNotice.equalsIgnoreCase("delayed")) {
                binding.date.setVisibility(View.GONE);
                binding.time.setText(this.getActivity().getString(R.string.event_delayed));
            } else if (eventTimeNotice.equalsIgnoreCase("suspended")) {
                binding.date.setVisibility(View.GONE);
                binding.time.setText(this.getActivity().getString(R.string.event_suspended));
            } else {
                binding.date.setVisibility(View.GONE);
                binding.time.setText(this.getActivity().getString(R.string.event_airing_on_tv));
            }
        } else {
            // With no notice, the event's own TBD flag decides how the time is formatted.
            binding.time.setText(displayableDate.getTime(asEvent.isTbd()));
        }

        String customOutcome = viewModel.getCustomOutcome();
        // Shown whenever non-null, so an empty string still makes the field visible. The custom
        // score below follows the same rule.
        if (customOutcome != null) {
            binding.customOutcomeValue.setVisibility(View.VISIBLE);
            binding.customOutcomeValue.setText(customOutcome);
        }

        String customScore = viewModel.getCustomScore();
        if (customScore != null) {
            binding.customScoreValue.setVisibility(View.VISIBLE);
            binding.customScoreValue.setText(customScore);
        }
    }

    private void setupVideoContainer() {
        // Watch Live Tab - Only setup if video tags actually exist
        if (viewModel.getVideo() != null && viewModel.getVideo().size() != 0 && !viewModel.getVideoDisabled()) {
            binding.watchLiveContainer.removeAllViews();
            binding.watchLiveContainer.setVisibility(View.VISIBLE);

            for (final Video video : viewModel.getVideo()) {
                View watchView = getLayoutInflater().inflate(R.layout.gamedetail_media_watchcontent, null);

                ImageView watchIcon = watchView.findViewById(R.id.gamedetail_media_watch_image);

                if (!Strings.isNullOrEmpty(video.getTitle())) {
                    TextView watchText = watchView.findViewById(R.id.gamedetail_media_watch_text);
                    watchText.setText(video.getTitle());
                }

                // Video rows use the same label-only rule as the audio rows: a null source type or
                // "LABEL_ONLY" gives a grey, non-clickable label.
                if (video.getSourceType() == null || video.getSourceType().equalsIgnoreCase("LABEL_ONLY")) {
                    watchView.setOnClickListener(null);
                    // Change its color
                    if (watchIcon != null) {
                        watchIcon.setImageTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.gray_medium_light, null)));
                    }
                    watchView.findViewById(R.id.gamedetail_media_background).setVisibility(View.GONE);
                } else {
                    watchView.setOnClickListener(v -> {
                        RemoteLogger.logMediaButtonTapEvent(RemoteLogger.RemoteLogEvent.watch_button_tap, viewModel.getName(), video.getUrl(), null);
                        a_2.a("Using the following video url: %s", video.getUrl());
                        if (video.getSourceType() != null) {
                            // For a YouTube source, the video id is taken from the url. The
                            // sponsor image falls back to the team's default video sponsor. The
                            // description prefers the formatted text, then the unformatted text,
                            // then an empty string.
                            if (video.getSourceType().equalsIgnoreCase("YOUTUBE")) {
                                String videoId = YouTubeUtil.getVideoId(video.getUrl());

                                Attachment sponsorImage = video.getSponsorImage();
                                if (sponsorImage == null && team != null && team.getDefaultVideo() != null) {
                                    sponsorImage = team.getDefaultVideo().getSponsorImage();
                                }
                                String description = "";
                                if (!Strings.isNullOrEmpty(video.getFormattedDescription())) {
                                    description = video.getFormattedDescription();
                                } else if (!Strings.isNullOrEmpty(video.getUnformattedDescription())) {
                                    description = video.getUnformattedDescription();
                                }

                                YouTubeFragment.launch(getActivity(), videoId, video.getTitle(), video.getSubtitle(), sponsorImage, video.getSponsorExternalUrl(), description);
                            } else if (video.getSourceType().equalsIgnoreCase("BROWSER")) {
                                // A browser source opens urls containing "youtube.com" externally
                                // and all other urls in the in-app web view. A null url makes the
                                // tap do nothing.
                                if (video.getUrl() != null) {
                                    if (video.getUrl() != null && video.getUrl().contains("youtube.com")) {
                                        UiUtil.openExternalLink(getActivity(), video.getUrl());
                                    } else {
                                        UiUtil.openInternalWebview(getActivity(), video.getUrl());
                                    }
                                }
                            } else if (video.getSourceType().equalsIgnoreCase("STREAMING")) {
                                // A streaming source passes the formatted description when there
                                // is one and the unformatted one otherwise. Unlike the YouTube
                                // case, its sponsor image has no team fallback. A source type not
                                // matched by any branch makes the tap do nothing.
                                if (!Strings.isNullOrEmpty(video.getFormattedDescription())) {
                                    VideoPlayerFragment.launch(getActivity(), video.getUrl(), video.getTitle(), video.getSubtitle(), video.getSponsorImage(), video.getSponsorExternalUrl(), video.getFormattedDescription());
                                } else {
                                    VideoPlayerFragment.launch(getActivity(), video.getUrl(), video.getTitle(), video.getSubtitle(), video.getSponsorImage(), video.getSponsorExternalUrl(), video.getUnformattedDescription());
                                }
                            }
                        }
                    });
                }
                binding.watchLiveContainer.addView(watchView);
            }

        } else {
            binding.watchLiveContainer.setVisibility(View.GONE);
        }
    }

    private void updateFromState(AudioState state) {
        // Live, Upcoming and Past stop the ticker. Today restarts it. Any other value is ignored.
        switch (state) {
            case Live:
            case Upcoming:
            case Past:
                audioLiveUpdateUtil.dispose();
                break;
            case Today:
                audioLiveUpdateUtil.startTicker();
                break;
        }
    }

    /**
     * Shows or removes the tickets button entirely; there is no disabled-but-visible state.
     */
    public void enableGetTicketsButton(boolean enableButton) {
        if (enableButton) {
            binding.tickets.setVisibility(View.VISIBLE);
        } else {
            binding.tickets.setVisibility(View.GONE);
        }
    }

    @Override
    public BroadcastReceiver getUpdateReceiver() {
        // Created lazily once and cached in the inherited field, so the same receiver instance is
        // handed out on every call.
        if (updateReceiver == null) {
            updateReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    // Drops a broadcast that arrives while a rebuild triggered by this receiver is
                    // still running.
                    if (refreshing) return;

                    refreshing = true;
                    // Rebuilds only while the fragment is resumed and attached. A broadcast
                    // received while paused is not replayed later.
                    if (active && !isDetached()) {
                        setupMediaPage();
                    }
                    refreshing = false;
                }
            };
        }

        return updateReceiver;
    }

    /**
     * The team_id and goto_roster=true arguments ask the team screen to open on the roster. The
     * host activity must be a NavigationActivity, or the cast fails.
     */
    protected void gotoTeamRoster(String teamId) {
        Bundle args = new Bundle();
        args.putString("team_id", teamId);
        args.putBoolean("goto_roster", true);
        NavigationActivity navActivity = (NavigationActivity) getActivity();
        navActivity.navigateToNewScreen(new TeamHostFragment(), args);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A location update refreshes only the check-in button and its status text, in the same
        // order onResume uses.
        locationUpdateReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                setupCheckInButtonState();
                setupCheckInText();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent. The base views are bound to the root, and dependencies are
        // injected before setupMediaPage, which is the first code to use the binding.
        binding = FragmentGamedetailMediaBinding.inflate(inflater);
        super.bindBaseViews(binding.getRoot());

        //
        // Dependency Injection
        //
        MainApplication.component().inject(this);

        //
        // Setup media page
        //
        setupMediaPage();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposes the audio util only if initAudioStateSubject has created it.
        if (audioLiveUpdateUtil != null) {
            audioLiveUpdateUtil.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors the registration in onResume. Clearing active stops the update receiver from
        // rebuilding while the fragment is paused.
        getActivity().unregisterReceiver(locationUpdateReceiver);
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A view model with no points falls back to the configured default for events. When there
        // is no configuration, the points stay null and check-in shows as disabled. A zero from
        // the view model is not replaced.
        rewardsPoints = viewModel.getRewardPoints();

        if (rewardsPoints == null) {
            RewardsConfiguration rewardsConfiguration = App.dataService().fetchRewardsConfiguration();
            if (rewardsConfiguration != null) {
                rewardsPoints = rewardsConfiguration.getDefaultEventPoints();
            }
        }

        // The check-in button state is set before the status text, because the status text relies
        // on the button state having already shown or hidden it.
        setupNameDateTime();
        setupCheckInButtonState();
        setupCheckInText();
        setupTeamRow();
        setupGotoRaiseRow();

        //
        // Location Update Receiver
        //
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location_updated");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering broadcasts to this receiver.
        getActivity().registerReceiver(locationUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Set last, so the update receiver cannot rebuild the page until everything above has run.
        active = true;
    }

    /**
     * Sets the button's visibility directly, bypassing the ticket rules. The next
     * determineTicketingUrl run overrides it.
     */
    public void setGetTicketsButtonVisibility(int visibility) {
        binding.tickets.setVisibility(visibility);
    }

    /**
     * A later setupMediaPage replaces this url for games, but an act with no url of its own keeps
     * it.
     */
    public void setTicketsUrl(String ticketsUrl) {
        this.ticketsUrl = ticketsUrl;
    }

    /**
     * Shown only when the showGotoRaiseInEvent boolean resource is true. The tap opens the
     * onboarding activity with raise_code_only set, and the title and icon come from the school's
     * raise menu item when present.
     */
    public void setupGotoRaiseRow() {
        if (getResources().getBoolean(R.bool.showGotoRaiseInEvent)) {
            MenuItem raiseMenuItem = App.dataService().fetchSchool().getMoreMenuItems().getRaiseCampaign();
            binding.gotoJoinRaise.setVisibility(View.VISIBLE);

            binding.gotoJoinRaise.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), SnapMobileAppOnboardingActivity.class);
                intent.putExtra("raise_code_only", true);
                startActivity(intent);
            });
            // Uses the menu item's title when it has one, and the generic raise string otherwise.
            if (raiseMenuItem != null && !Strings.isNullOrEmpty(raiseMenuItem.getTitle())) {
                binding.gotoJoinRaiseText.setText(raiseMenuItem.getTitle());
            } else {
                binding.gotoJoinRaiseText.setText(getString(R.string.more_menu_item_raise));
            }

            // The icon is loaded only when the menu item has an icon with a non-empty url.
            // Otherwise the layout's own image stays.
            if (raiseMenuItem != null && raiseMenuItem.getIcon() != null && !Strings.isNullOrEmpty(raiseMenuItem.getIcon().getUrl())) {
                ImageUriLoaderFactory.configure()
                        .source(raiseMenuItem.getIcon().getUrl())
                        .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                        .load(binding.gotoJoinRaiseIcon);
            }

        } else {
            binding.gotoJoinRaise.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean usesViewBinding() {
        return true;
    }

    @Override
    protected void setupOnClickListeners() {
        // Reads ticketsUrl at tap time, so later changes from determineTicketingUrl or
        // setTicketsUrl take effect without re-binding the listener.
        binding.tickets.setOnClickListener(v -> {
            RemoteLogger.logMediaButtonTapEvent(RemoteLogger.RemoteLogEvent.get_tickets_button_tap, viewModel.getName(), ticketsUrl, null);
            a_2.a("Using the following ticket url: %s", ticketsUrl);
            UiUtil.openInternalWebview(getActivity(), ticketsUrl);
        });

        // Reads the stats url from the current view model at tap time, so it follows page
        // rebuilds.
        binding.stats.setOnClickListener(view -> {
            RemoteLogger.logMediaButtonTapEvent(RemoteLogger.RemoteLogEvent.external_stats_link_tap, viewModel.getName(), viewModel.getExternalStatsUrl(), null);
            a_2.a("Using the following external url: %s", viewModel.getExternalStatsUrl());
            UiUtil.openInternalWebview(getActivity(), viewModel.getExternalStatsUrl());
        });
    }

    /**
     * When either the home or the away team id is empty, one row is shown for the owning team and
     * the second row is hidden. Otherwise there is one row each for the home and away teams.
     */
    public void setupTeamRow() {
        boolean gameHomeTeamNull = Strings.isNullOrEmpty(viewModel.getHomeTeamId());
        boolean gameAwayTeamNull = Strings.isNullOrEmpty(viewModel.getAwayTeamId());

        if (gameHomeTeamNull || gameAwayTeamNull) {
            binding.teamInfo2.setVisibility(View.GONE);
            // The owning team's row is hidden when there is no team or the team is marked hidden.
            // A null hidden flag counts as visible.
            if (this.team != null && (this.team.getHidden() == null || !this.team.getHidden())) {
                if (this.team.getSportIconImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(this.team.getSportIconImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfoIcon);
                }
                binding.teamInfoText.setText(getString(R.string.more_menu_item_team));
            } else {
                binding.teamInfo.setVisibility(View.GONE);
            }

            // The listener reads the team field at tap time, not at setup time.
            binding.teamInfo.setOnClickListener(view -> gotoTeamRoster(team.getId()));
        } else {
            Team homeTeam = App.dataService().fetchTeam(viewModel.getHomeTeamId());
            Team awayTeam = App.dataService().fetchTeam(viewModel.getAwayTeamId());

            // The game is fetched again here because the per-game logos for the home and away
            // teams live on the Game.
            Game game = App.dataService().fetchGame(getAppContext().getId());

            if (homeTeam != null && (homeTeam.getHidden() == null || !homeTeam.getHidden())) {
                // Logo priority is the game's logo for that side, then the team's logo, then the
                // team's sport icon. The tint is cleared for the two logo cases so they keep their
                // colours, while the sport icon keeps the view's tint.
                if (game.getHomeTeamLogoImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(game.getHomeTeamLogoImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfoIcon);
                    ImageViewCompat.setImageTintList(binding.teamInfoIcon, null);
                } else if (homeTeam.getLogoImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(homeTeam.getLogoImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfoIcon);
                    ImageViewCompat.setImageTintList(binding.teamInfoIcon, null);
                } else if (homeTeam.getSportIconImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(homeTeam.getSportIconImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfoIcon);
                }

                binding.teamInfoText.setText(homeTeam.getName() + " " + getString(R.string.more_menu_item_team));
                binding.teamInfo.setOnClickListener(view -> gotoTeamRoster(homeTeam.getId()));
            } else {
                binding.teamInfo.setVisibility(View.GONE);
            }

            // The away row follows the same visibility rule and logo order as the home row, using
            // the second set of views.
            if (awayTeam != null && (awayTeam.getHidden() == null || !awayTeam.getHidden())) {
                if (game.getAwayTeamLogoImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(game.getAwayTeamLogoImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfo2Icon);
                    ImageViewCompat.setImageTintList(binding.teamInfo2Icon, null);
                } else if (awayTeam.getLogoImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(awayTeam.getLogoImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfo2Icon);
                    ImageViewCompat.setImageTintList(binding.teamInfo2Icon, null);
                } else if (awayTeam.getSportIconImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(awayTeam.getSportIconImage())
                            .placeholder(R.drawable.ic_placeholder_logo)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.teamInfo2Icon);
                }
                binding.teamInfo2Text.setText(awayTeam.getName() + " " + getString(R.string.more_menu_item_team));
                binding.teamInfo2.setOnClickListener(view -> gotoTeamRoster(awayTeam.getId()));
            } else {
                binding.teamInfo2.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Rebuilds only what setupMediaPage covers. The check-in button, the team rows and the raise
     * row are refreshed in onResume instead.
     */
    public void update() {
        this.setupMediaPage();
    }
}
