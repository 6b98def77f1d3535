/*
 * A read-only holder of three values from the sign-on answer. It has no setters or constructor, so
 * the values arrive only through deserialization, and a missing expiration reads as 0.
 */
package com.ixmerex.fan.app.account.model;

/**
 * Answer of the single sign-on login: access token, its expiry in epoch seconds and the refresh
 * token.
 */
public class SnapSSOAuthenticationResponse {
    private String token;
    /**
     * Epoch seconds, so compare it with System.currentTimeMillis() / 1000 and not with
     * milliseconds.
     */
    private long expiration;
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public long getExpiration() {
        return expiration;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
