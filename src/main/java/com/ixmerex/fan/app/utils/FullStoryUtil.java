/*
 * Each method writes one FullStory debug log line under the "FullStory" tag, built from its
 * arguments; none of them keeps state.
 */
package com.ixmerex.fan.app.utils;

import com.fullstory.FS;

/**
 * Who the FullStory session belongs to, and the onboarding taps it records.
 */
public class FullStoryUtil {
    private static final String TAG = "FullStory";

    public static void IdentifyUser(String displayName, String email, String firstName, String lastName,
                                    boolean validatedEmail, String id) {
        // The id leads, then every profile field as name=value, so one line holds the whole
        // identity.
        FS.log_d(TAG, "identify " + id + ": displayName=" + displayName + ", email=" + email + ", firstName="
                + firstName + ", lastName=" + lastName + ", validatedEmail=" + validatedEmail);
    }

    /**
     * The session goes on without a user.
     */
    public static void AnonymizeUser() {
        FS.log_d(TAG, "anonymize");
    }

    public static void sendSMAOnboardingScreenTap(String screen, String button, String text) {
        FS.log_d(TAG, "event SMA Onboarding Screen Tap: screen=" + screen + ", button=" + button + ", text=" + text);
    }
}
