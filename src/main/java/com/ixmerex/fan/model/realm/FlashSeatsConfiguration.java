/*
 * Realm object holding only the title of one ticketing integration; it has no primary key.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * One AXS (Flash Seats) ticketing integration of the school.
 */
public class FlashSeatsConfiguration extends RealmObject {
    private String title;

    public String getTitle() { return title; }
}
