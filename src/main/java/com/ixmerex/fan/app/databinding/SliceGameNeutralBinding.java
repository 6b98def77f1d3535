/*
 * Holds direct references to the 35 child views of the slice_game_neutral layout, so callers read
 * fields instead of repeating id lookups. Both inflate overloads create the layout from its
 * resource and pass the root to bind. bind looks up every child by id in a fixed order and calls
 * the private constructor only when all of them are found, so every instance has all fields set
 * and non-null. A missing view instead ends in a NullPointerException naming the first id that was
 * not found. All fields are final, so a binding never changes once bind returns; binding another
 * view means calling bind again.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout slice_game_neutral, a neutral-site game card.
 */
public final class SliceGameNeutralBinding implements ViewBinding {
  /**
   * The very view handed to bind, cast there to LinearLayout rather than found by id; getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child view fields are public and final so callers can write text and images straight into
   * them; bind checked each one against null before the constructor ran.
   */
  @NonNull
  public final TextView nextEvent;

  @NonNull
  public final TextView moreEventsLabel;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventToday;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView eventResult;

  @NonNull
  public final TextView vs;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView clock;

  @NonNull
  public final TextView scoreLeftTeam;

  @NonNull
  public final ImageView leftTeamPossession;

  /**
   * The wrapper and the six timeout image fields below are each looked up from rootView by their
   * own id, not through this wrapper, so each one needs a distinct id in the layout.
   */
  @NonNull
  public final LinearLayout leftTeamTimeoutsWrapper;

  @NonNull
  public final ImageView leftTeamLogo;

  @NonNull
  public final TextView leftTeamName;

  @NonNull
  public final TextView rightLeftTeam;

  @NonNull
  public final ImageView rightTeamPossession;

  @NonNull
  public final LinearLayout rightTeamTimeoutsWrapper;

  @NonNull
  public final ImageView rightTeamLogo;

  @NonNull
  public final TextView rightTeamName;

  @NonNull
  public final ImageButton socialButton;

  @NonNull
  public final ImageButton audioButton;

  @NonNull
  public final ImageButton videoButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView gameDetailSectionImageSport;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final TextView tvNetworkInfo;

  @NonNull
  public final ImageView headphoneInfoImage;

  @NonNull
  public final ImageView ticketsInfoImage;

  @NonNull
  public final ImageView timeout1l;

  @NonNull
  public final ImageView timeout2l;

  @NonNull
  public final ImageView timeout3l;

  @NonNull
  public final ImageView timeout1r;

  @NonNull
  public final ImageView timeout2r;

  @NonNull
  public final ImageView timeout3r;

