/*
 * Shows a promotion whose main media is a YouTube video, together with its name, expiry line,
 * merchant link, HTML description, an optional audio card and a redeemables button. setupPage
 * reads the promotion for the current context id from App.dataService(), fills the views and hands
 * a video id to the YouTube player view. On its first run it also requests "promo detail" with
 * this fragment as the AwsCallback. onSuccess hides the progress bar and calls setupPage again to
 * redraw from the data service, and fetchedDetails stops a second request. The activity's gradient
 * view is hidden while this page is built, and fsHelper covers page views from onResume to
 * onPause.
 */
package com.ixmerex.fan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.DrawerActivity;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.RedeemablesFragment;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.databinding.FragmentPromotionvideoBinding;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.ExclusiveCodeUtil;
import com.ixmerex.fan.app.utils.YouTubeUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.app.widget.UrlOnClickListener;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Promotion;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.RemoteLogger.RemoteLogEvent;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.fullstory.FS;
import com.google.common.base.Strings;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class PromotionVideoFragment extends BaseFragment implements TopLevelFragment, AwsCallback {
    private FragmentPromotionvideoBinding binding;
    private EndpointService endpointService = null;
    private Promotion promotion;
    private Audio audio;
    private AudioResource audioResource;
    /**
     * The player's onReady callback reads this field, so it loads whichever id is stored when the
     * player becomes ready.
     */
    private String youTubeVideoId;
    private View coreStructureLayoutGradient;
    /**
     * Set after the first detail request so that the setupPage run from onSuccess does not request
     * again.
     */
    private boolean fetchedDetails = false;
    private FullStoryAnalyticsHelper fsHelper;

    private AudioResource createAudioResource() {
        AudioUtil audioUtil = new AudioUtil(promotion, getActivity());
        return audioUtil.generateAudioResource();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        binding = FragmentPromotionvideoBinding.inflate(inflater);
        // Hides the activity-level gradient view looked up by id; the activity must hold a view
        // with that id.
        coreStructureLayoutGradient = getActivity().findViewById(R.id.coreStructuredLayoutGradient);
        coreStructureLayoutGradient.setVisibility(View.GONE);

        ((BaseActivity)getParentFragment()).getToolbar().setVisibility(View.GONE);
        // The page's own toolbar replaces the parent's as the support action bar, and its up arrow
        // goes to the activity's back handling.
        binding.toolbar.mytoolbar.init();
        binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.mytoolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());

        // Created before setupPage and before any onPause or onResume can use it.
        fsHelper = new FullStoryAnalyticsHelper();

        setupToolbarItems();

        setupPage();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the keep-screen-on window flag when the fragment is destroyed, so the screen can
        // sleep again after leaving the page.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onFailure(String s, String s1) {
        // As in PromotionFragment, a callback after detach returns before reaching the binding
        // and getString.
        if (!isAdded()) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        // The toast appears only when a cached promotion is already shown; with nothing cached
        // only the spinner is hidden.
        if (promotion != null){
            Toast.makeText(getActivity(), getString(R.string.promotion_details_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view that onResume started.
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-view logging waits until a promotion has been loaded.
        if (promotion == null) {
            return;
        }
        RemoteLogger.logPageView(promotion.getId(), RemoteLogger.Page.promotion_page);
        RemoteLogger.logGeneralPageView();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.promotion_page);
        getAppContext().getViewType().doAccessibilityAnnouncement(getActivity(), getAppContext());
    }

    @Override
    public void onSuccess(AwsResponse awsResponse) {
        binding.progressBar.setVisibility(View.GONE);
        // Redraws through setupPage, which re-reads the promotion; fetchedDetails keeps this from
        // issuing another request.
        setupPage();
    }

    @Override
    protected void setupOnClickListeners() {
        // The card opens the audio player when a STREAMING resource was built; otherwise it opens
        // the first audio item's URL in the internal webview.
        binding.audioContainer.cardLayout.setOnClickListener(view -> {
            if (audioResource != null) {
                AudioPlayer.OpenAudioPlayer(getActivity(), audioResource);
            } else {
                // audio opens in the internal webview
                UiUtil.openInternalWebview(getActivity(), audio.getUrl());
            }
        });
    }

    private void setupPage() {
        // Read from local data on every run, keyed by the current app context's id; null while
        // nothing is stored.
        promotion = App.dataService().fetchPromotion(getAppContext().getId());

        if (promotion != null) {
            ExclusiveCodeUtil.handleExclusiveCode(getActivity(), binding.exclusiveContent.exclusiveContentContainer,  promotion, binding.exclusiveContent.exclusiveContentScrollView);

            binding.promoName.setText(promotion.getName());

            // The expiry line is hidden when either condition holds: the timestamp equals the
            // fixed value compared here, or the duration is null. For example, a promotion with a
            // duration but that timestamp stays hidden. Only a non-null duration with another
            // timestamp shows the formatted get_expirationTs; expiresAt is not read here.
            if (promotion.get_expirationTs() == 3155760000L || promotion.getDuration() == null) {
                binding.expirationDate.setVisibility(View.GONE);
            } else {
                String expirationPreamble = getString(R.string.promo_expiration_preamble) + "  " + UiUtil.getDate(promotion.get_expirationTs()).getDate();
                binding.expirationDate.setText(expirationPreamble);
            }

            // The section depends on getUrl alone. The shown text is getUrl, while a tap opens
            // get_link when it is non-empty and getUrl otherwise.
            if (Strings.isNullOrEmpty(promotion.getUrl())) {
                binding.merchantUrlContainer.setVisibility(View.GONE);
            } else {
                String url = Strings.isNullOrEmpty(promotion.get_link()) ? promotion.getUrl() : promotion.get_link();
                PromotionUrlOnClickListener listener = new PromotionUrlOnClickListener(promotion,getActivity(),url);
                binding.merchantUrl.setText(promotion.getUrl());
                binding.merchantUrl.setOnClickListener(listener);
            }

            // Formatted HTML is wrapped and its links are intercepted; unformatted text is loaded
            // as-is with no client of its own.
            if (binding.description != null) {
                binding.description.getSettings().setDefaultTextEncodingName("utf-8");
                if (!Strings.isNullOrEmpty(promotion.getFormattedDescription())) {
                    binding.description.setBackgroundColor(getResources().getColor(R.color.charcoal));
                    FS.trackWebView(binding.description);
                    binding.description.loadDataWithBaseURL(null, StyledWebViewClient.wrapWithHTML(getContext(), promotion.getFormattedDescription()), "text/html; charset=UTF-8", "UTF-8", null);
                    FS.setWebViewClient(binding.description, new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Description links log promotion_link_tap and follow
                            // getUrlToExternalBrowser, the same flag the merchant link uses; null
                            // counts as false.
                            RemoteLogger.logPromotionEvent(RemoteLogEvent.promotion_link_tap, promotion, null);
                            if (promotion.getUrlToExternalBrowser() != null && promotion.getUrlToExternalBrowser()) {
                                UiUtil.openExternalLink(getContext(), url);
                            } else {
                                // openInternalWebview
                                UiUtil.openInternalWebview(getContext(), url);
                            }
                            // Returning true stops the WebView's own navigation.
                            return true;
                        }
                    });
                } else {
                    FS.trackWebView(binding.description);
                    binding.description.loadDataWithBaseURL(null, promotion.getUnformattedDescription(), "text/html", "utf-8", null);
                }
            }

            // Only the first audio item is used: STREAMING builds a resource and shows the card,
            // BROWSER shows the card without one, and any other type hides it. Title and subtitle
            // change only when non-empty.
            if (promotion.getAudio().size() != 0) {
                setupAudio();
                if (!Strings.isNullOrEmpty(audio.getSourceType()) && audio.getSourceType().equals("STREAMING")) {
                    audioResource = createAudioResource();
                    binding.audioContainer.cardLayout.setVisibility(View.VISIBLE);
                    if (!Strings.isNullOrEmpty(audio.getTitle())) {
                        binding.audioContainer.audioTitle.setText(audio.getTitle());
                    }
                    if (!Strings.isNullOrEmpty(audio.getSubtitle())) {
                        binding.audioContainer.audioSubtitle.setText(audio.getSubtitle());
                    }
                } else if (!Strings.isNullOrEmpty(audio.getSourceType()) && audio.getSourceType().equals("BROWSER")) {
                    binding.audioContainer.cardLayout.setVisibility(View.VISIBLE);
                    if (!Strings.isNullOrEmpty(audio.getTitle())) {
                        binding.audioContainer.audioTitle.setText(audio.getTitle());
                    }
                    if (!Strings.isNullOrEmpty(audio.getSubtitle())) {
                        binding.audioContainer.audioSubtitle.setText(audio.getSubtitle());
                    }
                } else {
                    binding.audioContainer.cardLayout.setVisibility(View.GONE);
                }

            } else {
                binding.audioContainer.cardLayout.setVisibility(View.GONE);
            }

            // The video id is taken from getVideoUrl by YouTubeUtil and stored where the ready
            // callback reads it.
            youTubeVideoId = YouTubeUtil.getVideoId(promotion.getVideoUrl());

            // The player view is registered as an observer of this fragment's lifecycle.
            getLifecycle().addObserver(binding.youtubePlayerView);

            binding.youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                    // Once the player is ready it starts the stored video at 0 seconds.
                    youTubePlayer.loadVideo(youTubeVideoId, 0f);
                }
            });


            // The redeemables button follows isRedeemable on every redraw.
            if (promotion.isRedeemable()) {
                binding.toolbar.menuRedeemables.setVisibility(View.VISIBLE);
            } else {
                binding.toolbar.menuRedeemables.setVisibility(View.GONE);
            }

        }

        // This runs once per fragment instance; the spinner shows only when nothing cached was
        // drawn.
        if (!fetchedDetails) {
            if (endpointService == null) {
                endpointService = new EndpointService(getActivity());
            }
            endpointService.doAwsCallByType("promo detail", this, getAppContext().getId());
            if (promotion == null){
                binding.progressBar.setVisibility(View.VISIBLE);
            }
            fetchedDetails = true;
        }
    }

    private void setupAudio() {
        // Precondition: the promotion has at least one audio item, which the caller checks.
        audio = promotion.getAudio().get(0);
    }

    @Override
    protected boolean usesViewBinding() {
        return true;
    }

    /**
     * Logs promotion_link_tap and then leaves opening the url to UrlOnClickListener.onClick,
     * without the external-or-internal choice that PromotionFragment makes.
     */
    private static class PromotionUrlOnClickListener extends UrlOnClickListener {
        Promotion promo;
        public PromotionUrlOnClickListener(Promotion promo, Context context, String url) {
            super(context, url);
            this.promo = promo;
        }

        @Override
        public void onClick(View view) {
            RemoteLogger.logPromotionEvent(RemoteLogEvent.promotion_link_tap, promo, null);
            super.onClick(view);
        }
    }

    private void setupToolbarItems(){
        // The null check covers a layout without the button; a tap logs the event and opens
        // RedeemablesFragment inside DrawerActivity.
        if(binding.toolbar.menuRedeemables != null){
            binding.toolbar.menuRedeemables.setOnClickListener(view -> {
                RemoteLogger.logEvent(RemoteLogEvent.my_gameday_offers_icon_tap);
                DrawerActivity.launch(getActivity(), RedeemablesFragment.class);
            });
        }
    }
}
