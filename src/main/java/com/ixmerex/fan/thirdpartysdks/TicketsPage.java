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

    static boolean exists() {
        Ticketing ticketing = App.dataService().fetchTicketing();
        return ticketing != null && !Strings.isNullOrEmpty(ticketing.getDefaultTicketsUrl());
    }

    static void open(Context context) {
        if (exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(App.dataService().fetchTicketing().getDefaultTicketsUrl()));
            context.startActivity(intent);
        }
    }
}
