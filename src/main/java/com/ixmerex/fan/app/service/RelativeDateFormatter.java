/*
 * Turns two instants into an event's day label. It counts calendar days between them in the
 * device's zone and picks a string resource by that count.
 */
package com.ixmerex.fan.app.service;

import android.content.res.Resources;

import com.ixmerex.fan.app.R;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * Names an event's day from the viewer's: "today", "tomorrow", "on Saturday" within the week, else
 * "on Oct 5".
 */
public class RelativeDateFormatter {
    private final Resources resources;

    public RelativeDateFormatter(Resources resources) {
        this.resources = resources;
    }

    public String getUpcomingDayString(long nowMillis, long eventMillis) {
        LocalDate event = new LocalDate(eventMillis);
        // Counts whole calendar days, not 24-hour spans: 23:00 now and 01:00 the next day give 1.
        int days = Days.daysBetween(new LocalDate(nowMillis), event).getDays();
        if (days == 0) {
            return resources.getString(R.string.relative_day_today);
        }
        if (days == 1) {
            return resources.getString(R.string.relative_day_tomorrow);
        }
        // Days 2 to 6 ahead use the weekday name. A past event, or one 7 or more days out, uses
        // month and day; e.g. 5 days ahead gives the weekday, 9 days ahead the date.
        String day = DateTimeFormat.forPattern(days > 1 && days < 7 ? "EEEE" : "MMM d").print(event);
        return resources.getString(R.string.relative_day_on, day);
    }
}
