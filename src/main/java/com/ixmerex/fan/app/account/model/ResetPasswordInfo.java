/*
 * Two strings set once by the constructor and never read back in code, so the class exists only to
 * be serialized.
 */
package com.ixmerex.fan.app.account.model;

/**
 * Body of the reset-password call: the member's email and the portal host the reset link points to.
 */
public class ResetPasswordInfo {
    private String email;
    private String url;

    public ResetPasswordInfo(String email, String url) {
        this.email = email;
        this.url = url;
    }
}
