/*
 * A WebViewClient for app-supplied HTML: taps on links go to the in-app browser instead of loading
 * in the view, and once a page finishes, the given container is asked to lay out again so it can
 * fit the page. wrapWithHTML builds the page such a view loads, with colours read from the app's
 * resources.
 */
package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.service.UiUtil;

/**
 * For web views that show a piece of the app's own HTML: links open in the in-app browser, and
 * the view around the text is laid out again once the page has its height.
 */
public class StyledWebViewClient extends WebViewClient {
    private final View infoParent;

    public StyledWebViewClient(View infoParent) {
        this.infoParent = infoParent;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        infoParent.requestLayout();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        UiUtil.openInternalWebview(view.getContext(), request.getUrl().toString());
        // Returning true stops the web view from loading the link itself.
        return true;
    }

    /**
     * Wraps an HTML fragment in a page with the app's text and link colours, scaled to the screen.
     */
    public static String wrapWithHTML(Context context, String html) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>body{margin:0;font-family:sans-serif;color:" + cssColor(context, R.color.styled_web_text)
                + ";}a{color:" + cssColor(context, R.color.styled_web_link) + ";}img{max-width:100%;height:auto;}</style></head><body>"
                + html + "</body></html>";
    }

    private static String cssColor(Context context, int colorRes) {
        // Masking drops the alpha byte and %06X pads to six hex digits, so 0xFF0000FF becomes
        // "#0000FF".
        return String.format("#%06X", ContextCompat.getColor(context, colorRes) & 0xFFFFFF);
    }
}
