/*
 * Decides whether a user may check in to a rewardable event by combining a time check with a
 * location check, and works out how many points the event is worth. Times come from the event's
 * epoch seconds shifted by the owning team's offsets, giving four ordered states from before the
 * countdown to after the window. Location is checked by measuring the device's current position
 * against a place or arena, using a geofence radius widened by the fix accuracy. Point values fall
 * back from the event itself to team defaults and then to the global rewards configuration. One
 * shared instance is created on first request.
 */
package com.ixmerex.fan.app.rewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.EventViewModel;
import com.ixmerex.fan.app.utils.diagnostics.DiagnosticLogger;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.rewards.fragments.Relationship;
import com.google.common.base.Strings;

import java.util.Calendar;

/**
 * Manages checking-in to rewardable events
 */

public class CheckInManager {
    /**
     * Shared-preferences key for the developer location flag. It is read once when the instance is
     * built and written by setDeveloperLocationMode.
     */
    private static final String DEVELOPER_LOCATION_MODE = "developerLocationMode";

    private static CheckInManager instance;

    /**
     * Length of the countdown state: 1800 seconds before the adjusted start.
     */
    private static final int COUNT_DOWN_TIME_WINDOW = 30 * 60; //seconds (30 min)
    /**
     * Time window states, numbered in chronological order as returned by getTimeWindowState.
     */
    public static final int BEFORE_TIME_WINDOW = 0;
    public static final int IN_COUNTDOWN_TIME = 1;
    public static final int IN_TIME_WINDOW = 2;
    public static final int AFTER_TIME_WINDOW = 3;

    /**
     * Context from the first getInstance call, kept for as long as the instance exists.
     */
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * Last position fetched by the geofence check, overwritten on each call.
     */
    private Location currentLocation;

    private boolean developerLocationModeOn = false;

    private CheckInManager(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        developerLocationModeOn = sharedPreferences.getBoolean(DEVELOPER_LOCATION_MODE , false);
    }

    public static CheckInManager getInstance(Context context) {
        // Created only when no instance exists yet, so later calls return the same object
        // regardless of the context passed.
        if(instance == null) {
            instance = new CheckInManager(context);
        }
        return instance;
    }

