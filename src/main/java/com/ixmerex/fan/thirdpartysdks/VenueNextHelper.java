package com.ixmerex.fan.thirdpartysdks;

import android.app.Activity;

import com.ixmerex.fan.model.realm.VenueNextApi;

import logging.Logger;

/**
 * The app's wrapper of the VenueNext ordering SDK. The SDK is not in this build, so there is
 * nothing to set up and no orders screen to open.
 */
public class VenueNextHelper {

    public static void Initialize(String organizationName, VenueNextApi venueNextApi) {
    }

    public static void SetPrivateKeyString(VenueNextApi venueNextApi) {
    }

    public static void LaunchVenueNextMyOrders(Activity activity) {
        Logger.log("VenueNext ordering is not part of this build");
    }
}
