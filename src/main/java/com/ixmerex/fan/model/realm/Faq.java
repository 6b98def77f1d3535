/*
 * Realm-persisted FAQ of a school keyed by id, held as a formatted and an unformatted text.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The school's frequently asked questions as HTML (backend type FAQ).
 */
public class Faq extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    /**
     * Either text may be null; callers choose the one the view can render.
     */
    private String formattedFaq, unformattedFaq;

    public String getFormattedFaq() { return formattedFaq; }
    public String getUnformattedFaq() { return unformattedFaq; }
}
