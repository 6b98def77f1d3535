/*
 * Adds a place id and a place type to the base marker; the base constructor takes the name.
 */
package com.ixmerex.fan.app.model;

/**
 * A map marker for a place, with the kind of place it is; only some kinds have a detail page.
 */
public class PlaceMarker extends BaseMarker {
    private final String placeId;
    private final PlaceType placeType;

    public PlaceMarker(String placeId, String name, PlaceType placeType) {
        super(name);
        this.placeId = placeId;
        this.placeType = placeType;
    }

    public String getPlaceId() {
        return placeId;
    }

    public PlaceType getPlaceType() {
        return placeType;
    }

    /**
     * Each kind of place implements this, and hasContent is that kind's answer to whether a detail
     * page exists.
     */
    public interface PlaceType {
        boolean hasContent();
    }
}
