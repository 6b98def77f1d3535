/*
 * Gives typed access to the views of the segments layout: the heading texts and icons, the list
 * and the two select texts. inflate produces a root and hands it to bind, which checks ten child
 * ids in a fixed order and stops at the first one absent. Unlike the other views, container is not
 * looked up at all; it is the root itself. The private constructor is the only way to build an
 * instance, so every field is known to be non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_segments: the heading, the select-all and select-none buttons and the list of teams or affiliations.
 */
public final class FragmentSegmentsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root cast to LinearLayout, not a child found by id, so changing the root's type breaks
   * binding.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView mustSelectOneText;

  @NonNull
  public final LinearLayout rlHeading;

  @NonNull
  public final TextView rtvDesc;

  @NonNull
  public final TextView rtvSubheading;

  @NonNull
  public final TextView rtvTitle;

  @NonNull
  public final RecyclerView rvSegments;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectNone;

  /**
   * Takes the root twice, once as rootView and once as container; bind passes the same view for
   * both.
   */
  private FragmentSegmentsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView ivIcon, @NonNull ImageView logo, @NonNull TextView mustSelectOneText, @NonNull LinearLayout rlHeading, @NonNull TextView rtvDesc, @NonNull TextView rtvSubheading, @NonNull TextView rtvTitle, @NonNull RecyclerView rvSegments, @NonNull TextView selectAll, @NonNull TextView selectNone) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.logo = logo;
    this.mustSelectOneText = mustSelectOneText;
    this.rlHeading = rlHeading;
    this.rtvDesc = rtvDesc;
    this.rtvSubheading = rtvSubheading;
    this.rtvTitle = rtvTitle;
    this.rvSegments = rvSegments;
    this.selectAll = selectAll;
    this.selectNone = selectNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSegmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSegmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null; the view is inflated unattached, then
    // added, then bound.
    View root = inflater.inflate(R.layout.fragment_segments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSegmentsBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before any missing id could be reported.
      LinearLayout container = (LinearLayout) rootView;

      // The ids are searched in a fixed order and id is updated first each time. Example: if
      // iv_icon and logo are found but must_select_one_text is not, the break leaves id equal to
      // R.id.must_select_one_text and the remaining seven views are skipped.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.must_select_one_text;
      TextView mustSelectOneText = ViewBindings.findChildViewById(rootView, id);
      if (mustSelectOneText == null) {
        break missingId;
      }

      id = R.id.rl_heading;
      LinearLayout rlHeading = ViewBindings.findChildViewById(rootView, id);
      if (rlHeading == null) {
        break missingId;
      }

      id = R.id.rtv_desc;
      TextView rtvDesc = ViewBindings.findChildViewById(rootView, id);
      if (rtvDesc == null) {
        break missingId;
      }

      id = R.id.rtv_subheading;
      TextView rtvSubheading = ViewBindings.findChildViewById(rootView, id);
      if (rtvSubheading == null) {
        break missingId;
      }

      id = R.id.rtv_title;
      TextView rtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rtvTitle == null) {
        break missingId;
      }

      id = R.id.rv_segments;
      RecyclerView rvSegments = ViewBindings.findChildViewById(rootView, id);
      if (rvSegments == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_none;
      TextView selectNone = ViewBindings.findChildViewById(rootView, id);
      if (selectNone == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new FragmentSegmentsBinding((LinearLayout) rootView, container, ivIcon, logo, mustSelectOneText, rlHeading, rtvDesc, rtvSubheading, rtvTitle, rvSegments, selectAll, selectNone);
    }
    // The saved id is turned into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
