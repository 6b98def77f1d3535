/*
 * Builds the American football game header on top of the shared base header. onCreateView inflates
 * the binding, hands its root to the base, fills the two timeout icon lists and then calls
 * setupPage. setupPage branches on the game stage at the current time. A live game with state gets
 * a period/clock line, a down-and-distance or ball-on line, timeout icons and a possession
 * highlight. A complete or past game gets the static vs text, and any other stage hides both
 * possession icons. Right-side views stand for the home team and left-side views for the visitor.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentGameDetailFootballHeaderBinding;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Game.GameStage;
import com.ixmerex.fan.model.realm.GameState;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class GameDetailFootballHeaderFragment extends GameDetailBaseHeaderFragment {
    private static final String MID_YARD_LINE = "50";
    protected List<ImageView> rightTimeouts;
    protected List<ImageView> leftTimeouts;
    private FragmentGameDetailFootballHeaderBinding binding;

    /**
     * Returns the short territory label shown with the yard line, or an empty string. When the
     * yard line reads "50", no side is named. "V" gives the away label and "H" the home label,
     * both matched case-insensitively. Any other value, or missing state, yields empty.
     */
    private String getYardLinePossessionMarker() {
        if (game != null && game.getGameState() != null && game.getGameState().getHomeVisitorTerritory() != null) {
            if (ModelUtil.valueOf(game.getGameState().getOnYardLine()).equalsIgnoreCase(MID_YARD_LINE)) {
                return "";
            } else {
                if (game.getGameState().getHomeVisitorTerritory().equalsIgnoreCase("V")) {
                    return getString(R.string.away_territory_short);
                } else if (game.getGameState().getHomeVisitorTerritory().equalsIgnoreCase("H")) {
                    return getString(R.string.home_territory_short);
                }
            }
        }

        return "";
    }

    private boolean hasPossessionStats() {
        return game != null && game.getGameState() != null && game.getGameState().getStatTypePossession() != null;
    }

    /**
     * Tints the first numberOfRemainingTimeouts icons white, counting down once per icon. With 3
     * icons and 2 remaining, the first two get the filter and the third is left as it was. A count
     * of 0 or less changes none, and a null list is skipped.
     */
    private void setTimeouts(List<ImageView> timeouts, int numberOfRemainingTimeouts) {
        if (timeouts != null) {
            for (ImageView timeout : timeouts) {
                if (numberOfRemainingTimeouts > 0) {
                    timeout.setColorFilter(getResources().getColor(R.color.white));
                }

                numberOfRemainingTimeouts--;
            }
        }
    }

    private void setupViewLists() {
        rightTimeouts = new ArrayList<>();
        leftTimeouts = new ArrayList<>();
        rightTimeouts.add(binding.rightTO1);
        rightTimeouts.add(binding.rightTO2);
        rightTimeouts.add(binding.rightTO3);

        leftTimeouts.add(binding.leftTO1);
        leftTimeouts.add(binding.leftTO2);
        leftTimeouts.add(binding.leftTO3);
    }

    /**
     * Shows the side holding the ball at full opacity with a white tint and dims the other side to
     * 0.3. Only an exact "V" gives possession to the left (visitor) side, and any other non-empty
     * value gives it to the right. Without possession stats or a possession value, the left side
     * is highlighted.
     */
    private void togglePossession() {
        if (hasPossessionStats() && game.getGameState() != null &&
                !Strings.isNullOrEmpty(game.getGameState().getHomeVisitorPossession())) {
            if (game.getGameState().getHomeVisitorPossession().equals("V")) {
                binding.leftPossession.setAlpha(1.0f);
                binding.leftPossession.setColorFilter(getResources().getColor(R.color.white));
                binding.rightPossession.setAlpha(0.3f);
            } else {
                binding.leftPossession.setAlpha(0.3f);
                binding.rightPossession.setAlpha(1.0f);
                binding.rightPossession.setColorFilter(getResources().getColor(R.color.white));
            }
        } else {
            binding.rightPossession.setAlpha(0.3f);
            binding.leftPossession.setAlpha(1.0f);
            binding.leftPossession.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameDetailFootballHeaderBinding.inflate(inflater);
        setBaseViews(binding.getRoot());
        // Must run before setupPage, which passes these lists to setTimeouts. With null lists,
        // setTimeouts skips them and no timeout icon would be tinted.
        setupViewLists();
        setupPage();
        return binding.getRoot();
    }

    @Override
    public void setupPage() {
        super.setupPage();

        // Stays 0 when yards to go is missing or not a number, which sends the situation text to
        // the ball-on format below.
        int footballYardsToGo = 0;
        int homeTeamTimeoutsRemaining;
        int awayTeamTimeoutsRemaining;

        // Expects game to be set, since it is dereferenced with no null check.
        GameStage gameStage = game.gameStage(DateTime.now());
        if (gameStage == GameStage.LIVE) {
            final GameState gameState = game.getGameState();
            if (gameState != null) {
                String period = String.format(getString(R.string.period_clock_format),
                        sport.getPeriodDesc(getActivity(), ModelUtil.valueOf(gameState.getPeriod())), ModelUtil.valueOf(gameState.getClock()));

                String situation;
                // A parse failure is only logged, leaving footballYardsToGo at 0.
                try {
                    if (!Strings.isNullOrEmpty(gameState.getYardsToGo())) {
                        footballYardsToGo = Integer.parseInt((gameState.getYardsToGo()));
                    }
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }

                // For down 3 and "7" yards to go, the situation format gets the down with its
                // numeric suffix, "7", the territory marker and the yard line. Otherwise only the
                // yard line and the marker are shown.
                if (footballYardsToGo > 0) {
                    situation = String.format(getString(R.string.situation_format),
                            UiUtil.getNumericSuffix(getActivity(), ModelUtil.valueOf(gameState.getDown())), ModelUtil.valueOf(gameState.getYardsToGo()),
                            getYardLinePossessionMarker(), ModelUtil.valueOf(gameState.getOnYardLine()));
                } else {
                    situation = String.format(getString(R.string.clear_football_yard_line_ball_on_format),
                            ModelUtil.valueOf(gameState.getOnYardLine()),
                            getYardLinePossessionMarker());
                }

                // Timeout icons are shown only when football timeout data exists. A null count for
                // either team becomes 0, so none of that team's icons are tinted. Home counts
                // drive the right icons and away counts the left.
                if (gameState.getFootball() != null && gameState.getFootball().getTimeoutsRemaining() != null) {
                    binding.leftTimeoutWrapper.setVisibility(View.VISIBLE);
                    binding.rightTimeoutWrapper.setVisibility(View.VISIBLE);

                    homeTeamTimeoutsRemaining = gameState.getFootball().getTimeoutsRemaining().getHomeTeamTimeoutsRemaining() != null ?
                            gameState.getFootball().getTimeoutsRemaining().getHomeTeamTimeoutsRemaining() : 0;
                    setTimeouts(rightTimeouts, homeTeamTimeoutsRemaining);

                    awayTeamTimeoutsRemaining = gameState.getFootball().getTimeoutsRemaining().getAwayTeamTimeoutsRemaining() != null ?
                            gameState.getFootball().getTimeoutsRemaining().getAwayTeamTimeoutsRemaining() : 0;
                    setTimeouts(leftTimeouts, awayTeamTimeoutsRemaining);
                }

                togglePossession();

                binding.period.setVisibility(View.VISIBLE);
                binding.clock.setVisibility(View.VISIBLE);
                binding.period.setText(period);
                binding.clock.setText(situation);
            } else {
                // INVISIBLE rather than GONE keeps the space these views take in the layout.
                binding.period.setVisibility(View.INVISIBLE);
                binding.clock.setVisibility(View.INVISIBLE);
            }
        } else if (gameStage == GameStage.COMPLETE || gameStage == GameStage.COMPLETE_NO_STATS ||
                gameStage == GameStage.PAST) {
            binding.vs.setText(getString(R.string.vs_static));
        } else {
            // Before the game is live, neither side is shown as holding the ball.
            binding.rightPossession.setVisibility(View.INVISIBLE);
            binding.leftPossession.setVisibility(View.INVISIBLE);
        }
    }
}