  /**
   * Private, so bind is the only way to build an instance, and every argument arriving here has
   * already passed its null check.
   */
  private SliceGameNeutralBinding(@NonNull LinearLayout rootView, @NonNull TextView nextEvent, @NonNull TextView moreEventsLabel, @NonNull TextView eventDate, @NonNull TextView eventToday, @NonNull TextView eventTime, @NonNull TextView eventResult, @NonNull TextView vs, @NonNull TextView period, @NonNull TextView clock, @NonNull TextView scoreLeftTeam, @NonNull ImageView leftTeamPossession, @NonNull LinearLayout leftTeamTimeoutsWrapper, @NonNull ImageView leftTeamLogo, @NonNull TextView leftTeamName, @NonNull TextView rightLeftTeam, @NonNull ImageView rightTeamPossession, @NonNull LinearLayout rightTeamTimeoutsWrapper, @NonNull ImageView rightTeamLogo, @NonNull TextView rightTeamName, @NonNull ImageButton socialButton, @NonNull ImageButton audioButton, @NonNull ImageButton videoButton, @NonNull LinearLayout buttonContainer, @NonNull ImageView gameDetailSectionImageSport, @NonNull TextView tournamentName, @NonNull TextView eventDay, @NonNull TextView tvNetworkInfo, @NonNull ImageView headphoneInfoImage, @NonNull ImageView ticketsInfoImage, @NonNull ImageView timeout1l, @NonNull ImageView timeout2l, @NonNull ImageView timeout3l, @NonNull ImageView timeout1r, @NonNull ImageView timeout2r, @NonNull ImageView timeout3r) {
    this.rootView = rootView;
    this.nextEvent = nextEvent;
    this.moreEventsLabel = moreEventsLabel;
    this.eventDate = eventDate;
    this.eventToday = eventToday;
    this.eventTime = eventTime;
    this.eventResult = eventResult;
    this.vs = vs;
    this.period = period;
    this.clock = clock;
    this.scoreLeftTeam = scoreLeftTeam;
    this.leftTeamPossession = leftTeamPossession;
    this.leftTeamTimeoutsWrapper = leftTeamTimeoutsWrapper;
    this.leftTeamLogo = leftTeamLogo;
    this.leftTeamName = leftTeamName;
    this.rightLeftTeam = rightLeftTeam;
    this.rightTeamPossession = rightTeamPossession;
    this.rightTeamTimeoutsWrapper = rightTeamTimeoutsWrapper;
    this.rightTeamLogo = rightTeamLogo;
    this.rightTeamName = rightTeamName;
    this.socialButton = socialButton;
    this.audioButton = audioButton;
    this.videoButton = videoButton;
    this.buttonContainer = buttonContainer;
    this.gameDetailSectionImageSport = gameDetailSectionImageSport;
    this.tournamentName = tournamentName;
    this.eventDay = eventDay;
    this.tvNetworkInfo = tvNetworkInfo;
    this.headphoneInfoImage = headphoneInfoImage;
    this.ticketsInfoImage = ticketsInfoImage;
    this.timeout1l = timeout1l;
    this.timeout2l = timeout2l;
    this.timeout3l = timeout3l;
    this.timeout1r = timeout1r;
    this.timeout2r = timeout2r;
    this.timeout3r = timeout3r;
  }

