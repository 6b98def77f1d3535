/*
 * Wraps the inflated basketball game header and gives typed access to both teams' names, logos,
 * scores and total-foul counts. It also exposes each side's foul-bonus container with its single
 * and double bonus images, plus the shared clock, period and vs views. inflate inflates the layout
 * and passes the root to bind, and bind can also be called on a view that already holds this
 * layout. Every view is required, so a built instance never holds a null field; a missing one
 * stops construction with an exception naming it.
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

/**
 * View binding of layout fragment_game_detail_basketball_header, the basketball header: the
 * scoreboard with team fouls and bonus icons.
 */
public final class FragmentGameDetailBasketballHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clock;

  /**
   * Each side has its own bonus container plus separate single and double images, so the caller
   * picks which bonus image to show per team. bind only requires that all of them exist.
   */
  @NonNull
  public final LinearLayout leftFoulBonusContainer;

  @NonNull
  public final ImageView leftFoulBonusDouble;

  @NonNull
  public final ImageView leftFoulBonusSingle;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final TextView leftTeamName;

  /**
   * Text views for the foul totals; this class holds the references and never writes a count.
   */
  @NonNull
  public final TextView leftTotalFouls;

  @NonNull
  public final TextView period;

  @NonNull
  public final LinearLayout rightFoulBonusContainer;

  @NonNull
  public final ImageView rightFoulBonusDouble;

  @NonNull
  public final ImageView rightFoulBonusSingle;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final TextView rightScore;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final TextView rightTotalFouls;

  @NonNull
  public final TextView vs;

  /**
   * Only bind calls this, after confirming all seventeen child views and the root; the fields are
   * final and never reassigned.
   */
  private FragmentGameDetailBasketballHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView clock, @NonNull LinearLayout leftFoulBonusContainer, @NonNull ImageView leftFoulBonusDouble, @NonNull ImageView leftFoulBonusSingle, @NonNull ImageView leftLogo, @NonNull TextView leftScore, @NonNull TextView leftTeamName, @NonNull TextView leftTotalFouls, @NonNull TextView period, @NonNull LinearLayout rightFoulBonusContainer, @NonNull ImageView rightFoulBonusDouble, @NonNull ImageView rightFoulBonusSingle, @NonNull ImageView rightLogo, @NonNull TextView rightScore, @NonNull TextView rightTeamName, @NonNull TextView rightTotalFouls, @NonNull TextView vs) {
    this.rootView = rootView;
    this.clock = clock;
    this.leftFoulBonusContainer = leftFoulBonusContainer;
    this.leftFoulBonusDouble = leftFoulBonusDouble;
    this.leftFoulBonusSingle = leftFoulBonusSingle;
    this.leftLogo = leftLogo;
    this.leftScore = leftScore;
    this.leftTeamName = leftTeamName;
    this.leftTotalFouls = leftTotalFouls;
    this.period = period;
    this.rightFoulBonusContainer = rightFoulBonusContainer;
    this.rightFoulBonusDouble = rightFoulBonusDouble;
    this.rightFoulBonusSingle = rightFoulBonusSingle;
    this.rightLogo = rightLogo;
    this.rightScore = rightScore;
    this.rightTeamName = rightTeamName;
    this.rightTotalFouls = rightTotalFouls;
    this.vs = vs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailBasketballHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root then gets no LayoutParams from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailBasketballHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root that bind expects. When
    // attachToParent is true, the root is added manually, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_game_detail_basketball_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailBasketballHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. Views are
    // checked in field order from clock to vs, and only the first absent one is reported.
    missingId: {
      id = R.id.clock;
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.leftFoulBonusContainer;
      LinearLayout leftFoulBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftFoulBonusContainer == null) {
        break missingId;
      }

      id = R.id.leftFoulBonusDouble;
      ImageView leftFoulBonusDouble = ViewBindings.findChildViewById(rootView, id);
      if (leftFoulBonusDouble == null) {
        break missingId;
      }

      id = R.id.leftFoulBonusSingle;
      ImageView leftFoulBonusSingle = ViewBindings.findChildViewById(rootView, id);
      if (leftFoulBonusSingle == null) {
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

      id = R.id.leftTotalFouls;
      TextView leftTotalFouls = ViewBindings.findChildViewById(rootView, id);
      if (leftTotalFouls == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.rightFoulBonusContainer;
      LinearLayout rightFoulBonusContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightFoulBonusContainer == null) {
        break missingId;
      }

      id = R.id.rightFoulBonusDouble;
      ImageView rightFoulBonusDouble = ViewBindings.findChildViewById(rootView, id);
      if (rightFoulBonusDouble == null) {
        break missingId;
      }

      id = R.id.rightFoulBonusSingle;
      ImageView rightFoulBonusSingle = ViewBindings.findChildViewById(rootView, id);
      if (rightFoulBonusSingle == null) {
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

      id = R.id.rightTotalFouls;
      TextView rightTotalFouls = ViewBindings.findChildViewById(rootView, id);
      if (rightTotalFouls == null) {
        break missingId;
      }

      id = R.id.vs;
      TextView vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      // Runs only if no check broke out of the block; the returned object leaves the throw below
      // unreachable for this call.
      return new FragmentGameDetailBasketballHeaderBinding((LinearLayout) rootView, clock, leftFoulBonusContainer, leftFoulBonusDouble, leftFoulBonusSingle, leftLogo, leftScore, leftTeamName, leftTotalFouls, period, rightFoulBonusContainer, rightFoulBonusDouble, rightFoulBonusSingle, rightLogo, rightScore, rightTeamName, rightTotalFouls, vs);
    }
    // getResourceName gives the package:type/entry name of the id that failed, which is appended
    // to the message. The error is a NullPointerException rather than a null return, so the
    // @NonNull result holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
