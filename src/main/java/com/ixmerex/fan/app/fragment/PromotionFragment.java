/*
 * Shows one promotion's detail page: header image, name, expiry line, merchant link, HTML
 * description, an optional audio card and a redeemables button. setupPage reads the promotion for
 * the current context id from App.dataService() and fills whatever views it can. On its first run
 * it also starts a "promo detail" request with this fragment as the AwsCallback. onSuccess hides
 * the progress bar and runs setupPage again, which re-reads the promotion and redraws;
 * fetchedDetails stops that second run from requesting again. The active flag and the fsHelper
 * page view both cover the span from onResume to onPause.
 */
package com.ixmerex.fan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.DrawerActivity;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.RedeemablesFragment;
import com.ixmerex.fan.app.activity.audio_player.AudioPlayer;
import com.ixmerex.fan.app.databinding.FragmentPromotionBinding;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.ExclusiveCodeUtil;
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

public class PromotionFragment extends ScrollableLeafFragment implements AwsCallback {

    private FragmentPromotionBinding binding;
    /**
     * Created lazily on the first setupPage run and then reused for the fragment's life.
     */
    private EndpointService endpointService = null;
    private Promotion promotion;
    private Audio audio;
    /**
     * Set only on the STREAMING branch; while null, a tap on the audio card opens the audio item's
     * URL in the internal webview instead of the player.
     */
    private AudioResource audioResource;
    /**
     * Becomes true after the first detail request, so later setupPage runs, including the one from
     * onSuccess, never request again.
     */
    private boolean fetchedDetails = false;
    /**
     * True from onResume until onPause; setupPage reads it together with isDetached.
     */
    private boolean active = false;
    private FullStoryAnalyticsHelper fsHelper;

    /**
     * Builds the player resource from the whole promotion through AudioUtil, not from the audio
     * field; only the STREAMING branch calls it.
     */
    private AudioResource createAudioResource() {
        AudioUtil audioUtil = new AudioUtil(promotion, getActivity());
        return audioUtil.generateAudioResource();
    }

    /**
     * These three overrides are empty, so alpha changes and title fades do nothing on this page.
     */
    @Override
    protected void changeAlpha(float alpha, int duration) {

    }

    @Override
    protected void fadeTitleIn() {

    }

    @Override
    protected void fadeTitleOut() {

    }

    @Override
    protected int getImageHeight() {
        // The header image height reuses the tablet maximum content width dimension, in pixels.
        return getResources().getDimensionPixelSize(R.dimen.tablet_content_max_width);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        binding = FragmentPromotionBinding.inflate(inflater);
        this.bindBaseViews(binding.getRoot());

        ((BaseActivity)getParentFragment()).getToolbar().setVisibility(View.GONE);
        // The page brings its own toolbar from the binding: the parent's toolbar is hidden and
        // this one becomes the support action bar, with the up arrow routed to the activity's back
        // handling.
        binding.toolbar.mytoolbar.init();
        binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.mytoolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());

        // fsHelper has to exist before onPause or onResume use it, so it is created here, before
        // the first setupPage.
        fsHelper = new FullStoryAnalyticsHelper();

        // The redeemables listener is attached before setupPage decides whether that button is
        // visible.
        setupToolbarItems();

        setupPage();

