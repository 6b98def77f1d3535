/*
 * Binds the fragment_gamedetail_media layout, giving callers typed fields for its twenty-five
 * views: text rows, two WebViews, two Buttons, image icons and several LinearLayout containers.
 * Both inflate overloads create the tree and pass the root to bind. bind finds each view by its
 * snake_case id in field-name order, stops at the first absence, and throws with that id's
 * resource name. Only a fully resolved set reaches the private constructor. The resulting fields
 * stay tied to that tree and are never refreshed.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout fragment_gamedetail_media, the event's info tab: name, date, links,
 * tickets, listen and watch rows, teams and the rewards check-in.
 */
public final class FragmentGamedetailMediaBinding implements ViewBinding {
  /**
   * The top LinearLayout of the layout, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkInImage;

  @NonNull
  public final TextView checkInStatus;

  @NonNull
  public final TextView checkInText;

  @NonNull
  public final TextView customOutcomeValue;

  @NonNull
  public final TextView customScoreValue;

  @NonNull
  public final TextView date;

  /**
   * eventWebLink and richDescription are bound as WebViews only; bind loads no content and sets no
   * client, so any page or HTML must be supplied by the caller.
   */
  @NonNull
  public final WebView eventWebLink;

  @NonNull
  public final LinearLayout generalLinksContainer;

  /**
   * gotoJoinRaise, rewardsCheckIn, teamInfo, teamInfo2 and the three links and live containers are
   * bound as LinearLayout. A different container class under any of these ids fails the typed
   * assignment in bind.
   */
  @NonNull
  public final LinearLayout gotoJoinRaise;

  @NonNull
  public final ImageView gotoJoinRaiseIcon;

  @NonNull
  public final TextView gotoJoinRaiseText;

  @NonNull
  public final LinearLayout listenLiveContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout rewardsCheckIn;

  @NonNull
  public final WebView richDescription;

  /**
   * stats and tickets are required Buttons; bind attaches no click listeners to them.
   */
  @NonNull
  public final Button stats;

  @NonNull
  public final LinearLayout teamInfo;

  @NonNull
  public final LinearLayout teamInfo2;

  @NonNull
  public final ImageView teamInfo2Icon;

  @NonNull
  public final TextView teamInfo2Text;

  @NonNull
  public final ImageView teamInfoIcon;

  @NonNull
  public final TextView teamInfoText;

  @NonNull
  public final Button tickets;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout watchLiveContainer;

