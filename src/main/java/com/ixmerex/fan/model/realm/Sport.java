/*
 * Team implements it, supplying id, name and sport from its fields.
 */
package com.ixmerex.fan.model.realm;

/**
 * Something of one sport with an id and a name, as the team page view is logged.
 */
public interface Sport {
    String getId();

    String getName();

    String getSport();
}
