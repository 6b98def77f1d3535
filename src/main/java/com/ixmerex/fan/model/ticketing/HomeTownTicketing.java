/*
 * The label and address for a single button leading to the full ticket listing. The fields are
 * read-only here.
 */
package com.ixmerex.fan.model.ticketing;

import io.realm.RealmObject;

/**
 * HomeTown ticketing: a labelled link to all of the school's tickets.
 */
public class HomeTownTicketing extends RealmObject {
    private String label;
    private String allTicketsUrl;

    public String getLabel() {
        return label;
    }

    public String getAllTicketsUrl() {
        return allTicketsUrl;
    }
}
