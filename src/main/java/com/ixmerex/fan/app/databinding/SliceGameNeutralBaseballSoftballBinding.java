/*
 * Gives typed access to the views of the slice_game_neutral_baseball_softball layout: away and
 * home team names, logos and scores, date and time labels, action buttons, a BaseballDiamondView,
 * and separate image views for outs, strikes and balls. Either inflate overload creates the layout
 * and passes its root to bind. bind finds all 40 required children by id in a fixed order, throws
 * on the first absent one, and otherwise hands them all to the private constructor. The resulting
 * binding is immutable, and getRoot returns the LinearLayout holding every view.
 */
package com.ixmerex.fan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.widget.BaseballDiamondView;

/**
 * View binding of layout slice_game_neutral_baseball_softball, a neutral-site baseball or softball card with count and bases.
 */
public final class SliceGameNeutralBaseballSoftballBinding implements ViewBinding {
  /**
   * This is the view given to bind, stored as a LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and assigned once in the constructor. Because bind returns an
   * instance only after all 40 lookups succeed, none of them is null on a returned binding.
   */
  @NonNull
  public final TextView textNextLabel;

  @NonNull
  public final TextView textMoreEventsLabel;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventToday;

  @NonNull
  public final TextView eventTime;

  @NonNull
  public final TextView vsText;

  @NonNull
  public final TextView baseballPeriodLabel;

  /**
   * The away fields come before the home fields, both here and in the constructor and lookup
   * order. A missing away view is therefore reported ahead of a missing home one.
   */
  @NonNull
  public final TextView awayTeamScore;

  @NonNull
  public final ImageView awayTeamLogo;

  @NonNull
  public final TextView awayTeamFullName;

  @NonNull
  public final TextView homeTeamScore;

  @NonNull
  public final ImageView homeTeamLogo;

  @NonNull
  public final TextView homeTeamFullName;

  @NonNull
  public final ImageButton eventShareButton;

  @NonNull
  public final ImageButton eventAudioLiveButton;

  @NonNull
  public final ImageButton eventVideoLiveButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ImageView logoBaseball;

  /**
   * Declared with the app's own BaseballDiamondView type. The view with this id in the layout must
   * be that class or a subclass, or bind throws ClassCastException at the lookup.
   */
  @NonNull
  public final BaseballDiamondView baseDiamondView;

  /**
   * liveInfoRl is a RelativeLayout, while nonLiveInfoRl below is a LinearLayout despite its
   * suffix. Changing either tag's class in the layout means changing its type here too.
   */
  @NonNull
  public final RelativeLayout liveInfoRl;

  @NonNull
  public final LinearLayout nonLiveInfoRl;

  @NonNull
  public final ImageView inningBaseballIv;

  @NonNull
  public final TextView inningBaseballTv;

  /**
   * baseballLeftBp and baseballRightBp are plain TextViews with no code of their own here.
   * Anything they show is set by callers.
   */
  @NonNull
  public final TextView baseballLeftBp;

  @NonNull
  public final TextView baseballRightBp;

  @NonNull
  public final TextView tournamentNameTv;

  @NonNull
  public final TextView eventDay;

  /**
   * eventVideoLive is a TextView, while the audio and ticket entries beside it are ImageViews, so
   * callers set text on it rather than an image.
   */
  @NonNull
  public final TextView eventVideoLive;

  @NonNull
  public final ImageView eventAudioLiveIcon;

  @NonNull
  public final ImageView eventTicketIcon;

  /**
   * The count indicators are separate fields rather than an array: three out views, three strike
   * views and four ball views. A caller that shows a count has to pick each view by name, for
   * example the first two strike views for a count of two.
   */
  @NonNull
  public final ImageView outBaseballIv1;

  @NonNull
  public final ImageView outBaseballIv2;

  @NonNull
  public final ImageView outBaseballIv3;

  @NonNull
  public final ImageView strikeBaseballIv1;

  @NonNull
  public final ImageView strikeBaseballIv2;

  @NonNull
  public final ImageView strikeBaseballIv3;

  /**
   * Four ball views against three for strikes and outs. bind requires all four, so a layout with
   * only three ball ids fails at ball_baseball_iv_4.
   */
  @NonNull
  public final ImageView ballBaseballIv1;

