/*
 * Gives typed, ready-found references to the views of the slice_game layout, so callers set text,
 * images and listeners without searching for them again. Either inflate overload creates the
 * layout and passes its root to bind. bind finds all 28 required children by id in a fixed order,
 * throws on the first one that is absent, and otherwise hands them all to the private constructor.
 * The finished binding never changes its references, and getRoot returns the LinearLayout that all
 * the views sit under.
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

/**
 * View binding of layout slice_game, a game card of a school team against an opponent.
 */
public final class SliceGameBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, kept under its LinearLayout type. It stays
   * private and is reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is assigned once in the constructor. bind only builds an instance
   * after every lookup has succeeded, so none of these fields is ever null while the binding
   * exists.
   */
  @NonNull
  public final TextView nextGameEvent;

  @NonNull
  public final TextView moreGameEvents;

  @NonNull
  public final TextView gameDate;

  @NonNull
  public final TextView gameToday;

  @NonNull
  public final TextView gameTime;

  @NonNull
  public final TextView gameResult;

  /**
   * Only the right side has its own name and logo views; the left side has just this score view.
   */
  @NonNull
  public final TextView gameLeftScore;

  @NonNull
  public final TextView gameDash;

  @NonNull
  public final TextView gameRightScore;

  @NonNull
  public final TextView gameRightName;

  @NonNull
  public final TextView gameTournamentName;

  @NonNull
  public final ImageView gameRightLogo;

  @NonNull
  public final TextView gameVenueLocation;

  @NonNull
  public final ImageView gameSportLogo;

  /**
   * Declared as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View gameScoreLayout;

  /**
   * The three volleyball views are required like all the others. A layout variant that leaves them
   * out makes bind throw, even where no set score is ever shown.
   */
  @NonNull
  public final RelativeLayout volleyballSetScoreLayout;

  @NonNull
  public final TextView volleyballRightSetScore;

  @NonNull
  public final TextView volleyballLeftSetScore;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final ImageButton gameSocialButton;

  @NonNull
  public final ImageButton gameAudioButton;

  @NonNull
  public final ImageButton gameVideoButton;

  @NonNull
  public final LinearLayout gameButtonContainer;

  @NonNull
  public final TextView gameDay;

  @NonNull
  public final TextView gameVideoInfo;

  @NonNull
  public final ImageView gameAudioInfo;

  @NonNull
  public final ImageView gameTicketInfo;

  /**
   * Also declared as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View gameLogoBackground;

  /**
   * Only bind calls this constructor, with views it has already checked. The arguments must stay
   * in the same order as these parameters: swapping two parameters of the same type still compiles
   * but silently binds the wrong views.
   */
  private SliceGameBinding(@NonNull LinearLayout rootView, @NonNull TextView nextGameEvent, @NonNull TextView moreGameEvents, @NonNull TextView gameDate, @NonNull TextView gameToday, @NonNull TextView gameTime, @NonNull TextView gameResult, @NonNull TextView gameLeftScore, @NonNull TextView gameDash, @NonNull TextView gameRightScore, @NonNull TextView gameRightName, @NonNull TextView gameTournamentName, @NonNull ImageView gameRightLogo, @NonNull TextView gameVenueLocation, @NonNull ImageView gameSportLogo, @NonNull View gameScoreLayout, @NonNull RelativeLayout volleyballSetScoreLayout, @NonNull TextView volleyballRightSetScore, @NonNull TextView volleyballLeftSetScore, @NonNull TextView gameScore, @NonNull ImageButton gameSocialButton, @NonNull ImageButton gameAudioButton, @NonNull ImageButton gameVideoButton, @NonNull LinearLayout gameButtonContainer, @NonNull TextView gameDay, @NonNull TextView gameVideoInfo, @NonNull ImageView gameAudioInfo, @NonNull ImageView gameTicketInfo, @NonNull View gameLogoBackground) {
    this.rootView = rootView;
    this.nextGameEvent = nextGameEvent;
    this.moreGameEvents = moreGameEvents;
    this.gameDate = gameDate;
    this.gameToday = gameToday;
    this.gameTime = gameTime;
    this.gameResult = gameResult;
    this.gameLeftScore = gameLeftScore;
    this.gameDash = gameDash;
    this.gameRightScore = gameRightScore;
    this.gameRightName = gameRightName;
    this.gameTournamentName = gameTournamentName;
    this.gameRightLogo = gameRightLogo;
    this.gameVenueLocation = gameVenueLocation;
    this.gameSportLogo = gameSportLogo;
    this.gameScoreLayout = gameScoreLayout;
    this.volleyballSetScoreLayout = volleyballSetScoreLayout;
    this.volleyballRightSetScore = volleyballRightSetScore;
    this.volleyballLeftSetScore = volleyballLeftSetScore;
    this.gameScore = gameScore;
    this.gameSocialButton = gameSocialButton;
    this.gameAudioButton = gameAudioButton;
    this.gameVideoButton = gameVideoButton;
    this.gameButtonContainer = gameButtonContainer;
    this.gameDay = gameDay;
    this.gameVideoInfo = gameVideoInfo;
    this.gameAudioInfo = gameAudioInfo;
    this.gameTicketInfo = gameTicketInfo;
    this.gameLogoBackground = gameLogoBackground;
  }

  /**
   * Returns the LinearLayout given to bind, narrowed from the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no LayoutParams from a
   * parent, and a container it is added to later applies its own defaults.
   */
  @NonNull
  public static SliceGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's LayoutParams are built for that parent's
   * type. attachToRoot is always false, and the view is added by hand when attachToParent is true.
   * In that case parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static SliceGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slice_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView and their descendants, not rootView itself. The
   * generic result is cast to the local's declared type, so a view that has the right id but a
   * different class throws ClassCastException at that assignment instead of being reported as
   * missing.
   */
  @NonNull
  public static SliceGameBinding bind(@NonNull View rootView) {
    // The id of the first view not found is kept for the message below.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below. The block can never fall through its end, because its last statement returns.
    missingId: {
      // id is set before each lookup rather than after, so at any break it names exactly the view
      // that was not found.
      id = R.id.next_game_event;
      TextView nextGameEvent = ViewBindings.findChildViewById(rootView, id);
      if (nextGameEvent == null) {
        break missingId;
      }

      id = R.id.more_game_events;
      TextView moreGameEvents = ViewBindings.findChildViewById(rootView, id);
      if (moreGameEvents == null) {
        break missingId;
      }

      id = R.id.game_date;
      TextView gameDate = ViewBindings.findChildViewById(rootView, id);
      if (gameDate == null) {
        break missingId;
      }

      id = R.id.game_today;
      TextView gameToday = ViewBindings.findChildViewById(rootView, id);
      if (gameToday == null) {
        break missingId;
      }

      id = R.id.game_time;
      TextView gameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameTime == null) {
        break missingId;
      }

      id = R.id.game_result;
      TextView gameResult = ViewBindings.findChildViewById(rootView, id);
      if (gameResult == null) {
        break missingId;
      }

      id = R.id.game_left_score;
      TextView gameLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (gameLeftScore == null) {
        break missingId;
      }

      id = R.id.game_dash;
      TextView gameDash = ViewBindings.findChildViewById(rootView, id);
      if (gameDash == null) {
        break missingId;
      }

      id = R.id.game_right_score;
      TextView gameRightScore = ViewBindings.findChildViewById(rootView, id);
      if (gameRightScore == null) {
        break missingId;
      }

      id = R.id.game_right_name;
      TextView gameRightName = ViewBindings.findChildViewById(rootView, id);
      if (gameRightName == null) {
        break missingId;
      }

      id = R.id.game_tournament_name;
      TextView gameTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (gameTournamentName == null) {
        break missingId;
      }

      id = R.id.game_right_logo;
      ImageView gameRightLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameRightLogo == null) {
        break missingId;
      }

      id = R.id.game_venue_location;
      TextView gameVenueLocation = ViewBindings.findChildViewById(rootView, id);
      if (gameVenueLocation == null) {
        break missingId;
      }

      id = R.id.game_sport_logo;
      ImageView gameSportLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameSportLogo == null) {
        break missingId;
      }

      id = R.id.game_score_layout;
      View gameScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameScoreLayout == null) {
        break missingId;
      }

      id = R.id.volleyball_set_score_layout;
      RelativeLayout volleyballSetScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (volleyballSetScoreLayout == null) {
        break missingId;
      }

      id = R.id.volleyball_right_set_score;
      TextView volleyballRightSetScore = ViewBindings.findChildViewById(rootView, id);
      if (volleyballRightSetScore == null) {
        break missingId;
      }

      id = R.id.volleyball_left_set_score;
      TextView volleyballLeftSetScore = ViewBindings.findChildViewById(rootView, id);
      if (volleyballLeftSetScore == null) {
        break missingId;
      }

      id = R.id.game_score;
      TextView gameScore = ViewBindings.findChildViewById(rootView, id);
      if (gameScore == null) {
        break missingId;
      }

      id = R.id.game_social_button;
      ImageButton gameSocialButton = ViewBindings.findChildViewById(rootView, id);
      if (gameSocialButton == null) {
        break missingId;
      }

      id = R.id.game_audio_button;
      ImageButton gameAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (gameAudioButton == null) {
        break missingId;
      }

      id = R.id.game_video_button;
      ImageButton gameVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (gameVideoButton == null) {
        break missingId;
      }

      id = R.id.game_button_container;
      LinearLayout gameButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameButtonContainer == null) {
        break missingId;
      }

      id = R.id.game_day;
      TextView gameDay = ViewBindings.findChildViewById(rootView, id);
      if (gameDay == null) {
        break missingId;
      }

      id = R.id.game_video_info;
      TextView gameVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameVideoInfo == null) {
        break missingId;
      }

      id = R.id.game_audio_info;
      ImageView gameAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameAudioInfo == null) {
        break missingId;
      }

      id = R.id.game_ticket_info;
      ImageView gameTicketInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameTicketInfo == null) {
        break missingId;
      }

      id = R.id.game_logo_background;
      View gameLogoBackground = ViewBindings.findChildViewById(rootView, id);
      if (gameLogoBackground == null) {
        break missingId;
      }

      // The cast runs only after all 28 lookups have passed. A root of another class throws
      // ClassCastException here, not the missing-view exception.
      return new SliceGameBinding((LinearLayout) rootView, nextGameEvent, moreGameEvents, gameDate, gameToday, gameTime, gameResult, gameLeftScore, gameDash, gameRightScore, gameRightName, gameTournamentName, gameRightLogo, gameVenueLocation, gameSportLogo, gameScoreLayout, volleyballSetScoreLayout, volleyballRightSetScore, volleyballLeftSetScore, gameScore, gameSocialButton, gameAudioButton, gameVideoButton, gameButtonContainer, gameDay, gameVideoInfo, gameAudioInfo, gameTicketInfo, gameLogoBackground);
    }
    // getResourceName turns the numeric id into the "package:id/name" form. For example, a missing
    // game_result gives a name ending in "id/game_result", so the message points at the layout
    // entry rather than at a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported. If game_date and game_day are both missing, only
    // game_date appears, because it is looked up first; restoring it then exposes game_day on the
    // next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
