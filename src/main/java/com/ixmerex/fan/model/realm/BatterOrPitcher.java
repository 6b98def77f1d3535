/*
 * Realm object holding one player's jersey number, kept as a string.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The player at bat or pitching, by jersey number.
 */
public class BatterOrPitcher extends RealmObject {
    private String number;

    public String getNumber() { return number; }
}
