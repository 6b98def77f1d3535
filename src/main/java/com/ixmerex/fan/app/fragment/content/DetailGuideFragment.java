package com.ixmerex.fan.app.fragment.content;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.realm.DetailGuide;
import com.ixmerex.fan.service.RemoteLogger;

import java.util.Locale;

/**
 * One fan guide: its formatted text. A tap on a link opens it in the in-app browser and is logged
 * as a guide's image tap when it leads to an image, else as its link tap.
 */
public class DetailGuideFragment extends ContentListFragment {

    @Override
    protected int defaultTitle() {
        return R.string.guide_plural;
    }

    @Override
    protected void showItems() {
        DetailGuide guide = App.dataService().fetchFanGuide(getAppContext().getId());
        if (guide != null) {
            setTitle(guide.getTitle());
            RemoteLogger.logPageView(guide.getId(), RemoteLogger.Page.detail_guide_page);
            WebView webView = new WebView(getActivity());
            webView.setWebViewClient(new StyledWebViewClient(list) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url = request.getUrl().toString();
                    if (url.toLowerCase(Locale.US).matches(".*\\.(png|jpe?g|gif|webp)([?#].*)?")) {
                        RemoteLogger.logDetailGuideImageTapEvent(guide.getId(), url);
                    } else {
                        RemoteLogger.logDetailGuideLinkTapEvent(guide.getId(), url);
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
            webView.loadDataWithBaseURL(null, StyledWebViewClient.wrapWithHTML(getActivity(), guide.getFormattedDescription()),
                    "text/html; charset=UTF-8", "UTF-8", null);
            list.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        showEmptyText();
    }
}
