/*
 * A click listener that opens one fixed url in the in-app browser, with the context and url given
 * at construction; the fields are protected so subclasses can read them.
 */
package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.view.View;

import com.ixmerex.fan.app.service.UiUtil;

/**
 * Opens its url in the in-app browser when the view is tapped.
 */
public class UrlOnClickListener implements View.OnClickListener {
    protected final Context context;
    protected final String url;

    public UrlOnClickListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        UiUtil.openInternalWebview(context, url);
    }
}
