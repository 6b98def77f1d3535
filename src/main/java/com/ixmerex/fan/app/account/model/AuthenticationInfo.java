/*
 * Carries up to four strings set once by the constructor. With no getters, the values are only
 * ever written out, never read in code.
 */
package com.ixmerex.fan.app.account.model;

/**
 * Body of the rewards account calls (create, sign in, resend confirmation); Gson writes the fields
 * as they are named. Unused parts stay null and are left out.
 */
public class AuthenticationInfo {
    private String email;
    private String password;
    private String firstName;
    private String lastName;

    public AuthenticationInfo(String email, String password, String firstName, String lastName) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
