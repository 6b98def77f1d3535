/*
 * A Realm-stored team group keyed by id. As a TeamBaseObject it always reports itself as a group,
 * and it offers its title, name and sport icon.
 */
package com.ixmerex.fan.model.group_level;

import com.ixmerex.fan.model.realm.Attachment;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A group of a school's teams (e.g. all teams of one sport), backend type TEAM_GROUP; teams name it
 * by their groupId.
 */
public class TeamGroup extends RealmObject implements TeamBaseObject {
    @PrimaryKey
    private String id;
    /**
     * Record metadata stored with the object; no getter in this class reads it.
     */
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    private String name;
    private String title;
    private Integer displayOrder;
    private Attachment sportIconImage;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isGroup() {
        // Always true, so pickers treat every TeamGroup as a group row.
        return true;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Attachment getSportIconImage() {
        return sportIconImage;
    }
}
