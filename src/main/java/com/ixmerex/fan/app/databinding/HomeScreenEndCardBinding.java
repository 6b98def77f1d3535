/*
 * Gives typed access to the message text, the back-home container and the three image views of the
 * end-card layout. Callers get an instance only through bind, either on a view they already have
 * or through inflate, which creates the layout first and hands its root to bind. bind resolves
 * every view before construction, so a binding holds all six references or is never created. It
 * keeps no other state, and its fields point at the live views.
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
 * View binding of layout home_screen_end_card, the card at either end of the home screen's event list.
 */
public final class HomeScreenEndCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout backHomeContainer;

  @NonNull
  public final ImageView backHome;

  @NonNull
  public final ImageView preferences;

  @NonNull
  public final ImageView schedule;

  private HomeScreenEndCardBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull LinearLayout backHomeContainer, @NonNull ImageView backHome, @NonNull ImageView preferences, @NonNull ImageView schedule) {
    this.rootView = rootView;
    this.message = message;
    this.backHomeContainer = backHomeContainer;
    this.backHome = backHome;
    this.preferences = preferences;
    this.schedule = schedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenEndCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and its own layout_ attributes get no container
    // to apply to, so the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenEndCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that the inflater returns this layout's root rather than the
    // parent; the parent only supplies layout parameters. Asking for attachment with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.home_screen_end_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenEndCardBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // A failed lookup breaks out of this block past the return and straight to the throw, so the
    // later lookups are never tried.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.back_home_container;
      LinearLayout backHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (backHomeContainer == null) {
        break missingId;
      }

      id = R.id.back_home;
      ImageView backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.preferences;
      ImageView preferences = ViewBindings.findChildViewById(rootView, id);
      if (preferences == null) {
        break missingId;
      }

      id = R.id.schedule;
      ImageView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new HomeScreenEndCardBinding((LinearLayout) rootView, message, backHomeContainer, backHome, preferences, schedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the schedule view yields a message ending in id/schedule.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
