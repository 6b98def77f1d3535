/*
 * Receives the outcome of a rewards account request, as the parsed response on success or an error
 * message on failure.
 */
package com.ixmerex.fan.app.account.callbacks;

import com.ixmerex.fan.app.account.model.AuthenticationResponse;

/**
 * Result of a rewards account sign-in, sign-up or email resend.
 */
public interface AuthenticationCallback {
    void onSuccess(AuthenticationResponse response);

    void onFailure(String error);
}
