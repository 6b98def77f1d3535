/*
 * Listener for the snap-code check; the data class carries the school's id, name and logo URL in
 * public fields that stay null unless they are set.
 */
package com.ixmerex.fan.service.aws;

/**
 * Result of checking a snap code: the school it belongs to.
 */
public interface SnapCodeValidationCallback {
    void onSuccess(SnapCodeValidationData snapCodeValidationData);

    void onFailure(String message);

    class SnapCodeValidationData {
        public String schoolId;
        public String name;
        public String logoUrl;
    }
}
