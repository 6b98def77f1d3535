/*
 * Because the service receives ordinals, reordering these constants changes what it receives.
 */
package com.ixmerex.fan.app.model;

/**
 * Where a broadcast stands against its start and end times. Sent to the player service by ordinal.
 */
public enum AudioState {
    Upcoming, Today, Live, Past
}
