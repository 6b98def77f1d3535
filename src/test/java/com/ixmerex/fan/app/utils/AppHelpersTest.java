/*
 * Checks two app helpers under Robolectric: feature flags read from a School built from JSON, and
 * followed tag sets stored in the app's shared preference file. The school helper uses Gson with
 * the RealmString list adapter, so a JSON string array becomes the school's enabledFeatures list.
 * The tags test reads, changes, saves and rereads sets, so it relies on each get returning a set
 * the caller may change without touching storage.
 */
package com.ixmerex.fan.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.RealmStringListAdapter;
import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.realm.School;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The school's feature flags and the followed tags.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    /**
     * The argument is spliced in raw as JSON, so callers pass a whole array literal, brackets and
     * quotes included.
     */
    private static School school(String enabledFeatures) {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {}.getType(), new RealmStringListAdapter())
                .create().fromJson("{\"enabledFeatures\": " + enabledFeatures + "}", School.class);
    }

    @Test
    public void aFeatureIsOnWhenTheSchoolNamesItInAnyCase() {
        School school = school("[\"Rewards\", \"teamGroups\"]");

        assertTrue(EnabledFeaturesUtil.isRewardsEnabled(school));
        assertTrue(EnabledFeaturesUtil.isTeamGroupsEnabled(school));
        assertFalse(EnabledFeaturesUtil.isNewsEnabled(school));
        // A null school counts as having no features rather than throwing.
        assertFalse(EnabledFeaturesUtil.isRewardsEnabled(null));
    }

    @Test
    public void followedTagsAreSavedCopiesInTheAppPreferenceFile() {
        Context context = RuntimeEnvironment.getApplication();
        Set<String> teams = SubscribedTagsManager.GetFollowedTeams(context);
        teams.add("TEAM:t1");
        teams.add("EVENT");
        // Adding to the returned set must not reach storage; nothing has been saved yet in this
        // run, so the stored set is still empty.
        assertTrue(SubscribedTagsManager.GetFollowedTeams(context).isEmpty());

        SubscribedTagsManager.SaveFollowedTeams(context, teams);
        SubscribedTagsManager.SaveFollowedDemographics(context, Collections.singleton("fan"));

        assertEquals(new HashSet<>(Arrays.asList("TEAM:t1", "EVENT")), SubscribedTagsManager.GetFollowedTeams(context));
        assertEquals(Collections.singleton("fan"), SubscribedTagsManager.GetFollowedDemographics(context));
        // where OnboardingActivity writes the followed teams too
        assertEquals(teams, context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
                .getStringSet(context.getString(R.string.pref_followed_events), null));
    }
}
