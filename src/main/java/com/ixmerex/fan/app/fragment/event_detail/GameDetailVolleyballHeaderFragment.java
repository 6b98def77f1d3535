/*
 * Volleyball game header. onCreateView inflates the binding, hands its root to the base, builds
 * two lists of two timeout icons each, and calls setupPage. During a live game it shows the score,
 * preferring the current set's score from period stats, along with the period label, used timeouts
 * as dimmed icons and a serving indicator. At any other stage it shows the game totals and hides
 * timeouts and serving. Right-side views carry the home score and team timeouts, and left-side
 * views the away score and opponent timeouts.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentGameDetailVolleyballHeaderBinding;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Game.GameStage;
import com.ixmerex.fan.model.realm.GameStats;
import com.ixmerex.fan.model.realm.PeriodStat;
import com.ixmerex.fan.model.realm.StatType;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class GameDetailVolleyballHeaderFragment extends GameDetailBaseHeaderFragment {
    protected List<ImageView> teamTimeouts;
    protected List<ImageView> opponentTimeouts;
    private FragmentGameDetailVolleyballHeaderBinding binding;

    /**
     * Takes the number of timeouts used, not remaining, and sets remaining to the list size minus
     * that number. Icons in order are full opacity while remaining is positive, then 0.3. With 2
     * icons and 1 used, the first is opaque and the second dimmed. With 2 or more used both are
     * dimmed, and with 0 used both stay opaque.
     */
    private void setTimeouts(List<ImageView> timeouts, int usedTimeouts) {
        if (timeouts != null) {
            int remainingTimeouts = timeouts.size() - usedTimeouts;
            for (ImageView timeout : timeouts) {
                timeout.setAlpha(remainingTimeouts > 0 ? 1f : 0.3f);
                remainingTimeouts -= 1;
            }
        }
    }

    private void setupViewLists() {
        teamTimeouts = new ArrayList<>();
        teamTimeouts.add(binding.rightTO1);
        teamTimeouts.add(binding.rightTO2);

        opponentTimeouts = new ArrayList<>();
        opponentTimeouts.add(binding.leftTO1);
        opponentTimeouts.add(binding.leftTO2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameDetailVolleyballHeaderBinding.inflate(inflater);
        setBaseViews(binding.getRoot());
        // Must run before setupPage, which passes these lists to setTimeouts.
        setupViewLists();
        setupPage();
        return binding.getRoot();
    }

    @Override
    public void setupPage() {
        super.setupPage();

        GameStage gameStage = game.gameStage(DateTime.now());
        final GameStats gameStats = App.dataService().fetchGameStatsByGameId(game.getId());
        List<PeriodStat> periodStats = null;
        if (gameStats != null && gameStats.getTeamStatistics() != null) {
            periodStats = gameStats.getTeamStatistics().getPeriods();
        }

        PeriodStat currentPeriodStats = null;
        // getCurrentPeriodStats is only called with a non-empty list. The result is computed for
        // every stage but read only in the live branch.
        if (!(periodStats == null || periodStats.isEmpty())) {
            currentPeriodStats = ModelUtil.getCurrentPeriodStats(periodStats);
        }

        if (gameStage == GameStage.LIVE) {
            String teamScore;
            String opponentScore;

            // Live scores come from the current period when period stats exist. Otherwise the
            // game's own home and away scores are used.
            if (currentPeriodStats != null) {
                teamScore = ModelUtil.valueOf(currentPeriodStats.realmGet$homeScore(), false);
                opponentScore = ModelUtil.valueOf(currentPeriodStats.realmGet$awayScore(), false);
            } else {
                teamScore = ModelUtil.valueOf(game.getHomeScore(), false);
                opponentScore = ModelUtil.valueOf(game.getAwayScore(), false);
            }

            binding.leftScore.setText(opponentScore);
            binding.rightScore.setText(teamScore);

            if (binding.period != null) {
                binding.period.setText(sport.getPeriodDescVolleyball(getActivity(), game.getPeriod()));
            }

            // While live, the clock is removed from the layout and only the period label is shown.
            if (binding.clock != null) {
                binding.clock.setVisibility(View.GONE);
            }

            final Map<StatType, Integer> timeouts = ModelUtil.getTimeouts(game);
            // Timeouts are applied only when the map has exactly two entries and both wrappers
            // exist. The TEAM and OPPONENT values are unboxed into int, so both keys must be
            // present.
            if (!(timeouts == null || timeouts.size() != 2)) {
                if (binding.leftTimeoutWrapper != null && binding.rightTimeoutWrapper != null) {
                    setTimeouts(teamTimeouts, timeouts.get(StatType.TEAM));
                    setTimeouts(opponentTimeouts, timeouts.get(StatType.OPPONENT));
                }
            }

            // The container is shown first and is hidden again below when there is no serving
            // value.
            if (binding.servingContainer != null) {
                binding.servingContainer.setVisibility(View.VISIBLE);
            }

            if (game.getGameState() == null || game.getGameState().getVolleyball() == null ||
                    Strings.isNullOrEmpty(game.getGameState().getVolleyball().getServing())) {
                if (binding.servingContainer != null) {
                    binding.servingContainer.setVisibility(View.INVISIBLE);
                }
                binding.homeServingIndicator.setVisibility(View.INVISIBLE);
                binding.awayServingIndicator.setVisibility(View.INVISIBLE);
            } else {
                boolean isServing;

                final String serving = game.getGameState().getVolleyball().getServing();
                if (binding.servingContainer != null) {
                    binding.servingContainer.setVisibility(View.VISIBLE);
                }
                // "H" in any case marks the home side as serving. Any other non-empty value shows
                // the away indicator.
                isServing = serving.equalsIgnoreCase("H");

                if (isServing) {
                    binding.homeServingIndicator.setVisibility(View.VISIBLE);
                    binding.awayServingIndicator.setVisibility(View.INVISIBLE);
                } else {
                    binding.homeServingIndicator.setVisibility(View.INVISIBLE);
                    binding.awayServingIndicator.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (gameStage == GameStage.COMPLETE || gameStage == GameStage.COMPLETE_NO_STATS ||
                    gameStage == GameStage.PAST) {

                if (binding.vs != null) {
                    binding.vs.setText(getString(R.string.vs_static));
                }
            }

            // Outside a live game, the home and away totals are shown as set wins. The vs text
            // changes only for complete or past stages.
            final String teamSetWins = ModelUtil.valueOf(game.getHomeScore(), false);
            final String opponentSetWins = ModelUtil.valueOf(game.getAwayScore(), false);

            binding.leftScore.setText(opponentSetWins);
            binding.rightScore.setText(teamSetWins);

            // Outside a live game, both timeout rows and both serving indicators are hidden.
            if (binding.leftTimeoutWrapper != null) {
                binding.leftTimeoutWrapper.setVisibility(View.GONE);
            }

            if (binding.rightTimeoutWrapper != null) {
                binding.rightTimeoutWrapper.setVisibility(View.GONE);
            }

            if (binding.servingContainer != null) {
                binding.servingContainer.setVisibility(View.INVISIBLE);
            }
            binding.homeServingIndicator.setVisibility(View.INVISIBLE);
            binding.awayServingIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
