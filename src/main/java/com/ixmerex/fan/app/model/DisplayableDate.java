/*
 * Formats an event start given in epoch seconds as a date label or a time label.
 */
package com.ixmerex.fan.app.model;

import org.joda.time.format.DateTimeFormat;

/**
 * An event's start as shown on cards and headers, in the device's zone and language: the date as
 * "Sat, Oct 5", the time as "7:00 PM", or "TBD" while the time is not set.
 */
public class DisplayableDate {
    private final long millis;

    public DisplayableDate(long epochSeconds) {
        // Kept as milliseconds because Joda's printer takes millis; for example, 1700000000
        // seconds is stored as 1700000000000.
        this.millis = epochSeconds * 1000L;
    }

    public String getDate() {
        return DateTimeFormat.forPattern("EEE, MMM d").print(millis);
    }

    public String getTime(boolean tbd) {
        // When tbd is true the stored time is ignored and nothing is formatted.
        return tbd ? "TBD" : DateTimeFormat.forPattern("h:mm a").print(millis);
    }
}
