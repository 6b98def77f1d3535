/*
 * A nested part of FeedbackData holding the device's location and notification status and
 * notification identifiers. Like FeedbackData, it is filled through setters and serialised by
 * field name, so renaming a field changes its JSON key and any unset field stays null.
 */
package com.ixmerex.fan.model.aws;

/**
 * The device settings a feedback message carries when the user includes diagnostics.
 */
public class FeedbackDiagnostics {
    private String locationStatus;
    private String notificationStatus;
    private String notificationToken;
    private String notificationRegistrationId;
    private String segments;

    public void setLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public void setNotificationRegistrationId(String notificationRegistrationId) {
        this.notificationRegistrationId = notificationRegistrationId;
    }

    public void setSegments(String segments) {
        this.segments = segments;
    }
}
