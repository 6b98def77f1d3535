/*
 * Builds a Segment describing one preference screen, either followed teams or demographic
 * affiliations, from App.dataService() data, localization records and string resources.
 * buildSegmentsFor fills the segment field with parallel arrays of titles and keys and then calls
 * setSegmentItems. setSegmentItems turns each title and key pair into a SegmentItem, ticked when
 * the key is among the tags read from SubscribedTagsManager. getArrayOfSegmentTitles and
 * setSegmentItems read the segment field, so they work only after buildSegmentsFor has assigned
 * it.
 */
package com.ixmerex.fan.app.model;

import android.content.Context;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AppUtils;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.utils.SubscribedTagsManager;
import com.ixmerex.fan.model.group_level.TeamBaseObject;
import com.ixmerex.fan.model.realm.Affiliations;
import com.ixmerex.fan.model.realm.AppLocalization;
import com.ixmerex.fan.model.realm.AppLocalizationMyTeams;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SegmentManager {

    /**
     * May be null; getString and getStringArray then return empty values instead of reading
     * resources.
     */
    private Context context;
    private Segment segment;

    public SegmentManager(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty string when no context is set, so a segment built without one gets empty
     * titles and headings.
     */
    private String getString(int id) {
        return (context != null) ? context.getString(id) : "";
    }

    private String[] getStringArray(int id) {
        return (context != null) ? context.getResources().getStringArray(id) : new String[0];
    }

    /**
     * Produces one "TEAM:" tag per team in list order, then a final "EVENT" tag; teams with ids 7
     * and 12 give TEAM:7, TEAM:12, EVENT.
     */
    public static ArrayList<String> getTeamIdTags(List<TeamBaseObject> baseTeamObjects) {
        ArrayList<String> tags = new ArrayList<>();
        for (TeamBaseObject b : baseTeamObjects) {
            tags.add("TEAM:" + b.getId());
        }
        tags.add("EVENT");  //for the special events tab
        return tags;
    }

    /**
     * Uses the same tag format as getTeamIdTags but reads teams from the data service; keys pair
     * with getTeamNamesOld titles by index, so both calls must return teams in the same order.
     */
    public static ArrayList<String> getTeamIdTagsOld() {
        ArrayList<String> tags = new ArrayList<>();
        for (Team b : App.dataService().fetchAllTeamsForSegmentManager()) {
            tags.add("TEAM:" + b.getId());
        }
        tags.add("EVENT");  //for the special events tab
        return tags;
    }

    /**
     * Appends one special events label after the team names, so the list has the same length as
     * getTeamIdTagsOld and the EVENT key pairs with that label; without a context the label is
     * literal English text.
     */
    public static ArrayList<String> getTeamNamesOld(Context context) {
        ArrayList<String> teamNames = new ArrayList<>();
        for (Team b : App.dataService().fetchAllTeamsForSegmentManager()) {
            teamNames.add(b.getName());
        }

        if (context == null) {
            teamNames.add("Special Events");
        } else {
            teamNames.add(context.getString(R.string.special_events));
        }
        return teamNames;
    }

    private List<String> strArrayToList(String[] arr ) {
        return Lists.newArrayList(arr);
    }

    /**
     * Builds and stores the segment for the given type; includeL matters only for DEMOGRAPHICS.
     * Any other type leaves the field untouched and returns whatever it last held, which is null
     * before the first build.
     */
    public Segment buildSegmentsFor(UiUtil.SegmentType type, boolean includeL) {

        switch (type) {

            case EVENT_TYPES:
                App.dataService().fetchAppConfig();
                // Localized texts are looked up by the device language code, and each nested level
                // is null-checked before use.
                AppLocalization appLocalization = App.dataService().fetchAppLocalization(Locale.getDefault().getLanguage());
                segment = new Segment();
                segment.setType(type);
                segment.setPrefTag(R.string.pref_followed_events);
                segment.setTitle(getString(R.string.my_teams));

                AppLocalizationMyTeams myTeams = null;
                if (appLocalization != null) {
                    if (appLocalization.getViews() != null) {
                        if (appLocalization.getViews().getMyTeams() != null) {
                            myTeams = appLocalization.getViews().getMyTeams();
                        }
                    }
                }

                // The localized header and message replace the string resources only when present
                // and non-empty, and each falls back on its own.
                if (myTeams != null && !Strings.isNullOrEmpty(myTeams.getHeader())) {
                    segment.setSubHeading(myTeams.getHeader());
                } else {
                    segment.setSubHeading(getString(R.string.my_teams_message_title));
                }

                if (myTeams != null && !Strings.isNullOrEmpty(myTeams.getMessage())) {
                    segment.setDesc(myTeams.getMessage());
                } else {
                    segment.setDesc(getString(R.string.my_teams_message));
                }

                segment.setIcon(R.drawable.ic_team_flag);
                // Both helpers end with the special events entry, so the titles and keys arrays
                // have equal length.
                segment.setSegmentTitles(getTeamNamesOld(this.context).toArray(new String[getTeamNamesOld(this.context).size()]));
                segment.setSegmentKeys(getTeamIdTagsOld().toArray(new String[getTeamIdTagsOld().size()]));
                // Must follow setSegmentTitles, because getArrayOfSegmentTitles copies the titles
                // just set; for this type every team title becomes a default.
                segment.setDefaultSegmentTitles(getArrayOfSegmentTitles());
                setSegmentItems();
                break;
            case DEMOGRAPHICS:
                segment = new Segment();
                School school = App.dataService().fetchSchool();
                Affiliations affiliations = App.dataService().fetchAffiliations();
                segment.setType(type);
                segment.setPrefTag(R.string.pref_followed_demographics);
                segment.setTitle(getString(R.string.my_demographics));

                // The affiliation heading is used only when affiliations are enabled for the
                // school; otherwise the formatted title gets the school name, or the app name when
                // no school is stored.
                if ( affiliations != null && !Strings.isNullOrEmpty(affiliations.getHeading()) && EnabledFeaturesUtil.isAffiliationsEnabled(school)) {
                    segment.setSubHeading(affiliations.getHeading());

                } else {
                    segment.setSubHeading(String.format(getString(R.string.demographic_preferences_title), (school != null) ? school.getName() : AppUtils.getAppName(this.context)));
                }

                if ( affiliations != null && !Strings.isNullOrEmpty(affiliations.getMessage()) && EnabledFeaturesUtil.isAffiliationsEnabled(school)) {
                    segment.setDesc(affiliations.getMessage());
                } else {
                    segment.setDesc(getString(R.string.affiliations_message));
                }

                segment.setIcon(R.drawable.ic_demographics);

                List<String> segmentTitles = new ArrayList<>();
                List<String> segmentTitleKeys = new ArrayList<>();
                List<String> defaultSegmentTitles = new ArrayList<>();
                List<String> defaultSegmentTitleKeys = new ArrayList<>();
                // Defaults are lowercased with Locale.ROOT so the key comparison below does not
                // depend on the device locale.
                String[] defaultAffiliations = getStringArray(R.array.default_affiliations);
                for (int i = 0; i < defaultAffiliations.length; i++) {
                    String lowerCase = defaultAffiliations[i].toLowerCase(Locale.ROOT);
                    defaultSegmentTitleKeys.add(lowerCase);
                }

                if ((school != null) && EnabledFeaturesUtil.isAffiliationsEnabled(school)) {
                    if (affiliations != null) {
                        // An order adds a title and key only when its title is non-empty, but its
                        // title becomes a default whenever its key matches a lowercased default,
                        // whatever the title. Keys compare case-sensitively, so a default of
                        // Alumni matches the key alumni but not Alumni.
                        for (Affiliations.AffiliationOrder order : affiliations.getAffiliationsMap()) {
                            if (!Strings.isNullOrEmpty(order.title)) {
                                segmentTitles.add(order.title);
                                segmentTitleKeys.add(order.key);
                            }
                            if (defaultSegmentTitleKeys.contains(order.key)) {
                                defaultSegmentTitles.add(order.title);
                            }
                        }
                    }
                }

                // The two affiliations_l arrays are appended after the affiliation entries and
                // pair by index, so they need the same length.
                if (includeL) {
                    segmentTitles.addAll(Arrays.asList(getStringArray(R.array.affiliations_l_titles)));
                    segmentTitleKeys.addAll(Arrays.asList(getStringArray(R.array.affiliations_l_tags)));
                }

                String[] segTitles = segmentTitles.toArray(new String[segmentTitles.size()]);
                String[] segKeys = segmentTitleKeys.toArray(new String[segmentTitleKeys.size()]);

                segment.setSegmentTitles(segTitles);
                segment.setSegmentKeys(segKeys);
                // When no affiliation key matched, the raw default_affiliations strings, in their
                // original case, become the defaults.
                if (defaultSegmentTitles.size() > 0) {
                    segment.setDefaultSegmentTitles(defaultSegmentTitles.toArray(new String[defaultSegmentTitles.size()]));
                } else {
                    segment.setDefaultSegmentTitles(defaultAffiliations);
                }

                setSegmentItems();
                break;
        }
        return this.segment;
    }

    /**
     * Returns a new array holding the current segment titles, so changes to it do not reach the
     * segment's own array.
     */
    public String [] getArrayOfSegmentTitles() {
        return (Collections.unmodifiableList(Arrays.asList(this.segment.getSegmentTitles()))).toArray(new String[this.segment.getSegmentTitles().length]);
    }

    /**
     * Appends one SegmentItem per title, pairing title i with key i, so the key array must be at
     * least as long as the title array. The pref tag picks whether followed teams or followed
     * demographics are read.
     */
    public void setSegmentItems() {
        List<String> prefs ;
        if (this.segment.getPrefTag() == R.string.pref_followed_events) {
            prefs = new ArrayList<>(SubscribedTagsManager.GetFollowedTeams(context));
        } else {
            prefs = new ArrayList<>(SubscribedTagsManager.GetFollowedDemographics(context));
        }
        List<String> segmentTitlesAsList = strArrayToList(this.segment.getSegmentTitles());
        List<String> segmentKeysAsList = strArrayToList(this.segment.getSegmentKeys());
        strArrayToList(this.segment.getDefaultSegmentTitles());

        for (int i = 0; i < segmentTitlesAsList.size(); i++) {
            // Ticking compares the key, not the title, so TEAM:7 is ticked only if TEAM:7 was
            // saved as followed.
            boolean isTicked = prefs.contains(segmentKeysAsList.get(i));
            this.segment.getSegmentItems().add(new SegmentItem(segmentTitlesAsList.get(i), isTicked, segmentKeysAsList.get(i), -1));
        }
    }
}
