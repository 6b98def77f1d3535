/*
 * Load result for PicassoUtil; one of the two methods runs per load.
 */
package com.ixmerex.fan.app.support;

/**
 * The outcome of an image load (PicassoUtil).
 */
public interface PicassoSupportCallback {
    void onSuccess();

    void onError();
}
