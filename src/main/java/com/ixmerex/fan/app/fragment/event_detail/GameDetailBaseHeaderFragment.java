/*
 * Fills the scoreboard views that every game detail header shares: team logos, scores, the vs or
 * final label, live period and clock visibility, and team names. A subclass first passes its
 * inflated root to setBaseViews so the view fields are looked up by id, then calls setupPage,
 * which reads the Game from the parent EventDetailFragment and derives the sport. Any view whose
 * id is absent from a layout stays null, and the steps that use it are skipped. Logos are always
 * set, but scores, period and clock, and names are set only when the date is not flagged TBD.
 * Subclasses read the protected game and sport after super.setupPage returns.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.TeamLogoImageUtil;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Team;
import com.google.common.base.Strings;

import java.util.Calendar;

import org.joda.time.DateTime;

public class GameDetailBaseHeaderFragment extends Fragment {

  /**
   * Stays null until setupPage finds a game, so subclasses must check it again after calling
   * super.setupPage.
   */
  protected Game game;
  protected SportEnum sport;
  private TextView leftScore;
  private TextView rightScore;
  private ImageView leftLogo;
  private ImageView rightLogo;
  private TextView vs;
  private TextView period;
  private TextView clock;
  private TextView rightTeamName;
  private TextView leftTeamName;

  protected void setVisibility(final View view, final int visibility) {
    view.setVisibility(visibility);
  }

  /**
   * True maps to VISIBLE and false to GONE, so a hidden view takes no layout space.
   */
  protected void setVisibility(final View view, final boolean visible) {
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  protected void setVisibility(final TextView field, final boolean visible,
      final int nonVisibleState) {
    setVisibility(field, visible, null, nonVisibleState);
  }

  /**
   * Shows the field with the text when the text is non-empty, and otherwise uses GONE. For
   * example, "" hides the field and leaves its earlier text in place.
   */
  protected void setVisibility(final TextView field, final CharSequence text) {
    setVisibility(field, !TextUtils.isEmpty(text), text, View.GONE);
  }

  protected void setVisibility(final TextView field, final CharSequence text,
      final int nonVisibleState) {
    setVisibility(field, !TextUtils.isEmpty(text), text, View.INVISIBLE);
  }

  /**
   * The visibility is set first. The text is written only when the field is visible and the text
   * is non-empty, so a null text, as passed by the three-argument boolean overload, only toggles
   * visibility and keeps the current text.
   */
  protected void setVisibility(final TextView field, final boolean visible, final CharSequence text,
      final int nonVisibleState) {
    field.setVisibility(visible ? View.VISIBLE : nonVisibleState);
    if (visible && !TextUtils.isEmpty(text)) {
      field.setText(text);
    }
  }

  /**
   * Returns null for a null or empty id without asking the data service.
   */
  private Team getTeam(final String teamId) {
    if (!Strings.isNullOrEmpty(teamId)) {
      return App.dataService().fetchTeam(teamId);
    }
    return null;
  }

  /**
   * The home team goes on the right and the away team on the left, matching the score and name
   * sides. The sport icon is taken from the home team, or from the away team if there is no home
   * team, and both logos get that same image.
   */
  private void setupTeamLogos() {
    Team awayTeam = null;
    Team homeTeam = null;

    if (game.getHomeTeamId() != null) {
      homeTeam = App.dataService().fetchTeam(game.getHomeTeamId());
    }

    if (game.getAwayTeamId() != null) {
      awayTeam = App.dataService().fetchTeam(game.getAwayTeamId());
    }

    Attachment sportAttachmentImage = null;

    if (homeTeam != null) {
      sportAttachmentImage = homeTeam.getSportIconImage();
    } else if (awayTeam != null) {
      sportAttachmentImage = awayTeam.getSportIconImage();
    }

    if (rightLogo != null) {
      rightLogo.setVisibility(View.VISIBLE);
      TeamLogoImageUtil
          .setTeamLogo(rightLogo, game, homeTeam, getActivity(), true, sportAttachmentImage);
    }

    if (leftLogo != null) {
      leftLogo.setVisibility(View.VISIBLE);
      TeamLogoImageUtil
          .setTeamLogo(leftLogo, game, awayTeam, getActivity(), false, sportAttachmentImage);
    }
  }

  /**
   * Only works when both views exist. When the game is not live it uses INVISIBLE rather than
   * GONE, so the two views keep their space and the header layout does not shift.
   */
  private void showHidePeriodClockDisplay() {
    if (clock != null && period != null) {
      if (game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
        period.setVisibility(View.VISIBLE);
        clock.setVisibility(View.VISIBLE);
      } else {
        period.setVisibility(View.INVISIBLE);
        clock.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Appends the localized ordinal suffix for "1" through "4" and returns any other value
   * unchanged. For example, "2" becomes "2" plus the second string, and "5" stays "5". The value
   * must be non-null, because a switch on a null String throws NullPointerException.
   */
  String getNumericSuffix(final String value) {
    String suffix;
    switch (value) {
      case "1":
        suffix = getString(R.string.first);
        break;
      case "2":
        suffix = getString(R.string.second);
        break;
      case "3":
        suffix = getString(R.string.third);
        break;
      case "4":
        suffix = getString(R.string.fourth);
        break;
      default:
        suffix = "";
    }
    return value + suffix;
  }

  /**
   * Must run before setupPage. A null root leaves every field as it was.
   */
  public void setBaseViews(final View baseView) {
    if (baseView != null) {
      leftScore = baseView.findViewById(R.id.leftScore);
      rightScore = baseView.findViewById(R.id.rightScore);
      leftLogo = baseView.findViewById(R.id.leftLogo);
      rightLogo = baseView.findViewById(R.id.rightLogo);
      vs = baseView.findViewById(R.id.vs);
      period = baseView.findViewById(R.id.period);
      clock = baseView.findViewById(R.id.clock);
      rightTeamName = baseView.findViewById(R.id.rightTeamName);
      leftTeamName = baseView.findViewById(R.id.leftTeamName);
    }
  }

  public void setupPage() {
    // This fragment must be nested in an EventDetailFragment. If there is no parent fragment, the
    // cast yields null and the getGame call throws.
    game = ((EventDetailFragment) getParentFragment()).getGame();

    if (game == null) {
      return;
    }
    sport = SportEnum.getSport(game.getSport());

    setupTeamLogos();

    // A null TBD flag counts as not TBD. For a TBD game only the logos are filled.
    if (game.getDateIsTBD() == null || !game.getDateIsTBD()) {
      setupScores();
      showHidePeriodClockDisplay();
      setupTeamNames();
    }
  }

  void setupScores() {
    // The away score goes on the left and the home score on the right, the same sides as the
    // logos.
    final String awayScoreText = ModelUtil.valueOf(game.getAwayScore(), false);
    final String homeScoreText = ModelUtil.valueOf(game.getHomeScore(), false);

    if (rightScore != null) {
      rightScore.setText(homeScoreText);
      rightScore.setTextColor(
          DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white))
      );
    }
    if (leftScore != null) {
      leftScore.setText(awayScoreText);
      leftScore.setTextColor(
          DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white))
      );
    }

    // At a neutral venue the vs label is left untouched. Otherwise the stage is computed from the
    // current time: COMPLETE, COMPLETE_NO_STATS, STALE and PAST show the final label, and every
    // other stage shows vs.
    if (!ModelUtil.isNeutralVenue(game) && vs != null) {
      vs.setTextColor(
          DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white))
      );
      final DateTime currentTime = new DateTime(Calendar.getInstance().getTimeInMillis());
      final Game.GameStage gameStage = game.gameStage(currentTime);
      switch (gameStage) {
        case COMPLETE:
        case COMPLETE_NO_STATS:
        case STALE:
        case PAST:
          vs.setText(getString(R.string.score_final));
          break;
        default:
          vs.setText(getActivity().getString(R.string.vs));
      }
    }
  }

  protected void setupTeamNames() {
    // Nothing is changed unless both name views exist.
    if (leftTeamName == null || rightTeamName == null) {
      return;
    }

    leftTeamName.setVisibility(View.VISIBLE);
    rightTeamName.setVisibility(View.VISIBLE);

    leftTeamName.setTextColor(
        DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white))
    );
    rightTeamName.setTextColor(
        DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.white))
    );

    // Each side falls back from the short nickname, to the team name, to the name stored on the
    // game. For example, a team with an empty nickname and the name "X" shows "X", and a team that
    // cannot be fetched shows the game's own team name.
    final Team newHomeTeam = getTeam(game.getHomeTeamId());
    final Team newAwayTeam = getTeam(game.getAwayTeamId());
    if (newHomeTeam != null && !Strings.isNullOrEmpty(newHomeTeam.getNicknameShort())) {
      rightTeamName.setText(newHomeTeam.getNicknameShort());
    } else if (newHomeTeam != null && !Strings.isNullOrEmpty(newHomeTeam.getName())) {
      rightTeamName.setText(newHomeTeam.getName());
    } else {
      rightTeamName.setText(game.getHomeTeamName());
    }
    if (newAwayTeam != null && !Strings.isNullOrEmpty(newAwayTeam.getNicknameShort())) {
      leftTeamName.setText(newAwayTeam.getNicknameShort());
    } else if (newAwayTeam != null && !Strings.isNullOrEmpty(newAwayTeam.getName())) {
      leftTeamName.setText(newAwayTeam.getName());
    } else {
      leftTeamName.setText(game.getAwayTeamName());
    }
  }
}
