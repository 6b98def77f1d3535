/*
 * Builds the event detail screen from the parent fragment's game or act. onCreateView picks a
 * header, always creates the info tab, and adds a statistics tab only when team statistics exist.
 * Statistics come from the stored game stats first and the game's own statistics second. They are
 * reshaped by toGameStats, periods and gameScores into the three lists that GameStatisticFragment
 * takes, both at creation and on each update. While the fragment is resumed, a STATS_UPDATED
 * broadcast reloads the game and refreshes the header and the statistics in place.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.databinding.FragmentEventDetailBinding;
import com.ixmerex.fan.app.model.GameStat;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameStatistics;
import com.ixmerex.fan.model.realm.GameStats;
import com.ixmerex.fan.model.realm.PeriodStat;
import com.ixmerex.fan.model.realm.StatTuple;
import com.ixmerex.fan.service.EndpointService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Content of EventDetailActivity: a header for the act or for the game's sport, and the info tab,
 * plus a statistics tab when the game has statistics. Live stats updates refresh the header and
 * the statistics.
 */
public class EventDetailFragment extends Fragment {
    @Inject
    EndpointService endpointService;

    private FragmentEventDetailBinding binding;
    private EventDetailActivity host;
    private Game game;
    /**
     * Stays null when there is neither an act nor a game.
     */
    private Fragment header;
    private Fragment infoFragment;
    /**
     * Null when the statistics tab was not created; the receiver checks this before updating.
     */
    private GameStatisticFragment statisticFragment;

