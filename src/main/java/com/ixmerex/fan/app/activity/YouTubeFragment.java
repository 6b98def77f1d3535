/*
 * Shows a YouTube video with its title, subtitle, HTML description and an optional clickable promo
 * image, opened as a new screen of a NavigationActivity. The static launch methods pack the video
 * data into an argument Bundle through fillLaunchArguments, and onViewCreated unpacks those
 * arguments into fields, builds the toolbar, starts the orientation listener and fills the views.
 * Device rotation switches the player in and out of full screen while hiding or showing the
 * toolbar and bottom bar. onViewCreated must run before onResume and onPause, because it creates
 * the analytics helper those callbacks use.
 */
package com.ixmerex.fan.app.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivityYoutubeBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import org.parceler.Parcels;

public class YouTubeFragment extends Fragment implements Rotatable {

    /**
     * Argument keys are prefixed with the class name, so they stay distinct from keys other
     * screens put in a Bundle.
     */
    public static final String VIDEO_ID = YouTubeFragment.class.getName() + ".intent.VIDEO_ID";
    public static final String VIDEO_TITLE = YouTubeFragment.class.getName() + ".intent.VIDEO_TITLE";
    public static final String VIDEO_SUBTITLE = YouTubeFragment.class.getName() + ".intent.VIDEO_SUBTITLE";
    public static final String VIDEO_PROMOIMAGE = YouTubeFragment.class.getName() + ".intent.VIDEO_PROMOIMAGE";
    public static final String VIDEO_PROMO_URL = YouTubeFragment.class.getName() + ".intent.VIDEO_PROMO_URL";
    public static final String VIDEO_DESCRIPTION = YouTubeFragment.class.getName() + ".intent.VIDEO_DESCRIPTION";

    private String videoId;
    private String videoTitle;
    private String videoSubtitle;
    private Attachment promoImage;
    private String promoUrl;
    private String videoDescription;


    private ActivityYoutubeBinding binding;
    private OrientationEventListener orientationEventListener;
    /**
     * Sentinel outside the listener's range of 0 to 359 and -1, so the first reading of exactly 0,
     * 90, 180 or 270 is always applied.
     */
    private int currentOrientation = -100;
    /**
     * Created in onViewCreated; onResume and onPause use it to start and end the page view for the
     * video detail page.
     */
    private FullStoryAnalyticsHelper fsHelper;


    /**
     * Same as the full overload with no description, so the description view ends up hidden.
     */
    public static void launch(Context context, String videoId, String title, String subtitle, Attachment promoImage, String promoUrl) {
        launch(context, videoId, title, subtitle, promoImage, promoUrl, null);
    }

    /**
     * The context must be a NavigationActivity, because the cast here fails for any other
     * activity.
     */
    public static void launch(Context context, String videoId, String title, String subtitle, Attachment promoImage, String promoUrl, String videoDescription) {
        Bundle bundle = fillLaunchArguments(new Bundle(), videoId, title, subtitle, promoImage, promoUrl, videoDescription);
        ((NavigationActivity) context).navigateToNewScreen(new YouTubeFragment(), bundle);
    }

