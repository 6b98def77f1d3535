/*
 * The common shape of team rows and team-group rows; isGroup tells them apart.
 */
package com.ixmerex.fan.model.group_level;

/**
 * A row of the team pickers: a team or a group of teams.
 */
public interface TeamBaseObject {
    String getId();

    String getTitle();

    boolean isGroup();
}
