/*
 * Wraps the inflated baseball game header and exposes each of its scoreboard views as a typed,
 * non-null field. The views cover both teams' names, logos, scores and batter-or-pitcher lines,
 * plus the clock, period, inning, a diamond widget and the ball, strike and out slots. Callers
 * reach it through inflate, which inflates the layout and delegates to bind, or through bind on an
 * existing view. bind checks every view in a fixed order and throws on the first one missing, so a
 * built instance always holds all twenty-five references. Filling the views is left to the caller;
 * this class only stores them.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.BaseballDiamondView;

/**
 * View binding of layout fragment_game_detail_baseball_header, the baseball header: the scoreboard
 * with inning, bases, count, batter and pitcher.
 */
public final class FragmentGameDetailBaseballHeaderBinding implements ViewBinding {
  /**
   * Layout root, handed back by getRoot; bind casts its argument to LinearLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * balls1 to balls4, strikes1 to strikes3 and outs1 to outs3 are separate fields, one per slot,
   * so a caller addresses each by its number rather than by an index into a collection.
   */
  @NonNull
  public final ImageView balls1;

  @NonNull
  public final ImageView balls2;

  @NonNull
  public final ImageView balls3;

  @NonNull
  public final ImageView balls4;

  /**
   * bind only checks that this container exists; it does not check which views sit inside it.
   */
  @NonNull
  public final LinearLayout ballsStrikesOutContainer;

  /**
   * The field type must match the layout's element. findChildViewById returns its result through
   * an unchecked generic cast, so a mismatch shows up as ClassCastException at the assignment in
   * bind, not as a null.
   */
  @NonNull
  public final BaseballDiamondView baseDiamond;

  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView inning;

  @NonNull
  public final ImageView inningIcon;

  /**
   * One text view per side, paired with rightBatterOrPitcher; this class sets no text, so which
   * role each side shows is decided by the caller.
   */
  @NonNull
  public final TextView leftBatterOrPitcher;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final ImageView outs1;

  @NonNull
  public final ImageView outs2;

  @NonNull
  public final ImageView outs3;

  /**
   * period and inning are distinct text views, and inningIcon is an image beside them; all three
   * are required, so a layout variant without any one of them fails in bind.
   */
  @NonNull
  public final TextView period;

  @NonNull
  public final TextView rightBatterOrPitcher;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final TextView rightScore;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final ImageView strikes1;

  @NonNull
  public final ImageView strikes2;

  @NonNull
  public final ImageView strikes3;

