/*
 * Realm-persisted texts of one school in one language, reached as getViews, then getMyTeams, then
 * the header and message.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Server texts of a school in one language (backend type APP_LOCALIZATION).
 */
public class AppLocalization extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String language;
    /**
     * A Realm link that may be null, so check it before calling getMyTeams.
     */
    private AppLocalizationViews views;

    public AppLocalizationViews getViews() { return views; }
}
