/*
 * Holds one promotion record as stored by Realm, with plain getters over fields filled from the
 * backend. Nullable wrapper types (Integer, Long, Boolean) tell "not sent" apart from a value.
 * Primitives such as priority and redeemable read as 0 or false when absent.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A promotion (backend type PROMOTION). expiresAt is in epoch seconds; duration in seconds.
 */
public class Promotion extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String name, image, url, _link, videoUrl, formattedDescription, unformattedDescription, exclusiveCode;
    private int priority;
    private Integer duration;
    /**
     * Null when the promotion has no expiry; compare it against the current time in seconds, not
     * milliseconds.
     */
    private Long expiresAt;
    private boolean redeemable;
    private Boolean htmlLinksToExternalBrowser, urlToExternalBrowser;
    /**
     * Starts as an empty list for an instance made with new, so callers can iterate without a null
     * check.
     */
    private RealmList<Audio> audio = new RealmList<>();

    public String getId() { return id; }
    public long get_expirationTs() { return _expirationTs; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public String getUrl() { return url; }
    public String get_link() { return _link; }
    public String getVideoUrl() { return videoUrl; }
    public String getFormattedDescription() { return formattedDescription; }
    public String getUnformattedDescription() { return unformattedDescription; }
    public int getPriority() { return priority; }
    public Integer getDuration() { return duration; }
    public Long getExpiresAt() { return expiresAt; }
    public boolean isRedeemable() { return redeemable; }
    public Boolean getHtmlLinksToExternalBrowser() { return htmlLinksToExternalBrowser; }
    public Boolean getUrlToExternalBrowser() { return urlToExternalBrowser; }
    public RealmList<Audio> getAudio() { return audio; }
    public String getExclusiveCode() { return exclusiveCode; }
}
