/*
 * Gives typed access to the act card's twenty-one views, from its background and arena images and
 * event texts to a row of round buttons and two third-party containers with their texts. inflate
 * creates the layout and passes its root to bind. bind resolves all twenty-one ids in a fixed
 * order and either returns a complete binding or throws, naming the first id it could not find.
 * Apart from these references the binding holds nothing; callers fill the views through the public
 * fields.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout home_screen_slice_act, an act card (a non-game event) on the home screen.
 */
public final class HomeScreenSliceActBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that class; getRoot hands back
   * this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView arenaLogo;

  @NonNull
  public final ImageView eventTypeIcon;

  @NonNull
  public final TextView eventTypeTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView locationName;

  /**
   * eventToday, eventDay, eventDate and eventTime are four separate text views; nothing here
   * decides which of them is filled.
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
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView audioHomeRoundy;

  @NonNull
  public final ImageView videoHomeRoundy;

  @NonNull
  public final ImageView ticketsHomeRoundy;

  @NonNull
  public final ImageView socialHomeRoundy;

  /**
   * A RelativeLayout, unlike the four round ImageViews before it, so it cannot be used where an
   * ImageView is expected.
   */
  @NonNull
  public final RelativeLayout checkInHomeRoundy;

  /**
   * The third-party container and its audio and video sub-containers are each found by their own
   * id, so every field is set directly, however deep the view sits under the root.
   */
  @NonNull
  public final RelativeLayout thirdPartyContainer;

  @NonNull
  public final RelativeLayout thirdPartyAudioContainer;

  @NonNull
  public final TextView thirdPartyAudioText;

  @NonNull
  public final RelativeLayout thirdPartyVideoContainer;

  @NonNull
  public final TextView thirdPartyVideoText;

  /**
   * Private; bind is the only caller and passes views it has already checked to be non-null, in
   * field declaration order.
   */
  private HomeScreenSliceActBinding(@NonNull LinearLayout rootView, @NonNull ImageView backgroundImage, @NonNull ImageView arenaLogo, @NonNull ImageView eventTypeIcon, @NonNull TextView eventTypeTitle, @NonNull TextView name, @NonNull TextView locationName, @NonNull TextView eventToday, @NonNull TextView eventDay, @NonNull TextView eventDate, @NonNull TextView eventTime, @NonNull LinearLayout buttonContainer, @NonNull ImageView audioHomeRoundy, @NonNull ImageView videoHomeRoundy, @NonNull ImageView ticketsHomeRoundy, @NonNull ImageView socialHomeRoundy, @NonNull RelativeLayout checkInHomeRoundy, @NonNull RelativeLayout thirdPartyContainer, @NonNull RelativeLayout thirdPartyAudioContainer, @NonNull TextView thirdPartyAudioText, @NonNull RelativeLayout thirdPartyVideoContainer, @NonNull TextView thirdPartyVideoText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.arenaLogo = arenaLogo;
    this.eventTypeIcon = eventTypeIcon;
    this.eventTypeTitle = eventTypeTitle;
    this.name = name;
    this.locationName = locationName;
    this.eventToday = eventToday;
    this.eventDay = eventDay;
    this.eventDate = eventDate;
    this.eventTime = eventTime;
    this.buttonContainer = buttonContainer;
    this.audioHomeRoundy = audioHomeRoundy;
    this.videoHomeRoundy = videoHomeRoundy;
    this.ticketsHomeRoundy = ticketsHomeRoundy;
    this.socialHomeRoundy = socialHomeRoundy;
    this.checkInHomeRoundy = checkInHomeRoundy;
    this.thirdPartyContainer = thirdPartyContainer;
    this.thirdPartyAudioContainer = thirdPartyAudioContainer;
    this.thirdPartyAudioText = thirdPartyAudioText;
    this.thirdPartyVideoContainer = thirdPartyVideoContainer;
    this.thirdPartyVideoText = thirdPartyVideoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenSliceActBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and is not attached, so adding
    // it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenSliceActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching so it returns this layout's root rather than
    // the parent; the optional attachment is done by hand below, while a given parent still shapes
    // the layout parameters.
    View root = inflater.inflate(R.layout.home_screen_slice_act, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static HomeScreenSliceActBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // Each failed lookup jumps to the throw below, so lookups after the first missing view are
    // never tried and only one id is reported even when several are absent.
    missingId: {
      // Lookups search the views under rootView by id; each result is cast to the local's declared
      // type on assignment, so a view of another class under the same id throws ClassCastException
      // instead of the missing-view error.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.arena_logo;
      ImageView arenaLogo = ViewBindings.findChildViewById(rootView, id);
      if (arenaLogo == null) {
        break missingId;
      }

      id = R.id.event_type_icon;
      ImageView eventTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIcon == null) {
        break missingId;
      }

      id = R.id.event_type_title;
      TextView eventTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeTitle == null) {
        break missingId;
      }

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

      // buttonContainer is resolved before the round buttons, so if both it and a button are
      // absent the container's id is the one reported.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.audio_home_roundy;
      ImageView audioHomeRoundy = ViewBindings.findChildViewById(rootView, id);
      if (audioHomeRoundy == null) {
        break missingId;
      }

      id = R.id.video_home_roundy;
      ImageView videoHomeRoundy = ViewBindings.findChildViewById(rootView, id);
      if (videoHomeRoundy == null) {
        break missingId;
      }

      id = R.id.tickets_home_roundy;
      ImageView ticketsHomeRoundy = ViewBindings.findChildViewById(rootView, id);
      if (ticketsHomeRoundy == null) {
        break missingId;
      }

      id = R.id.social_home_roundy;
      ImageView socialHomeRoundy = ViewBindings.findChildViewById(rootView, id);
      if (socialHomeRoundy == null) {
        break missingId;
      }

      id = R.id.check_in_home_roundy;
      RelativeLayout checkInHomeRoundy = ViewBindings.findChildViewById(rootView, id);
      if (checkInHomeRoundy == null) {
        break missingId;
      }

      id = R.id.third_party_container;
      RelativeLayout thirdPartyContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyContainer == null) {
        break missingId;
      }

      id = R.id.third_party_audio_container;
      RelativeLayout thirdPartyAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyAudioContainer == null) {
        break missingId;
      }

      id = R.id.third_party_audio_text;
      TextView thirdPartyAudioText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyAudioText == null) {
        break missingId;
      }

      id = R.id.third_party_video_container;
      RelativeLayout thirdPartyVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyVideoContainer == null) {
        break missingId;
      }

      id = R.id.third_party_video_text;
      TextView thirdPartyVideoText = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyVideoText == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast of rootView to LinearLayout is
      // the last check and throws ClassCastException for a root of another type.
      return new HomeScreenSliceActBinding((LinearLayout) rootView, backgroundImage, arenaLogo, eventTypeIcon, eventTypeTitle, name, locationName, eventToday, eventDay, eventDate, eventTime, buttonContainer, audioHomeRoundy, videoHomeRoundy, ticketsHomeRoundy, socialHomeRoundy, checkInHomeRoundy, thirdPartyContainer, thirdPartyAudioContainer, thirdPartyAudioText, thirdPartyVideoContainer, thirdPartyVideoText);
    }
    // getResourceName returns the full package:type/entry name, so a missing arena logo gives a
    // message ending in id/arena_logo.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure reaches the caller as a NullPointerException carrying that name; no binding with
    // a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
