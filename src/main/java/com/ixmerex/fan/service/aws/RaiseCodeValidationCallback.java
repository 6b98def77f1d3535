/*
 * Listener for the join-code check. The fields of the data class are public and have no defaults,
 * so any that were not set stay null.
 */
package com.ixmerex.fan.service.aws;

/**
 * Result of checking a join code: the school and team it belongs to. The caller keeps the code
 * it checked in {@code code}.
 */
public interface RaiseCodeValidationCallback {
    void onSuccess(RaiseCodeValidationData raiseCodeValidationData);

    void onFailure(String message);

    class RaiseCodeValidationData {
        public String code;
        public String schoolId;
        public String teamId;
    }
}
