/*
 * Holds one ticketing integration's title, with no id and no setter.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * One Ticketmaster ticketing integration of the school.
 */
public class TicketmasterPresenceConfiguration extends RealmObject {
    private String title;

    public String getTitle() { return title; }
}
