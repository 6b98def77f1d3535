/*
 * Shows one scheduled audio broadcast as a full screen and reflects the playback that
 * MediaPlayerPresenter drives. The static OpenAudioPlayer records the requested resource and
 * navigates here. onViewCreated then reconciles it with the resource already playing, builds the
 * presenter and calls setupView, which applies the broadcast's Upcoming, Today, Live or Past
 * state. For Today and Live, a 5-second RxJava timer re-checks the clock, promotes Today to Live
 * and Live to Past, and switches whether play is allowed. Presenter callbacks bring
 * PlaybackStateCompat changes and periodic updateUi calls, which drive the buttons, status
 * indicators, seek bar and time labels. Static fields keep the resource, the timer and the playing
 * flag across screen instances.
 */
package com.ixmerex.fan.app.activity.audio_player;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.databinding.MediaPlayerBinding;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.AudioState;
import com.ixmerex.fan.app.model.MediaResource;
import com.ixmerex.fan.app.model.presenter.MediaPlayerPresenter;
import com.ixmerex.fan.app.model.view.MediaPlayerView;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.MediaPlayerService;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;

import io.reactivex.observers.DisposableObserver;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormat;
import org.parceler.Parcels;

import x4.Logger;

public class AudioPlayer extends BaseActivity implements
    MediaPlayerView,
    MediaPlayerPresenter.UpdateUiCallback
{
    private static final String AUDIO_PLAYER_PANEL_STATE = "audioPlayerPanelState";
    private static final String AUDIO_PLAYER_STATE = "audioPlayerState";
    /**
     * The resource this screen shows and plays. It is static, so it stays set after the screen
     * closes and other code can read it through getAudioResource().
     */
    private static AudioResource audioResource;
    /**
     * The resource most recently requested by OpenAudioPlayer. onViewCreated compares its media
     * URL with audioResource's to decide whether playback must restart.
     */
    private static AudioResource mediaResource;
    /**
     * The shared polling subscription and its guard flag. subscribe() and dispose() keep them in
     * step, so at most one timer runs across all instances.
     */
    private static Disposable sub;
    private static boolean isSubscribed;
    private static DisposableObserver audioIntervalObserver;
    /**
     * Written only by showAudioPlayerBroadcastStatus: true for STATE_PLAYING, and false for
     * stopped, error, paused, buffering and connecting.
     */
    private static boolean playing;

    /**
     * Seek bar progress picked by the user while dragging, or -1 when no seek is pending.
     */
    private long position = -1;
    private MediaPlayerBinding binding;
    /**
     * True while the user holds the seek bar, so that updateUi does not move the thumb under the
     * finger.
     */
    private boolean touchingSeekbar = false;
    /**
     * Link opened when the banner image is tapped; setupView fills it from the resource.
     */
    private String bannerExternalUrl;
    private FullStoryAnalyticsHelper fsHelper;

    MediaPlayerPresenter mediaPlayerPresenter;

    /**
     * The requested resource replaces the pending one only when its media URL differs, ignoring
     * case, so reopening the same stream keeps the earlier object. The context is cast, so it must
     * be a NavigationActivity, and each call pushes a fresh AudioPlayer.
     */
    public static void OpenAudioPlayer(Context context, AudioResource resource) {
        if (mediaResource == null || !mediaResource.getMediaUrl().equalsIgnoreCase(resource.getMediaUrl())) {
            mediaResource = resource;
        }
        ((NavigationActivity) context).navigateToNewScreen(new AudioPlayer(), null);
    }

    /**
     * Emits a Timed tick every 5 seconds on RxJava's computation scheduler, which is why the
     * observer hops to the UI thread before it touches views.
     */
    private Observable audioIntervalObservable() {
        return Observable.interval(5L, TimeUnit.SECONDS).timeInterval();
    }

    // Polls every few seconds so the broadcast can move from Today to Live and from Live to Past
    private DisposableObserver audioIntervalObserver() {
        // Built lazily and cached in a static field. dispose() clears the field because a disposed
        // observer cannot receive again, so the next subscribe() builds a new one.
        if (audioIntervalObserver == null) {
            audioIntervalObserver = new DisposableObserver() {

                // The untyped callback only casts and forwards to the Timed overload below.
                @Override
                public void onNext(Object o) {
                    onNext((io.reactivex.schedulers.Timed) o);
                }

                public void onNext(io.reactivex.schedulers.Timed tick) {
                    // Ticks that arrive after the screen is detached do nothing; only Live and
                    // Today trigger a clock check, and every other state is ignored.
                    if (getActivity() != null) {
                        if (audioResource.getState() == AudioState.Live) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkToChangePast();
                                }
                            });

                        } else if (audioResource.getState() == AudioState.Today) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    checkToChangeLive();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }

            };
        }
        return audioIntervalObserver;
    }

    /**
     * Times are epoch seconds, and the promotion happens only strictly inside the window. With
     * start 1000 and end 4600, now 1000 stays Today while now 1001 becomes Live. updateFromState
     * then keeps the timer running and enables play.
     */
    private void checkToChangeLive() {

        long now = getNow();
        if (now > audioResource.getAudioStartTime() && now < audioResource.getAudioEndTime()) {
            audioResource.setState(AudioState.Live);
            updateFromState(AudioState.Live);
        }
    }

    /**
     * Requires an end later than the start, so a resource whose end is not after its start never
     * turns Past here. With start 1000 and end 4600, now 4601 marks Past, which stops the timer
     * and disables play.
     */
    private void checkToChangePast() {

        long now = getNow();
        if (audioResource.getAudioEndTime() > audioResource.getAudioStartTime() && now > audioResource.getAudioEndTime()) {
            audioResource.setState(AudioState.Past);
            updateFromState(AudioState.Past);
        }
    }

    /**
     * Posted to the UI thread. The button is dimmed to half opacity and made unclickable, any
     * audio is stopped through the presenter, and the live badge is hidden.
     */
    private void disableAudio() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.playPauseController.setAlpha(0.5f);
                binding.playPauseController.setClickable(false);
                mediaPlayerPresenter.stopAudio();
                binding.broadcastLiveContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Does nothing unless a timer is active, so it can be called repeatedly from Upcoming and Past
     * updates and from both header buttons.
     */
    private void dispose() {
        if (isSubscribed) {
            sub.dispose();
            isSubscribed = false;
            audioIntervalObserver = null;
        }
    }

    /**
     * Skipped when detached; otherwise posted to the UI thread. It reverses disableAudio's
     * dimming, clears the button background and puts the live text in the description.
     */
    private void enableAudio() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.playPauseController.setAlpha(1.0f);
                binding.playPauseController.setBackgroundColor(Color.TRANSPARENT);
                binding.playPauseController.setClickable(true);
                binding.description.setText(AudioPlayer.this.getResources().getString(R.string.audio_source_component_live));
            }
        });
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, subtracting each part before taking the
     * next. Hours appear only when nonzero and are not padded, while minutes and seconds are
     * padded to two digits. For example, 3,725,000 ms gives 1 hour, the remaining 125,000 ms give
     * 2 minutes, and 5,000 ms give 5 seconds, producing "1:02:05"; 65,000 ms gives "01:05".
     */
    private String formatTimeString(long duration) {
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        duration -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        duration -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration);

        StringBuilder stringBuilder = new StringBuilder();
        if (hours > 0) {
            stringBuilder.append(hours);
            stringBuilder.append(":");
        }
        if (minutes < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minutes);
        stringBuilder.append(":");
        if (seconds < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(seconds);
        return stringBuilder.toString();
    }

    public static AudioResource getAudioResource() {
        return audioResource;
    }

    /**
     * Picks the description line for a state. Unlisted states get an empty string.
     */
    private String getAudioSubtitleText(AudioState state) {

        switch (state) {
            case Upcoming:
                return getResources().getString(R.string.audio_source_component_upcoming,
                    AudioUtil.timeStringFromEpoch(audioResource.getAudioStartTime()),
                    AudioUtil.dateStringFromEpoch(audioResource.getAudioStartTime()));

            case Today:
                // The start time is stored in epoch seconds, so it is scaled to milliseconds for
                // Joda-Time. The period drops seconds and milliseconds and is printed in the
                // default word-based format, so a start 2 hours 15 minutes away yields words such
                // as "2 hours and 15 minutes".
                DateTime now = DateTime.now();
                DateTime start = new DateTime(audioResource.getAudioStartTime() * 1000L);

                PeriodType periodType = PeriodType.standard().withSecondsRemoved().withMillisRemoved();
                Period period = new Period(now, start, periodType);
                String periodString = PeriodFormat.getDefault().print(period);

                return getResources().getString(R.string.audio_source_component_today,
                    periodString,
                    AudioUtil.timeStringFromEpoch(audioResource.getAudioStartTime()));

            case Past:
                return getResources().getString(R.string.audio_source_component_past);

            case Live:
                return audioResource.getSubtitle();

            default:
                return "";
        }
    }

    /**
     * Epoch seconds, the same unit as the resource's start and end times.
     */
    private long getNow() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isPlaying() {
        return playing;
    }

    /**
     * Skips when the screen is not attached. Shows the playback error message when it has text,
     * otherwise the generic error string, and clears the description.
     */
    private void setAudioErrorView(PlaybackStateCompat state) {
        if (!isAdded() || isDetached()) {
            return;
        }
        showHeaderProgressBar(false);
        showAudioPlayerBroadcastStatus(state);
        FS.Resources_setImageResource(binding.playPauseController, R.drawable.player_play);
        if (state.getErrorMessage() != null && state.getErrorMessage().length() >= 1) {
            binding.title.setText(state.getErrorMessage());
        } else {
            binding.title.setText(getString(R.string.audio_player_error));
        }
        binding.description.setText(null);
    }

    /**
     * The paused, stopped and error views show the play icon; only the playing view shows pause.
     */
    private void setAudioPausedView(PlaybackStateCompat state) {
        showHeaderProgressBar(false);
        showAudioPlayerBroadcastStatus(state);
        FS.Resources_setImageResource(binding.playPauseController, R.drawable.player_play);
    }

    private void setAudioPlayingView(PlaybackStateCompat state) {
        showHeaderProgressBar(false);
        showAudioPlayerBroadcastStatus(state);
        FS.Resources_setImageResource(binding.playPauseController, R.drawable.player_pause);
    }

    public static void setAudioResource(AudioResource resource) {
        audioResource = resource;
    }

    private void setAudioStoppedView(PlaybackStateCompat state) {
        showHeaderProgressBar(false);
        showAudioPlayerBroadcastStatus(state);
        FS.Resources_setImageResource(binding.playPauseController, R.drawable.player_play);
    }

    /**
     * Leaves the play icon as it is; showAudioPlayerBroadcastStatus shows the buffering spinner.
     */
    private void setConnectingView(PlaybackStateCompat state) {
        showHeaderProgressBar(true);
        showAudioPlayerBroadcastStatus(state);
    }

    /**
     * Replaces the title with the network message, clears the description and hides the buffering
     * spinner.
     */
    private void setConnectionErrorView() {
        binding.title.setText(getString(R.string.network_unreachable));
        binding.description.setText(null);
        binding.broadcastProgressBar.setVisibility(View.GONE);
    }

    /**
     * Wires each control to the presenter. The two header buttons differ: close tears playback
     * down, while collapse only leaves the screen.
     */
    private void setOnClickListeners() {
        binding.playPauseController.setOnClickListener(view -> mediaPlayerPresenter.playPauseAudio());

        binding.jumpForward.setOnClickListener(view -> mediaPlayerPresenter.jumpForward());

        binding.jumpBack.setOnClickListener(view -> mediaPlayerPresenter.jumpBack());

        binding.next.setOnClickListener(view -> mediaPlayerPresenter.next());

        binding.prev.setOnClickListener(view -> mediaPlayerPresenter.prev());

        binding.collapsedMediaController.close.setOnClickListener(view -> {
            // Teardown order: log the tap, close the presenter's player, flag a reload, stop the
            // presenter, mark the service not running, stop polling, then stop the service. Any
            // exception is only logged, so the screen is still removed below.
            try {
                RemoteLogger.logAudioEvent(audioResource.getEventName(), audioResource.getMediaUrl(), RemoteLogger.RemoteLogEvent.audio_close_player_tap);

                mediaPlayerPresenter.closeMediaPlayer();

                MediaPlayerPresenter.SetReload(true);
                mediaPlayerPresenter.onStop();
                MediaPlayerService.setRunning(false);

                dispose();

                getActivity().stopService(new Intent(MainApplication.getAppContext(), MediaPlayerService.class));

            } catch (Exception e) {
                Logger.b(e);
            }

            ((NavigationActivity) getActivity()).removeMe(this);
            // After one second the activity re-syncs its media button. The Handler is created on
            // the UI thread, so the delayed task runs there, and its own failures are only logged.
            new Handler().postDelayed(() -> {

                try {
                    ((NavigationActivity) getActivity()).syncMediaButton();
                } catch (Exception e) {
                    Logger.b(e);
                }
            }, 1000);
        });

        // The tap is logged with the presenter's resource title, or with null when the presenter
        // has none, and then bannerExternalUrl opens in the in-app web view.
        binding.audioAlbumArt.setOnClickListener(view -> {
            MediaResource resource = mediaPlayerPresenter.getAudioResource();
            if (resource != null) {
                RemoteLogger.logAudioPlayerBannerImageTapEvent(resource.getTitle(), bannerExternalUrl);
            } else {
                RemoteLogger.logAudioPlayerBannerImageTapEvent(null, bannerExternalUrl);
            }
            UiUtil.openInternalWebview(getActivity(), bannerExternalUrl);
        });

        // Collapse stops the polling timer and removes the screen without stopping the playback
        // service.
        binding.collapsedMediaController.iconCollapse.setOnClickListener(view -> {
            dispose();
            ((NavigationActivity) getActivity()).removeMe(this);
        });
    }

    private void setupBannerImageAlpha() {
        binding.audioAlbumArt.setAlpha(1.0f);
    }

    /**
     * Returns false before the start; after the end it also marks the resource Past. Exactly at
     * the start or the end it returns true: with start 1000 and end 4600, both now 1000 and now
     * 4600 play.
     */
    private boolean shouldPlayAudio() {
        long now = (System.currentTimeMillis() / 1000);
        if (now < audioResource.getAudioStartTime()) {
            return false;
        } else if (now > audioResource.getAudioEndTime()) {
            audioResource.setState(AudioState.Past);
            return false;
        }
        return true;
    }

    /**
     * Shows at most one of the spinner, the live badge and the stopped marker (none for stopped
     * and error) and sets the static playing flag. Unlisted states are logged and leave the views
     * and the flag unchanged.
     */
    private void showAudioPlayerBroadcastStatus(PlaybackStateCompat state) {
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_ERROR:
                binding.broadcastProgressBar.setVisibility(View.GONE);
                binding.broadcastLiveContainer.setVisibility(View.GONE);
                binding.broadcastStopped.setVisibility(View.GONE);
                playing = false;
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                binding.broadcastProgressBar.setVisibility(View.GONE);
                binding.broadcastLiveContainer.setVisibility(View.GONE);
                binding.broadcastStopped.setVisibility(View.VISIBLE);
                playing = false;
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                binding.broadcastProgressBar.setVisibility(View.VISIBLE);
                binding.broadcastLiveContainer.setVisibility(View.GONE);
                binding.broadcastStopped.setVisibility(View.GONE);
                playing = false;
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                binding.broadcastProgressBar.setVisibility(View.GONE);
                binding.broadcastLiveContainer.setVisibility(View.VISIBLE);
                binding.broadcastStopped.setVisibility(View.GONE);
                playing = true;
                break;

            default:
                Logger.h("Playback State is not handled: %d", state.getState());
        }
    }

    private void showHeaderProgressBar(boolean show) {
    }

    /**
     * The flag keeps a single timer even though Today and Live updates call this on every state
     * refresh, including refreshes from the timer's own ticks.
     */
    private void subscribe() {

        if (!isSubscribed) {

            sub = (Disposable) audioIntervalObservable()
                .subscribeWith(audioIntervalObserver());

            isSubscribed = true;
        }
        return;
    }

    public MediaPlayerPresenter getMediaPlayerPresenter() {
        return mediaPlayerPresenter;
    }

    /**
     * Central state switch: Today and Live keep the timer polling so the state can advance, while
     * Upcoming and Past stop it. Only Live enables playback; the other three stop audio and
     * disable the button. Upcoming is not polled, so nothing here advances it to Today.
     */
    private void updateFromState(AudioState state) {

        switch (state) {
            case Upcoming:
                dispose();
                binding.description.setText(getAudioSubtitleText(AudioState.Upcoming));
                disableAudio();
                break;
            case Today:
                subscribe();
                binding.description.setText(getAudioSubtitleText(AudioState.Today));
                disableAudio();
                break;

            case Past:
                dispose();
                binding.description.setText(getAudioSubtitleText(AudioState.Past));
                disableAudio();
                break;

            case Live:
                subscribe();
                binding.description.setText(getAudioSubtitleText(AudioState.Live));
                enableAudio();
                break;
        }


    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void hidePlaybackControls() {
    }

    @Override
    public void onAudioPause(PlaybackStateCompat state) {
        setAudioPausedView(state);
    }

    @Override
    public void onAudioPlay(PlaybackStateCompat state) {
        setAudioPlayingView(state);
    }

    @Override
    public void onAudioPlayerOpen() {
        // Hands the static resource, already reconciled by onViewCreated, to the presenter.
        mediaPlayerPresenter.openAudioPlayer(audioResource);
    }

    @Override
    public void onAudioStop(PlaybackStateCompat state) {
        setAudioStoppedView(state);
    }

    @Override
    public void onBufferingOrConnecting(PlaybackStateCompat state) {
        setConnectingView(state);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = MediaPlayerBinding.inflate(inflater);
        // The root is registered for view binding, matching usesViewBinding returning true.
        bindViewsForViewBinding(binding.getRoot());

        setOnClickListeners();
        fsHelper = new FullStoryAnalyticsHelper();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is made with the view, so its polling stops with it.
        mediaPlayerPresenter.onDestroy();
    }

    @Override
    public void onError(PlaybackStateCompat state) {
        setAudioErrorView(state);
    }

    @Override
    public void onMediaPlayerClose() {
    }

    @Override
    public void onMediaPlayerPanelSlide(View panel, float offset) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that onResume starts.
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        // Routes each state to the same view setters the dedicated callbacks use, so both paths
        // give the same screen.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_STOPPED:
                setAudioStoppedView(state);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                setAudioPausedView(state);
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                setConnectingView(state);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                setAudioPlayingView(state);
                break;
            case PlaybackStateCompat.STATE_ERROR:
                setAudioErrorView(state);
                break;
            default:
                Logger.h("Playback State is not handled: %d", state.getState());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.audio_detail_page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters here. The presenter must exist before setupView and onAudioPlayerOpen use
        // it, and the resource reconciliation below must finish before setupView reads
        // audioResource.
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black_legacy_29));
        mediaPlayerPresenter = new MediaPlayerPresenter(getActivity(), this);
        mediaPlayerPresenter.setUpdateUiCallback(this);
        MediaPlayerPresenter.SetReload(true);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are recorded; progress that updateUi sets is ignored.
                if (fromUser) {
                    position = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touchingSeekbar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Streams cannot seek, so a drag on one is dropped. Otherwise the recorded
                // position, in milliseconds because the max is the track duration in ms, is sent
                // once and then cleared.
                if (!mediaPlayerPresenter.isStreaming() && position != -1) {
                    mediaPlayerPresenter.seek(position);
                    position = -1;
                }
                touchingSeekbar = false;
            }


        });

        // The skip and track buttons start in the disabled tint until updateUi learns whether the
        // source is a stream.
        final ColorStateList disabledColor = ContextCompat.getColorStateList(getActivity(), R.color.tint_state_white);

        ImageViewCompat.setImageTintList(binding.jumpForward, disabledColor);
        ImageViewCompat.setImageTintList(binding.next, disabledColor);
        ImageViewCompat.setImageTintList(binding.jumpBack, disabledColor);
        ImageViewCompat.setImageTintList(binding.prev, disabledColor);

        // The header icons use whichever color contrasts best with the light button text color.
        binding.collapsedMediaController.close.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.button_text_light)));
        binding.collapsedMediaController.iconCollapse.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.button_text_light)));

        // When a different resource is already set, the activity's current media session is told
        // to stop before the switch.
        if (audioResource != null && mediaResource != null) {
            if (!audioResource.equals(mediaResource)) {
                if (MediaControllerCompat.getMediaController(getActivity()) != null
                    && MediaControllerCompat.getMediaController(getActivity()).getTransportControls() != null) {
                    MediaControllerCompat.getMediaController(getActivity()).getTransportControls().stop();
                }
            }

        }

        // If nothing is set yet or the URLs differ, the requested resource becomes current, and
        // the playback service is stopped and marked not running so that it starts over with the
        // new stream. A matching URL keeps the existing session playing.
        if (audioResource == null || !audioResource.getMediaUrl().equalsIgnoreCase(mediaResource.getMediaUrl())) {
            setAudioResource(audioResource = mediaResource);
            getActivity().stopService(new Intent(MainApplication.getAppContext(), MediaPlayerService.class));
            playing = false;
            MediaPlayerService.setRunning(false);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("audioResource", Parcels.wrap(AudioResource.class, mediaResource));
        // After the block above, the requested resource has the same media URL as audioResource.
        setupView(mediaResource);
        onAudioPlayerOpen();
        RemoteLogger.logPageView(RemoteLogger.Page.audio_detail_page);
        RemoteLogger.logGeneralPageView();
    }

    @Override
    public void setupView(MediaResource mediaResource) {
        // Does nothing for a non-audio resource or when detached. The state comes from the static
        // audioResource, while the titles and the banner image come from the argument.
        if (mediaResource instanceof AudioResource && getActivity() != null) {

            updateFromState(audioResource.getState());

            if (binding.title != null) {
                binding.title.setText(mediaResource.getTitle());
            }

            if (binding.collapsedMediaController.headerTitle != null) {
                binding.collapsedMediaController.headerTitle.setText(mediaResource.getTitle());
                binding.collapsedMediaController.headerTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.button_text_light)));
            }

            if (binding.description != null) {
                binding.description.setText(getAudioSubtitleText(audioResource.getState()));
            }

            bannerExternalUrl = audioResource.getBannerExternalUrl();
            // The banner loads from the resource's image URL, with a default placeholder shown
            // meanwhile.
            ImageUriLoaderFactory.configure()
                .source(((AudioResource) mediaResource).getBannerImageUrl())
                .placeholder(R.drawable.postgame_default).load(binding.audioAlbumArt);
            setupBannerImageAlpha();
        }

    }

    @Override
    public void showPlaybackControls() {

    }

    @Override
    public boolean usesViewBinding() {
        return true;
    }

    @Override
    public void updateUi() {
        // Presenter callback, skipped while the user drags the seek bar or when the screen is
        // detached. Streams get disabled tints and no total duration; tracks get enabled tints, a
        // total label and a seek bar max in milliseconds. The position text and progress are
        // refreshed on every call.
        if (!touchingSeekbar && isAdded()) {
            int currentPosition = (int) mediaPlayerPresenter.getCurrentPoisitionInMS();

            if (mediaPlayerPresenter.isStreaming()) {
                final ColorStateList disabledColor = ContextCompat.getColorStateList(getActivity(), R.color.tint_state_white);
                ImageViewCompat.setImageTintList(binding.jumpForward, disabledColor);
                ImageViewCompat.setImageTintList(binding.next, disabledColor);
                ImageViewCompat.setImageTintList(binding.jumpBack, disabledColor);
                ImageViewCompat.setImageTintList(binding.prev, disabledColor);
            } else {
                final ColorStateList enabledColor = ContextCompat.getColorStateList(getActivity(), R.color.plain_white_18);
                ImageViewCompat.setImageTintList(binding.jumpForward, enabledColor);
                ImageViewCompat.setImageTintList(binding.next, enabledColor);
                ImageViewCompat.setImageTintList(binding.jumpBack, enabledColor);
                ImageViewCompat.setImageTintList(binding.prev, enabledColor);
            }

            if (mediaPlayerPresenter.isStreaming()) {
                binding.totalDuration.setText("");
            } else if (mediaPlayerPresenter.getTrackDurationInMS() != -1000) {
                binding.totalDuration.setText(formatTimeString(mediaPlayerPresenter.getTrackDurationInMS()));
                binding.seekBar.setMax((int) mediaPlayerPresenter.getTrackDurationInMS());
            }
            // The seek bar works in the same milliseconds as the position, cast to int.
            binding.seekBar.setProgress(currentPosition);
            binding.currentPosition.setText(formatTimeString(currentPosition));
        }

    }

}
