/*
 * The three kinds into which a venue's places are split.
 */
package com.ixmerex.fan.model;

/**
 * The kinds of place a venue lists: ticket and gate access, concessions, merchandise.
 */
public enum PlaceSubTypeEnum {
    ACCESS,
    CONCESSIONS,
    MERCH
}
