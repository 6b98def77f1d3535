/*
 * Stores only a name, fixed at construction; there is no setter.
 */
package com.ixmerex.fan.app.model;

/**
 * A marker on the venue map.
 */
public class BaseMarker {
    private final String name;

    public BaseMarker(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
