/*
 * Parcelable Realm object holding just the URL of an image or file; it has no primary key.
 */
package com.ixmerex.fan.model.realm;

import org.parceler.Parcel;

import io.realm.RealmObject;

/**
 * An uploaded image (or file) the backend serves at a url.
 */
@Parcel
public class Attachment extends RealmObject {
    String url;

    public String getUrl() { return url; }
}
