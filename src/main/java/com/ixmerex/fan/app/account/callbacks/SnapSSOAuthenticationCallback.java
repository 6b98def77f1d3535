/*
 * Receives the outcome of a single sign-on request; onSuccess implementations must accept a null
 * response, since a sign-out succeeds with null.
 */
package com.ixmerex.fan.app.account.callbacks;

import com.ixmerex.fan.app.account.model.SnapSSOAuthenticationResponse;

/**
 * Result of a single sign-on sign-in, or of a sign-out (which succeeds with null).
 */
public interface SnapSSOAuthenticationCallback {
    void onSuccess(SnapSSOAuthenticationResponse response);

    void onFailure(String error);
}
