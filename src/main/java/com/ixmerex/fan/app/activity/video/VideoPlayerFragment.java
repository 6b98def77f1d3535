/*
 * Plays a single video, HLS or progressive, from a URL passed in a Bundle, with its title,
 * subtitle, HTML description and an optional clickable promo image below the player. launch packs
 * the values with fillArguments and hands a new instance to NavigationActivity, and onViewCreated
 * unpacks them with getArgumentData before building the toolbar, details, fullscreen button and
 * ExoPlayer in that order. Rotation drives the layout: an OrientationEventListener and the
 * fullscreen button request an orientation, and onConfigurationChanged then swaps between a
 * fullscreen landscape layout and a portrait layout with details. The shared player is stopped in
 * onPause, re-prepared in onResume and released in onDestroyView, and the paused flag links
 * pausing to the picture-in-picture exit handling.
 */
package com.ixmerex.fan.app.activity.video;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.Rotatable;
import com.ixmerex.fan.app.databinding.ActivityVideoBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.realm.Attachment;
import com.fullstory.FS;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.common.base.Strings;

import org.parceler.Parcels;

/**
 * Runs as a fragment-style screen: it reads getArguments and getActivity, and its view and player
 * are built in onCreateView and onViewCreated.
 */
public class VideoPlayerFragment extends BaseActivity implements Rotatable {

    // Whether the screen is currently in Picture-in-Picture mode
    private boolean isInPip = false;
    /**
     * Set to true on a landscape configuration and false on portrait in onConfigurationChanged;
     * the fullscreen button reads it to pick which orientation to request next.
     */
    private boolean fullscreen = false;

    /**
     * Bundle keys written by fillArguments and read by getArgumentData, so both sides must use
     * these same constants.
     */
    private static final String VIDEO_DESCRIPTION = "VIDEO_DESCRIPTION";

    private static final String VIDEO_TITLE = "VIDEO_TITLE";
    private static final String VIDEO_SUBTITLE = "VIDEO_SUBTITLE";
    private static final String VIDEO_PROMOIMAGE = "VIDEO_PROMOIMAGE";
    private static final String VIDEO_PROMO_URL = "VIDEO_PROMO_URL";

    public static final String VIDEO_URL = "video_url";

    private ActivityVideoBinding binding;
    private SimpleExoPlayer player;
    private ProgressiveMediaSource.Factory factory;
    /**
     * True between onPause and onResume; onPictureInPictureModeChanged uses it to remove this
     * screen once picture-in-picture ends while the screen is paused.
     */
    private boolean paused = false;

    private String videoUrl;
    private String videoTitle;

    private String videoSubtitle;

    private Attachment promoImage;
    private String promoUrl;
    private String videoDescription;
    private OrientationEventListener orientationEventListener;
    /**
     * Starts at a value no sensor reading of 0, 90, 180 or 270 can equal, so the first matching
     * reading always sets a requested orientation.
     */
    private int currentOrientation = -100;


    private void enterPIPMode() {
    }

    public VideoPlayerFragment() {
    }

    /**
     * Writes only values that are present: url, title and subtitle are skipped when null, while
     * promoUrl and description are also skipped when empty. For example, a subtitle of "" is
     * stored but a promoUrl of "" is not, so getArgumentData leaves promoUrl null. The promo image
     * is wrapped with Parcels because Attachment is put as a Parcelable. The same bundle that was
     * passed in is returned.
     */
    public static Bundle fillArguments(Bundle bundle, @NonNull String videoUrl, @NonNull String videoTItle, String videoSubtitle, Attachment promoImage, String promoUrl, String videoDescription) {
        if (videoUrl != null) {
            bundle.putString(VIDEO_URL, videoUrl);
        }
        if (videoTItle != null) {
            bundle.putString(VIDEO_TITLE, videoTItle);
        }

        if (videoSubtitle != null) {
            bundle.putString(VIDEO_SUBTITLE, videoSubtitle);
        }

        if (promoImage != null) {
            bundle.putParcelable(VIDEO_PROMOIMAGE, Parcels.wrap(promoImage));
        }

        if (!Strings.isNullOrEmpty(promoUrl)) {
            bundle.putString(VIDEO_PROMO_URL, promoUrl);
        }

        if (!Strings.isNullOrEmpty(videoDescription)) {
            bundle.putString(VIDEO_DESCRIPTION, videoDescription);
        }

        return bundle;
    }

