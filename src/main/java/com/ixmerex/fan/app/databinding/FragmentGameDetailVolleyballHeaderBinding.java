/*
 * Binds the fragment_game_detail_volleyball_header layout: the same scoreboard views as the other
 * headers, plus two serving indicators, a serving container, and, for each side, a timeout wrapper
 * with two timeout images. inflate creates the tree and delegates to bind. bind resolves all
 * eighteen children by id in field-name order, and any miss ends construction with an exception
 * naming that id. A successful bind yields an object whose public fields are all non-null and stay
 * bound to that one tree. Callers reach any view through the fields without further lookups.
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
 * View binding of layout fragment_game_detail_volleyball_header, the volleyball header: the
 * scoreboard with timeouts and the serving team.
 */
public final class FragmentGameDetailVolleyballHeaderBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Together with homeServingIndicator, held as a plain ImageView; bind sets no image or
   * visibility, so showing which side serves is left to callers.
   */
  @NonNull
  public final ImageView awayServingIndicator;

  @NonNull
  public final TextView clock;

  @NonNull
  public final ImageView homeServingIndicator;

  @NonNull
  public final ImageView leftLogo;

  @NonNull
  public final TextView leftScore;

  /**
   * leftTO1, leftTO2, rightTO1 and rightTO2 are four separate required ImageViews. Removing any of
   * them from the layout makes bind fail.
   */
  @NonNull
  public final ImageView leftTO1;

  @NonNull
  public final ImageView leftTO2;

  @NonNull
  public final TextView leftTeamName;

  /**
   * The timeout wrappers and servingContainer are typed LinearLayout, so the layout must use that
   * class under these ids or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout leftTimeoutWrapper;

  @NonNull
  public final TextView period;

  @NonNull
  public final ImageView rightLogo;

  @NonNull
  public final TextView rightScore;

  @NonNull
  public final ImageView rightTO1;

  @NonNull
  public final ImageView rightTO2;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final LinearLayout rightTimeoutWrapper;

  @NonNull
  public final LinearLayout servingContainer;

  @NonNull
  public final TextView vs;

  /**
   * Parameter order follows the alphabetical field order, not the layout's visual order; a new
   * view added to the layout must be added here, to the fields and to bind in matching positions.
   */
  private FragmentGameDetailVolleyballHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView awayServingIndicator, @NonNull TextView clock, @NonNull ImageView homeServingIndicator, @NonNull ImageView leftLogo, @NonNull TextView leftScore, @NonNull ImageView leftTO1, @NonNull ImageView leftTO2, @NonNull TextView leftTeamName, @NonNull LinearLayout leftTimeoutWrapper, @NonNull TextView period, @NonNull ImageView rightLogo, @NonNull TextView rightScore, @NonNull ImageView rightTO1, @NonNull ImageView rightTO2, @NonNull TextView rightTeamName, @NonNull LinearLayout rightTimeoutWrapper, @NonNull LinearLayout servingContainer, @NonNull TextView vs) {
    this.rootView = rootView;
    this.awayServingIndicator = awayServingIndicator;
    this.clock = clock;
    this.homeServingIndicator = homeServingIndicator;
    this.leftLogo = leftLogo;
    this.leftScore = leftScore;
    this.leftTO1 = leftTO1;
    this.leftTO2 = leftTO2;
    this.leftTeamName = leftTeamName;
    this.leftTimeoutWrapper = leftTimeoutWrapper;
    this.period = period;
    this.rightLogo = rightLogo;
    this.rightScore = rightScore;
    this.rightTO1 = rightTO1;
    this.rightTO2 = rightTO2;
    this.rightTeamName = rightTeamName;
    this.rightTimeoutWrapper = rightTimeoutWrapper;
    this.servingContainer = servingContainer;
    this.vs = vs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameDetailVolleyballHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root carries no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameDetailVolleyballHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing the parent lets the root take layout
    // params from its XML attributes. The explicit addView below then attaches it, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_game_detail_volleyball_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameDetailVolleyballHeaderBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      id = R.id.awayServingIndicator;
      // Each step assigns id before searching, so on a break id names exactly the view that was
      // missing. Views after the first miss are never searched.
      ImageView awayServingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (awayServingIndicator == null) {
        break missingId;
      }

      id = R.id.clock;
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.homeServingIndicator;
      ImageView homeServingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeServingIndicator == null) {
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

      id = R.id.leftTO1;
      ImageView leftTO1 = ViewBindings.findChildViewById(rootView, id);
      if (leftTO1 == null) {
        break missingId;
      }

      id = R.id.leftTO2;
      ImageView leftTO2 = ViewBindings.findChildViewById(rootView, id);
      if (leftTO2 == null) {
        break missingId;
      }

      id = R.id.leftTeamName;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.leftTimeoutWrapper;
      LinearLayout leftTimeoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leftTimeoutWrapper == null) {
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

      id = R.id.rightTO1;
      ImageView rightTO1 = ViewBindings.findChildViewById(rootView, id);
      if (rightTO1 == null) {
        break missingId;
      }

      id = R.id.rightTO2;
      ImageView rightTO2 = ViewBindings.findChildViewById(rootView, id);
      if (rightTO2 == null) {
        break missingId;
      }

      id = R.id.rightTeamName;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      id = R.id.rightTimeoutWrapper;
      LinearLayout rightTimeoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rightTimeoutWrapper == null) {
        break missingId;
      }

      id = R.id.servingContainer;
      LinearLayout servingContainer = ViewBindings.findChildViewById(rootView, id);
      if (servingContainer == null) {
        break missingId;
      }

      id = R.id.vs;
      TextView vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      // All eighteen lookups returned non-null. The LinearLayout cast throws ClassCastException if
      // the layout's root is another type.
      return new FragmentGameDetailVolleyballHeaderBinding((LinearLayout) rootView, awayServingIndicator, clock, homeServingIndicator, leftLogo, leftScore, leftTO1, leftTO2, leftTeamName, leftTimeoutWrapper, period, rightLogo, rightScore, rightTO1, rightTO2, rightTeamName, rightTimeoutWrapper, servingContainer, vs);
    }
    // Example: if awayServingIndicator is found but clock is absent, the block is left at the
    // second step, and the message ends with the resource name for R.id.clock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
