/*
 * Binds the venue-selection layout, whose only required child is the arena list. inflate creates
 * the root and passes it to bind, which finds the list or throws with the name of its id.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_select_venue: the list of arenas.
 */
public final class FragmentSelectVenueBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView arenaList;

  private FragmentSelectVenueBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView arenaList) {
    this.rootView = rootView;
    this.arenaList = arenaList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectVenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectVenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params; the view is attached by hand, and only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_venue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectVenueBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // With one lookup, a break can only mean arena_list is absent, so the message always names
    // that id.
    missingId: {
      id = R.id.arena_list;
      RecyclerView arenaList = ViewBindings.findChildViewById(rootView, id);
      if (arenaList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new FragmentSelectVenueBinding((FrameLayout) rootView, arenaList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
