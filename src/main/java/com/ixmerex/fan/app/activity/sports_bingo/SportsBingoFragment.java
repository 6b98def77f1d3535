/*
 * Shows the sports bingo web page in a WebView under a styled toolbar. onViewCreated reads the
 * page address and title from the arguments and sets up the toolbar, web view client and settings.
 * It then asks Firebase Installations for the install id, appends it as a userId query parameter,
 * and only then loads the page. onResume and onPause open and close a RemoteLogger sports bingo
 * session and a FullStory page view. A back press first walks back through the web view's history.
 */
package com.ixmerex.fan.app.activity.sports_bingo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.databinding.ActivitySportsBingoBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.navigation.OnBackPressedFragment;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.firebase.installations.FirebaseInstallations;

import logging.Logger;

public class SportsBingoFragment extends Fragment implements OnBackPressedFragment {

    /**
     * Argument keys read in onViewCreated for the page address and the toolbar title. A missing
     * title falls back to an empty string.
     */
    public static final String URL = "url";
    public static final String TITLE = "title";

    private ActivitySportsBingoBinding binding;
    private FullStoryAnalyticsHelper fsHelper;
    /**
     * Starts as the argument address and is rewritten with the userId parameter once the install
     * id arrives. shouldOverrideUrlLoading reads its host to decide which links stay in the web
     * view.
     */
    private String url;
    private String title;

    /**
     * Returns true after stepping the web view one page back, which consumes the press. With no
     * history it returns false and leaves the back press to the caller.
     */
    @Override
    public boolean onBackPressed() {
        if (binding.sportsBingoWebView.canGoBack()) {
            binding.sportsBingoWebView.goBack();
            return true;
        }

        return false;
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        binding = ActivitySportsBingoBinding.inflate(inflater);
        // The analytics helper is created together with the binding because onResume and onPause
        // both use it.
        fsHelper = new FullStoryAnalyticsHelper();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the session and page view opened in onResume, so each foreground period is logged
        // as one session.
        RemoteLogger.endSportsBingoSession();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.toolbar != null) {
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        }
        RemoteLogger.logSportsBingoSession(true);
        fsHelper.startFullStoryPageView(RemoteLogger.Page.sports_bingo_page);
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        RemoteLogger.logPageView(RemoteLogger.Page.sports_bingo_page);
        url = getArguments().getString(SportsBingoFragment.URL);
        title = getArguments().getString(SportsBingoFragment.TITLE,"");

        if (binding.toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.primary_fanx, null));

            Drawable upArrowDrawable = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_purple);
            upArrowDrawable.setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.goBgColor)));
            binding.toolbar.mytoolbar.setNavigationIcon(upArrowDrawable);
            // The toolbar arrow removes this screen from NavigationActivity at once, unlike the
            // back press, which first steps back through web history.
            binding.toolbar.mytoolbar.setNavigationOnClickListener(v ->
                    ((NavigationActivity) getActivity()).removeMe(this)
            );
            binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.abc_action_bar_up_description);

            binding.toolbar.mytoolbar.setTitleTextColor(getResources().getColor(android.R.color.white,null));
            binding.toolbar.mytoolbar.setTitle(title);
            binding.toolbar.mytoolbar.init();
        }

        // Set status bar to black
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));

        binding.sportsBingoWebView.setWebChromeClient(new WebChromeClient());

        // Registered through FullStory's wrapper. The progress bar is shown when each page starts
        // and hidden when it finishes.
        FS.setWebViewClient(binding.sportsBingoWebView, new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
                try {
                    // Uses the field url, the page's own address, not the request parameter of the
                    // same name. Its host decides which links stay inside the web view.
                    String host = Uri.parse(SportsBingoFragment.this.url).getHost();
                    // A link whose text contains the target blank marker written with curly quotes
                    // is opened externally, even when it is on the same host.
                    if (url.getUrl().toString().contains("target=\u201c_blank\u201d")) {
                        UiUtil.openExternalLink(getActivity(), url.getUrl().toString());
                        return true;
                    } else if (host.equalsIgnoreCase(url.getUrl().getHost())) {
                        // This is my web site, so do not override; let my WebView load
                        // the page
                        return false;
                    }
                    // Otherwise, the link is not for a page on my site, so launch another app
                    UiUtil.openExternalLink(getActivity(), url.getUrl().toString());
                    return true;
                } catch (Exception e) {
                    // url or host may be null
                    Logger.d(e);
                }
                // Reached when parsing or the host comparison throws, for example when the
                // starting address has no host and host is null. Returning false lets the web view
                // load the link itself.
                return false;
            }
        });

        WebSettings webSettings = binding.sportsBingoWebView.getSettings();
        // JavaScript and DOM storage are enabled for the page. Compatibility mode leaves it to the
        // WebView which insecure subresources a secure page may load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Third-party cookies are accepted for this web view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.sportsBingoWebView, true);
        // The page is loaded inside this callback, so nothing loads until the install id request
        // completes. On failure, the unmodified address is loaded without a userId.
        FirebaseInstallations.getInstance().getId().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // See if the url alread has a query string or not
                String id = task.getResult();
                // Example with an id of abc: "play?userId=" becomes "play?userId=abc", "play?a=1"
                // becomes "play?a=1&userId=abc", and "play" becomes "play?userId=abc".
                if (url.contains("userId=")) {
                    // userId= is already present, only the value is appended
                    url = url.concat(id);
                } else if (url.contains("?")) {
                    // Append userId to the end
                    url = url.concat("&userId=");
                    url = url.concat(id);
                } else {
                    // No trailing Query String
                    url = url.concat("?userId=");
                    url = url.concat(id);
                }
            } else {
                Logger.c("Unable to fetch install id!  Starting with out id");
            }

            // FullStory tracking is switched on for the web view before its first load.
            WebView webView = binding.sportsBingoWebView;
            // let FullStory track the web view
            FS.trackWebView(webView);
            webView.loadUrl(url);
        });
    }

}
