/*
 * Holds an organization name and key as strings, with getters only and no primary key.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The school's keys for the VenueNext ordering service.
 */
public class VenueNextApi extends RealmObject {
    private String organizationName, privateKey;

    public String getOrganizationName() { return organizationName; }
    public String getPrivateKey() { return privateKey; }
}
