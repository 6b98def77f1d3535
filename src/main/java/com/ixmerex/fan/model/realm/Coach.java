/*
 * Realm-persisted member of a team's staff, keyed by id, with name parts, a title and an image.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A member of a team's staff (backend type COACH).
 */
public class Coach extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String teamId, firstName, lastName, title;
    /**
     * May be null, so check it before reading its url.
     */
    private Attachment image;

    public String getId() { return id; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getTitle() { return title; }
    public Attachment getImage() { return image; }
}
