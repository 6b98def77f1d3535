/*
 * Realm-persisted roster entry keyed by id, with name parts, a jersey number and position as
 * strings, a hometown, two description texts and an optional image; teamId ties it to a team but
 * has no getter.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A player on a team's roster (backend type PLAYER).
 */
public class Player extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    /**
     * number is a string, so sorting on it is lexical: "10" comes before "9" unless it is
     * converted first.
     */
    private String teamId, firstName, lastName, number, position, hometown, description, formattedSummary;
    private Attachment image;

    public String getId() { return id; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getNumber() { return number; }
    public String getPosition() { return position; }
    public String getHometown() { return hometown; }
    public String getDescription() { return description; }
    public String getFormattedSummary() { return formattedSummary; }
    public Attachment getImage() { return image; }
}