  /**
   * The parameter list mirrors the fields one to one; only bind calls it, once every lookup has
   * returned non-null.
   */
  private FragmentGamedetailMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkInImage, @NonNull TextView checkInStatus, @NonNull TextView checkInText, @NonNull TextView customOutcomeValue, @NonNull TextView customScoreValue, @NonNull TextView date, @NonNull WebView eventWebLink, @NonNull LinearLayout generalLinksContainer, @NonNull LinearLayout gotoJoinRaise, @NonNull ImageView gotoJoinRaiseIcon, @NonNull TextView gotoJoinRaiseText, @NonNull LinearLayout listenLiveContainer, @NonNull TextView name, @NonNull LinearLayout rewardsCheckIn, @NonNull WebView richDescription, @NonNull Button stats, @NonNull LinearLayout teamInfo, @NonNull LinearLayout teamInfo2, @NonNull ImageView teamInfo2Icon, @NonNull TextView teamInfo2Text, @NonNull ImageView teamInfoIcon, @NonNull TextView teamInfoText, @NonNull Button tickets, @NonNull TextView time, @NonNull LinearLayout watchLiveContainer) {
    this.rootView = rootView;
    this.checkInImage = checkInImage;
    this.checkInStatus = checkInStatus;
    this.checkInText = checkInText;
    this.customOutcomeValue = customOutcomeValue;
    this.customScoreValue = customScoreValue;
    this.date = date;
    this.eventWebLink = eventWebLink;
    this.generalLinksContainer = generalLinksContainer;
    this.gotoJoinRaise = gotoJoinRaise;
    this.gotoJoinRaiseIcon = gotoJoinRaiseIcon;
    this.gotoJoinRaiseText = gotoJoinRaiseText;
    this.listenLiveContainer = listenLiveContainer;
    this.name = name;
    this.rewardsCheckIn = rewardsCheckIn;
    this.richDescription = richDescription;
    this.stats = stats;
    this.teamInfo = teamInfo;
    this.teamInfo2 = teamInfo2;
    this.teamInfo2Icon = teamInfo2Icon;
    this.teamInfo2Text = teamInfo2Text;
    this.teamInfoIcon = teamInfoIcon;
    this.teamInfoText = teamInfoText;
    this.tickets = tickets;
    this.time = time;
    this.watchLiveContainer = watchLiveContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamedetailMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamedetailMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from its XML without
    // adding it. The addView below does the attaching, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_gamedetail_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamedetailMediaBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // Resource ids here are snake_case while fields are camelCase, so a failure message names an
      // entry such as check_in_image, not the field name checkInImage.
      id = R.id.check_in_image;
      ImageView checkInImage = ViewBindings.findChildViewById(rootView, id);
      if (checkInImage == null) {
        break missingId;
      }

      id = R.id.check_in_status;
      TextView checkInStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkInStatus == null) {
        break missingId;
      }

      id = R.id.check_in_text;
      TextView checkInText = ViewBindings.findChildViewById(rootView, id);
      if (checkInText == null) {
        break missingId;
      }

      id = R.id.custom_outcome_value;
      TextView customOutcomeValue = ViewBindings.findChildViewById(rootView, id);
      if (customOutcomeValue == null) {
        break missingId;
      }

      id = R.id.custom_score_value;
      TextView customScoreValue = ViewBindings.findChildViewById(rootView, id);
      if (customScoreValue == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.event_web_link;
      // The generic lookup casts to WebView on assignment. A view of another class with this id
      // throws ClassCastException instead of reaching the missing-id message.
      WebView eventWebLink = ViewBindings.findChildViewById(rootView, id);
      if (eventWebLink == null) {
        break missingId;
      }

      id = R.id.general_links_container;
      LinearLayout generalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (generalLinksContainer == null) {
        break missingId;
      }

      id = R.id.goto_join_raise;
      LinearLayout gotoJoinRaise = ViewBindings.findChildViewById(rootView, id);
      if (gotoJoinRaise == null) {
        break missingId;
      }

      id = R.id.goto_join_raise_icon;
      ImageView gotoJoinRaiseIcon = ViewBindings.findChildViewById(rootView, id);
      if (gotoJoinRaiseIcon == null) {
        break missingId;
      }

      id = R.id.goto_join_raise_text;
      TextView gotoJoinRaiseText = ViewBindings.findChildViewById(rootView, id);
      if (gotoJoinRaiseText == null) {
        break missingId;
      }

      id = R.id.listen_live_container;
      LinearLayout listenLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (listenLiveContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rewards_check_in;
      LinearLayout rewardsCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCheckIn == null) {
        break missingId;
      }

      id = R.id.rich_description;
      WebView richDescription = ViewBindings.findChildViewById(rootView, id);
      if (richDescription == null) {
        break missingId;
      }

      id = R.id.stats;
      Button stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.team_info;
      LinearLayout teamInfo = ViewBindings.findChildViewById(rootView, id);
      if (teamInfo == null) {
        break missingId;
      }

      id = R.id.team_info2;
      LinearLayout teamInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (teamInfo2 == null) {
        break missingId;
      }

      id = R.id.team_info2_icon;
      ImageView teamInfo2Icon = ViewBindings.findChildViewById(rootView, id);
      if (teamInfo2Icon == null) {
        break missingId;
      }

      id = R.id.team_info2_text;
      TextView teamInfo2Text = ViewBindings.findChildViewById(rootView, id);
      if (teamInfo2Text == null) {
        break missingId;
      }

      id = R.id.team_info_icon;
      ImageView teamInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoIcon == null) {
        break missingId;
      }

      id = R.id.team_info_text;
      TextView teamInfoText = ViewBindings.findChildViewById(rootView, id);
      if (teamInfoText == null) {
        break missingId;
      }

      id = R.id.tickets;
      Button tickets = ViewBindings.findChildViewById(rootView, id);
      if (tickets == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Last of twenty-five checks; a miss at any earlier step skips every lookup after it.
      id = R.id.watch_live_container;
      LinearLayout watchLiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (watchLiveContainer == null) {
        break missingId;
      }

      // Reached only with all twenty-five views found. The LinearLayout cast of rootView throws
      // ClassCastException if the layout's root has another type.
      return new FragmentGamedetailMediaBinding((LinearLayout) rootView, checkInImage, checkInStatus, checkInText, customOutcomeValue, customScoreValue, date, eventWebLink, generalLinksContainer, gotoJoinRaise, gotoJoinRaiseIcon, gotoJoinRaiseText, listenLiveContainer, name, rewardsCheckIn, richDescription, stats, teamInfo, teamInfo2, teamInfo2Icon, teamInfo2Text, teamInfoIcon, teamInfoText, tickets, time, watchLiveContainer);
    }
    // Because each step sets id before searching, id still holds the failed lookup here. For
    // example, a layout lacking tickets reports the resource name for R.id.tickets, even if time
    // is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
