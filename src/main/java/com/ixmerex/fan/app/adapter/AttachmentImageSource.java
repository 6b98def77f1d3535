/*
 * Adapts a possibly null Attachment to ImageSource: getUrl passes its url through, and getImageUri
 * also maps an empty url to null, so callers get either a parsed Uri or nothing.
 */
package com.ixmerex.fan.app.adapter;

import android.net.Uri;

import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Attachment;

/**
 * The image of an attachment (e.g. an audio banner); no attachment or no url gives no image.
 */
public class AttachmentImageSource implements ImageUriLoaderFactory.ImageSource {
    private final Attachment attachment;

    public AttachmentImageSource(Attachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getUrl() {
        return attachment == null ? null : attachment.getUrl();
    }

    public Uri getImageUri() {
        String url = getUrl();
        return url == null || url.isEmpty() ? null : Uri.parse(url);
    }
}
