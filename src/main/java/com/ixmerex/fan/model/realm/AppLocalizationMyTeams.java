/*
 * Realm object holding the header and message texts of the my-teams picker; either may be null.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * Server texts of the my-teams picker.
 */
public class AppLocalizationMyTeams extends RealmObject {
    private String header, message;

    public String getHeader() { return header; }
    public String getMessage() { return message; }
}
