/*
 * Ticketmaster entry points that go to TicketsPage: the enabled check is true only when a
 * non-empty default tickets URL is stored, and launching views that URL from the given activity.
 */
package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;

import com.ixmerex.fan.model.realm.TicketmasterPresenceConfiguration;

/**
 * The app's wrapper of the Ticketmaster SDK. The SDK is not in this build: Ticketmaster is
 * available when the school has a default tickets page, and launching opens that page in the
 * browser.
 */
public class TicketmasterHelper {

    public static boolean IsTicketMasterEnabled() {
        return TicketsPage.exists();
    }

    public static void LaunchTicketmaster(Activity activity, TicketmasterPresenceConfiguration configuration) {
        TicketsPage.open(activity);
    }
}