    private final BroadcastReceiver statsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The game is reloaded through the host on every broadcast; a null result leaves the
            // screen as it was.
            game = host.updateGame();
            if (game == null) {
                return;
            }
            // Only the sport headers that extend GameDetailBaseHeaderFragment are refreshed, and
            // only while their view exists; the act header is left as it is.
            if (header instanceof GameDetailBaseHeaderFragment && header.getView() != null) {
                ((GameDetailBaseHeaderFragment) header).setupPage();
            }
            if (statisticFragment != null && statisticFragment.getView() != null) {
                GameStatistics stats = getStatistics();
                statisticFragment.updateData(toGameStats(stats), periods(stats), gameScores(stats));
            }
        }
    };

    public Game getGame() {
        return game;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before anything else in onCreateView.
        MainApplication.component().inject(this);
        binding = FragmentEventDetailBinding.inflate(inflater, container, false);
        // The parent fragment must be an EventDetailActivity; the cast throws otherwise.
        host = (EventDetailActivity) getParentFragment();
        game = host.getGame();

        // An act takes precedence over a game; with neither, no header is added.
        header = host.getAct() != null ? new ActHeaderFragment() : game != null ? headerFor(SportEnum.getSport(game.getSport())) : null;
        if (header != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.header_container, header).commit();
        }
        // The info fragment is always built, so it is the one shown whether or not tabs appear.
        infoFragment = EventDetailTabMediaFragment.newInstance(host.getAppContext());
        GameStatistics stats = getStatistics();
        // Statistics with an empty team list count as none, so no tab bar is shown.
        if (stats != null && !stats.getTeam().isEmpty()) {
            statisticFragment = GameStatisticFragment.newInstance(toGameStats(stats), periods(stats), gameScores(stats));
            binding.tabs.addTab(binding.tabs.newTab().setText(R.string.event_detail_tab_info));
            binding.tabs.addTab(binding.tabs.newTab().setText(R.string.event_detail_tab_stats));
            binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Position 0 is the info tab and any other position is statistics.
                    showTab(tab.getPosition() == 0 ? infoFragment : statisticFragment);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            binding.tabs.setVisibility(View.GONE);
        }
        // The first screen is set directly, so it does not depend on a tab-selected event.
        showTab(infoFragment);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates are received only between onResume and onPause, and because the receiver is not
        // exported, only broadcasts from this app reach it.
        requireActivity().registerReceiver(statsReceiver, new IntentFilter("STATS_UPDATED"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onPause() {
        super.onPause();
        requireActivity().unregisterReceiver(statsReceiver);
    }

    private void showTab(Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    private static Fragment headerFor(SportEnum sport) {
        // Checks run in order and the first match wins; a sport that matches none gets the generic
        // header.
        if (sport.isBaseball() || sport.isSoftball()) {
            return new GameDetailBaseballHeaderFragment();
        } else if (sport.isBasketball()) {
            return new GameDetailBasketballHeaderFragment();
        } else if (sport.isFootball()) {
            return new GameDetailFootballHeaderFragment();
        } else if (sport.isVolleyball()) {
            return new GameDetailVolleyballHeaderFragment();
        } else if (sport.isSoccer()) {
            return new GameDetailSoccerHeaderFragment();
        } else if (sport.isHockey() || sport.isLacross()) {
            return new GameDetailScoreboardHeader();
        }
        return new GameDetailGenericHeaderFragment();
    }

    /** The game's statistics, from its stored game stats when there are any. */
    private GameStatistics getStatistics() {
        if (game == null) {
            return null;
        }
        GameStats gameStats = App.dataService().fetchGameStatsByGameId(game.getId());
        // The stored team statistics win when present; otherwise the game's own statistics are
        // used, which may also be null.
        return gameStats != null && gameStats.getTeamStatistics() != null ? gameStats.getTeamStatistics() : game.getGameStatistics();
    }

    private static ArrayList<PeriodStat> periods(GameStatistics stats) {
        // A null input gives an empty list; otherwise the periods are copied into a new list.
        return stats == null ? new ArrayList<>() : new ArrayList<>(stats.getPeriods());
    }

    /**
     * The per-game score strip by side: runs, hits and errors for baseball and softball (the team's statistics on
     * its side of the game), the sets won for volleyball; empty for other sports.
     */
    private ArrayList<PeriodStat> gameScores(GameStatistics stats) {
        ArrayList<PeriodStat> scores = new ArrayList<>();
        SportEnum sport = SportEnum.getSport(game.getSport());
        if (stats != null && (sport.isBaseball() || sport.isSoftball())) {
            // If team id 5 equals home team id 5, the team's figures take the first slot and the
            // opponent's the second; otherwise the order is swapped.
            boolean teamAtHome = game.getTeamId() != null && game.getTeamId().equals(game.getHomeTeamId());
            for (String key : new String[] {"runs", "hits", "errors"}) {
                // Either value is null when its key is missing or not a plain digit string.
                Integer team = number(stats.getTeam(), key), opponent = number(stats.getOpponent(), key);
                scores.add(new PeriodStat(key, teamAtHome ? team : opponent, teamAtHome ? opponent : team));
            }
        } else if (sport.isVolleyball()) {
            // For volleyball, the sets come from the game's home and away scores, not from the
            // statistics.
            scores.add(new PeriodStat("sets", game.getHomeScore(), game.getAwayScore()));
        }
        return scores;
    }

    private static Integer number(List<StatTuple> stats, String key) {
        for (StatTuple tuple : stats) {
            // Only all-digit values parse: "12" gives 12, while "-1", "3.5" or an empty value are
            // skipped; the first matching key is used.
            if (key.equals(tuple.getKey()) && tuple.getValue() != null && tuple.getValue().matches("\\d+")) {
                return Integer.valueOf(tuple.getValue());
            }
        }
        return null;
    }

    /** One row per team statistic, with the opponent's value of the same key; every other row is shaded. */
    private static ArrayList<GameStat> toGameStats(GameStatistics stats) {
        ArrayList<GameStat> rows = new ArrayList<>();
        if (stats == null) {
            return rows;
        }
        for (StatTuple tuple : stats.getTeam()) {
            String opponent = "";
            for (StatTuple other : stats.getOpponent()) {
                // The inner loop does not stop at a match, so if a key repeats, the opponent's
                // last value wins; with no match, the value is the empty string.
                if (other.getKey() != null && other.getKey().equals(tuple.getKey())) {
                    opponent = other.getValue();
                }
            }
            // The size is read before the add, so rows 0, 2, 4 are shaded and rows 1, 3 are not.
            rows.add(new GameStat(tuple.getKey(), tuple.getValue(), opponent, rows.size() % 2 == 0));
        }
        return rows;
    }
}
