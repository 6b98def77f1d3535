/*
 * Turns a geofence intent into app state. It checks the event, takes its triggering location, and
 * then updates the in-geofence flag, the app's current location and the notification tags, in that
 * order.
 */
package com.ixmerex.fan.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.service.ContextEngine;
import com.ixmerex.fan.app.service.UiUtil;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import logging.Logger;

/**
 * Receives the transitions of the arena geofences MainApplication registers. Entering or dwelling
 * puts the user inside a geofence and leaving takes them out; the triggering location becomes the
 * current location and sets the in-arena notification tags.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event or an error code ends handling after logging, so a bad intent changes no
        // state.
        if (event == null || event.hasError()) {
            Logger.logError("Geofence event error: " + (event == null ? "no event" : event.getErrorCode()));
            return;
        }

        Location location = event.getTriggeringLocation();
        // Without a triggering location nothing is updated, and the previous in-geofence state
        // stays.
        if (location == null) {
            return;
        }

        // Comparing only against EXIT means any transition code other than EXIT yields true.
        ContextEngine.setInGeofence(event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_EXIT, location);
        App.setCurrentLocation(location);
        UiUtil.setInArenaNotificationTags(context, location);
    }
}
