/*
 * Realm-persisted ad server settings, each kept as a phone field and a tablet field. Every public
 * getter passes its pair to pick, which chooses by the current screen configuration. The choice is
 * made at read time, so callers must pass a Context, and the same stored object can yield a
 * different server after a configuration change.
 */
package com.ixmerex.fan.model.realm;

import android.content.Context;

import com.google.common.base.Strings;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The ad servers of the school's display ads (backend type DFP_CONFIGURATION). Each has a tablet variant,
 * used on screens at least 600dp wide when set.
 */
public class DfpConfiguration extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;

    private String defaultDfpServer, defaultDfpServerTablet, eventScheduleDfpServer, eventScheduleDfpServerTablet;
    private String teamDetailFooterServer, teamDetailFooterServerTablet;

    public String getDefaultDfpServer(Context context) {
        return pick(context, defaultDfpServer, defaultDfpServerTablet);
    }

    public String getEventScheduleDfpServer(Context context) {
        return pick(context, eventScheduleDfpServer, eventScheduleDfpServerTablet);
    }

    public String getTeamDetailFooterServer(Context context) {
        return pick(context, teamDetailFooterServer, teamDetailFooterServerTablet);
    }

    private static String pick(Context context, String phone, String tablet) {
        // smallestScreenWidthDp does not change with orientation, so a device at 600 or more
        // counts as a tablet in both portrait and landscape.
        boolean isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
        // Falls back to the phone value when the tablet one is null or empty, so the result can
        // still be null if the phone value is unset.
        return isTablet && !Strings.isNullOrEmpty(tablet) ? tablet : phone;
    }
}
