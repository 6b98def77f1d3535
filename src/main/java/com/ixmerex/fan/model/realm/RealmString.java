/*
 * Wraps one String so a RealmList, such as a school's enabled features, can hold it.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * A String kept as an element of a RealmList.
 */
public class RealmString extends RealmObject {
    private String value;

    /**
     * No-argument constructor that Realm requires.
     */
    public RealmString() {
    }

    public RealmString(String value) {
        this.value = value;
    }

    public String getValue() { return value; }
}
