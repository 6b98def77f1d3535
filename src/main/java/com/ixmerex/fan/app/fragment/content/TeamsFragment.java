/*
 * Picks one of two team lists, depending on whether the school has team groups enabled, and adds a
 * row per entry. A tap opens a TEAM view for the row's id and title through ViewType.TEAM, so
 * group rows and team rows take the same launch path.
 */
package com.ixmerex.fan.app.fragment.content;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.group_level.TeamBaseObject;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's team groups (where the school has them) and teams; a tap opens the team, or the
 * group's team page with its team picker.
 */
public class TeamsFragment extends ContentListFragment {

    @Override
    protected int defaultTitle() {
        return R.string.header_teams;
    }

    @Override
    protected void showItems() {
        // With groups on, the grouped list from the segment manager is used; otherwise all teams
        // come sorted by displayOrder, ascending.
        List<TeamBaseObject> rows = EnabledFeaturesUtil.isTeamGroupsEnabled(App.dataService().fetchSchool())
                ? App.dataService().fetchAllTeamsForSegmentManagerWithGroups()
                : new ArrayList<>(App.dataService().fetchAllTeams("displayOrder", Sort.ASCENDING));
        for (TeamBaseObject row : rows) {
            addRow(row.getTitle(), v -> {
                // A fresh context is built on each tap, holding only the row's id and title.
                AppContext team = new AppContext(ViewType.TEAM);
                team.setId(row.getId());
                team.setTitle(row.getTitle());
                // The tapped view is passed along with the context to the launch.
                ViewType.TEAM.launchActivity(getActivity(), team, v, ContentActivity.class);
            });
        }
        showEmptyText();
    }
}