        return binding.getRoot();
    }

    @Override
    public void onFailure(String s, String s1) {
        // A response that arrives after the fragment has left its activity returns here, before it
        // touches the binding or string resources.
        if (!isAdded() || isDetached()) {
            return;
        }

        binding.progressBar.setVisibility(View.GONE);

        // The error toast appears only when a cached promotion is already on screen; with nothing
        // cached the spinner is simply hidden.
        if (promotion != null){
            Toast.makeText(getActivity(), getString(R.string.promotion_details_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        active = false;
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is logged until the view exists and a promotion has been loaded, so a resume
        // while the first request is still pending records no page view.
        if (binding == null || promotion == null){
            return;
        }

        RemoteLogger.logPageView(promotion.getId(), RemoteLogger.Page.promotion_page);
        RemoteLogger.logGeneralPageView();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.promotion_page);
        active = true;
        getAppContext().getViewType().doAccessibilityAnnouncement(getActivity(), getAppContext());
    }

    @Override
    public void onSuccess(AwsResponse awsResponse) {
        if (!isAdded() || isDetached()) {
            return;
        }

        binding.progressBar.setVisibility(View.GONE);
        // The detail data reaches the screen by running setupPage again, which re-reads the
        // promotion from the data service.
        setupPage();
    }

    @Override
    protected void setupOnClickListeners() {
        // The card opens the audio player when a STREAMING resource was built; otherwise, as for
        // BROWSER audio, it opens the first audio item's URL.
        binding.audioContainer.cardLayout.setOnClickListener(view -> {
            if (audioResource != null) {
                AudioPlayer.OpenAudioPlayer(getActivity(), audioResource);
            } else {
                // audio opens in the internal webview
                UiUtil.openInternalWebview(getActivity(), audio.getUrl());
            }
        });
    }

    @Override
    protected void setupPage() {
        // If the fragment is detached and active then just return.
        if (isDetached() && active){
            return;
        }

        // Read from local data on every run, keyed by the current app context's id; null while
        // nothing is stored for that id.
        promotion = App.dataService().fetchPromotion(getAppContext().getId());

        if (promotion != null) {
            ExclusiveCodeUtil.handleExclusiveCode(getActivity(), binding.exclusiveContent.exclusiveContentContainer,  promotion, binding.exclusiveContent.exclusiveContentScrollView);

            // image is bound by bindBaseViews in onCreateView; a null image URL hides it instead
            // of showing the placeholder.
            ImageView imageView = image;
            String imageUrl = promotion.getImage();

            if (imageUrl != null) {
                ImageUriLoaderFactory.configure()
                        .source(promotion.getImage())
                        .placeholder(R.drawable.img_media_default)
                        .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                        .load(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }

            binding.promoName.setText(promotion.getName());

            // The expiry line is hidden only when all three hold: the timestamp equals the fixed
            // value compared here and both duration and expiresAt are null. Otherwise expiresAt is
            // used when present; for example, with expiresAt null and any other timestamp, the
            // last branch formats get_expirationTs.
            if (promotion.get_expirationTs() == 3155760000L && promotion.getDuration() == null && promotion.getExpiresAt() == null) {
                binding.expirationDate.setVisibility(View.GONE);
            } else if (promotion.getExpiresAt() != null) {
                String expirationPreamble = getString(R.string.promo_expiration_preamble) + "  " + UiUtil.getDate(promotion.getExpiresAt()).getDate();
                binding.expirationDate.setText(expirationPreamble);
            } else {
                String expirationPreamble = getString(R.string.promo_expiration_preamble) + "  " + UiUtil.getDate(promotion.get_expirationTs()).getDate();
                binding.expirationDate.setText(expirationPreamble);
            }

            // Whether the link section shows depends on getUrl alone, so an empty url hides it
            // even if get_link is set. The shown text is getUrl, while a tap opens get_link when
            // it is non-empty and getUrl otherwise; the header image gets the same listener.
            if (Strings.isNullOrEmpty(promotion.getUrl())) {
                binding.merchantUrlContainer.setVisibility(View.GONE);
            } else {
                String url = Strings.isNullOrEmpty(promotion.get_link()) ? promotion.getUrl() : promotion.get_link();
                PromotionUrlOnClickListener listener = new PromotionUrlOnClickListener(promotion,getActivity(),url);
                binding.merchantUrl.setText(promotion.getUrl());
                binding.merchantUrl.setOnClickListener(listener);
                imageView.setOnClickListener(listener);
            }

            // Formatted HTML is wrapped by StyledWebViewClient.wrapWithHTML on a charcoal
            // background and its links are intercepted; unformatted text is loaded as-is with no
            // client of its own.
            if (binding.richDescription != null) {
                binding.richDescription.getSettings().setDefaultTextEncodingName("utf-8");
                if (!Strings.isNullOrEmpty(promotion.getFormattedDescription())) {
                    binding.richDescription.setBackgroundColor(getResources().getColor(R.color.charcoal));
                    FS.trackWebView(binding.richDescription);
                    binding.richDescription.loadDataWithBaseURL(null, StyledWebViewClient.wrapWithHTML(getContext(), promotion.getFormattedDescription()), "text/html; charset=UTF-8", "UTF-8", null);
                    FS.setWebViewClient(binding.richDescription, new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            RemoteLogger.logPromotionEvent(RemoteLogEvent.promotion_body_link_tap, promotion, null);

                            // A null getHtmlLinksToExternalBrowser counts as false, so the link
                            // opens in the internal webview.
                            if (promotion.getHtmlLinksToExternalBrowser() != null && promotion.getHtmlLinksToExternalBrowser()) {
                                UiUtil.openExternalLink(getContext(), url);
                            } else {
                                UiUtil.openInternalWebview(getContext(), url);
                            }
                            // Returning true stops the description WebView from navigating, so the
                            // link opens only through the chosen viewer.
                            return true;
                        }
                    });
                } else {
                    FS.trackWebView(binding.richDescription);
                    binding.richDescription.loadDataWithBaseURL(null, promotion.getUnformattedDescription(), "text/html", "utf-8", null);
                }
                // JavaScript is switched on after the content has been loaded, in both branches.
                binding.richDescription.getSettings().setJavaScriptEnabled(true);
            }

            // Only the first audio item is used. STREAMING builds an AudioResource and shows the
            // card, BROWSER shows the card without one, and any other or empty source type hides
            // it. Title and subtitle are replaced only when non-empty; otherwise the layout's own
            // text stays.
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

            // The redeemables button is shown or hidden from isRedeemable on every redraw.
            if (promotion.isRedeemable()) {
                binding.toolbar.menuRedeemables.setVisibility(View.VISIBLE);
            } else {
                binding.toolbar.menuRedeemables.setVisibility(View.GONE);
            }

        }

        // This runs once per fragment instance. The spinner shows only when there was nothing
        // cached to draw, and onSuccess or onFailure hides it.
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
        // Precondition: the promotion has at least one audio item, which the caller checks before
        // calling.
        audio = promotion.getAudio().get(0);
    }

    @Override
    protected boolean usesViewBinding() {
        return true;
    }

    /**
     * Logs promotion_link_tap on each tap. It then opens the url given at construction externally
     * when getUrlToExternalBrowser is true, and in the internal webview otherwise; null counts as
     * false.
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

            if (promo.getUrlToExternalBrowser() != null && promo.getUrlToExternalBrowser()) {
                UiUtil.openExternalLink(context, url);
            } else {
                // open internal webview
                UiUtil.openInternalWebview(context, url);
            }
        }
    }

    private void setupToolbarItems(){
        // The null check covers a layout without the button; a tap logs the event and opens
        // RedeemablesFragment inside DrawerActivity.
        if (binding.toolbar.menuRedeemables != null){
            binding.toolbar.menuRedeemables.setOnClickListener(view -> {
                RemoteLogger.logEvent(RemoteLogEvent.my_gameday_offers_icon_tap);
                DrawerActivity.launch(getActivity(), RedeemablesFragment.class);
            });
        }
    }
}
