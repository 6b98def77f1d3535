/*
 * Maps each fit choice onto a Picasso request; apply returns the same request with the chosen
 * sizing added.
 */
package com.ixmerex.fan.app.service;

import com.squareup.picasso.RequestCreator;

/**
 * How a loaded image is fitted into its view.
 */
public enum ImageLoadingStrategy {
    /** The image as it comes. */
    DEFAULT_STRATEGY,
    /** Scaled down to fit the view, whole. */
    CENTER_INSIDE,
    /** Scaled to fill the view, cropped. */
    CENTER_CROP,
    /** Fitted whole, for photos ImageLoader turns upright by their EXIF orientation. */
    CENTER_ROTATE;

    public RequestCreator apply(RequestCreator request) {
        switch (this) {
            case CENTER_INSIDE:
            case CENTER_ROTATE:
                // CENTER_ROTATE gets the same sizing as CENTER_INSIDE; this method applies no
                // rotation.
                return request.fit().centerInside();
            case CENTER_CROP:
                // fit() defers loading until the target view is measured, so both fitted
                // strategies need an ImageView target.
                return request.fit().centerCrop();
            default:
                return request;
        }
    }
}