    /**
     * Null values are left out, and promoUrl and videoDescription are also left out when empty.
     * onViewCreated reads a missing key as null, so an empty description is hidden rather than
     * rendered as a blank page.
     */
    public static Bundle fillLaunchArguments(Bundle bundle, String videoId, String title, String subtitle, Attachment promoImage, String promoUrl, String videoDescription) {
        if (videoId != null) {
            bundle.putString(VIDEO_ID, videoId);
        }
        if (title != null) {
            bundle.putString(VIDEO_TITLE, title);
        }
        if (subtitle != null) {
            bundle.putString(VIDEO_SUBTITLE, subtitle);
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

    private void setupActionBar() {
        if (binding.toolbar != null) {
            binding.toolbar.mytoolbar.init();
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            Drawable drawable = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back);
            drawable.setTint(getResources().getColor(R.color.nav_title, null));
            binding.toolbar.mytoolbar.setNavigationIcon(drawable);
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.toolbar_start_margin));
            // The back arrow does the same thing as the system back button.
            binding.toolbar.mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            binding.toolbar.mytoolbar.setTitle(getResources().getString(R.string.text_welcome));
        }
        // Applied after the null check as well, and init runs again once the colours are set.
        binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.nav_bkgrnd));
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        binding.toolbar.mytoolbar.init();

    }

    private void setupOrientationListener() {
        orientationEventListener = new OrientationEventListener(getActivity()) {
            @Override
            public void onOrientationChanged(int orientation) {
                // isAdded and the isDetached check keep rotation callbacks from touching the
                // activity or binding once the fragment has left its activity, and the
                // currentOrientation check skips repeated readings of the same angle.
                if (currentOrientation != orientation && !isDetached() && isAdded()) {
                    NavigationActivity activity = (NavigationActivity) getActivity();
                    // Only exact angles act. For example, a reading of 91 falls to default and
                    // changes nothing, while 90 switches to landscape.
                    switch (orientation) {
                        case 0:
                        case 180:
                            // Portrait (upright or upside down) brings the toolbar and bottom bar
                            // back and leaves full screen.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            binding.toolbar.mytoolbar.setVisibility(View.VISIBLE);
                            activity.shouldShowBottomButtonBar(true);
                            currentOrientation = orientation;
                            binding.youtubePlayerView.exitFullScreen();
                            break;
                        case 90:
                        case 270:
                            // Landscape either way locks the activity to landscape, hides the
                            // toolbar and bottom bar, and makes the player fill the screen.
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            currentOrientation = orientation;
                            binding.toolbar.mytoolbar.setVisibility(View.GONE);
                            activity.shouldShowBottomButtonBar(false);
                            binding.youtubePlayerView.enterFullScreen();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // This starts in portrait and overrides the FULL_SENSOR request made earlier in
        // onViewCreated. After that, only the listener changes the orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On devices without an orientation sensor, the listener stays off and the screen stays in
        // portrait.
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because every later lifecycle callback reaches its views
        // through it.
        binding = ActivityYoutubeBinding.inflate(inflater);
        return binding.getRoot();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player view that onViewCreated registered as a lifecycle observer.
        binding.youtubePlayerView.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops sensor callbacks once the view is gone, so they no longer reach the binding.
        orientationEventListener.disable();
    }

    @Override
    public void onPause() {
        super.onPause();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player button state is refreshed each time the screen returns to the foreground.
        if (binding.toolbar.mytoolbar != null) {
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        }
        fsHelper.startFullStoryPageView(RemoteLogger.Page.video_detail_page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        if (bundle != null) {
            videoId = bundle.getString(VIDEO_ID);
            videoTitle = bundle.getString(VIDEO_TITLE);
            videoSubtitle = bundle.getString(VIDEO_SUBTITLE);
            // Keys that are missing leave the fields null, which hides the matching view below.
            if (bundle.containsKey(VIDEO_PROMOIMAGE)) {
                // The promo image was wrapped with Parcels in fillLaunchArguments and is unwrapped
                // here to get the Attachment back.
                promoImage = Parcels.unwrap(bundle.getParcelable(VIDEO_PROMOIMAGE));
            }
            if (bundle.containsKey(VIDEO_PROMO_URL)) {
                promoUrl = bundle.getString(VIDEO_PROMO_URL);
            }
            if (bundle.containsKey(VIDEO_DESCRIPTION)) {
                videoDescription = bundle.getString(VIDEO_DESCRIPTION);
            }
        }
        setupActionBar();
        setupOrientationListener();
        // An empty or missing title hides the view instead of showing a blank line, and the
        // subtitle works the same way.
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
        if (videoDescription != null) {
            FS.setWebViewClient(binding.description, new StyledWebViewClient(binding.infoParent));
            WebView wv = binding.description;
            // The description is wrapped into an HTML page and loaded with no base URL and UTF-8
            // encoding.
            String data = StyledWebViewClient.wrapWithHTML(getActivity(), videoDescription);
            FS.trackWebView(wv);
            wv.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "UTF-8", null);
        } else {
            binding.description.setVisibility(View.GONE);
        }
        if (promoImage != null) {
            binding.promoImage.setVisibility(View.VISIBLE);
            ImageUriLoaderFactory.configure()
                    .source(promoImage)
                    .placeholder(R.drawable.bg_partner_tile)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(binding.promoImage);
            if (!Strings.isNullOrEmpty(promoUrl)) {
                // Any earlier listener is removed before the new one is added. The image only
                // becomes clickable when a promo URL is present.
                binding.promoImage.setOnClickListener(null); //clear existing data
                binding.promoImage.setOnClickListener(v -> {
                    {
                        UiUtil.openInternalWebview(getActivity(), promoUrl);
                    }
                });
            }
        }
        // The player view follows the fragment's lifecycle.
        getLifecycle().addObserver(binding.youtubePlayerView);
        binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // The video is loaded only once the player reports it is ready, and it starts at
                // zero seconds.
                youTubePlayer.loadVideo(videoId, 0f);
            }
        });
        fsHelper = new FullStoryAnalyticsHelper();

        // Records the page view each time the view is created, separate from the helper's start
        // and end calls in onResume and onPause.
        RemoteLogger.logPageView(RemoteLogger.Page.video_detail_page);
        RemoteLogger.logGeneralPageView();

    }
}
