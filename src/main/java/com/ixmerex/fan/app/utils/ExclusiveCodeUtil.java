/*
 * Fills or hides a promotion screen's exclusive-code block. The container gets a single selectable
 * TextView with the formatted code, and the container and the scroll view always share one
 * visibility.
 */
package com.ixmerex.fan.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.realm.Promotion;

public class ExclusiveCodeUtil {

    /**
     * The exclusive-code block of a promotion screen: it shows the promotion's exclusive code, and
     * is hidden for a promotion that has none.
     */
    public static void handleExclusiveCode(Activity activity, View container, Promotion promotion, View scrollView) {
        String code = promotion.getExclusiveCode();
        // A null or empty code hides both views. container must be a ViewGroup for the casts
        // below.
        int visibility = Strings.isNullOrEmpty(code) ? View.GONE : View.VISIBLE;
        container.setVisibility(visibility);
        scrollView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // the page is set up again when fresh details arrive: the block shows the code once
            ((ViewGroup) container).removeAllViews();
            TextView text = new TextView(activity);
            text.setText(activity.getString(R.string.exclusive_code, code));
            // Selectable so the user can copy the code.
            text.setTextIsSelectable(true);
            ((ViewGroup) container).addView(text);
        }
    }
}