  @NonNull
  public final ImageView ballBaseballIv2;

  @NonNull
  public final ImageView ballBaseballIv3;

  @NonNull
  public final ImageView ballBaseballIv4;

  /**
   * Reached only from bind. The 41 parameters must keep the order of bind's argument list;
   * adjacent same-type parameters, such as the ten ImageViews at the end, would compile even if
   * swapped.
   */
  private SliceGameNeutralBaseballSoftballBinding(@NonNull LinearLayout rootView, @NonNull TextView textNextLabel, @NonNull TextView textMoreEventsLabel, @NonNull TextView eventDate, @NonNull TextView eventToday, @NonNull TextView eventTime, @NonNull TextView vsText, @NonNull TextView baseballPeriodLabel, @NonNull TextView awayTeamScore, @NonNull ImageView awayTeamLogo, @NonNull TextView awayTeamFullName, @NonNull TextView homeTeamScore, @NonNull ImageView homeTeamLogo, @NonNull TextView homeTeamFullName, @NonNull ImageButton eventShareButton, @NonNull ImageButton eventAudioLiveButton, @NonNull ImageButton eventVideoLiveButton, @NonNull LinearLayout buttonContainer, @NonNull ImageView logoBaseball, @NonNull BaseballDiamondView baseDiamondView, @NonNull RelativeLayout liveInfoRl, @NonNull LinearLayout nonLiveInfoRl, @NonNull ImageView inningBaseballIv, @NonNull TextView inningBaseballTv, @NonNull TextView baseballLeftBp, @NonNull TextView baseballRightBp, @NonNull TextView tournamentNameTv, @NonNull TextView eventDay, @NonNull TextView eventVideoLive, @NonNull ImageView eventAudioLiveIcon, @NonNull ImageView eventTicketIcon, @NonNull ImageView outBaseballIv1, @NonNull ImageView outBaseballIv2, @NonNull ImageView outBaseballIv3, @NonNull ImageView strikeBaseballIv1, @NonNull ImageView strikeBaseballIv2, @NonNull ImageView strikeBaseballIv3, @NonNull ImageView ballBaseballIv1, @NonNull ImageView ballBaseballIv2, @NonNull ImageView ballBaseballIv3, @NonNull ImageView ballBaseballIv4) {
    this.rootView = rootView;
    this.textNextLabel = textNextLabel;
    this.textMoreEventsLabel = textMoreEventsLabel;
    this.eventDate = eventDate;
    this.eventToday = eventToday;
    this.eventTime = eventTime;
    this.vsText = vsText;
    this.baseballPeriodLabel = baseballPeriodLabel;
    this.awayTeamScore = awayTeamScore;
    this.awayTeamLogo = awayTeamLogo;
    this.awayTeamFullName = awayTeamFullName;
    this.homeTeamScore = homeTeamScore;
    this.homeTeamLogo = homeTeamLogo;
    this.homeTeamFullName = homeTeamFullName;
    this.eventShareButton = eventShareButton;
    this.eventAudioLiveButton = eventAudioLiveButton;
    this.eventVideoLiveButton = eventVideoLiveButton;
    this.buttonContainer = buttonContainer;
    this.logoBaseball = logoBaseball;
    this.baseDiamondView = baseDiamondView;
    this.liveInfoRl = liveInfoRl;
    this.nonLiveInfoRl = nonLiveInfoRl;
    this.inningBaseballIv = inningBaseballIv;
    this.inningBaseballTv = inningBaseballTv;
    this.baseballLeftBp = baseballLeftBp;
    this.baseballRightBp = baseballRightBp;
    this.tournamentNameTv = tournamentNameTv;
    this.eventDay = eventDay;
    this.eventVideoLive = eventVideoLive;
    this.eventAudioLiveIcon = eventAudioLiveIcon;
    this.eventTicketIcon = eventTicketIcon;
    this.outBaseballIv1 = outBaseballIv1;
    this.outBaseballIv2 = outBaseballIv2;
    this.outBaseballIv3 = outBaseballIv3;
    this.strikeBaseballIv1 = strikeBaseballIv1;
    this.strikeBaseballIv2 = strikeBaseballIv2;
    this.strikeBaseballIv3 = strikeBaseballIv3;
    this.ballBaseballIv1 = ballBaseballIv1;
    this.ballBaseballIv2 = ballBaseballIv2;
    this.ballBaseballIv3 = ballBaseballIv3;
    this.ballBaseballIv4 = ballBaseballIv4;
  }

