/*
 * Models the rows of a team list that may be grouped: a group that collects its teams, or a team
 * standing alone. Both kinds share a base type that reports which kind it is and returns an id.
 * Callers such as TeamListAdapter check isGroupedData before casting to the concrete class.
 */
package com.ixmerex.fan.app.adapter.team_groups;

import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.realm.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the team lists when teams may be grouped: a single team, or a group with its teams.
 */
public class TeamGroupSupport {

    public abstract static class SortedDataBase {
        /**
         * True only for SortedGroup, so callers can tell which subclass to cast to.
         */
        public abstract boolean isGroupedData();

        public abstract String getId();
    }

    public static class SortedGroup extends SortedDataBase {
        public TeamGroup group;
        /**
         * Keeps teams in the order addTeam was called, which is the order TeamListAdapter lists
         * them under the group.
         */
        public final List<Team> teams = new ArrayList<>();

        public SortedGroup(TeamGroup group) {
            this.group = group;
        }

        /**
         * Replaces the group object and keeps the teams gathered so far.
         */
        public void putGroup(TeamGroup group) {
            this.group = group;
        }

        public void addTeam(Team team) {
            teams.add(team);
        }

        @Override
        public String getId() {
            // The group's own id, not one of its teams' ids.
            return group.getId();
        }

        public int getTeamCount() {
            return teams.size();
        }

        @Override
        public boolean isGroupedData() {
            return true;
        }
    }

    public static class SortedTeam extends SortedDataBase {
        public final Team team;

        public SortedTeam(Team team) {
            this.team = team;
        }

        @Override
        public String getId() {
            return team.getId();
        }

        @Override
        public boolean isGroupedData() {
            return false;
        }
    }
}
