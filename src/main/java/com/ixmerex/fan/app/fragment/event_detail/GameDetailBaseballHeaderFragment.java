/*
 * Builds the baseball game header on top of the shared scoreboard. It inflates its binding, puts
 * the out, ball and strike dot views into lists, and records each dot's inflated drawable as its
 * inactive look before any dot is lit. A live game shows the inning indicator, occupied bases,
 * count dots and jersey numbers from the baseball game state. A complete game shows the final
 * label, and every other state hides the inning and count views. The inactiveDots map lets each
 * refresh reset the dots before the current counts are drawn, so setupViewLists must run before
 * setupPage.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentGameDetailBaseballHeaderBinding;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.InningProgress;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.BaseballGameState;
import com.ixmerex.fan.model.realm.BatterOrPitcher;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameState;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailBaseballHeaderFragment extends GameDetailBaseHeaderFragment {

  private FragmentGameDetailBaseballHeaderBinding binding;

  private List<ImageView> outs;
  private List<ImageView> balls;
  private List<ImageView> strikes;
  /**
   * Maps each dot view to the drawable it had right after inflation. It is rebuilt each time the
   * view is created.
   */
  private final Map<ImageView, Drawable> inactiveDots = new HashMap<>();

  private void rememberInactiveDots(final List<ImageView> dots) {
    for (ImageView dot : dots) {
      inactiveDots.put(dot, dot.getDrawable());
    }
  }

  /**
   * A dot missing from the map gets a null drawable, because HashMap.get returns null for it,
   * which clears its image.
   */
  private void resetDots(final List<ImageView> dots) {
    for (ImageView dot : dots) {
      dot.setImageDrawable(inactiveDots.get(dot));
    }
  }

  /**
   * The home team bats in BOTTOM and the away team in TOP. A null progress or any other value
   * gives false.
   */
  private boolean isAppTeamAtBat(final InningProgress inningProgress, final boolean isHome) {
    if (inningProgress == null) {
      return false;
    }

    return (isHome && inningProgress.equals(InningProgress.BOTTOM)) ||
        (!isHome && inningProgress.equals(InningProgress.TOP));
  }

  /**
   * Only MIDDLE and END count as a break. A null progress gives false.
   */
  private boolean isInningBreak(final InningProgress inningProgress) {
    if (inningProgress == null) {
      return false;
    }

    return inningProgress.equals(InningProgress.MIDDLE) ||
        inningProgress.equals(InningProgress.END);
  }

  /**
   * Leaves the current text in place when there is no batter or no jersey number.
   */
  private void setBatter(final TextView field, final BatterOrPitcher batter) {
    if (batter != null && !Strings.isNullOrEmpty(batter.getNumber())) {
      String formattedValues = getString(R.string.jersey_number_format, batter.getNumber());
      field.setText(formattedValues);
    }
  }

  private void setPitcher(final TextView field, final BatterOrPitcher pitcher) {
    if (pitcher != null && !Strings.isNullOrEmpty(pitcher.getNumber())) {
      String formattedValues = getString(R.string.pitcher_jersey_number_format, pitcher.getNumber());
      field.setText(formattedValues);
    }
  }

  /**
   * Resets all dots to their inactive look, then lights one per ball. The count is capped at the
   * four views, so 6 lights 4.
   */
  private void setupBalls(final Integer balls) {
    if (balls != null && balls >= 0) {
      resetDots(this.balls);
      for (int i = 0; i < balls && i < 4; i++) {
        FS.Resources_setImageResource(this.balls.get(i), R.drawable.ic_active_dot);
      }
    }
  }

  private void setupBaseDiamond(final List<RealmInteger> bases) {
    binding.baseDiamond.setActiveBases(ModelUtil.toList(bases));
  }

  /**
   * The final label uses the overload that hides the view when the text is empty. The inning and
   * count views use INVISIBLE so they keep their space.
   */
  private void setupCompleteGameScoreboard() {
    setVisibility(binding.vs, getString(R.string.score_final));

    setVisibility(binding.inning, View.INVISIBLE);
    setVisibility(binding.inningIcon, View.INVISIBLE);
    setVisibility(binding.ballsStrikesOutContainer, View.INVISIBLE);
  }

  /**
   * For TOP or BOTTOM, the inning icon is shown and the period description is written. For MIDDLE
   * or END, the progress value is prefixed to the description and the icon is hidden with GONE. In
   * both cases vs is hidden. A null progress changes nothing.
   */
  private void setupInnings(final InningProgress inningProgress) {
    if (inningProgress != null) {
      if (inningProgress.equals(InningProgress.TOP) || inningProgress.equals(InningProgress.BOTTOM)) {
        setVisibility(binding.inningIcon, true);
        FS.Resources_setImageResource(binding.inningIcon, inningProgress.getIcon());
        setVisibility(binding.inning, sport.getPeriodDesc(
            getActivity(),
            game.getPeriod()
        ));
      } else if (inningProgress.equals(InningProgress.MIDDLE) || inningProgress.equals(InningProgress.END)) {
        setVisibility(binding.inning, inningProgress.getValue() + " " + sport.getPeriodDesc(
            getActivity(),
            game.getPeriod()
        ));
        setVisibility(binding.inningIcon, false);
      }

      setVisibility(binding.vs, false);
    }
  }

  private void setupLiveGameScoreboard() {
    final GameState gameState = game.getGameState();
    final BaseballGameState baseballGameState =
        gameState != null ? gameState.getSportGameState(sport) : null;

    // Without a game state, or without a baseball state inside it, the live scoreboard keeps
    // whatever the views held before.
    if (baseballGameState != null) {
      final InningProgress inningProgress = InningProgress.getValue(baseballGameState.getInningProgress());
      setupInnings(inningProgress);
      setupBaseDiamond(baseballGameState.getOccupiedBases());
      setupOuts(baseballGameState.getOuts());
      setupStrikes(baseballGameState.getStrikes());
      setupBalls(baseballGameState.getBalls());

      // Both labels are shown first, so that a break can hide them again. In TOP the away side
      // bats, so the batter goes on the left and the pitcher on the right. In every other case,
      // including a null progress, the two are swapped.
      setVisibility(binding.leftBatterOrPitcher, true);
      setVisibility(binding.rightBatterOrPitcher, true);

      if (isInningBreak(inningProgress)) {
        setVisibility(binding.leftBatterOrPitcher, false);
        setVisibility(binding.rightBatterOrPitcher, false);
      } else if (inningProgress == InningProgress.TOP) {
        setBatter(binding.leftBatterOrPitcher, baseballGameState.getBatter());
        setPitcher(binding.rightBatterOrPitcher, baseballGameState.getPitcher());
      } else {
        setPitcher(binding.leftBatterOrPitcher, baseballGameState.getPitcher());
        setBatter(binding.rightBatterOrPitcher, baseballGameState.getBatter());
      }
    }
  }

  private void setupOtherState() {
    setVisibility(binding.inning, View.INVISIBLE);
    setVisibility(binding.inningIcon, View.INVISIBLE);
    setVisibility(binding.ballsStrikesOutContainer, View.INVISIBLE);
  }

  /**
   * Capped at three out views; like balls, dots are reset before the current count is lit.
   */
  private void setupOuts(final Integer outs) {
    // A null or negative count leaves the dots as they are. For example, 2 outs resets all three
    // dots and lights the first two, and any count above 3 lights all three.
    if (outs != null && outs >= 0) {
      resetDots(this.outs);
      for (int i = 0; i < outs && i < 3; i++) {
        FS.Resources_setImageResource(this.outs.get(i), R.drawable.ic_active_out);
      }
    }
  }

  /**
   * Works like the other counts, capped at the three strike views.
   */
  private void setupStrikes(final Integer strikes) {
    if (strikes != null && strikes >= 0) {
      resetDots(this.strikes);
      for (int i = 0; i < strikes && i < 3; i++) {
        FS.Resources_setImageResource(this.strikes.get(i), R.drawable.ic_strike);
      }
    }
  }

  private void setupViewLists() {
    outs = new ArrayList<>();
    balls = new ArrayList<>();
    strikes = new ArrayList<>();

    outs.add(binding.outs1);
    outs.add(binding.outs2);
    outs.add(binding.outs3);

    balls.add(binding.balls1);
    balls.add(binding.balls2);
    balls.add(binding.balls3);
    balls.add(binding.balls4);

    strikes.add(binding.strikes1);
    strikes.add(binding.strikes2);
    strikes.add(binding.strikes3);

    // Clearing first drops keys from a previous view. Because recording happens right after
    // inflation, before setupPage lights anything, the stored drawables are the inactive ones.
    inactiveDots.clear();
    rememberInactiveDots(outs);
    rememberInactiveDots(balls);
    rememberInactiveDots(strikes);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The order matters: the dot lists and base views must exist before setupPage draws into them.
    binding = FragmentGameDetailBaseballHeaderBinding.inflate(inflater);
    setupViewLists();
    setBaseViews(binding.getRoot());
    setupPage();
    return binding.getRoot();
  }

  @Override
  public void setupPage() {
    super.setupPage();
    if (game == null) {
      return;
    }

    // LIVE is checked before COMPLETE. Any other status hides the inning and count views.
    if (game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
      setupLiveGameScoreboard();
    } else if (game.isGameStatus(UiUtil.RelativeDate.COMPLETE)) {
      setupCompleteGameScoreboard();
    } else {
      setupOtherState();
    }
  }
}
