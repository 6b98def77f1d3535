package com.ixmerex.fan.app.utils;

import android.app.Activity;
import android.view.View;

import com.ixmerex.fan.model.realm.Promotion;

public class ExclusiveCodeUtil {

    /**
     * The exclusive-code block of a promotion screen. No promotion carries an exclusive code (the
     * backend's PROMOTION has no such field), so the block is hidden.
     */
    public static void handleExclusiveCode(Activity activity, View container, Promotion promotion, View scrollView) {
        container.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }
}
