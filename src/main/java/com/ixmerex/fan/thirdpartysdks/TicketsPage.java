/*
 * Reads the default tickets URL from the stored ticketing data on every call, so exists and open
 * always see the current value; a null ticketing record and an empty string both count as no URL.
 */
package com.ixmerex.fan.thirdpartysdks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.google.common.base.Strings;

/**
 * The school's default tickets page, which the ticketing helpers open in the browser in place of
 * their providers' SDKs (not in this build).
 */
final class TicketsPage {
    private TicketsPage() {
    }

    private static String url() {
        Ticketing ticketing = App.dataService().fetchTicketing();
        return ticketing == null ? null : Strings.emptyToNull(ticketing.getDefaultTicketsUrl());
    }

    static boolean exists() {
        return url() != null;
    }

    static void open(Context context) {
        String url = url();
        // With no URL nothing happens. The helpers pass an Activity, so no FLAG_ACTIVITY_NEW_TASK
        // is added.
        if (url != null) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
