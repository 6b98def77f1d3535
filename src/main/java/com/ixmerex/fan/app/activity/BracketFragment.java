/*
 * Shows a tournament bracket web page in a WebView under the app's toolbar. onCreateView builds
 * the page address from the current app id, styles the toolbar and status bar, and installs a
 * client that toggles the progress bar and hands share links to an external activity, then loads
 * the page. onPause and onResume stop and restart the WebView's timers along with the
 * application's location and geofencing updates, so both run only while the fragment is in the
 * foreground.
 */
package com.ixmerex.fan.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.ActivityBracketBinding;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.AccessibilityUtils;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.fullstory.FS;

public class BracketFragment extends Fragment {

    public static final String URL = "url";
    /**
     * Holds the formatted page address; it is rebuilt from the template each time the view is
     * created.
     */
    private String url;

    /**
     * Assigned in onCreateView and read by the WebView client through getBinding, so page
     * callbacks always use the binding of the current view.
     */
    private ActivityBracketBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityBracketBinding.inflate(inflater);

        // Template with two placeholders: the first takes the asset domain, the second the app id.
        url = "https://bracket-assets-%s.example/tournament/%s/index.html";

        // Every app id defaults to the production domain, and only the two listed ids switch to
        // dev, compared ignoring case. For example, an id of sampleappone gives dev and any other
        // id gives prod.
        String domain = "prod";
        if (App.getCurrentAppId().equalsIgnoreCase("SAMPLEAPPONE") || App.getCurrentAppId().equalsIgnoreCase("SAMPLEAPPTWO")) {
            domain = "dev";
        }

        // The app id fills the path placeholder exactly as returned, so its letter case carries
        // into the address.
        url = String.format(url, domain, App.getCurrentAppId());

        // When the layout has no toolbar, all toolbar setup is skipped, but the elevation and
        // status bar steps below still run.
        if (binding.toolbar.mytoolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);

            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            // The host must be a NavigationActivity as well as an AppCompatActivity or these casts
            // throw. The back arrow is added only when this screen is not the navigation root.
            if (!((NavigationActivity) getActivity()).isCurrentViewRootView()) {
                Drawable upArrow = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_black_24dp);
                upArrow.setTint(getResources().getColor(R.color.colorOnPrimary, null));

                binding.toolbar.mytoolbar.setNavigationIcon(upArrow);
                binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.dl_17));
                binding.toolbar.mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
                binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.back_button_description);
            }

            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.bracket));

            binding.toolbar.mytoolbar.init();
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0);
        }

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));

        binding.webView.setWebChromeClient(new WebChromeClient());

        FS.setWebViewClient(binding.webView, new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                getBinding(BracketFragment.this).progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                getBinding(BracketFragment.this).progressBar.setVisibility(View.GONE);
            }

            /**
             * This method is triggered whenever a link is clicked in the html page.
             * Links starting with the share base url are opened in an external activity,
             * everything else keeps the default behavior.
             *
             * @param view the 'context' of any 'view'
             * @param url  resource locator
             * @return a boolean if the event was handled or not
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While the fragment is not added or is detached, the link is left to the WebView,
                // because getString below needs an attached fragment.
                if (BracketFragment.this == null || !BracketFragment.this.isAdded() || BracketFragment.this.isDetached()) {
                    return false;
                }

                // Returning true stops the WebView from loading the share link itself, so it stays
                // on the bracket page. A null url falls through to the default load.
                if (url != null && url.startsWith(BracketFragment.this.getString(R.string.share_base_url))) {
                    Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(openIntent);
                    return true;
                }
                return false;
            }
        });

        // JavaScript and DOM storage are enabled for the page's own scripts, and built-in pinch
        // zoom is turned on.
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
        binding.webView.getSettings().setBuiltInZoomControls(true);
        FS.trackWebView(binding.webView);
        // The page loads only after the client and settings are installed, so the first load
        // already raises the progress callbacks.
        binding.webView.loadUrl(url);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();

        // pauseTimers applies to every WebView in the process, so onResume must call resumeTimers
        // to restart them.
        binding.webView.onPause();
        binding.webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();

        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();

        FanxToolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setMediaPlayerButtonState();
        }

        binding.webView.onResume();
        binding.webView.resumeTimers();

        // Announces the screen title to accessibility services on every resume, not only the
        // first.
        AccessibilityUtils.doAnnoucement(getActivity(), getString(R.string.bracket));
    }

    /**
     * Static accessor that lets the anonymous WebView client reach the fragment's binding.
     */
    static ActivityBracketBinding getBinding(BracketFragment fragment) {
        return fragment.binding;
    }
}
