/*
 * Static entry points for VenueNext ordering: Initialize and SetPrivateKeyString set up
 * VenueNextSdk with the organization name and the key from VenueNextApi. LaunchVenueNextMyOrders
 * logs a page view and then pushes a VenueNextFragment with an empty Bundle.
 */
package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;
import android.os.Bundle;

import com.ixmerex.fan.app.fragment.venue_next.VenueNextFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.realm.VenueNextApi;
import com.ixmerex.fan.service.RemoteLogger;

import venuenext.VenueNextSdk;

/**
 * The app's wrapper of the VenueNext ordering SDK (a stand-in here, see the README): set up with the school's
 * organization and private key, it opens the SDK's orders screen on VenueNextFragment in the current tab.
 */
public class VenueNextHelper {

    public static void Initialize(String organizationName, VenueNextApi venueNextApi) {
        VenueNextSdk.initialize(organizationName);
    }

    public static void SetPrivateKeyString(VenueNextApi venueNextApi) {
        VenueNextSdk.setPrivateKey(venueNextApi.getPrivateKey());
    }

    public static void LaunchVenueNextMyOrders(Activity activity) {
        // The cast below requires the activity to be a NavigationActivity; any other activity
        // throws ClassCastException.
        RemoteLogger.logPageView(RemoteLogger.Page.venue_next_my_orders_page);
        ((NavigationActivity) activity).navigateToNewScreen(new VenueNextFragment(), new Bundle());
    }
}
