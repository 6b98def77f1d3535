/*
 * Copies an event's id, name, team id and, for a game, its sport at construction, so the tag holds
 * plain strings and keeps no reference to the event.
 */
package com.ixmerex.fan.app.model;

import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;

/**
 * Set on an event's row so a tap knows which event to open and log. Only games have a sport.
 */
public class EventTag {
    private final String id;
    private final String name;
    private final String teamId;
    private final String sport;

    public EventTag(Event event) {
        this.id = event.getId();
        this.name = event.getName();
        this.teamId = event.getTeamId();
        // Any event that is not a Game, such as an act, gets a null sport.
        this.sport = event instanceof Game ? ((Game) event).getSport() : null;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getSport() {
        return sport;
    }
}