    /**
     * Leaves every field untouched when args is null. Url, title and subtitle are read directly,
     * and getString yields null for a missing key; the other three are read only when their key
     * exists.
     */
    private void getArgumentData(@Nullable final Bundle args) {
        if (args != null) {
            videoUrl = args.getString(VIDEO_URL);
            videoTitle = args.getString(VIDEO_TITLE);
            videoSubtitle = args.getString(VIDEO_SUBTITLE);
            if (args.containsKey(VIDEO_PROMOIMAGE)) {
                promoImage = Parcels.unwrap(args.getParcelable(VIDEO_PROMOIMAGE));
            }
            if (args.containsKey(VIDEO_PROMO_URL)) {
                promoUrl = args.getString(VIDEO_PROMO_URL);
            }
            if (args.containsKey(VIDEO_DESCRIPTION)) {
                videoDescription = args.getString(VIDEO_DESCRIPTION);
            }
        }
    }

    /**
     * The context must be a NavigationActivity, because the cast throws ClassCastException for any
     * other Context.
     */
    public static void launch(
            @NonNull Context activity,
            @NonNull String videoUrl,
            @NonNull String videoTItle,
            String videoSubtitle,
            Attachment promoImage,
            String promoUrl,
            String videoDescription) {
        Bundle args = fillArguments(new Bundle(), videoUrl, videoTItle, videoSubtitle, promoImage, promoUrl, videoDescription);

        ((NavigationActivity) activity).navigateToNewScreen(new VideoPlayerFragment(), args);

    }

    private void setTitle(final String title) {
        binding.toolbar.mytoolbar.setTitle(title);
    }