  @NonNull
  public final TextView vs;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * argument has passed its null check.
   */
  private FragmentGameDetailBaseballHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView balls1, @NonNull ImageView balls2, @NonNull ImageView balls3, @NonNull ImageView balls4, @NonNull LinearLayout ballsStrikesOutContainer, @NonNull BaseballDiamondView baseDiamond, @NonNull TextView clock, @NonNull TextView inning, @NonNull ImageView inningIcon, @NonNull TextView leftBatterOrPitcher, @NonNull ImageView leftLogo, @NonNull TextView leftScore, @NonNull TextView leftTeamName, @NonNull ImageView outs1, @NonNull ImageView outs2, @NonNull ImageView outs3, @NonNull TextView period, @NonNull TextView rightBatterOrPitcher, @NonNull ImageView rightLogo, @NonNull TextView rightScore, @NonNull TextView rightTeamName, @NonNull ImageView strikes1, @NonNull ImageView strikes2, @NonNull ImageView strikes3, @NonNull TextView vs) {
    this.rootView = rootView;
    this.balls1 = balls1;
    this.balls2 = balls2;
    this.balls3 = balls3;
    this.balls4 = balls4;
    this.ballsStrikesOutContainer = ballsStrikesOutContainer;
    this.baseDiamond = baseDiamond;
    this.clock = clock;
    this.inning = inning;
    this.inningIcon = inningIcon;
    this.leftBatterOrPitcher = leftBatterOrPitcher;
    this.leftLogo = leftLogo;
    this.leftScore = leftScore;
    this.leftTeamName = leftTeamName;
    this.outs1 = outs1;
    this.outs2 = outs2;
    this.outs3 = outs3;
    this.period = period;
    this.rightBatterOrPitcher = rightBatterOrPitcher;
    this.rightLogo = rightLogo;
    this.rightScore = rightScore;
    this.rightTeamName = rightTeamName;
    this.strikes1 = strikes1;
    this.strikes2 = strikes2;
    this.strikes3 = strikes3;
    this.vs = vs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailBaseballHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root receives no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailBaseballHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here: with true, inflate would return the parent, and bind
    // would then search the wrong view. Attaching is done by hand afterwards, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_detail_baseball_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailBaseballHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Lookups run in field order, balls1 through vs. If several views are missing, the exception
    // names only the first in this sequence, because every null check breaks out of the block at
    // once.
    missingId: {
      id = R.id.balls1;
      ImageView balls1 = ViewBindings.findChildViewById(rootView, id);
      if (balls1 == null) {
        break missingId;
      }

      id = R.id.balls2;
      ImageView balls2 = ViewBindings.findChildViewById(rootView, id);
      if (balls2 == null) {
        break missingId;
      }

      id = R.id.balls3;
      ImageView balls3 = ViewBindings.findChildViewById(rootView, id);
      if (balls3 == null) {
        break missingId;
      }

      id = R.id.balls4;
      ImageView balls4 = ViewBindings.findChildViewById(rootView, id);
      if (balls4 == null) {
        break missingId;
      }

      id = R.id.ballsStrikesOutContainer;
      LinearLayout ballsStrikesOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (ballsStrikesOutContainer == null) {
        break missingId;
      }

      // The app's own widget type is resolved exactly like the platform views; it does not need to
      // be a direct child, since the search covers rootView's descendants.
      id = R.id.baseDiamond;
      BaseballDiamondView baseDiamond = ViewBindings.findChildViewById(rootView, id);
      if (baseDiamond == null) {
        break missingId;
      }

      id = R.id.clock;
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.inning;
      TextView inning = ViewBindings.findChildViewById(rootView, id);
      if (inning == null) {
        break missingId;
      }

      id = R.id.inningIcon;
      ImageView inningIcon = ViewBindings.findChildViewById(rootView, id);
      if (inningIcon == null) {
        break missingId;
      }

      id = R.id.leftBatterOrPitcher;
      TextView leftBatterOrPitcher = ViewBindings.findChildViewById(rootView, id);
      if (leftBatterOrPitcher == null) {
        break missingId;
      }

      id = R.id.leftLogo;
      ImageView leftLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftLogo == null) {
        break missingId;
      }

      id = R.id.leftScore;
      TextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      id = R.id.leftTeamName;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.outs1;
      ImageView outs1 = ViewBindings.findChildViewById(rootView, id);
      if (outs1 == null) {
        break missingId;
      }

      id = R.id.outs2;
      ImageView outs2 = ViewBindings.findChildViewById(rootView, id);
      if (outs2 == null) {
        break missingId;
      }

      id = R.id.outs3;
      ImageView outs3 = ViewBindings.findChildViewById(rootView, id);
      if (outs3 == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.rightBatterOrPitcher;
      TextView rightBatterOrPitcher = ViewBindings.findChildViewById(rootView, id);
      if (rightBatterOrPitcher == null) {
        break missingId;
      }

      id = R.id.rightLogo;
      ImageView rightLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightLogo == null) {
        break missingId;
      }

      id = R.id.rightScore;
      TextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = R.id.rightTeamName;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      id = R.id.strikes1;
      ImageView strikes1 = ViewBindings.findChildViewById(rootView, id);
      if (strikes1 == null) {
        break missingId;
      }

      id = R.id.strikes2;
      ImageView strikes2 = ViewBindings.findChildViewById(rootView, id);
      if (strikes2 == null) {
        break missingId;
      }

      id = R.id.strikes3;
      ImageView strikes3 = ViewBindings.findChildViewById(rootView, id);
      if (strikes3 == null) {
        break missingId;
      }

      id = R.id.vs;
      TextView vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; the argument order must match the
      // private constructor's parameter list.
      return new FragmentGameDetailBaseballHeaderBinding((LinearLayout) rootView, balls1, balls2, balls3, balls4, ballsStrikesOutContainer, baseDiamond, clock, inning, inningIcon, leftBatterOrPitcher, leftLogo, leftScore, leftTeamName, outs1, outs2, outs3, period, rightBatterOrPitcher, rightLogo, rightScore, rightTeamName, strikes1, strikes2, strikes3, vs);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // view's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