    /**
     * Returns true only when both the app's own preference (default false) and the system location
     * mode are on. A missing system setting counts as off, and the system setting is not read at
     * all when the app preference is off.
     */
    public boolean areLocationServicesOn() {
        String key = context.getString(R.string.pref_key_location_services);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean appSett = prefs.getBoolean(key, false);
        boolean sysSett = false;

        if (appSett) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                sysSett = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException ignored) {
            }
        }
        return appSett && sysSett;
    }

    /**
     * @return the number of minutes remaining until the checkin window opens.
     */
    public long getCountDownTimeRemaining(Event event) {
        long remaining = 0;

        // Without a team the start offset stays 0, so the countdown runs to the raw event epoch.
        Team team = App.dataService().fetchTeam(event.getTeamId());
        int startSecondsOffset = 0;
        if(team != null) {
            startSecondsOffset = team.getDefaultRewardableEventStartTimeOffsetSeconds();
        }

        // Example: epoch 10,000, offset 600 and now 8,200 give 1,200 s, which the division below
        // turns into 20 minutes. Integer division truncates, and the value goes negative once the
        // adjusted start has passed.
        remaining = event.getEpoch()-startSecondsOffset - System.currentTimeMillis()/1000;

        remaining/=60;

        return remaining;
    }

    /**
     * Games take the game's point fallback chain; anything else takes the act's.
     */
    public static Integer getEventPoints(EventViewModel eventViewModel) {
        if(eventViewModel.isGame()) {
            return CheckInManager.getEventPoints(eventViewModel.getGame());
        }
        return CheckInManager.getEventPoints(eventViewModel.getAct());
    }

    public Location getCurrentLocation() {

        return App.getCurrentLocation();
    }

    public int getTimeWindowState(Event event) {
        // Both offsets stay 0 when the event's team cannot be fetched.
        int startOffset = 0, endOffset = 0;

        Team team = App.dataService().fetchTeam(event.getTeamId());
        if(team != null) {
            startOffset = team.getDefaultRewardableEventStartTimeOffsetSeconds();
            endOffset = team.getDefaultRewardableEventEndTimeOffsetSeconds();
        }

        long currentSeconds = System.currentTimeMillis()/1000;
        // The start offset moves the window start earlier; the end offset below moves the end
        // later.
        long localGameStartSeconds = event.getEpoch() - startOffset;

        long localCountDownSeconds = localGameStartSeconds - COUNT_DOWN_TIME_WINDOW; // 30 min before local start of game

        long localWindowEndSeconds = 0;
        // An end epoch of 0 means no end was given, so the window closes at 4:00 on the calendar
        // day after the start, in the device's default time zone.
        if(event.getEndEpoch() == 0) {
            // 4:00 am the next day (default)
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(event.getEpoch() * 1000L);
            calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 4);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long unixMS = calendar.getTimeInMillis();
            localWindowEndSeconds = unixMS / 1000;
        } else {
            localWindowEndSeconds = event.getEndEpoch() + endOffset;
        }

        // Example: epoch 10,000 and start offset 600 give a start of 9,400 and a countdown from
        // 7,600. Now 8,000 falls in the countdown, now 9,400 is already in the window, and the end
        // second itself still counts as inside.
        if(currentSeconds < localCountDownSeconds ) {
            return BEFORE_TIME_WINDOW;
        } else if(currentSeconds >= localCountDownSeconds
                && currentSeconds < localGameStartSeconds) {
            return IN_COUNTDOWN_TIME;
        } else if(currentSeconds >= localGameStartSeconds && currentSeconds <= localWindowEndSeconds) {
            return IN_TIME_WINDOW;
        } else {
            return AFTER_TIME_WINDOW;
        }
    }

    /**
     * Prefers the act's own points, then the configured default, and returns null when neither is
     * set.
     */
    public static Integer getEventPoints(Act act) {
        if(act.getRewardPoints() != null) {
            return act.getRewardPoints();
        } else {
            RewardsConfiguration config = App.dataService().fetchRewardsConfiguration();

            if(config != null && config.getDefaultEventPoints() != null) {
                return config.getDefaultEventPoints();
            }
        }
        return null;
    }

    /**
     * Fallback order is the game's own points, the home team's default, the away team's default,
     * then the configured default. Returns null if all are absent.
     */
    public static Integer getEventPoints(Game game) {

        if(game.getRewardPoints() != null) {
            return game.getRewardPoints();
        }
        if(!Strings.isNullOrEmpty(game.getHomeTeamId())) {
            Team team = App.dataService().fetchTeam(game.getHomeTeamId());

            if(team != null && team.getDefaultRewardablePoints() != null) {
                return team.getDefaultRewardablePoints();
            }
        }
        if(!Strings.isNullOrEmpty(game.getAwayTeamId())) {
            Team team = App.dataService().fetchTeam(game.getAwayTeamId());
            if(team != null && team.getDefaultRewardablePoints() != null) {
                return team.getDefaultRewardablePoints();
            }
        }
        RewardsConfiguration config = App.dataService().fetchRewardsConfiguration();

        if(config != null && config.getDefaultEventPoints() != null) {
            return config.getDefaultEventPoints();
        }
        return null;
    }

    public boolean isInGeoFence(Event event) {
        // Default radius in meters, the unit of Location.distanceTo, kept whenever the place or
        // arena reports a radius of 0.
        float geofenceRadius = 100f;
        Arena arena = null;
        Place place = null;

        Relationship rewardableLocation = event.getRewardableLocation();
        if(rewardableLocation != null) {
            Relationship relationship = event.getRewardableLocation();
            // A relationship type of "PLACE" in any letter case is looked up as a place; any other
            // type is looked up as an arena id.
            if (relationship.getType().equalsIgnoreCase("PLACE")) {
                place = App.dataService().fetchPlace(relationship.getId());
            } else {
                arena = App.dataService().fetchArenaById(relationship.getId());
            }
        }

        Location location;

        // If no place resolved, including a PLACE relationship whose lookup returned null, the
        // arena comes from the rewardable location, then from an act's arena id, then from the
        // team's arena. If none is found the check fails.
        if(place == null) {

            if(arena == null) {
                if(event instanceof Act) {
                    arena = App.dataService().fetchArenaById(((Act) event).getArenaId());
                } else {
                    arena = App.dataService().fetchArenaByTeamId(event.getTeamId());
                }
            }

            if(arena == null) {
                return false;
            }

            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(arena.getLatitude());
            location.setLongitude(arena.getLongitude());
            if(arena.getGeofenceRadius() != 0) {
                geofenceRadius = arena.getGeofenceRadius();
            }

        } else {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(place.getLatitude());
            location.setLongitude(place.getLongitude());

            if(place.getGeofenceRadius() != 0) {
                geofenceRadius = place.getGeofenceRadius();
            }
        }

        return isInGeoFence(location, geofenceRadius);
    }

    public boolean isInGeoFence(Location location, float geofenceRadius) {

        currentLocation = getCurrentLocation();

        if(currentLocation != null) {
            DiagnosticLogger.log("Current Location at check in: " + currentLocation.getLatitude() + " " +
                currentLocation.getLongitude());
            DiagnosticLogger.log("Arena Location to check in: " + location.getLatitude() + " " +
                    location.getLongitude());
            //incorporate location accuracy to geofence radius
            DiagnosticLogger.log("Current Location Accuracy range: " + currentLocation.getAccuracy());

            // The fix accuracy widens the fence by at most the fence radius itself. With radius
            // 100 and accuracy 30 the user passes within 130 m; with accuracy 250, within 200 m.
            float locationRadius = Math.min(currentLocation.getAccuracy(), geofenceRadius);

            DiagnosticLogger.log("Additional Check in distance: " + locationRadius);

            double distance = location.distanceTo(currentLocation);

            DiagnosticLogger.log("CheckInManager Distance - " + distance + " Geofence - " + geofenceRadius);
            if(Math.abs(distance) <= geofenceRadius + locationRadius) {
                return true;
            }
        } else {
            // With no location fix the check fails.
            DiagnosticLogger.log("Current Location at check in is null");
        }

        return false;
    }

    /**
     * Stores the developer check-in mode preference.
     */
    public void setDeveloperLocationMode(boolean developerMode) {
        // Persists the flag asynchronously via apply().
        sharedPreferences.edit().putBoolean(DEVELOPER_LOCATION_MODE, developerMode).apply();
    }

    public boolean isInTimeWindow(Event event) {
        // True only between the adjusted start and the end, inclusive; the countdown state does
        // not count.
        return getTimeWindowState(event) == IN_TIME_WINDOW;
    }
}
