package com.ixmerex.fan.app.model;

/**
 * One row of a game's summary statistics list.
 */
public class SummaryStatsHolder {
}
