/*
 * Enumerates the ways the schedule can be narrowed, from showing everything down to a single
 * venue.
 */
package com.ixmerex.fan.app.model;

/**
 * The schedule's filter. ARENA is a venue picked from the venue menu's list.
 */
public enum FilterType {
    ALL,
    MY_TEAMS,
    TEAM,
    SPORT,
    REWARDABLE_EVENTS,
    HOME,
    AWAY,
    ARENA
}
