/*
 * Shows details for one event, which is either a game or an act looked up by the id in the app
 * context. onCreate tries the game first and falls back to the act, then picks the team from the
 * act, the game or the context's parent id; onResume repeats that lookup while neither a game nor
 * an act is set. While a game is shown, onResume logs the page view, starts the analytics page
 * view and registers for live stats, and onPause ends the page view and unregisters, so these
 * calls must stay paired. setupToolbar picks the title from the game's live status, time notice or
 * date.
 */
package com.ixmerex.fan.app.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.firestore.FirestoreService;
import com.fullstory.FS;
import com.google.common.base.Strings;

import org.parceler.Parcels;

/*
Detail screen for a game or an act.
 */
public class EventDetailActivity extends MainActivity {
    private Game game;
    /**
     * Fetched only when no game matches the context id; the team choice below checks act before
     * game.
     */
    private Act act;
    /**
     * Used only for the toolbar subtitle.
     */
    private Team team;
    /**
     * Captured once in onCreate and null when there is no app context.
     */
    private String activeSubTab;
    private FirestoreService firestoreService;
    private FullStoryAnalyticsHelper fsHelper;
    private long startTime;

    /**
     * Kept in a field so every setupToolbar call attaches the same listener.
     */
    private View.OnClickListener navigationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getActivity().onBackPressed();
        }
    };

    public Game getGame() {
        return this.game;
    }

    public Act getAct() {
        return this.act;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }


    /**
     * The app context is wrapped with Parcels under the key appContext. The caller's context must
     * be a NavigationActivity or the cast throws.
     */
    public static void launch(final Context context, AppContext appContext) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("appContext", Parcels.wrap(appContext));

        ((NavigationActivity) context).navigateToNewScreen(new EventDetailActivity(), bundle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        MainApplication.component().inject(this);

        activeSubTab = getAppContext() != null ? getAppContext().getActiveSubTab() : null;

        // Without an app context none of the lookups run, and game, act and team stay null.
        if (getAppContext() != null) {
            this.game = App.dataService().fetchGame(getAppContext().getId());
            if (game == null) {
                this.act = App.dataService().fetchAct(getAppContext().getId());
            }

            // An act with a non-empty team id uses that id, while an act without one leaves team
            // null. With no act the game's team id is used, and with neither the context's parent
            // id. For example, an id that matches only an act with an empty team id leaves no
            // subtitle.
            if (act != null) {
                if (!Strings.isNullOrEmpty(act.getTeamId())) {
                    team = App.dataService().fetchTeam(act.getTeamId());
                }
            } else if (this.game != null) {
                team = App.dataService().fetchTeam(this.game.getTeamId());
            } else {
                team = App.dataService().fetchTeam(getAppContext().getParentId());
            }

        }

        // Created on each onCreate with the current activity, and shared by the register and
        // unregister methods.
        firestoreService = new FirestoreService(getActivity());
        fsHelper = new FullStoryAnalyticsHelper();
    }

    @Override
    protected void injectDependencies() {
        MainApplication.component().inject(this);
        MainApplication.component().inject(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistration is keyed by the game id, so it only acts when a game was loaded.
        removeFirestoreRegistration();

        fsHelper.endFullStoryPageView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Repeats the onCreate lookup only when neither a game nor an act was found, so a later
        // resume can pick up data that was missing at creation.
        if (getAppContext() != null && game == null && act == null) {
            this.game = App.dataService().fetchGame(getAppContext().getId());
            if (game == null) {
                this.act = App.dataService().fetchAct(getAppContext().getId());
            }

            if (act != null) {
                if (!Strings.isNullOrEmpty(act.getTeamId())) {
                    team = App.dataService().fetchTeam(act.getTeamId());
                }
            } else if (game != null) {
                team = App.dataService().fetchTeam(game.getTeamId());
            } else {
                team = App.dataService().fetchTeam(getAppContext().getParentId());
            }
        }

        // Only games register for live stats; an act logs the page view and starts analytics
        // without a stats registration.
        if (game != null) {
            RemoteLogger.logPageView(game.getId(), RemoteLogger.Page.event_page);
            fsHelper.startFullStoryPageView(RemoteLogger.Page.event_page);

            registerForFirestore();
        } else if (act != null) {
            RemoteLogger.logPageView(act.getId(), RemoteLogger.Page.event_page);
            fsHelper.startFullStoryPageView(RemoteLogger.Page.event_page);
        }

        setSubtitle();
    }

    /**
     * game must be non-null here, which the onResume branch guarantees. fetchSchool is called
     * before the stats registration.
     */
    private void registerForFirestore() {
        App.dataService().fetchSchool();
        firestoreService.registerForFirestoreStats(game.getId());
    }

    private void removeFirestoreRegistration() {
        if (game != null) {
            firestoreService.unregisterForFirestoreStats(game.getId());
        }
    }

    @Override
    public void setupToolbar() {
        ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // With no support action bar nothing is configured, including the navigation listener and
        // the status bar color.
        if (ab == null) {
            return;
        }

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        Drawable upArrow = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_black_24dp);
        upArrow.setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.text_color_strong)));

        ab.setHomeAsUpIndicator(upArrow);

        getToolbar().setNavigationOnClickListener(navigationOnClickListener);

        // For a live game, the time notice is compared ignoring case: delayed, all_day and
        // suspended each have their own title, and any other value or null shows the live title.
        // Otherwise a set TBD date flag gives the TBD title, and everything else, including an act
        // with no game, gets the date text.
        if (game != null && game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
            if (game.getEventTimeNotice() != null && game.getEventTimeNotice().equalsIgnoreCase("delayed")) {
                ab.setTitle(R.string.event_detail_delayed);
            } else if (game.getEventTimeNotice() != null && game.getEventTimeNotice().equalsIgnoreCase("all_day")) {
                ab.setTitle(R.string.event_detail_all_day);
            } else if (game.getEventTimeNotice() != null && game.getEventTimeNotice().equalsIgnoreCase("suspended")) {
                ab.setTitle(getString(R.string.event_suspended));
            } else {
                ab.setTitle(R.string.event_detail_live);
            }
            getToolbar().setTitleTextAppearance(getActivity(), R.style.StyleOverlay_FanXApp_Toolbar_TitleText);
        } else if (game != null && game.getDateIsTBD() != null && game.getDateIsTBD()) {
            ab.setTitle(R.string.time_tbd_title);
            getToolbar().setTitleTextAppearance(getActivity(), R.style.StyleOverlay_FanXApp_Toolbar_TitleText);
        } else {
            ab.setTitle(getDisplayableGameDateTime(true));
            getToolbar().setTitleTextAppearance(getActivity(), R.style.StyleOverlay_FanXApp_Toolbar_TitleText);
        }

        ab.setElevation(0);
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));

        // The action bar is shown only in portrait and hidden in landscape, reapplied on every
        // setupToolbar call.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        } else {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    /**
     * With dateOnly false the result is the time, two spaces, then the date; with true it is the
     * date alone. A null game gives an empty string, and getTime receives the game's tbd flag.
     */
    public String getDisplayableGameDateTime(boolean dateOnly) {
        String gameDateTime = "";

        if (game != null) {

            DisplayableDate displayDate = UiUtil.getDate(game.getEpoch());

            gameDateTime = dateOnly ? "" : displayDate.getTime(game.isTbd()) + "  ";

            gameDateTime += ModelUtil.valueOf(displayDate.getDate());
        }

        return gameDateTime;
    }

    public String getActiveSubTab() {
        return activeSubTab;
    }

    /**
     * Refetches by the context id and replaces the cached game, with null if none matches. It
     * needs a non-null app context.
     */
    public Game updateGame() {
        game = App.dataService().fetchGame(getAppContext().getId());
        return getGame();
    }

    public Act updateAct() {
        act = App.dataService().fetchAct(getAppContext().getId());
        return getAct();
    }

    /**
     * The team name is shown unless the venue is neutral. game is passed as is and is null when an
     * act is shown, and an existing subtitle is never cleared here.
     */
    private void setSubtitle() {
        if (getToolbar() != null && team != null) {
            if (!ModelUtil.isNeutralVenue(game)) {
                getToolbar().setSubtitle(ModelUtil.valueOf(team.getName()));
            }
        }
    }
}
