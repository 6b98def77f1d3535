/*
 * Turns the team info layout, a ScrollView, into a typed holder. The header is an included layout
 * wrapped in its own TeamHeaderImageBinding; the shortcut rows, the join-and-raise icon and text,
 * the details WebView, the links and stats containers and their labels are found by id. inflate
 * builds the tree and calls bind, which finds the header first, binds it at once, then checks the
 * rest in a fixed order. The first missing id, here or inside the header, ends binding with a
 * NullPointerException that names it.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;

/**
 * View binding of layout team_detail, a team's info page: header, shortcut rows, description, links, statistics and category leaders.
 */
public final class TeamDetailBinding implements ViewBinding {
  /**
   * A ScrollView, unlike the LinearLayout and FrameLayout roots of the other bindings here, and
   * getRoot returns that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding whose root is the view with id title_image_container. Its image and record
   * views are reached as titleImageContainer.titleImage and
   * titleImageContainer.titleWinLossRecord.
   */
  @NonNull
  public final TeamHeaderImageBinding titleImageContainer;

  @NonNull
  public final LinearLayout teamPreferences;

  @NonNull
  public final LinearLayout teamPreferencesFollowingContainer;

  @NonNull
  public final LinearLayout gotoSchedule;

  @NonNull
  public final LinearLayout gotoNews;

  @NonNull
  public final LinearLayout gotoTickets;

  @NonNull
  public final LinearLayout gotoJoinRaise;

  @NonNull
  public final ImageView gotoJoinRaiseIcon;

  @NonNull
  public final TextView gotoJoinRaiseText;

  @NonNull
  public final WebView details;

  @NonNull
  public final LinearLayout generalLinksContainer;

  @NonNull
  public final TextView statsLabel;

  @NonNull
  public final LinearLayout teamStats;

  @NonNull
  public final TextView categoryLeadersLabel;

  @NonNull
  public final LinearLayout categoryLeaders;

  /**
   * Private and reached only from bind, after all fifteen lookups and the nested header bind have
   * succeeded.
   */
  private TeamDetailBinding(@NonNull ScrollView rootView, @NonNull TeamHeaderImageBinding titleImageContainer, @NonNull LinearLayout teamPreferences, @NonNull LinearLayout teamPreferencesFollowingContainer, @NonNull LinearLayout gotoSchedule, @NonNull LinearLayout gotoNews, @NonNull LinearLayout gotoTickets, @NonNull LinearLayout gotoJoinRaise, @NonNull ImageView gotoJoinRaiseIcon, @NonNull TextView gotoJoinRaiseText, @NonNull WebView details, @NonNull LinearLayout generalLinksContainer, @NonNull TextView statsLabel, @NonNull LinearLayout teamStats, @NonNull TextView categoryLeadersLabel, @NonNull LinearLayout categoryLeaders) {
    this.rootView = rootView;
    this.titleImageContainer = titleImageContainer;
    this.teamPreferences = teamPreferences;
    this.teamPreferencesFollowingContainer = teamPreferencesFollowingContainer;
    this.gotoSchedule = gotoSchedule;
    this.gotoNews = gotoNews;
    this.gotoTickets = gotoTickets;
    this.gotoJoinRaise = gotoJoinRaise;
    this.gotoJoinRaiseIcon = gotoJoinRaiseIcon;
    this.gotoJoinRaiseText = gotoJoinRaiseText;
    this.details = details;
    this.generalLinksContainer = generalLinksContainer;
    this.statsLabel = statsLabel;
    this.teamStats = teamStats;
    this.categoryLeadersLabel = categoryLeadersLabel;
    this.categoryLeaders = categoryLeaders;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attach stays false so the ScrollView root comes
    // back from inflate and is what bind receives.
    View root = inflater.inflate(R.layout.team_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamDetailBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    missingId: {
      // The header comes first because its binding is built before the next lookup.
      // TeamHeaderImageBinding.bind then needs this view to be a FrameLayout holding title_image
      // and title_win_loss_record. A failure inside it names the inner id, not
      // title_image_container.
      id = R.id.title_image_container;
      View titleImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleImageContainer == null) {
        break missingId;
      }
      TeamHeaderImageBinding binding_titleImageContainer = TeamHeaderImageBinding.bind(titleImageContainer);

      id = R.id.team_preferences;
      LinearLayout teamPreferences = ViewBindings.findChildViewById(rootView, id);
      if (teamPreferences == null) {
        break missingId;
      }

      id = R.id.team_preferences_following_container;
      LinearLayout teamPreferencesFollowingContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamPreferencesFollowingContainer == null) {
        break missingId;
      }

      id = R.id.goto_schedule;
      LinearLayout gotoSchedule = ViewBindings.findChildViewById(rootView, id);
      if (gotoSchedule == null) {
        break missingId;
      }

      id = R.id.goto_news;
      LinearLayout gotoNews = ViewBindings.findChildViewById(rootView, id);
      if (gotoNews == null) {
        break missingId;
      }

      id = R.id.goto_tickets;
      LinearLayout gotoTickets = ViewBindings.findChildViewById(rootView, id);
      if (gotoTickets == null) {
        break missingId;
      }

      // The row, its icon and its text are each searched from rootView, so the icon and text are
      // found wherever they sit below the root, not only as direct children of the row.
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

      // For example, if details were missing, the nine earlier lookups pass, id holds R.id.details
      // at the break, and the message ends in id/details.
      id = R.id.details;
      WebView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.general_links_container;
      LinearLayout generalLinksContainer = ViewBindings.findChildViewById(rootView, id);
      if (generalLinksContainer == null) {
        break missingId;
      }

      id = R.id.stats_label;
      TextView statsLabel = ViewBindings.findChildViewById(rootView, id);
      if (statsLabel == null) {
        break missingId;
      }

      id = R.id.team_stats;
      LinearLayout teamStats = ViewBindings.findChildViewById(rootView, id);
      if (teamStats == null) {
        break missingId;
      }

      id = R.id.category_leaders_label;
      TextView categoryLeadersLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLeadersLabel == null) {
        break missingId;
      }

      id = R.id.category_leaders;
      LinearLayout categoryLeaders = ViewBindings.findChildViewById(rootView, id);
      if (categoryLeaders == null) {
        break missingId;
      }

      // The ScrollView cast runs last, so a missing view is reported before a wrong root type.
      return new TeamDetailBinding((ScrollView) rootView, binding_titleImageContainer, teamPreferences, teamPreferencesFollowingContainer, gotoSchedule, gotoNews, gotoTickets, gotoJoinRaise, gotoJoinRaiseIcon, gotoJoinRaiseText, details, generalLinksContainer, statsLabel, teamStats, categoryLeadersLabel, categoryLeaders);
    }
    // Reached only by a break. Errors from the nested header bind never get here, because they are
    // thrown directly from that call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
