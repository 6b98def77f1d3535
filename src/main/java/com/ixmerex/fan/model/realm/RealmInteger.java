/*
 * Wraps one Integer so a RealmList can hold it; the value may be null.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * An Integer kept as an element of a RealmList.
 */
public class RealmInteger extends RealmObject {
    private Integer value;

    /**
     * Realm needs this no-argument constructor.
     */
    public RealmInteger() {
    }

    public RealmInteger(Integer value) {
        this.value = value;
    }

    public Integer getValue() { return value; }
}
