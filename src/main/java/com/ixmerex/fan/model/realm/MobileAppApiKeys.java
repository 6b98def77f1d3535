/*
 * Realm object holding one token string, reached through ApiKeys.getMobileAppApiKeys.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The token the app sends to the backend's mobile services.
 */
public class MobileAppApiKeys extends RealmObject {
    private String token;

    public String getToken() { return token; }
}