  /**
   * Returns the root as a LinearLayout rather than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root has no LayoutParams until some container adds it.
   */
  @NonNull
  public static SliceGameNeutralBaseballSoftballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating. The parent only shapes the root's LayoutParams,
   * and the view is added to it afterwards only when attachToParent is true, which then requires a
   * non-null parent.
   */
  @NonNull
  public static SliceGameNeutralBaseballSoftballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_game_neutral_baseball_softball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id among rootView's children and their descendants, never rootView itself. Ids
   * such as button_container, event_day and event_today also appear in other layouts, but each
   * search stays inside this root, so they do not clash unless one card is nested in another.
   */
  @NonNull
  public static SliceGameNeutralBaseballSoftballBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The labeled block lets each failed lookup break straight to the throw after it. The only
    // normal exit is the return at its end.
    missingId: {
      // id is assigned before each lookup, so when a break happens it still holds the id that
      // failed.
      id = R.id.text_next_label;
      TextView textNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (textNextLabel == null) {
        break missingId;
      }

      id = R.id.text_more_events_label;
      TextView textMoreEventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textMoreEventsLabel == null) {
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

      id = R.id.vs_text;
      TextView vsText = ViewBindings.findChildViewById(rootView, id);
      if (vsText == null) {
        break missingId;
      }

      id = R.id.baseball_period_label;
      TextView baseballPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (baseballPeriodLabel == null) {
        break missingId;
      }

      id = R.id.away_team_score;
      TextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.away_team_logo;
      ImageView awayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamLogo == null) {
        break missingId;
      }

