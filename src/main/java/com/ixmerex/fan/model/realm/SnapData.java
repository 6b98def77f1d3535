/*
 * Holds one snap campaign run as a Realm object whose state is reached only through the realmGet$
 * and realmSet$ accessor pairs of the proxy interface. Nested data runs from SnapData to
 * SnapDataOriginalData to SnapDataOriginalDataFields, each level held by reference. The class
 * declares no @PrimaryKey, so id is a plain string field.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A snap campaign run for a school, kept by Realm through the generated proxy in io.realm: fields reached
 * through the realmGet$/realmSet$ accessors Realm's processor adds.
 */
public class SnapData extends RealmObject implements com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface {
    private String id;
    private String campaignId;
    private SnapDataOriginalData originalData;
    private String schoolCode;
    private Boolean automation;
    private Boolean scheduled;
    private String runId;

    /**
     * Only an instance of Realm's proxy subclass passes the instanceof check and gets its object
     * context injected; a plain new SnapData() skips the call and stays an unmanaged object.
     */
    public SnapData() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each accessor reads or writes the field directly, which is the state of an unmanaged
     * instance.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$campaignId() {
        return campaignId;
    }

    @Override
    public void realmSet$campaignId(String value) {
        campaignId = value;
    }

    @Override
    public SnapDataOriginalData realmGet$originalData() {
        return originalData;
    }

    @Override
    public void realmSet$originalData(SnapDataOriginalData value) {
        originalData = value;
    }

    @Override
    public String realmGet$schoolCode() {
        return schoolCode;
    }

    @Override
    public void realmSet$schoolCode(String value) {
        schoolCode = value;
    }

    @Override
    public Boolean realmGet$automation() {
        return automation;
    }

    @Override
    public void realmSet$automation(Boolean value) {
        automation = value;
    }

    @Override
    public Boolean realmGet$scheduled() {
        return scheduled;
    }

    @Override
    public void realmSet$scheduled(Boolean value) {
        scheduled = value;
    }

    @Override
    public String realmGet$runId() {
        return runId;
    }

    @Override
    public void realmSet$runId(String value) {
        runId = value;
    }
}
