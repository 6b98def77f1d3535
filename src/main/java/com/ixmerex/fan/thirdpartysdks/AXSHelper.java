/*
 * Static entry points for AXS ticketing, all sent to TicketsPage: the enabled check holds exactly
 * when a non-empty default tickets URL is stored, and launching views that URL.
 */
package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;

import com.ixmerex.fan.model.realm.FlashSeatsConfiguration;

/**
 * The app's wrapper of the AXS (Flash Seats) ticketing SDK. The SDK is not in this build: AXS is
 * available when the school has a default tickets page, and launching opens that page in the
 * browser.
 */
public class AXSHelper {

    /**
     * The SDK's environment; without the SDK there is nothing to set.
     */
    public static void SetEnvironment() {
    }

    public static boolean IsAXSEnabled() {
        return TicketsPage.exists();
    }

    public static void LaunchActivity(Activity activity, FlashSeatsConfiguration configuration) {
        // If the URL is gone after IsAXSEnabled was checked, nothing opens.
        TicketsPage.open(activity);
    }
}
