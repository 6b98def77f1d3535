/*
 * Shows a single fan guide. showItems fetches the guide by the AppContext id, sets the title, logs
 * a page view, and renders the guide's HTML into one text row. Each link in the HTML is replaced
 * with a click handler that logs an image or link tap, depending on the URL's extension, and then
 * opens the URL in the in-app web view. With no guide found, only the empty text appears.
 */
package com.ixmerex.fan.app.fragment.content;

import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.DetailGuide;
import com.ixmerex.fan.service.RemoteLogger;

import java.util.Locale;

/**
 * One fan guide: its formatted text. A tap on a link opens it in the in-app browser and is logged
 * as the guide's image tap when it leads to an image, else as its link tap.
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
            // Overrides the title set earlier by setupPage with the guide's own title, following
            // the same empty fallbacks.
            setTitle(guide.getTitle());
            RemoteLogger.logPageView(guide.getId(), RemoteLogger.Page.detail_guide_page);
            // Html.fromHtml returns a Spanned, so the text is copied into a SpannableString so its
            // spans can be changed.
            SpannableString text = new SpannableString(Html.fromHtml(guide.getFormattedDescription(), Html.FROM_HTML_MODE_COMPACT));
            // The links are collected before the loop, so swapping spans inside it does not
            // disturb the iteration.
            for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        open(guide, link.getURL());
                    }
                }, text.getSpanStart(link), text.getSpanEnd(link), text.getSpanFlags(link));
                // The URLSpan is removed, so a tap runs only the ClickableSpan, which does the
                // logging.
                text.removeSpan(link);
            }
            TextView view = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
            view.setText(text);
            // Without LinkMovementMethod, the TextView does not send taps to its ClickableSpans.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            list.addView(view);
        }
        // Runs whether or not a guide was found, so a missing guide leaves the list empty with the
        // empty text showing.
        showEmptyText();
    }

    private void open(DetailGuide guide, String url) {
        // Matching ignores case and allows a trailing query or fragment; for example,
        // photo.JPG?w=2 counts as an image, and page.html does not.
        if (url.toLowerCase(Locale.US).matches(".*\\.(png|jpe?g|gif|webp)([?#].*)?")) {
            RemoteLogger.logDetailGuideImageTapEvent(guide.getId(), url);
        } else {
            RemoteLogger.logDetailGuideLinkTapEvent(guide.getId(), url);
        }
        // Both kinds of tap open in the in-app web view, including links to images.
        UiUtil.openInternalWebview(getActivity(), url);
    }
}
