/*
 * Carries the title, event, stream URL and banner data of one audio stream for the player, plus
 * its state and start and end times. Fields are package-private and there is a no-argument
 * constructor, as Parceler needs. Equality and the hash depend only on mediaUrl, compared without
 * regard to case. So two resources with different titles or states but the same stream count as
 * equal in sets and maps.
 */
package com.ixmerex.fan.app.model;

import com.ixmerex.fan.model.realm.Attachment;

import org.parceler.Parcel;

import java.util.Locale;

/**
 * An audio stream with what the player shows for it. Times are epoch seconds. Two resources are
 * equal when they play the same stream, whatever their state.
 */
@Parcel
public class AudioResource implements MediaResource {
    String title;
    String subtitle;
    String eventId;
    String eventName;
    Attachment eventImage;
    String mediaUrl;
    String bannerExternalUrl;
    String bannerImageUrl;
    long audioStartTime;
    long audioEndTime;
    /**
     * May be null until setState is called.
     */
    AudioState state;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventImage(Attachment eventImage) {
        this.eventImage = eventImage;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getBannerExternalUrl() {
        return bannerExternalUrl;
    }

    public void setBannerExternalUrl(String bannerExternalUrl) {
        this.bannerExternalUrl = bannerExternalUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public long getAudioStartTime() {
        return audioStartTime;
    }

    public void setAudioStartTime(long audioStartTime) {
        this.audioStartTime = audioStartTime;
    }

    public long getAudioEndTime() {
        return audioEndTime;
    }

    public void setAudioEndTime(long audioEndTime) {
        this.audioEndTime = audioEndTime;
    }

    public AudioState getState() {
        return state;
    }

    public void setState(AudioState state) {
        this.state = state;
    }

    @Override
    public boolean equals(Object o) {
        // Also returns false for null, since instanceof is false for null.
        if (!(o instanceof AudioResource)) {
            return false;
        }
        String other = ((AudioResource) o).mediaUrl;
        return mediaUrl == null ? other == null : mediaUrl.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        // Lower-cased with Locale.ROOT, so the hash doesn't depend on the device locale; a null
        // URL hashes to 0.
        return mediaUrl == null ? 0 : mediaUrl.toLowerCase(Locale.ROOT).hashCode();
    }
}
