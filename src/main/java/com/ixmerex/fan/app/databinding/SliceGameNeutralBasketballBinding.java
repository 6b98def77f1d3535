/*
 * Gives typed access to the views of the slice_game_neutral_basketball layout: left and right team
 * names, logos and scores, foul totals, paired bonus indicators for each side, labels, and action
 * and info views. Either inflate overload creates the layout and passes its root to bind. bind
 * finds all 37 required children by id in a fixed order, throws on the first absent one, and
 * otherwise passes them to the private constructor. The binding's references never change
 * afterwards, and getRoot returns the LinearLayout under which they all sit.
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
 * View binding of layout slice_game_neutral_basketball, a neutral-site basketball card with fouls and bonus.
 */
public final class SliceGameNeutralBasketballBinding implements ViewBinding {
  /**
   * This is the object passed to bind, kept as a LinearLayout and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once by the constructor. bind constructs only after all 37
   * lookups have found a view, so no field of a returned binding is null.
   */
  @NonNull
  public final TextView nextEvent;

  @NonNull
  public final TextView moreEvents;

  @NonNull
  public final TextView eventMonthDate;

  @NonNull
  public final TextView eventToday;

  /**
   * time, vs and period are plain TextViews with short names; their ids in the layout are time, vs
   * and period, matching exactly.
   */
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView vs;

  @NonNull
  public final TextView period;

  /**
   * The right-side score, logo and name come before the left-side ones, in the fields, the
   * constructor and the lookups. A missing right view is therefore reported before a missing left
   * one.
   */
  @NonNull
  public final TextView scoreRight;

  @NonNull
  public final ImageView logoRight;

  @NonNull
  public final TextView teamNameRight;

  @NonNull
  public final TextView scoreLeft;

  @NonNull
  public final ImageView logoLeft;

  @NonNull
  public final TextView teamNameLeft;

  @NonNull
  public final ImageButton iconSocial;

  @NonNull
  public final ImageButton iconAudio;

  @NonNull
  public final ImageButton iconVideo;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Each side has its own foul total and its own bonus container, so the two sides can be updated
   * independently.
   */
  @NonNull
  public final TextView totalFoulLeft;

  @NonNull
  public final TextView totalFoulRight;

  @NonNull
  public final LinearLayout containerBonusFoulsLeft;

  @NonNull
  public final LinearLayout containerBonusFoulsRight;

  /**
   * Each bonus level on each side has two separate views, an active one and an inactive one. That
   * makes eight views in all, one, two times active, inactive, times left, right, and bind
   * requires every one of them.
   */
  @NonNull
  public final ImageView foulBonusOneActiveLeft;

  @NonNull
  public final ImageView foulBonusOneInactiveLeft;

  @NonNull
  public final ImageView foulBonusTwoActiveLeft;

  @NonNull
  public final ImageView foulBonusTwoInactiveLeft;

  @NonNull
  public final ImageView foulBonusOneActiveRight;

  @NonNull
  public final ImageView foulBonusOneInactiveRight;

  @NonNull
  public final ImageView foulBonusTwoActiveRight;

  @NonNull
  public final ImageView foulBonusTwoInactiveRight;

  @NonNull
  public final ImageView logoBasketball;

  /**
   * The bonus text views are separate from the bonus image views and their containers, so setting
   * the text does not affect the images.
   */
  @NonNull
  public final TextView leftFoulBonusText;

  @NonNull
  public final TextView rightFoulBonusText;

  @NonNull
  public final TextView tournamentName;

  @NonNull
  public final TextView eventDay;

  @NonNull
  public final TextView infoVideoText;

  @NonNull
  public final ImageView iconInfoAudio;

  @NonNull
  public final ImageView iconInfoTicket;