  /**
   * Satisfies ViewBinding; the narrower LinearLayout return type lets callers use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no layout params
   * from a container and stays detached.
   */
  @NonNull
  public static SliceGameNeutralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a given parent only supplies layout params;
   * attaching is done afterwards through addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static SliceGameNeutralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_game_neutral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the
    // inflated root already added to parent.
    return bind(root);
  }

  /**
   * Builds a new binding over an already inflated view of this layout. rootView must itself be a
   * LinearLayout; this is only checked by the cast after all 35 lookups succeed, and fails there
   * with ClassCastException.
   */
  @NonNull
  public static SliceGameNeutralBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Labeled block: each failed lookup breaks out of it and skips the return, so reaching the
    // code after it means some view was absent, and id then holds the first id that was missed.
    missingId: {
      id = R.id.next_event;
      // findChildViewById returns null rather than throwing when it finds no view with the id, and
      // each check below relies on that.
      TextView nextEvent = ViewBindings.findChildViewById(rootView, id);
      if (nextEvent == null) {
        break missingId;
      }

      // Lookups run in a fixed sequence; if both more_events_label and event_date were missing, id
      // would stay R.id.more_events_label, because the break happens at the first null.
      id = R.id.more_events_label;
      TextView moreEventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (moreEventsLabel == null) {
        break missingId;
      }

      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_today;
      TextView eventToday = ViewBindings.findChildViewById(rootView, id);
      if (eventToday == null) {
        break missingId;
      }

      id = R.id.event_time;
      TextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.event_result;
      TextView eventResult = ViewBindings.findChildViewById(rootView, id);
      if (eventResult == null) {
        break missingId;
      }

      id = R.id.vs;
      TextView vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.clock;
      TextView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.score_left_team;
      TextView scoreLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeftTeam == null) {
        break missingId;
      }

      id = R.id.left_team_possession;
      // Assigning the generic lookup result to an ImageView casts it, so a view with this id but
      // of another class throws ClassCastException here instead of producing null.
      ImageView leftTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamPossession == null) {
        break missingId;
      }

      id = R.id.left_team_timeouts_wrapper;
      LinearLayout leftTeamTimeoutsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamTimeoutsWrapper == null) {
        break missingId;
      }

      id = R.id.left_team_logo;
      ImageView leftTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamLogo == null) {
        break missingId;
      }

      id = R.id.left_team_name;
      TextView leftTeamName = ViewBindings.findChildViewById(rootView, id);
      if (leftTeamName == null) {
        break missingId;
      }

      id = R.id.right_left_team;
      TextView rightLeftTeam = ViewBindings.findChildViewById(rootView, id);
      if (rightLeftTeam == null) {
        break missingId;
      }

      id = R.id.right_team_possession;
      ImageView rightTeamPossession = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamPossession == null) {
        break missingId;
      }

      id = R.id.right_team_timeouts_wrapper;
      LinearLayout rightTeamTimeoutsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rightTeamTimeoutsWrapper == null) {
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

      id = R.id.social_button;
      ImageButton socialButton = ViewBindings.findChildViewById(rootView, id);
      if (socialButton == null) {
        break missingId;
      }

      id = R.id.audio_button;
      ImageButton audioButton = ViewBindings.findChildViewById(rootView, id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.video_button;
      ImageButton videoButton = ViewBindings.findChildViewById(rootView, id);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.game_detail_section_image_sport;
      ImageView gameDetailSectionImageSport = ViewBindings.findChildViewById(rootView, id);
      if (gameDetailSectionImageSport == null) {
        break missingId;
      }

      id = R.id.tournament_name;
      TextView tournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentName == null) {
        break missingId;
      }

      id = R.id.event_day;
      TextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.tv_network_info;
      TextView tvNetworkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkInfo == null) {
        break missingId;
      }

      id = R.id.headphone_info_image;
      ImageView headphoneInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (headphoneInfoImage == null) {
        break missingId;
      }

      id = R.id.tickets_info_image;
      ImageView ticketsInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsInfoImage == null) {
        break missingId;
      }

      // Each timeout image is required like every other child: any one of them missing fails the
      // whole bind, even though both timeout wrappers were already found.
      id = R.id.timeout_1l;
      ImageView timeout1l = ViewBindings.findChildViewById(rootView, id);
      if (timeout1l == null) {
        break missingId;
      }

      id = R.id.timeout_2l;
      ImageView timeout2l = ViewBindings.findChildViewById(rootView, id);
      if (timeout2l == null) {
        break missingId;
      }

      id = R.id.timeout_3l;
      ImageView timeout3l = ViewBindings.findChildViewById(rootView, id);
      if (timeout3l == null) {
        break missingId;
      }

      id = R.id.timeout_1r;
      ImageView timeout1r = ViewBindings.findChildViewById(rootView, id);
      if (timeout1r == null) {
        break missingId;
      }

      id = R.id.timeout_2r;
      ImageView timeout2r = ViewBindings.findChildViewById(rootView, id);
      if (timeout2r == null) {
        break missingId;
      }

      id = R.id.timeout_3r;
      ImageView timeout3r = ViewBindings.findChildViewById(rootView, id);
      if (timeout3r == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned views; the cast requires the root view itself to
      // be a LinearLayout.
      return new SliceGameNeutralBinding((LinearLayout) rootView, nextEvent, moreEventsLabel, eventDate, eventToday, eventTime, eventResult, vs, period, clock, scoreLeftTeam, leftTeamPossession, leftTeamTimeoutsWrapper, leftTeamLogo, leftTeamName, rightLeftTeam, rightTeamPossession, rightTeamTimeoutsWrapper, rightTeamLogo, rightTeamName, socialButton, audioButton, videoButton, buttonContainer, gameDetailSectionImageSport, tournamentName, eventDay, tvNetworkInfo, headphoneInfoImage, ticketsInfoImage, timeout1l, timeout2l, timeout3l, timeout1r, timeout2r, timeout3r);
    }
    // getResourceName gives the id's full package:type/entry name, so the message names the exact
    // view; for example, the entry would be next_event if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that handle a layout missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
