package com.ixmerex.fan.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Team;

public class TeamLogoImageUtil {

    /**
     * The logo of one side of a game: the team's own logo, else the game's logo for that side, else
     * (a side with no team of the school) the opponent's logo, else the default image; the sport's
     * default logo stands in while loading and when there is none.
     */
    public static void setTeamLogo(ImageView view, Game game, Team team, Context context, boolean isHome,
                                   Attachment defaultImage) {
        Attachment logo = team != null ? team.getLogoImage() : null;
        if (logo == null) {
            logo = isHome ? game.getHomeTeamLogoImage() : game.getAwayTeamLogoImage();
        }
        if (logo == null && team == null) {
            logo = game.getOpponentLogoImage();
        }
        ImageUriLoaderFactory.configure()
                .source(logo != null ? logo : defaultImage)
                .placeholder(SportEnum.getSport(game.getSport()).getDefaultLogo())
                .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                .load(view);
    }
}
