/*
 * Each configure() call gives a fresh builder that collects an image URI, a placeholder drawable
 * and a fit strategy, then either preloads the URI or loads it into a view. Every source overload
 * passes through the string form, which turns null or empty into no URI. The last source set wins.
 */
package com.ixmerex.fan.app.service;

import android.net.Uri;
import android.widget.ImageView;

import com.ixmerex.fan.model.realm.Attachment;
import com.google.common.base.Strings;
import com.squareup.picasso.RequestCreator;

/**
 * Fluent image loading through ImageLoader's Picasso: configure().source(..).placeholder(..)
 * .strategy(..).load(view), or load() to fetch into the cache only. With no image the view shows
 * the placeholder.
 */
public class ImageUriLoaderFactory {

    /** Something that names an image by its URL, e.g. the image of an event on the home slider. */
    public interface ImageSource {
        String getUrl();
    }

    public static Builder configure() {
        return new Builder();
    }

    public static class Builder {
        private Uri uri;
        private int placeholder;
        private ImageLoadingStrategy strategy = ImageLoadingStrategy.DEFAULT_STRATEGY;

        public Builder source(String url) {
            // An empty string counts as missing, so a blank URL never reaches Uri.parse.
            uri = Strings.isNullOrEmpty(url) ? null : Uri.parse(url);
            return this;
        }

        public Builder source(Attachment attachment) {
            return source(attachment == null ? null : attachment.getUrl());
        }

        public Builder source(ImageSource source) {
            return source(source == null ? null : source.getUrl());
        }

        public Builder placeholder(int drawableRes) {
            placeholder = drawableRes;
            return this;
        }

        public Builder strategy(ImageLoadingStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public void load() {
            // Preloading does nothing when there is no URI.
            if (uri != null) {
                ImageLoader.preload(uri);
            }
        }

        public void load(ImageView view) {
            // The strategy is applied before the placeholder; the default strategy leaves the
            // request unchanged.
            RequestCreator request = strategy.apply(ImageLoader.picasso(uri));
            // 0 means no placeholder; otherwise the same drawable is shown while loading and when
            // loading fails.
            if (placeholder != 0) {
                request.placeholder(placeholder).error(placeholder);
            }
            request.into(view);
        }
    }
}
