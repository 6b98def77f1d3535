/*
 * Stores only the button text for this provider; there is no address field.
 */
package com.ixmerex.fan.model.ticketing;

import io.realm.RealmObject;

/**
 * Paciolan ticketing, shown as a labelled button that opens the Paciolan flow.
 */
public class Paciolan extends RealmObject {
    private String label;

    public String getLabel() {
        return label;
    }
}
