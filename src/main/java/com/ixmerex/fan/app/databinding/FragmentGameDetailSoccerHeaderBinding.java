/*
 * Gives typed access to the nine views of the fragment_game_detail_soccer_header layout: team
 * names, logos, scores, period, clock and vs. The inflate overloads create the tree and hand it to
 * bind. bind resolves every child id in turn, aborts with an exception naming the first missing
 * id, and otherwise passes all references to the private constructor. Instances are built only
 * through bind, hold no state beyond those references, and never look views up again after
 * construction.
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
 * View binding of layout fragment_game_detail_soccer_header, the soccer header: the scoreboard with
 * period and clock.
 */
public final class FragmentGameDetailSoccerHeaderBinding implements ViewBinding {
  /**
   * The inflated or given root; getRoot returns it unchanged, and its declared type means the
   * layout must start with a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clock;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final TextView leftScore;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final TextView rightScore;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final TextView vs;

  /**
   * Private so that no instance exists with a field left unset; bind is the only path here.
   */
  private FragmentGameDetailSoccerHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView clock, @NonNull ImageView leftLogo, @NonNull TextView leftScore, @NonNull TextView leftTeamName, @NonNull TextView period, @NonNull ImageView rightLogo, @NonNull TextView rightScore, @NonNull TextView rightTeamName, @NonNull TextView vs) {
    this.rootView = rootView;
    this.clock = clock;
    this.leftLogo = leftLogo;
    this.leftScore = leftScore;
    this.leftTeamName = leftTeamName;
    this.period = period;
    this.rightLogo = rightLogo;
    this.rightScore = rightScore;
    this.rightTeamName = rightTeamName;
    this.vs = vs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailSoccerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form for callers that attach the view themselves, equivalent to passing no
    // parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailSoccerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create matching layout params; attaching happens in
    // the next step. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_detail_soccer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailSoccerHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.clock;
      // findChildViewById returns null when no view with this id is found under rootView. The
      // result is cast to TextView on assignment, so a view of another class here throws
      // ClassCastException instead of being reported as missing.
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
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

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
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

      id = R.id.vs;
      TextView vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      // Every lookup above succeeded; the cast is the last point of failure if the root is not a
      // LinearLayout.
      return new FragmentGameDetailSoccerHeaderBinding((LinearLayout) rootView, clock, leftLogo, leftScore, leftTeamName, period, rightLogo, rightScore, rightTeamName, vs);
    }
    // id still holds the failed lookup's value because each step assigns it before searching.
    // getResourceName turns it into a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