  /**
   * Only bind calls this constructor. The 38 parameters must match bind's argument order; the
   * eight foul-bonus ImageViews share a type, so a swap among them would compile and bind the
   * wrong indicator.
   */
  private SliceGameNeutralBasketballBinding(@NonNull LinearLayout rootView, @NonNull TextView nextEvent, @NonNull TextView moreEvents, @NonNull TextView eventMonthDate, @NonNull TextView eventToday, @NonNull TextView time, @NonNull TextView vs, @NonNull TextView period, @NonNull TextView scoreRight, @NonNull ImageView logoRight, @NonNull TextView teamNameRight, @NonNull TextView scoreLeft, @NonNull ImageView logoLeft, @NonNull TextView teamNameLeft, @NonNull ImageButton iconSocial, @NonNull ImageButton iconAudio, @NonNull ImageButton iconVideo, @NonNull LinearLayout buttonContainer, @NonNull TextView totalFoulLeft, @NonNull TextView totalFoulRight, @NonNull LinearLayout containerBonusFoulsLeft, @NonNull LinearLayout containerBonusFoulsRight, @NonNull ImageView foulBonusOneActiveLeft, @NonNull ImageView foulBonusOneInactiveLeft, @NonNull ImageView foulBonusTwoActiveLeft, @NonNull ImageView foulBonusTwoInactiveLeft, @NonNull ImageView foulBonusOneActiveRight, @NonNull ImageView foulBonusOneInactiveRight, @NonNull ImageView foulBonusTwoActiveRight, @NonNull ImageView foulBonusTwoInactiveRight, @NonNull ImageView logoBasketball, @NonNull TextView leftFoulBonusText, @NonNull TextView rightFoulBonusText, @NonNull TextView tournamentName, @NonNull TextView eventDay, @NonNull TextView infoVideoText, @NonNull ImageView iconInfoAudio, @NonNull ImageView iconInfoTicket) {
    this.rootView = rootView;
    this.nextEvent = nextEvent;
    this.moreEvents = moreEvents;
    this.eventMonthDate = eventMonthDate;
    this.eventToday = eventToday;
    this.time = time;
    this.vs = vs;
    this.period = period;
    this.scoreRight = scoreRight;
    this.logoRight = logoRight;
    this.teamNameRight = teamNameRight;
    this.scoreLeft = scoreLeft;
    this.logoLeft = logoLeft;
    this.teamNameLeft = teamNameLeft;
    this.iconSocial = iconSocial;
    this.iconAudio = iconAudio;
    this.iconVideo = iconVideo;
    this.buttonContainer = buttonContainer;
    this.totalFoulLeft = totalFoulLeft;
    this.totalFoulRight = totalFoulRight;
    this.containerBonusFoulsLeft = containerBonusFoulsLeft;
    this.containerBonusFoulsRight = containerBonusFoulsRight;
    this.foulBonusOneActiveLeft = foulBonusOneActiveLeft;
    this.foulBonusOneInactiveLeft = foulBonusOneInactiveLeft;
    this.foulBonusTwoActiveLeft = foulBonusTwoActiveLeft;
    this.foulBonusTwoInactiveLeft = foulBonusTwoInactiveLeft;
    this.foulBonusOneActiveRight = foulBonusOneActiveRight;
    this.foulBonusOneInactiveRight = foulBonusOneInactiveRight;
    this.foulBonusTwoActiveRight = foulBonusTwoActiveRight;
    this.foulBonusTwoInactiveRight = foulBonusTwoInactiveRight;
    this.logoBasketball = logoBasketball;
    this.leftFoulBonusText = leftFoulBonusText;
    this.rightFoulBonusText = rightFoulBonusText;
    this.tournamentName = tournamentName;
    this.eventDay = eventDay;
    this.infoVideoText = infoVideoText;
    this.iconInfoAudio = iconInfoAudio;
    this.iconInfoTicket = iconInfoTicket;
  }

  /**
   * Returns the root narrowed to LinearLayout from ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the root has no parent-built LayoutParams.
   */
  @NonNull
  public static SliceGameNeutralBasketballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attachToRoot false, so the parent only shapes the LayoutParams.
   * addView runs only when attachToParent is true, and that case requires a non-null parent.
   */
  @NonNull
  public static SliceGameNeutralBasketballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_game_neutral_basketball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup covers rootView's children and their descendants, not rootView itself. Each result
   * is cast to the declared local type, so an id found on a view of another class throws
   * ClassCastException rather than being reported missing.
   */
  @NonNull
  public static SliceGameNeutralBasketballBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // A failed lookup breaks out of this labeled block straight to the throw. Success leaves only
    // through the return at the block's end.
    missingId: {
      // id is assigned ahead of each lookup, so after a break it identifies the view that was not
      // found.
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

      id = R.id.event_month_date;
      TextView eventMonthDate = ViewBindings.findChildViewById(rootView, id);
      if (eventMonthDate == null) {
        break missingId;
      }

      id = R.id.event_today;
      TextView eventToday = ViewBindings.findChildViewById(rootView, id);
      if (eventToday == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.score_right;
      TextView scoreRight = ViewBindings.findChildViewById(rootView, id);
      if (scoreRight == null) {
        break missingId;
      }

      id = R.id.logo_right;
      ImageView logoRight = ViewBindings.findChildViewById(rootView, id);
      if (logoRight == null) {
        break missingId;
      }

      id = R.id.team_name_right;
      TextView teamNameRight = ViewBindings.findChildViewById(rootView, id);
      if (teamNameRight == null) {
        break missingId;
      }

      id = R.id.score_left;
      TextView scoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (scoreLeft == null) {
        break missingId;
      }

      id = R.id.logo_left;
      ImageView logoLeft = ViewBindings.findChildViewById(rootView, id);
      if (logoLeft == null) {
        break missingId;
      }

      id = R.id.team_name_left;
      TextView teamNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLeft == null) {
        break missingId;
      }

      id = R.id.icon_social;
      ImageButton iconSocial = ViewBindings.findChildViewById(rootView, id);
      if (iconSocial == null) {
        break missingId;
      }

      id = R.id.icon_audio;
      ImageButton iconAudio = ViewBindings.findChildViewById(rootView, id);
      if (iconAudio == null) {
        break missingId;
      }

      id = R.id.icon_video;
      ImageButton iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // Foul views are looked up in this order: totals, then containers, then the eight bonus
      // images, left before right within each group. If both total_foul_left and logo_basketball
      // are missing, the message names total_foul_left.
      id = R.id.total_foul_left;
      TextView totalFoulLeft = ViewBindings.findChildViewById(rootView, id);
      if (totalFoulLeft == null) {
        break missingId;
      }

      id = R.id.total_foul_right;
      TextView totalFoulRight = ViewBindings.findChildViewById(rootView, id);
      if (totalFoulRight == null) {
        break missingId;
      }

      id = R.id.container_bonus_fouls_left;
      LinearLayout containerBonusFoulsLeft = ViewBindings.findChildViewById(rootView, id);
      if (containerBonusFoulsLeft == null) {
        break missingId;
      }

      id = R.id.container_bonus_fouls_right;
      LinearLayout containerBonusFoulsRight = ViewBindings.findChildViewById(rootView, id);
      if (containerBonusFoulsRight == null) {
        break missingId;
      }

      id = R.id.foul_bonus_one_active_left;
      ImageView foulBonusOneActiveLeft = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusOneActiveLeft == null) {
        break missingId;
      }

