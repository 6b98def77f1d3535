/*
 * A Realm-stored set of affiliation choices, with a heading and message for the picker. The
 * choices keep the order in which they are stored.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The affiliations (student, alumni, ...) a fan can pick (backend type AFFILIATIONS), in display order.
 */
public class Affiliations extends RealmObject {

    /**
     * One choice, with the title shown and its key, kept in public fields and without a primary
     * key.
     */
    public static class AffiliationOrder extends RealmObject {
        public String title, key;
    }

    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String heading, message;
    private RealmList<AffiliationOrder> affiliationsMap = new RealmList<>();

    public String getHeading() { return heading; }
    public String getMessage() { return message; }
    public RealmList<AffiliationOrder> getAffiliationsMap() { return affiliationsMap; }
}
