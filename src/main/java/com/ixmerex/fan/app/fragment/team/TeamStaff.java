/*
 * Lists the team's coaches and staff from the parent TeamHostFragment, reusing TeamRoster's Row
 * and list. The title is the row's info line. Tapping a row opens RosterDetailHostFragment with
 * the coach's id and the COACH type. The fragment must be a child of TeamHostFragment, inside a
 * NavigationActivity.
 */
package com.ixmerex.fan.app.fragment.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.activity.team.RosterDetailHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.model.realm.Coach;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's coaches and staff (TeamHostFragment's list) with their titles; a coach opens its roster detail.
 */
public class TeamStaff extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<TeamRoster.Row> rows = new ArrayList<>();
        for (Coach c : ((TeamHostFragment) getParentFragment()).getStaffList()) {
            // The title is shown as stored, with no formatting, unlike a player's number and
            // position.
            rows.add(new TeamRoster.Row(c.getImage(), c.getFirstName() + " " + c.getLastName(), c.getTitle(), v -> {
                Bundle args = new Bundle();
                args.putString("detail_id", c.getId());
                // COACH makes RosterDetailFragment look the person up as a coach.
                args.putString("detail_type", RosterDetailFragment.COACH);
                ((NavigationActivity) getActivity()).navigateToNewScreen(null, RosterDetailHostFragment.class, args);
            }));
        }
        return TeamRoster.list(inflater, rows);
    }
}
