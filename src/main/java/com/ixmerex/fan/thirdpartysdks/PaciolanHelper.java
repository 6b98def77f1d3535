/*
 * Paciolan's enabled check and opener both go through TicketsPage, so Paciolan is on exactly when
 * a default tickets URL is set, and opening it views that URL.
 */
package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;

import com.ixmerex.fan.model.ticketing.Paciolan;

/**
 * The app's wrapper of the Paciolan ticketing SDK. The SDK is not in this build: Paciolan is
 * available when the school has a default tickets page, and opening it opens that page in the
 * browser.
 */
public class PaciolanHelper {

    public static boolean IsPaciolanEnabled() {
        return TicketsPage.exists();
    }

    public static void OpenPaciolan(Activity activity, Paciolan paciolan) {
        TicketsPage.open(activity);
    }
}
