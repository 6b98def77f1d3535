/*
 * Declares the getter and setter pairs through which Realm reads and writes a SnapData record: the
 * id, campaignId, schoolCode and runId strings, the originalData link, and the automation and
 * scheduled flags.
 */
package io.realm;

import com.ixmerex.fan.model.realm.SnapDataOriginalData;

/**
 * The accessors Realm's annotation processor generates for SnapData; the model class and its proxy implement them.
 */
public interface com_ixmerex_fan_model_realm_SnapDataRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$campaignId();

    void realmSet$campaignId(String value);

    SnapDataOriginalData realmGet$originalData();

    void realmSet$originalData(SnapDataOriginalData value);

    String realmGet$schoolCode();

    void realmSet$schoolCode(String value);

    /**
     * This is a boxed Boolean, so the getter can return null as well as true or false.
     */
    Boolean realmGet$automation();

    void realmSet$automation(Boolean value);

    Boolean realmGet$scheduled();

    void realmSet$scheduled(Boolean value);

    String realmGet$runId();

    void realmSet$runId(String value);
}
