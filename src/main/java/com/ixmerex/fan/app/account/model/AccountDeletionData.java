/*
 * Holds two ids, set once by the constructor and never read back, since the class has no getters
 * and exists only to be serialized.
 */
package com.ixmerex.fan.app.account.model;

/**
 * Body of the PATCH that deletes the member's account: whose account, asked from which app.
 */
public class AccountDeletionData {
    private String userId;
    private String appId;

    public AccountDeletionData(String userId, String appId) {
        this.userId = userId;
        this.appId = appId;
    }
}
