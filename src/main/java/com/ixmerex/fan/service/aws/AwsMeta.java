/*
 * Read-only holder with no setters; isPublished is its only logic and combines the flag with the
 * expiration time.
 */
package com.ixmerex.fan.service.aws;

/**
 * The "meta" object of a backend item: owning school, publish state, update and expiration times
 * (epoch seconds) and entity tag.
 */
public class AwsMeta {
    private String schoolId;
    private Boolean published;
    private Long updated;
    private Long expiration;
    private String _etag;

    public String getSchoolId() {
        return schoolId;
    }

    public Long getUpdated() {
        return updated;
    }

    public Long getExpiration() {
        return expiration;
    }

    public String get_etag() {
        return _etag;
    }

    /** Published and not yet expired. */
    public boolean isPublished() {
        // A null flag counts as unpublished and a null expiration as never expiring. Both sides
        // are in seconds, so when the clock reads 1000.5 s an expiration of 1000 is already past.
        return Boolean.TRUE.equals(published)
                && (expiration == null || expiration > System.currentTimeMillis() / 1000);
    }
}
