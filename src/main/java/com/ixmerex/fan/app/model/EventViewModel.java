/*
 * Holds either a game or an act, with the other field null, and forwards each getter to the one
 * that is set. isGame decides every branch. Fields both types share go through getAsEvent. Fields
 * with a separate getter on each type are picked by a conditional, and game-only fields return
 * null for an act. Three disabled flags are reduced to plain true or false, and getDisableRewards
 * is passed through as it comes. getHomeArena is the only method that reaches beyond the wrapped
 * object, by querying the data service.
 */
package com.ixmerex.fan.app.model;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GeneralUrl;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.model.rewards.fragments.Relationship;

import java.util.List;

import io.realm.RealmList;

/**
 * A game or an act seen the same way by the event screens. What only games have (scores, stats,
 * home and away) is null or false for an act. An unset disabled flag means enabled.
 */
public class EventViewModel {
    private final Game game;
    private final Act act;

    public EventViewModel(Game game) {
        this.game = game;
        this.act = null;
    }

    public EventViewModel(Act act) {
        this.game = null;
        this.act = act;
    }

    /**
     * A null game selects the act branch, and every conditional getter below depends on this test.
     */
    public boolean isGame() {
        return game != null;
    }

    public Game getGame() {
        return game;
    }

    public Act getAct() {
        return act;
    }

    /**
     * Game and Act are both handled as Event here, so getters for shared fields need no branching.
     */
    public Event getAsEvent() {
        return isGame() ? game : act;
    }

    public String getId() {
        return getAsEvent().getId();
    }

    public String getName() {
        return getAsEvent().getName();
    }

    public String getTeamId() {
        return getAsEvent().getTeamId();
    }

    public String getHomeTeamId() {
        return getAsEvent().getHomeTeamId();
    }

    public String getAwayTeamId() {
        return getAsEvent().getAwayTeamId();
    }

    public String getEventTimeNotice() {
        return getAsEvent().getEventTimeNotice();
    }

    public Relationship getRewardableLocation() {
        return getAsEvent().getRewardableLocation();
    }

    public boolean isAtHome() {
        // Short-circuits to false for an act without touching it.
        return isGame() && game.isAtHome();
    }

    public String getLocationName() {
        return isGame() ? game.getLocationName() : act.getLocationName();
    }

    /**
     * The arena the event is held at when no other location is set: the team's for a game, the
     * act's own for an act.
     */
    public Arena getHomeArena() {
        // Queries the data service on every call; nothing is cached here.
        return isGame() ? App.dataService().fetchArenaByTeamId(game.getTeamId()) : App.dataService().fetchArenaById(act.getArenaId());
    }

    public String getTicketsUrl() {
        return isGame() ? game.getTicketsUrl() : act.getTicketsUrl();
    }

    public String getUrl() {
        return isGame() ? game.getUrl() : act.getUrl();
    }

    public String getFormattedDescription() {
        return isGame() ? game.getFormattedDescription() : act.getFormattedDescription();
    }

    /**
     * Returned as the raw Boolean, so a null reaches the caller when the value is unset.
     */
    public Boolean getHtmlLinksToExternalBrowser() {
        return isGame() ? game.getHtmlLinksToExternalBrowser() : act.getHtmlLinksToExternalBrowser();
    }

    public RealmList<GeneralUrl> getGeneralUrls() {
        return isGame() ? game.getGeneralUrls() : act.getGeneralUrls();
    }

    public String getExternalStatsUrl() {
        return isGame() ? game.getExternalStatsUrl() : null;
    }

    public String getCustomScore() {
        return isGame() ? game.getCustomScore() : null;
    }

    public String getCustomOutcome() {
        return isGame() ? game.getCustomOutcome() : null;
    }

    public Integer getRewardPoints() {
        return isGame() ? game.getRewardPoints() : act.getRewardPoints();
    }

    public Boolean getDisableRewards() {
        // Unlike the flags below, this one is returned unconverted and may be null.
        return isGame() ? game.getDisableRewards() : act.getDisableRewards();
    }

    public boolean getGeofenceDisabled() {
        // Boolean.TRUE.equals turns a null flag into false without unboxing, so an unset flag
        // never throws a NullPointerException.
        return Boolean.TRUE.equals(isGame() ? game.getGeofenceDisabled() : act.getGeofenceDisabled());
    }

    public RealmList<Audio> getAudio() {
        return isGame() ? game.getAudio() : act.getAudio();
    }

    public Boolean getAudioDisabled() {
        // Declared Boolean, but it is never null because the result of TRUE.equals is boxed.
        return Boolean.TRUE.equals(isGame() ? game.getAudioDisabled() : act.getAudioDisabled());
    }

    public List<Video> getVideo() {
        return isGame() ? game.getVideo() : act.getVideo();
    }

    public boolean getVideoDisabled() {
        return Boolean.TRUE.equals(isGame() ? game.getVideoDisabled() : act.getVideoDisabled());
    }
}