    /**
     * Needs the host to be an AppCompatActivity. With an action bar present, it shows a back arrow
     * tinted to contrast with the text_icon colour and forwards toolbar menu clicks to
     * onOptionsItemSelected. Without one, it only clears the toolbar title. The toolbar colours,
     * title style and init call run in both cases.
     */
    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            Drawable ico = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp);
            int iconColor = ContextCompat.getColor(getActivity(), R.color.text_icon);
            ico.setTint(DynamicColorUtil.BestContrastingColor(iconColor));
            actionBar.setHomeAsUpIndicator(ico);

            actionBar.setTitle(getResources().getString(R.string.label_watch_live));

            if (null != binding.toolbar.mytoolbar) {
                binding.toolbar.mytoolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return onOptionsItemSelected(item);
                    }
                });

                binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.navigate_back);
            }

        } else {
            setTitle(null);
        }
        binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.colorSecondaryVariant));
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDeep));

        binding.toolbar.mytoolbar.setTitleTextAppearance(getActivity(), R.style.TextAppearance_Helper_Smallest);
        binding.toolbar.mytoolbar.init();
    }

    /**
     * Builds a new player for every created view, preferring English text tracks, and attaches it
     * to the player view with fit-to-frame resizing. The source is prepared and set to start
     * playing as soon as it is ready. videoUrl must have been set from the arguments before this
     * runs.
     */
    private void setupVideo() {

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getActivity());
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(getActivity());
        player = builder.setTrackSelector(defaultTrackSelector)
                .build();
        defaultTrackSelector.setParameters(defaultTrackSelector
                .buildUponParameters()
                .setPreferredTextLanguage("eng"));
        binding.videoPlayerView.setPlayer(player);
        binding.videoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        DefaultBandwidthMeter.Builder meterBuilder = new DefaultBandwidthMeter.Builder(getActivity());
        DefaultBandwidthMeter defaultBandwidthMeter = meterBuilder.build();

        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(getActivity(),
                        Util.getUserAgent(getActivity(), getActivity().getPackageName()), defaultBandwidthMeter);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        BaseMediaSource source = null;
        Uri uri = Uri.parse(videoUrl);
        // The stream type is inferred from the last path segment only. For example,
        // ".../live/master.m3u8" gives TYPE_HLS and an HlsMediaSource, while ".../clip.mp4" gives
        // a ProgressiveMediaSource.
        if (Util.inferContentType(uri.getLastPathSegment()) != C.TYPE_HLS) {
            source = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        } else {
            source = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        }

        player.prepare(source);
        player.setPlayWhenReady(true);
    }

    /**
     * Hides each text view whose value is null or empty. The title goes into detailSubtitle and
     * the subtitle into detailCaption.
     */
    private void setupVideoDetails() {
        if (!Strings.isNullOrEmpty(videoTitle)) {
            binding.detailSubtitle.setText(videoTitle);
        } else {
            binding.detailSubtitle.setVisibility(View.GONE);
        }

        if (!Strings.isNullOrEmpty(videoSubtitle)) {
            binding.detailCaption.setText(videoSubtitle);
        } else {
            binding.detailCaption.setVisibility(View.GONE);
        }

        // Only a null check is made here, but fillArguments never stores an empty description, so
        // a description passed through the arguments is never empty. The HTML is wrapped by
        // StyledWebViewClient and loaded with no base URL.
        if (videoDescription != null) {
            FS.setWebViewClient(binding.description, new StyledWebViewClient(binding.infoParent));
            WebView webView = binding.description;
            String data = StyledWebViewClient.wrapWithHTML(getActivity(), videoDescription);
            FS.trackWebView(webView);
            webView.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
        } else {
            binding.description.setVisibility(View.GONE);
        }

        // The promo image is shown whenever an attachment was passed, but it becomes clickable
        // only when a promoUrl is also present.
        if (promoImage != null) {
            binding.promoImage.setVisibility(View.VISIBLE);
            ImageUriLoaderFactory.configure()
                    .source(promoImage)
                    .placeholder(R.drawable.ghost_placeholder_square)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(binding.promoImage);

            if (!Strings.isNullOrEmpty(promoUrl)) {
                binding.promoImage.setOnClickListener(null);
                binding.promoImage.setOnClickListener(v -> UiUtil.openInternalWebview(getActivity(), promoUrl));
            }
        }
    }

    /**
     * Only portrait and landscape are handled, so an undefined orientation changes nothing.
     * Landscape hides the system bars, action bar and details, stretches the player to fill the
     * parent on a black background, and sets fullscreen. Portrait restores all of these with a
     * wrap-content player height.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final ImageView fullscreenButton = (ImageView) binding.videoPlayerView.findViewById(R.id.exo_fullscreen_icon);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                fullscreenButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_fullscreen_exit_black_24dp)); //Set image for exit fullscreen
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                }
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.videoPlayerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;

                binding.videoPlayerView.setLayoutParams(params);

                binding.scroll.setVisibility(View.GONE);
                binding.getRoot().setBackgroundColor(getResources().getColor(android.R.color.black, null));
                fullscreen = true;
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                fullscreenButton.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_fullscreen_white_24dp));    //Set image for enter fullscreen
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
                    ((AppCompatActivity) getActivity()).getSupportActionBar().show();
                }

                params = (ConstraintLayout.LayoutParams) binding.videoPlayerView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                binding.videoPlayerView.setLayoutParams(params);

                binding.scroll.setVisibility(View.VISIBLE);
                binding.getRoot().setBackgroundColor(getResources().getColor(R.color.colorPrimary, null));
                fullscreen = false;
                // Detaching and reattaching through the parent fragment's child manager tears down
                // and recreates this view. onDestroyView releases the player, and onViewCreated
                // rebuilds everything from the arguments and requests portrait again. A parent
                // fragment is required here.
                if (!isDetached()) {
                    getParentFragment().getChildFragmentManager().beginTransaction().detach(this).attach(this).commit();
                }
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container, so the root's layout params come only from the layout
        // itself.
        binding = ActivityVideoBinding.inflate(inflater);
        View view = binding.getRoot();

        bindViewsForViewBinding(view);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the player through the view. onResume calls prepare() again on the same player to
        // reload the source.
        binding.videoPlayerView.getPlayer().stop();

        paused = true;
    }

    /**
     * The toolbar is hidden while in picture-in-picture. When picture-in-picture ends outside
     * multi-window mode while the screen is still paused, the screen removes itself through
     * NavigationActivity.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        this.isInPip = isInPictureInPictureMode;
        if (isInPictureInPictureMode) {
            // Hide the full-screen UI (controls, etc.) while in picture-in-picture mode.
            binding.toolbar.mytoolbar.setVisibility(View.GONE);
        } else {
            // Restore the full-screen UI.
            binding.toolbar.mytoolbar.setVisibility(View.VISIBLE);
        }
        boolean isInMultiWindowMode = getActivity().isInMultiWindowMode();
        if (!isInPictureInPictureMode && !isInMultiWindowMode && paused) {
            ((NavigationActivity) getActivity()).removeMe(this);
        }
    }

    /**
     * Relies on onViewCreated having created the player, since the player is used here without a
     * null check. It restarts playback, shows the controls and refreshes the toolbar's media
     * button state.
     */
    @Override
    public void onResume() {
        super.onResume();

        player.prepare();
        binding.videoPlayerView.getPlayer().setPlayWhenReady(true);
        binding.videoPlayerView.showController();
        paused = false;
        FanxToolbar fanxToolbar = binding.toolbar.mytoolbar;
        if (null != fanxToolbar) {
            fanxToolbar.setMediaPlayerButtonState();
        }
    }

    /**
     * Disables the sensor and releases the player before the view goes away. Nulling the player
     * means a recreated view builds a fresh one in setupVideo.
     */
    @Override
    public void onDestroyView() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    /**
     * Arguments are read first because every setup step after it uses the fields they fill.
     * setupFullscreenButton needs the player view from the binding, and setupVideo then attaches
     * the player to that view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentData(getArguments());
        setupActionBar();
        setupVideoDetails();
        setupFullscreenButton();
        setupVideo();
        setTitle(videoTitle);

        orientationEventListener = new OrientationEventListener(getActivity()) {

            @Override
            public void onOrientationChanged(int orientation) {
                // Only exact readings of 0, 90, 180 and 270 change the requested orientation, and
                // only when they differ from the last one applied. For example, readings of 270,
                // then 271, then 270 produce one landscape request: 271 is ignored without
                // updating currentOrientation, and the second 270 equals the stored value.
                if (VideoPlayerFragment.this.currentOrientation != orientation && !isDetached() && isAdded()) {
                    if (orientation == 0) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        VideoPlayerFragment.this.currentOrientation = orientation;
                    } else if (orientation == 270) {
                        // Landscape: the device's right side is at the top
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        VideoPlayerFragment.this.currentOrientation = orientation;
                    } else if (orientation == 180) {
                        // Reverse Portrait
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        VideoPlayerFragment.this.currentOrientation = orientation;
                    } else if (orientation == 90) {
                        // Reverse Landscape: the device's left side is at the top
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        VideoPlayerFragment.this.currentOrientation = orientation;
                    }
                }
            }
        };

        // Starts in portrait. When the device has no usable orientation sensor, the listener stays
        // disabled, and only the fullscreen button changes orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    /**
     * The click only requests an orientation. The resulting configuration change in
     * onConfigurationChanged is what flips fullscreen and the layout, so repeated taps alternate
     * between portrait and landscape. A later exact sensor reading can override the request.
     */
    public void setupFullscreenButton() {
        ImageView fullscreenButton = (ImageView) binding.videoPlayerView.findViewById(R.id.exo_fullscreen_icon);


        fullscreenButton.setOnClickListener(v -> {
            if (fullscreen) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    @Override
    public boolean usesViewBinding() {
        return true;
    }
}
