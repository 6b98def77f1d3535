/*
 * Holds a check-in body that is filled through setters only; fields not set keep their defaults.
 */
package com.ixmerex.fan.model.rewards;

/**
 * Body of a rewards check-in: where the user is and the event ("EVENT", a game) or act ("ACT")
 * checked in to.
 */
public class RewardsCheckInData {
    /**
     * Floats default to 0, so coordinates that were never set read as 0,0 rather than null.
     */
    private float latitude;
    private float longitude;
    private String locationType;
    private String locationId;

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void seLocationId(String locationId) {
        this.locationId = locationId;
    }
}
