/*
 * Holds one leader row; value is text, so sorting it as a number needs a parse.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * The player (by id) who leads a team in a statistic category, with the value.
 */
public class StatisticLeader extends RealmObject {
    /**
     * Rows sit inside Team's leaders list.
     */
    private String id, category, value;

    public String getId() { return id; }
    public String getCategory() { return category; }
    public String getValue() { return value; }
}
