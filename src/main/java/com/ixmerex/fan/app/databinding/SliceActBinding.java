/*
 * Binds the slice_act layout, an event card with ten TextViews: event today, day, date, time, next
 * event, more events, tournament name, event type title, name and location name. The inflate
 * overloads inflate the card and pass the root to bind. When a parent is given it supplies layout
 * params, and the root is added to it only if attachToParent is true. bind looks up the ten ids in
 * field order and builds the binding only if all exist. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout slice_act, an act (a non-game event) card of the schedule.
 */
public final class SliceActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All ten fields are TextViews. A view of another class under any of these ids throws
   * ClassCastException during bind rather than the missing-view error.
   */
  @NonNull
  public final TextView eventToday;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView nextEvent;

  @NonNull
  public final TextView moreEvents;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView eventTypeTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView locationName;

  private SliceActBinding(@NonNull LinearLayout rootView, @NonNull TextView eventToday, @NonNull TextView eventDay, @NonNull TextView eventDate, @NonNull TextView eventTime, @NonNull TextView nextEvent, @NonNull TextView moreEvents, @NonNull TextView tournamentName, @NonNull TextView eventTypeTitle, @NonNull TextView name, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.eventToday = eventToday;
    this.eventDay = eventDay;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.nextEvent = nextEvent;
    this.moreEvents = moreEvents;
    this.tournamentName = tournamentName;
    this.eventTypeTitle = eventTypeTitle;
    this.name = name;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliceActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliceActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card the parent's layout params. Adding
    // it is left to the next step or to the caller.
    View root = inflater.inflate(R.layout.slice_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliceActBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Ten lookups share one failure path: the first null breaks out with id still set to that
    // view's id. So a card missing event_date and name reports event_date.
    missingId: {
      id = R.id.event_today;
      TextView eventToday = ViewBindings.findChildViewById(rootView, id);
      if (eventToday == null) {
        break missingId;
      }

      id = R.id.event_day;
      TextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.next_event;
      TextView nextEvent = ViewBindings.findChildViewById(rootView, id);
      if (nextEvent == null) {
        break missingId;
      }

      id = R.id.more_events;
      TextView moreEvents = ViewBindings.findChildViewById(rootView, id);
      if (moreEvents == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      id = R.id.event_type_title;
      TextView eventTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTitle == null) {
        break missingId;
      }

      // The lookup searches only under this card's root, so a view with the same general id
      // elsewhere on the screen is not picked up.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      return new SliceActBinding((LinearLayout) rootView, eventToday, eventDay, eventDate, eventTime, nextEvent, moreEvents, tournamentName, eventTypeTitle, name, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
