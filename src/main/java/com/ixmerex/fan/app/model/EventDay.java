/*
 * Pairs the event to feature for a day with the number of events on that day.
 */
package com.ixmerex.fan.app.model;

import com.ixmerex.fan.model.realm.Event;

/**
 * The day of the next event: the event to feature and how many events fall on that day. NONE when
 * there is no event.
 */
public class EventDay {
    /**
     * A shared empty value with a null event and a count of 0, so callers check for it before
     * using the event.
     */
    public static final EventDay NONE = new EventDay(null, 0);

    private final Event event;
    private final int count;

    public EventDay(Event event, int count) {
        this.event = event;
        this.count = count;
    }

    public Event getEvent() {
        return event;
    }

    public int getCount() {
        return count;
    }
}
