/*
 * Bundles one preference page's texts, icon, preference string id and list of choices so it can
 * travel between Android components as a Parcelable. A segment starts empty and is filled through
 * setters. Its choice list is a final ArrayList that callers fill through getSegmentItems.
 * writeToParcel and CREATOR must agree on field order exactly: the type as its enum name, then the
 * int and string fields, then the three string arrays, and last the typed list of SegmentItem.
 */
package com.ixmerex.fan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixmerex.fan.app.service.UiUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A preference page of follow choices (teams or affiliations): its texts and icon, the string id of
 * the preference its choices are saved under, and the choices themselves.
 */
public class Segment implements Parcelable {
    private UiUtil.SegmentType type;
    private int prefTag;
    private String title;
    private String subHeading;
    private String desc;
    private int icon;
    private String[] segmentTitles;
    private String[] segmentKeys;
    private String[] defaultSegmentTitles;
    /**
     * Final and created here, so it is never null; reading from a parcel fills a new instance's
     * list in place.
     */
    private final List<SegmentItem> segmentItems = new ArrayList<>();

    public UiUtil.SegmentType getType() {
        return type;
    }

    public void setType(UiUtil.SegmentType type) {
        this.type = type;
    }

    public int getPrefTag() {
        return prefTag;
    }

    public void setPrefTag(int prefTag) {
        this.prefTag = prefTag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String[] getSegmentTitles() {
        return segmentTitles;
    }

    public void setSegmentTitles(String[] segmentTitles) {
        this.segmentTitles = segmentTitles;
    }

    public String[] getSegmentKeys() {
        return segmentKeys;
    }

    public void setSegmentKeys(String[] segmentKeys) {
        this.segmentKeys = segmentKeys;
    }

    public String[] getDefaultSegmentTitles() {
        return defaultSegmentTitles;
    }

    public void setDefaultSegmentTitles(String[] defaultSegmentTitles) {
        this.defaultSegmentTitles = defaultSegmentTitles;
    }

    public List<SegmentItem> getSegmentItems() {
        // Returns the live list, so additions through it change this segment and what it writes to
        // a parcel next.
        return segmentItems;
    }

    /**
     * The choices as a list that cannot be added to or removed from; each choice can still be
     * selected or not.
     */
    public List<SegmentItem> getImmutableSegmentItems() {
        // A read-only wrapper over the same list, so later changes to segmentItems show through
        // it.
        return Collections.unmodifiableList(segmentItems);
    }

    public boolean isEmpty() {
        // True when there are no choices, whatever the title and text fields hold.
        return segmentItems.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must be set before writing because its name is taken here; the reader turns the
        // name back with valueOf, so writer and reader need the same SegmentType constant names.
        dest.writeString(type.name());
        dest.writeInt(prefTag);
        dest.writeString(title);
        dest.writeString(subHeading);
        dest.writeString(desc);
        dest.writeInt(icon);
        dest.writeStringArray(segmentTitles);
        dest.writeStringArray(segmentKeys);
        dest.writeStringArray(defaultSegmentTitles);
        // Written last so the reader fills the list after all other fields; SegmentItem.CREATOR
        // must read back exactly what SegmentItem.writeToParcel writes.
        dest.writeTypedList(segmentItems);
    }

    public static final Creator<Segment> CREATOR = new Creator<Segment>() {
        @Override
        public Segment createFromParcel(Parcel in) {
            Segment segment = new Segment();
            // Reads in exactly the order written above; a field added on only one side shifts
            // every later read.
            segment.type = UiUtil.SegmentType.valueOf(in.readString());
            segment.prefTag = in.readInt();
            segment.title = in.readString();
            segment.subHeading = in.readString();
            segment.desc = in.readString();
            segment.icon = in.readInt();
            segment.segmentTitles = in.createStringArray();
            segment.segmentKeys = in.createStringArray();
            segment.defaultSegmentTitles = in.createStringArray();
            // Appends into the new instance's empty final list rather than assigning a new list.
            in.readTypedList(segment.segmentItems, SegmentItem.CREATOR);
            return segment;
        }

        @Override
        public Segment[] newArray(int size) {
            return new Segment[size];
        }
    };
}
