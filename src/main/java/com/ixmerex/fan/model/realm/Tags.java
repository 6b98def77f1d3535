/*
 * Holds one search result; type and id together point to the found item, which is shown by its
 * title.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * A search hit: the type and id of the item found, and its title.
 */
public class Tags extends RealmObject {
    private String id, type, title;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
}
