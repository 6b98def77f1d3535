/*
 * Builds the basketball game header on top of the shared scoreboard. It inflates its binding,
 * binds the base views and runs the shared setup. It then writes the period description and clock
 * for a live game, or the final label for a complete one. Whenever there is a game, it refreshes
 * each team's foul total and bonus indicator. Each bonus indicator is two icons whose container
 * alpha, icon alpha and tint encode the bonus type, and the foul totals appear only when both
 * teams' counts exist.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentGameDetailBasketballHeaderBinding;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.GameState;

public class GameDetailBasketballHeaderFragment extends GameDetailBaseHeaderFragment {

  private FragmentGameDetailBasketballHeaderBinding binding;

  /**
   * Both counts must be non-null, so if one is missing both totals are hidden.
   */
  private boolean foulsExist(final Integer homeFouls, final Integer awayFouls) {
    return homeFouls != null && awayFouls != null;
  }

  /**
   * A null bonus hides the container with GONE, and NONE dims it to 0.3 alpha. BONUS_REG makes the
   * first icon fully opaque and tinted and leaves the second at 76 of 255. BONUS_PLUS makes both
   * icons fully opaque and tinted.
   */
  private void setupFoulBonusIcons(final Integer bonus, final LinearLayout container,
      final ImageView first, final ImageView second) {
    if (bonus == null) {
      container.setVisibility(View.GONE);
    } else if (GameState.getBonusType(bonus) == GameState.BonusType.NONE) {
      container.setAlpha(0.3F);
    } else if (GameState.getBonusType(bonus) == GameState.BonusType.BONUS_REG) {
      container.setAlpha(1.0F);
      first.setImageAlpha(255);
      first.setColorFilter(getResources().getColor(R.color.foul_bonus_active));
      second.setImageAlpha(76);
    } else if (GameState.getBonusType(bonus) == GameState.BonusType.BONUS_PLUS) {
      container.setAlpha(1.0F);
      first.setImageAlpha(255);
      second.setImageAlpha(255);
      first.setColorFilter(getResources().getColor(R.color.foul_bonus_active));
      second.setColorFilter(getResources().getColor(R.color.foul_bonus_active));
    }
  }

  private void setupFouls() {
    if (game.getGameState() != null && game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
      final Integer homeBonus = game.getGameState().getHomeBonus();
      final Integer awayBonus = game.getGameState().getAwayBonus();
      final Integer homeFouls = game.getGameState().getHomeFouls();
      final Integer awayFouls = game.getGameState().getAwayFouls();

      // The away team's bonus goes on the left and the home team's on the right, matching the
      // shared score sides.
      setupFoulBonusIcons(awayBonus, binding.leftFoulBonusContainer, binding.leftFoulBonusSingle,
          binding.leftFoulBonusDouble);

      setupFoulBonusIcons(homeBonus, binding.rightFoulBonusContainer, binding.rightFoulBonusSingle,
          binding.rightFoulBonusDouble);

      if (foulsExist(homeFouls, awayFouls)) {
        binding.leftTotalFouls.setVisibility(View.VISIBLE);
        binding.rightTotalFouls.setVisibility(View.VISIBLE);
        // The plural form is chosen by the count, so 1 foul and 5 fouls can use different wording.
        binding.leftTotalFouls
            .setText(getResources().getQuantityString(R.plurals.foul_total, awayFouls, awayFouls));
        binding.rightTotalFouls
            .setText(getResources().getQuantityString(R.plurals.foul_total, homeFouls, homeFouls));
      } else {
        binding.rightTotalFouls.setVisibility(View.GONE);
        binding.leftTotalFouls.setVisibility(View.GONE);
      }
    } else {
      // When the game is not live or has no game state, both bonus containers are dimmed and both
      // totals are hidden.
      binding.leftFoulBonusContainer.setAlpha(0.3F);
      binding.rightFoulBonusContainer.setAlpha(0.3F);
      binding.leftTotalFouls.setVisibility(View.GONE);
      binding.rightTotalFouls.setVisibility(View.GONE);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentGameDetailBasketballHeaderBinding.inflate(inflater);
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
    // Status checks follow the shared setup, which has already set game and sport.
    if (game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
      binding.period.setText(sport.getPeriodDesc(
          getActivity(),
          game.getPeriod()
      ));
      binding.clock.setText(game.getClock());
    } else if (game.isGameStatus(UiUtil.RelativeDate.COMPLETE)) {
      binding.vs.setText(getString(R.string.score_final));
    }
    setupFouls();
  }
}
