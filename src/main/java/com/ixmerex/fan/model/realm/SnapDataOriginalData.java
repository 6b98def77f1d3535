/*
 * Holds the single nested fields object of a snap record, one level between SnapData and
 * SnapDataOriginalDataFields.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The original data of a SnapData record: its fields.
 */
public class SnapDataOriginalData extends RealmObject implements com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface {
    private SnapDataOriginalDataFields fields;

    /**
     * Injects the Realm object context only when this is a proxy instance; constructing it with
     * new does nothing else.
     */
    public SnapDataOriginalData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public SnapDataOriginalDataFields realmGet$fields() {
        return fields;
    }

    @Override
    public void realmSet$fields(SnapDataOriginalDataFields value) {
        fields = value;
    }
}
