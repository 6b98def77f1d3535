/*
 * Gives typed access to the 14 child views of the slice_generic_neutral layout, looking up the
 * same ids with the same view types as SliceGameNeutralVolleyballBinding. Either inflate overload
 * creates the layout from its resource and passes the root to bind. bind searches for each child
 * by id in a fixed order and builds the binding only when every one is present. Otherwise it
 * throws a NullPointerException that names the first id missing. All fields are final and checked
 * non-null, so an instance stays valid for as long as it is held.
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
 * View binding of layout slice_generic_neutral, a neutral-site game card of any sport.
 */
public final class SliceGenericNeutralBinding implements ViewBinding {
  /**
   * Not found by id: this is the view given to bind, cast to LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView sportLogo;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final TextView scoreLeft;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final TextView scoreRight;

  /**
   * Only bind calls this constructor, after all fourteen null checks have passed.
   */
  private SliceGenericNeutralBinding(@NonNull LinearLayout rootView, @NonNull TextView eventToday, @NonNull TextView eventDay, @NonNull TextView eventDate, @NonNull TextView eventTime, @NonNull TextView nextEvent, @NonNull TextView moreEvents, @NonNull TextView tournamentName, @NonNull ImageView sportLogo, @NonNull ImageView leftTeamLogo, @NonNull TextView leftTeamName, @NonNull TextView scoreLeft, @NonNull ImageView rightTeamLogo, @NonNull TextView rightTeamName, @NonNull TextView scoreRight) {
    this.rootView = rootView;
    this.eventToday = eventToday;
    this.eventDay = eventDay;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.nextEvent = nextEvent;
    this.moreEvents = moreEvents;
    this.tournamentName = tournamentName;
    this.sportLogo = sportLogo;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamName = leftTeamName;
    this.scoreLeft = scoreLeft;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamName = rightTeamName;
    this.scoreRight = scoreRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root comes back detached and without
   * container layout params.
   */
  @NonNull
  public static SliceGenericNeutralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout params during inflation; attachToParent true then
   * calls addView on it, so parent must not be null in that case.
   */
  @NonNull
  public static SliceGenericNeutralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_generic_neutral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so a failed bind leaves the root inside parent when the
    // exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all fourteen ids; the root's type is checked last, by
   * the cast, after every lookup succeeds.
   */
  @NonNull
  public static SliceGenericNeutralBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each failed lookup breaks to the code after this block with id still set to that lookup's
    // id, so only the first missing view is reported, even when several are absent.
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

      id = R.id.sport_logo;
      ImageView sportLogo = ViewBindings.findChildViewById(rootView, id);
      if (sportLogo == null) {
        break missingId;
      }

      id = R.id.left_team_logo;
      // The typed local casts the generic result, so a view with this id but of another class
      // fails with ClassCastException rather than a null check.
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_team_name;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.score_left;
      TextView scoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeft == null) {
        break missingId;
      }

      id = R.id.right_team_logo;
      ImageView rightTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamLogo == null) {
        break missingId;
      }

      id = R.id.right_team_name;
      TextView rightTeamName = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamName == null) {
        break missingId;
      }

      id = R.id.score_right;
      TextView scoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreRight == null) {
        break missingId;
      }

      return new SliceGenericNeutralBinding((LinearLayout) rootView, eventToday, eventDay, eventDate, eventTime, nextEvent, moreEvents, tournamentName, sportLogo, leftTeamLogo, leftTeamName, scoreLeft, rightTeamLogo, rightTeamName, scoreRight);
    }
    // Turns the numeric id into its package:type/entry name for the message; the failure is
    // signalled as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
