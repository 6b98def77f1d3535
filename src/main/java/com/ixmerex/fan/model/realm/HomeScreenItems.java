/*
 * Realm object with one HomeScreenItem link per card kind; callers read each link by name, and any
 * of them may be null.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The home screen cards a school configures.
 */
public class HomeScreenItems extends RealmObject {
    /**
     * A new card kind needs a field and a getter here; unlike MoreMenuItems there is no list
     * method to update.
     */
    private HomeScreenItem events, teams, concessions, merchandise, map, news, cue, guide, tournamentBracket, tickets,
            video;

    public HomeScreenItem getEvents() { return events; }
    public HomeScreenItem getTeams() { return teams; }
    public HomeScreenItem getConcessions() { return concessions; }
    public HomeScreenItem getMerchandise() { return merchandise; }
    public HomeScreenItem getMap() { return map; }
    public HomeScreenItem getNews() { return news; }
    public HomeScreenItem getCue() { return cue; }
    public HomeScreenItem getGuide() { return guide; }
    public HomeScreenItem getTournamentBracket() { return tournamentBracket; }
    public HomeScreenItem getTickets() { return tickets; }
    public HomeScreenItem getVideo() { return video; }
}
