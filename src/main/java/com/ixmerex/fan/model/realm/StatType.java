/*
 * Used as EnumMap keys, so iteration runs TEAM then OPPONENT.
 */
package com.ixmerex.fan.model.realm;

/**
 * The side a statistic belongs to: the school's team or its opponent.
 */
public enum StatType {
    TEAM, OPPONENT
}
