/*
 * Carries one token, exposed through its getter; it reads as null when the answer held none.
 */
package com.ixmerex.fan.app.account.model;

/**
 * Answer of the rewards account calls: the token later sent as the member's Authorization.
 */
public class AuthenticationResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
