/*
 * Starts a Picasso request from a URL or an Attachment's URL and lets the ImageLoadingStrategy
 * shape it. Picasso's result is then forwarded to a PicassoSupportCallback.
 */
package com.ixmerex.fan.app.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.google.common.base.Strings;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.support.PicassoSupportCallback;
import com.ixmerex.fan.model.realm.Attachment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * Loads an image through ImageLoader's Picasso and tells the callback how it went; an image with no
 * URL counts as an error.
 */
public class PicassoUtil {

    public static void LoadWithImageLoader(Attachment image, ImageLoadingStrategy strategy, int placeholder,
                                           PicassoSupportCallback callback, ImageView view) {
        LoadWithImageLoader(image.getUrl(), strategy, placeholder, callback, view);
    }

    public static void LoadWithImageLoader(String url, ImageLoadingStrategy strategy, int placeholder,
                                           final PicassoSupportCallback callback, ImageView view) {
        // The error is reported at once, before any request, and the view is left as it was.
        if (Strings.isNullOrEmpty(url)) {
            callback.onError();
            return;
        }
        // ImageLoader.picasso builds the request and the strategy returns the creator to use, so
        // its options are set before the placeholder and into.
        RequestCreator request = strategy.apply(ImageLoader.picasso(Uri.parse(url)));
        // 0 means no placeholder resource.
        if (placeholder != 0) {
            request.placeholder(placeholder);
        }
        request.into(view, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                // Picasso's exception is dropped; the callback only learns that the load failed.
                callback.onError();
            }
        });
    }
}
