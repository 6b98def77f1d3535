/*
 * Declares the getter and setter pair through which Realm reads and writes the single fields link
 * of a SnapDataOriginalData.
 */
package io.realm;

import com.ixmerex.fan.model.realm.SnapDataOriginalDataFields;

/**
 * The accessors Realm's annotation processor generates for SnapDataOriginalData; the model class and its proxy implement them.
 */
public interface com_ixmerex_fan_model_realm_SnapDataOriginalDataRealmProxyInterface {
    SnapDataOriginalDataFields realmGet$fields();

    void realmSet$fields(SnapDataOriginalDataFields value);
}
