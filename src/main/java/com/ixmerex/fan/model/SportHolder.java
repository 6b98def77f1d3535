/*
 * The id, name and sport that analytics read from a team member.
 */
package com.ixmerex.fan.model;

/**
 * A team member (player or coach) as the analytics log it: id, name and sport.
 */
public interface SportHolder {
    String getId();

    String getName();

    String getSport();
}
