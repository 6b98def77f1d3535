package com.ixmerex.fan.app.utils.team;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Team;

/**
 * The header of a team's screens.
 */
public class TeamActivityUtils {

    /**
     * The team's logo (the sport's default logo without one), and its name and sport in the views given.
     */
    public static void setupTitleInfo(Team team, ImageView logo, TextView name, TextView sport) {
        ImageUriLoaderFactory.configure()
                .source(team.getLogoImage())
                .placeholder(SportEnum.getSport(team.getSport()).getDefaultLogo())
                .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                .load(logo);
        if (name != null) {
            name.setText(team.getName());
        }
        if (sport != null) {
            sport.setText(SportEnum.getSportWithGender(sport.getContext(), team.getSport()));
        }
    }

    /**
     * Wins-losses of the team's decided games, with ties for sports that have them or when there
     * were any; hidden before the first result.
     */
    public static void setupWinLossRecord(Context context, Team team, TextView record) {
        int wins = 0, losses = 0, ties = 0;
        for (Event event : App.dataService().fetchScheduleByTeamId(team.getId())) {
            String result = event instanceof Game ? ((Game) event).getWinLossTie() : null;
            if ("W".equalsIgnoreCase(result)) {
                wins++;
            } else if ("L".equalsIgnoreCase(result)) {
                losses++;
            } else if ("T".equalsIgnoreCase(result)) {
                ties++;
            }
        }
        if (wins + losses + ties == 0) {
            record.setVisibility(View.GONE);
            return;
        }
        record.setVisibility(View.VISIBLE);
        record.setText(ties > 0 || SportEnum.getSport(team.getSport()).hasTies()
                ? context.getString(R.string.team_record_with_ties, wins, losses, ties)
                : context.getString(R.string.team_record, wins, losses));
    }
}