      id = R.id.away_team_full_name;
      TextView awayTeamFullName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamFullName == null) {
        break missingId;
      }

      id = R.id.home_team_score;
      TextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.home_team_logo;
      ImageView homeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamLogo == null) {
        break missingId;
      }

      id = R.id.home_team_full_name;
      TextView homeTeamFullName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamFullName == null) {
        break missingId;
      }

      id = R.id.event_share_button;
      ImageButton eventShareButton = ViewBindings.findChildViewById(rootView, id);
      if (eventShareButton == null) {
        break missingId;
      }

      id = R.id.event_audio_live_button;
      ImageButton eventAudioLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (eventAudioLiveButton == null) {
        break missingId;
      }

      id = R.id.event_video_live_button;
      ImageButton eventVideoLiveButton = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoLiveButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.logo_baseball;
      ImageView logoBaseball = ViewBindings.findChildViewById(rootView, id);
      if (logoBaseball == null) {
        break missingId;
      }

      id = R.id.base_diamond_view;
      // The generic return is cast to BaseballDiamondView at this assignment. A plain View found
      // under this id throws ClassCastException here, instead of triggering the missing-view path.
      BaseballDiamondView baseDiamondView = ViewBindings.findChildViewById(rootView, id);
      if (baseDiamondView == null) {
        break missingId;
      }

      id = R.id.live_info_rl;
      RelativeLayout liveInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (liveInfoRl == null) {
        break missingId;
      }

      id = R.id.non_live_info_rl;
      LinearLayout nonLiveInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (nonLiveInfoRl == null) {
        break missingId;
      }

      id = R.id.inning_baseball_iv;
      ImageView inningBaseballIv = ViewBindings.findChildViewById(rootView, id);
      if (inningBaseballIv == null) {
        break missingId;
      }

      id = R.id.inning_baseball_tv;
      TextView inningBaseballTv = ViewBindings.findChildViewById(rootView, id);
      if (inningBaseballTv == null) {
        break missingId;
      }

      id = R.id.baseball_left_bp;
      TextView baseballLeftBp = ViewBindings.findChildViewById(rootView, id);
      if (baseballLeftBp == null) {
        break missingId;
      }

      id = R.id.baseball_right_bp;
      TextView baseballRightBp = ViewBindings.findChildViewById(rootView, id);
      if (baseballRightBp == null) {
        break missingId;
      }

      id = R.id.tournament_name_tv;
      TextView tournamentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentNameTv == null) {
        break missingId;
      }

      id = R.id.event_day;
      TextView eventDay = ViewBindings.findChildViewById(rootView, id);
      if (eventDay == null) {
        break missingId;
      }

      id = R.id.event_video_live;
      TextView eventVideoLive = ViewBindings.findChildViewById(rootView, id);
      if (eventVideoLive == null) {
        break missingId;
      }

      id = R.id.event_audio_live_icon;
      ImageView eventAudioLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventAudioLiveIcon == null) {
        break missingId;
      }

      id = R.id.event_ticket_icon;
      ImageView eventTicketIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTicketIcon == null) {
        break missingId;
      }

      // The ten count views are looked up in order: outs 1 to 3, strikes 1 to 3, then balls 1 to
      // 4. If outs and balls are both missing, the message names out_baseball_iv_1.
      id = R.id.out_baseball_iv_1;
      ImageView outBaseballIv1 = ViewBindings.findChildViewById(rootView, id);
      if (outBaseballIv1 == null) {
        break missingId;
      }

      id = R.id.out_baseball_iv_2;
      ImageView outBaseballIv2 = ViewBindings.findChildViewById(rootView, id);
      if (outBaseballIv2 == null) {
        break missingId;
      }

      id = R.id.out_baseball_iv_3;
      ImageView outBaseballIv3 = ViewBindings.findChildViewById(rootView, id);
      if (outBaseballIv3 == null) {
        break missingId;
      }

      id = R.id.strike_baseball_iv_1;
      ImageView strikeBaseballIv1 = ViewBindings.findChildViewById(rootView, id);
      if (strikeBaseballIv1 == null) {
        break missingId;
      }

      id = R.id.strike_baseball_iv_2;
      ImageView strikeBaseballIv2 = ViewBindings.findChildViewById(rootView, id);
      if (strikeBaseballIv2 == null) {
        break missingId;
      }

      id = R.id.strike_baseball_iv_3;
      ImageView strikeBaseballIv3 = ViewBindings.findChildViewById(rootView, id);
      if (strikeBaseballIv3 == null) {
        break missingId;
      }

      id = R.id.ball_baseball_iv_1;
      ImageView ballBaseballIv1 = ViewBindings.findChildViewById(rootView, id);
      if (ballBaseballIv1 == null) {
        break missingId;
      }

      id = R.id.ball_baseball_iv_2;
      ImageView ballBaseballIv2 = ViewBindings.findChildViewById(rootView, id);
      if (ballBaseballIv2 == null) {
        break missingId;
      }

      id = R.id.ball_baseball_iv_3;
      ImageView ballBaseballIv3 = ViewBindings.findChildViewById(rootView, id);
      if (ballBaseballIv3 == null) {
        break missingId;
      }

      id = R.id.ball_baseball_iv_4;
      ImageView ballBaseballIv4 = ViewBindings.findChildViewById(rootView, id);
      if (ballBaseballIv4 == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after every child was found. A root of another
      // class fails with ClassCastException rather than a missing-view message.
      return new SliceGameNeutralBaseballSoftballBinding((LinearLayout) rootView, textNextLabel, textMoreEventsLabel, eventDate, eventToday, eventTime, vsText, baseballPeriodLabel, awayTeamScore, awayTeamLogo, awayTeamFullName, homeTeamScore, homeTeamLogo, homeTeamFullName, eventShareButton, eventAudioLiveButton, eventVideoLiveButton, buttonContainer, logoBaseball, baseDiamondView, liveInfoRl, nonLiveInfoRl, inningBaseballIv, inningBaseballTv, baseballLeftBp, baseballRightBp, tournamentNameTv, eventDay, eventVideoLive, eventAudioLiveIcon, eventTicketIcon, outBaseballIv1, outBaseballIv2, outBaseballIv3, strikeBaseballIv1, strikeBaseballIv2, strikeBaseballIv3, ballBaseballIv1, ballBaseballIv2, ballBaseballIv3, ballBaseballIv4);
    }
    // getResourceName gives the "package:id/name" form of the failed id, for example one ending in
    // "id/strike_baseball_iv_2", so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just the first missing view; any later missing ones surface one at a time as each is
    // restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
