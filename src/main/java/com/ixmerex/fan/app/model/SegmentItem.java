/*
 * A single selectable choice. The selected flag is its only mutable field, and it is parceled in
 * the order title, selected, key, icon.
 */
package com.ixmerex.fan.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a segment (a team or an affiliation): its title, the tag it follows, whether it is
 * selected, and its icon (-1 for none).
 */
public class SegmentItem implements Parcelable {
    private final String title;
    /**
     * The only field that is not final, so a choice can be toggled while its list stays
     * unmodifiable.
     */
    private boolean selected;
    private final String key;
    private final int icon;

    public SegmentItem(String title, boolean selected, String key, int icon) {
        this.title = title;
        this.selected = selected;
        this.key = key;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getKey() {
        return key;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // Written as 1 or 0; the reader treats only 1 as selected, so any other int reads back as
        // false.
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(key);
        dest.writeInt(icon);
    }

    public static final Creator<SegmentItem> CREATOR = new Creator<SegmentItem>() {
        @Override
        public SegmentItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads run in write order: title,
            // selected, key, icon. Reordering the constructor parameters would swap the fields
            // read from the parcel.
            return new SegmentItem(in.readString(), in.readInt() == 1, in.readString(), in.readInt());
        }

        @Override
        public SegmentItem[] newArray(int size) {
            return new SegmentItem[size];
        }
    };
}