      id = R.id.foul_bonus_one_inactive_left;
      ImageView foulBonusOneInactiveLeft = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusOneInactiveLeft == null) {
        break missingId;
      }

      id = R.id.foul_bonus_two_active_left;
      ImageView foulBonusTwoActiveLeft = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusTwoActiveLeft == null) {
        break missingId;
      }

      id = R.id.foul_bonus_two_inactive_left;
      ImageView foulBonusTwoInactiveLeft = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusTwoInactiveLeft == null) {
        break missingId;
      }

      id = R.id.foul_bonus_one_active_right;
      ImageView foulBonusOneActiveRight = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusOneActiveRight == null) {
        break missingId;
      }

      id = R.id.foul_bonus_one_inactive_right;
      ImageView foulBonusOneInactiveRight = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusOneInactiveRight == null) {
        break missingId;
      }

      id = R.id.foul_bonus_two_active_right;
      ImageView foulBonusTwoActiveRight = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusTwoActiveRight == null) {
        break missingId;
      }

      id = R.id.foul_bonus_two_inactive_right;
      ImageView foulBonusTwoInactiveRight = ViewBindings.findChildViewById(rootView, id);
      if (foulBonusTwoInactiveRight == null) {
        break missingId;
      }

      id = R.id.logo_basketball;
      ImageView logoBasketball = ViewBindings.findChildViewById(rootView, id);
      if (logoBasketball == null) {
        break missingId;
      }

      id = R.id.left_foul_bonus_text;
      TextView leftFoulBonusText = ViewBindings.findChildViewById(rootView, id);
      if (leftFoulBonusText == null) {
        break missingId;
      }

      id = R.id.right_foul_bonus_text;
      TextView rightFoulBonusText = ViewBindings.findChildViewById(rootView, id);
      if (rightFoulBonusText == null) {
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

      id = R.id.info_video_text;
      TextView infoVideoText = ViewBindings.findChildViewById(rootView, id);
      if (infoVideoText == null) {
        break missingId;
      }

      id = R.id.icon_info_audio;
      ImageView iconInfoAudio = ViewBindings.findChildViewById(rootView, id);
      if (iconInfoAudio == null) {
        break missingId;
      }

      id = R.id.icon_info_ticket;
      ImageView iconInfoTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconInfoTicket == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has passed. A different
      // root class throws ClassCastException here instead.
      return new SliceGameNeutralBasketballBinding((LinearLayout) rootView, nextEvent, moreEvents, eventMonthDate, eventToday, time, vs, period, scoreRight, logoRight, teamNameRight, scoreLeft, logoLeft, teamNameLeft, iconSocial, iconAudio, iconVideo, buttonContainer, totalFoulLeft, totalFoulRight, containerBonusFoulsLeft, containerBonusFoulsRight, foulBonusOneActiveLeft, foulBonusOneInactiveLeft, foulBonusTwoActiveLeft, foulBonusTwoInactiveLeft, foulBonusOneActiveRight, foulBonusOneInactiveRight, foulBonusTwoActiveRight, foulBonusTwoInactiveRight, logoBasketball, leftFoulBonusText, rightFoulBonusText, tournamentName, eventDay, infoVideoText, iconInfoAudio, iconInfoTicket);
    }
    // getResourceName converts the failed numeric id into "package:id/name" form, for example
    // ending in "id/foul_bonus_two_inactive_right", so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named; several missing views are revealed one per run in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
