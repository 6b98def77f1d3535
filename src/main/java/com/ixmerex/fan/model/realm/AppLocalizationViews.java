/*
 * Realm object linking a view's texts; it holds only the my-teams texts.
 */
package com.ixmerex.fan.model.realm;

import io.realm.RealmObject;

/**
 * Server texts per view.
 */
public class AppLocalizationViews extends RealmObject {
    private AppLocalizationMyTeams myTeams;

    public AppLocalizationMyTeams getMyTeams() { return myTeams; }
}
