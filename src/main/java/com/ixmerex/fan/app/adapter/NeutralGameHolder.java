/*
 * Base for game rows in an event list. It gives subclasses shared helpers that fill views from a
 * Game or Event, and it leaves reset, click handling and binding empty for them to override.
 * Subclasses must implement updateFromState. Teams are looked up through App.dataService() by the
 * ids held on the event, and images load through ImageUriLoaderFactory with a bundled drawable as
 * placeholder. Game stage is read against the current time and mapped onto UiUtil.RelativeDate
 * values.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.AudioUtil;
import com.ixmerex.fan.app.utils.TeamLogoImageUtil;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.AppConfiguration;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Team;
import com.fullstory.FS;
import com.google.common.base.Strings;

import org.joda.time.DateTime;

public abstract class NeutralGameHolder extends EventViewHolder {
    public NeutralGameHolder(View itemView, EventAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected void reset() {

    }

    @Override
    protected View.OnClickListener newOnClickListener() {
        // No listener is supplied here, so a subclass that needs row clicks must override this.
        return null;
    }

    @Override
    protected void bind(Event event, Binding binding) {
    }

    /**
     * True only when the game's own team id equals its home team id. A null getTeamId() throws
     * NullPointerException here.
     */
    protected boolean determineHomeTeam(Game game) {
        if(game.getTeamId().equals(game.getHomeTeamId())) {
            return true;
        }
        return false;
    }

    protected UiUtil.RelativeDate getCurrentGameStatus(Game game) {
        // Stage is computed at call time, so rebinding the same game later can yield a different
        // value.
        Game.GameStage stage = game.gameStage(DateTime.now());

        switch (stage) {
            case LIVE:
                return UiUtil.RelativeDate.LIVE;
            case TODAY:
                return UiUtil.RelativeDate.TODAY;
            case UPCOMING:
                return UiUtil.RelativeDate.FUTURE;
            case PAST:
            // PAST and STALE share one display state, as do COMPLETE and COMPLETE_NO_STATS below.
            case STALE:
                return UiUtil.RelativeDate.PAST_GAME;
            case PAST_NO_STATE:
                return UiUtil.RelativeDate.PAST_NO_STATS_GAME;
            case COMPLETE:
            case COMPLETE_NO_STATS:
                return UiUtil.RelativeDate.COMPLETE;
            default:
                // Any stage not listed falls back to TODAY.
                return UiUtil.RelativeDate.TODAY;
        }
    }

    protected abstract void updateFromState(DisplayableDate model);

    /**
     * Builds a one-off AudioUtil for the game and audio and returns what it generates; nothing is
     * kept on the holder.
     */
    public static AudioResource createAudioResource(Game game, Audio audio, Context context) {
        AudioUtil util = new AudioUtil(game, audio, context);
        return util.generateAudioResource();
    }

    public static void setupBackground(ImageView background, Event event) {
        // A null background view is skipped, so layouts without one can still call this.
        if(background != null) {
            final HomeSliderImageSource imageSource = new HomeSliderImageSource(event);

            ImageUriLoaderFactory.configure()
                    .source(imageSource)
                    .placeholder(R.drawable.ic_fandom_bg)
                    .load(background);
        }
    }

    public static void setupSportLogo(Event event, ImageView sportLogo) {
        // The logo view is always made visible and must be non-null.
        sportLogo.setVisibility(View.VISIBLE);

        Team team = null;
        if(event instanceof Game) {
            // For games the home team wins. The away team is used only when the home id is null or
            // empty.
            if(!Strings.isNullOrEmpty(event.getHomeTeamId())) {
                team = App.dataService().fetchTeam(event.getHomeTeamId());
            } else {
                team = App.dataService().fetchTeam(event.getAwayTeamId());
            }
        } else if(event instanceof Act) {
            team = App.dataService().fetchTeam(event.getTeamId());
        }

        // Other event types, or ids with no stored team, leave team null and fall through to the
        // fixed ic_nfl drawable.
        if(team != null) {
            ImageUriLoaderFactory.configure()
                    .source(team.getSportIconImage())
                    .placeholder(R.drawable.ic_nfl)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(sportLogo);
        } else {
            FS.Resources_setImageResource(sportLogo, R.drawable.ic_nfl);
        }
    }
    public static void setupTitle(Game game, TextView title, ImageView sportIcon, Context context) {
        Team team = App.dataService().fetchTeam(game.getTeamId());

        // When the team is not found, neither the title nor the icon is touched.
        if(team != null) {
            title.setText(team.getName().toUpperCase());

            AppConfiguration appConfig = App.dataService().fetchAppConfig();
            // In a tournament app the upper-cased sport name, without gender, replaces the team
            // name. An empty sport string keeps the team name.
            if (appConfig != null && appConfig.getTournamentApp() != null && appConfig.getTournamentApp()) {
                String sport = SportEnum.getSportWithoutGender(context, game.getSport());
                if (!Strings.isNullOrEmpty(sport)) {
                    title.setText(sport.toUpperCase());
                }
            }

            if(team.getSportIconImage() != null) {
                // The gold tint is set in both branches, so loaded icons and the fallback drawable
                // look alike.
                sportIcon.setColorFilter(context.getResources().getColor(R.color.fan_gold));
                ImageUriLoaderFactory.configure()
                        .source(team.getSportIconImage())
                        .placeholder(R.drawable.ic_nfl)
                        .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                        .load(sportIcon);
            } else {
                FS.Resources_setImageResource(sportIcon, R.drawable.ic_nfl);
                sportIcon.setColorFilter(context.getResources().getColor(R.color.fan_gold));
            }
        }
    }

    protected void setTeamLogos(SportEnum sport, ImageView homeTeamImage, ImageView awayTeamImage, Game game, Context context) {
        // A null id skips the lookup instead of passing null to fetchTeam.
        Team possibleHomeTeam = game.getHomeTeamId() != null ? App.dataService().fetchTeam(game.getHomeTeamId()) : null;
        Team possibleAwayTeam = game.getAwayTeamId() != null ? App.dataService().fetchTeam(game.getAwayTeamId()) : null;

        homeTeamImage.setVisibility(View.VISIBLE);
        awayTeamImage.setVisibility(View.VISIBLE);

        // Fallback image is the home team's sport icon, else the away team's, else null. Both
        // sides share it. For example, with no home team but a found away team, both logos fall
        // back to the away team's icon.
        Attachment defaultImage = possibleHomeTeam != null ? possibleHomeTeam.getSportIconImage() : possibleAwayTeam != null ? possibleAwayTeam.getSportIconImage() : null;
        TeamLogoImageUtil.setTeamLogo(homeTeamImage, game, possibleHomeTeam, context, true, defaultImage);
        TeamLogoImageUtil.setTeamLogo(awayTeamImage, game, possibleAwayTeam, context, false, defaultImage);
    }

    protected void setTeamNames(Team possibleHomeTeam, Team possibleAwayTeam, TextView homeTeam, TextView awayTeam, Game game) {
        // 4 is the value of View.INVISIBLE. It is passed as the hidden state for the name views.
        int invisible = 4;

        // Each side picks the first non-empty of: short nickname, full team name, then the name
        // stored on the game. For example, a found team with an empty nickname and name "Hawks"
        // shows "Hawks".
        if (possibleHomeTeam != null && !Strings.isNullOrEmpty(possibleHomeTeam.getNicknameShort())) {
            setVisibility(homeTeam, ModelUtil.valueOf(possibleHomeTeam.getNicknameShort()), invisible);
        } else if (possibleHomeTeam != null && !Strings.isNullOrEmpty(possibleHomeTeam.getName())) {
            setVisibility(homeTeam, ModelUtil.valueOf(possibleHomeTeam.getName()), invisible);
        } else {
            setVisibility(homeTeam, ModelUtil.valueOf(game.getHomeTeamName()), invisible);
        }

        if (possibleAwayTeam != null && !Strings.isNullOrEmpty(possibleAwayTeam.getNicknameShort())) {
            setVisibility(awayTeam, ModelUtil.valueOf(possibleAwayTeam.getNicknameShort()), invisible);
        } else if (possibleAwayTeam != null && !Strings.isNullOrEmpty(possibleAwayTeam.getName())) {
            setVisibility(awayTeam, ModelUtil.valueOf(possibleAwayTeam.getName()), invisible);
        } else {
            setVisibility(awayTeam, ModelUtil.valueOf(game.getAwayTeamName()), invisible);
        }
    }

    protected void displayScore(TextView teamSixPointOne, TextView teamSixPointTwo, Game game) {
        // The short form allows negative scores by default.
        displayScore(teamSixPointOne, teamSixPointTwo, game, true);
    }

    protected void displayScore(TextView teamSixPointOne, TextView teamSixPointTwo, Game game, boolean allowNegative) {
        // allowNegative is passed straight to ModelUtil.valueOf for both scores, so both sides are
        // formatted the same way.
        String homeScore = ModelUtil.valueOf(game.getHomeScore(), allowNegative);
        String awayScore = ModelUtil.valueOf(game.getAwayScore(), allowNegative);

        setVisibility(teamSixPointOne, homeScore);
        setVisibility(teamSixPointTwo, awayScore);
    }

    protected void setOtherEventsLabels(Binding binding, Event event, TextView otherEventLabel, TextView nextEvent, TextView eventName) {
        // GONE rather than INVISIBLE, so the row gives up the label's space when there is no next
        // event.
        nextEvent.setVisibility(binding.nextEvent ? View.VISIBLE : View.GONE);

        // The "other events" line shows only when the binding counts more than one event.
        if (binding.eventCount > 1) {
            Long epoch = event.getEpoch();
            // The day string compares now with the event time, with the epoch converted to
            // milliseconds first.
            String day =  adapter.getDateFormatter().getUpcomingDayString(System.currentTimeMillis(), ModelUtil.epochToMillis(epoch));
            otherEventLabel.setText(itemView.getContext().getString(R.string.other_events, binding.eventCount, day));
            otherEventLabel.setVisibility(View.VISIBLE);
        } else {
            otherEventLabel.setVisibility(View.GONE);
        }

        // The tournament name goes through the same setVisibility helper as the scores.
        setVisibility(eventName, event.getTournamentName());
    }
}
