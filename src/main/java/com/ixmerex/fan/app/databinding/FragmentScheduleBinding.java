/*
 * Holds typed references to the views of the fragment_schedule layout: an included toolbar, an ad
 * container with two custom ad views, the event RecyclerView, a progress bar and a no-events group
 * with its texts. The inflate overloads create the tree and pass the root to bind, which can also
 * be called on an existing tree. bind looks up nine ids in order, wraps the toolbar in its own
 * binding, and returns an immutable instance, or throws naming the first id not found.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.DFPAd;
import com.ixmerex.fan.app.widget.StaticAd;

/**
 * View binding of layout fragment_schedule, the schedule: toolbar, ad strip, event list and the empty-state message.
 */
public final class FragmentScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarScheduleBinding toolbar;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final DFPAd eventDfpAd;

  @NonNull
  public final StaticAd eventStaticAd;

  @NonNull
  public final RecyclerView eventsList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout noEvents;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final TextView noEventsText;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private FragmentScheduleBinding(@NonNull LinearLayout rootView, @NonNull ToolbarScheduleBinding toolbar, @NonNull FrameLayout adContainer, @NonNull DFPAd eventDfpAd, @NonNull StaticAd eventStaticAd, @NonNull RecyclerView eventsList, @NonNull ProgressBar progressBar, @NonNull LinearLayout noEvents, @NonNull TextView messageTitle, @NonNull TextView noEventsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.adContainer = adContainer;
    this.eventDfpAd = eventDfpAd;
    this.eventStaticAd = eventStaticAd;
    this.eventsList = eventsList;
    this.progressBar = progressBar;
    this.noEvents = noEvents;
    this.messageTitle = messageTitle;
    this.noEventsText = noEventsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, if non-null, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_schedule, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // A failed lookup breaks out to the throw, with id still naming the view that was not found.
    missingId: {
      id = R.id.toolbar;
      // The toolbar is checked first, so a layout missing both toolbar and events_list reports
      // only toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar root goes to ToolbarScheduleBinding.bind, and its result is what gets
      // stored.
      ToolbarScheduleBinding binding_toolbar = ToolbarScheduleBinding.bind(toolbar);

      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.event_dfp_ad;
      DFPAd eventDfpAd = ViewBindings.findChildViewById(rootView, id);
      if (eventDfpAd == null) {
        break missingId;
      }

      id = R.id.event_static_ad;
      StaticAd eventStaticAd = ViewBindings.findChildViewById(rootView, id);
      if (eventStaticAd == null) {
        break missingId;
      }

      id = R.id.events_list;
      RecyclerView eventsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.no_events;
      LinearLayout noEvents = ViewBindings.findChildViewById(rootView, id);
      if (noEvents == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.no_events_text;
      TextView noEventsText = ViewBindings.findChildViewById(rootView, id);
      if (noEventsText == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast requires the root passed to bind to be a
      // LinearLayout.
      return new FragmentScheduleBinding((LinearLayout) rootView, binding_toolbar, adContainer, eventDfpAd, eventStaticAd, eventsList, progressBar, noEvents, messageTitle, noEventsText);
    }
    // getResourceName gives the package:type/entry form, such as a name ending in
    // id/no_events_text, so the message is readable without the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
