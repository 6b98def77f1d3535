/*
 * Binds a game event into one of two neutral game row layouts, and opens the game's detail screen
 * when the row is tapped. A constructor stores one binding and the context, then looks up every
 * child view once from that binding's root. Each bind resets all views and stores the game, its
 * teams and its sport in fields. It then fills logos, names and labels before updateFromState
 * picks the date, time, live or final display from the game's relative status. The live-state
 * helpers read the fields that bind sets, so they only work after bind has assigned game and sport
 * for the current row.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameNeutralBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralBinding;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameState;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.List;

public class NeutralGameEventViewHolder extends NeutralGameHolder {

  /**
   * Default text for the vs view; reset restores it because completed and past games replace it
   * with FINAL.
   */
  private static final String VS            = "vs";
  // Event Date
  private TextView            eventDate;
  private TextView            eventDay;
  private TextView            eventToday;
  private TextView            eventTime;
  // Event Result
  protected TextView          eventResult;
  // Dynamic fields
  protected TextView          vs;
  // STATUS
  private TextView            period;
  protected TextView          clock;
  // AWAY SCORE
  protected TextView          leftTeamScoreView;
  protected ImageView         leftTeamPossession;
  // AWAY INFO
  protected ImageView         leftTeamLogo;
  protected TextView          leftTeamName;
  protected LinearLayout      leftTeamTimeoutWrapper;
  /**
   * Three timeout icons per side, filled in layout order by setupAdditionalViews, so setTimeouts
   * colours them starting from the first.
   */
  protected List<ImageView>   leftTeamTimeouts;
  // HOME SCORE
  protected TextView          rightTeamScoreView;
  protected ImageView         rightTeamPossession;
  // HOME INFO
  protected ImageView         rightTeamLogo;
  protected TextView          rightTeamName;
  protected LinearLayout      rightTeamTimeoutWrapper;
  protected List<ImageView>   rightTeamTimeouts;
  // BUTTON CONTAINER
  private ImageButton         socialButton;
  protected ImageButton       audioButton;
  // More Events
  protected TextView          moreEvents;
  protected LinearLayout      buttonContainer;
  // Others
  private TextView            nextEvent;
  protected ImageButton       videoButton;
  protected TextView          videoInfo;
  protected ImageView         audioInfo;
  protected ImageView         ticketInfo;
  protected ImageView         logoSport;
  protected TextView          tournamentName;
  /**
   * Only one of the two bindings is set, by whichever constructor ran; setupAdditionalViews takes
   * its root from the non-null one.
   */
  private SliceGameNeutralBinding viewBinding;
  private HomeScreenSliceGameNeutralBinding homeViewBinding;
  /**
   * The row's current game, replaced on each bind; hasPossessionStats reads this field, not a
   * parameter.
   */
  protected Game             game;
  protected Context context;

  protected Team             homeTeam;
  protected Team             awayTeam;
  protected boolean          teamIsAtHome;
  /**
   * Assigned in bind before updateFromState runs; the football checks in the timeout, possession
   * and clock helpers read it.
   */
  protected SportEnum        sport;

  private static final String FINAL = "FINAL";
  private static final String MID_YARD_LINE = "50";

  private static final long EVENT_GENERAL_TIME_DURATION = 18000L;

  public NeutralGameEventViewHolder(Context context, SliceGameNeutralBinding viewBinding, EventAdapter adapter) {
    super(viewBinding.getRoot(), adapter);
    this.viewBinding = viewBinding;
    this.context = context;
    // Views are looked up once here and reused for every later bind of this recycled holder.
    setupAdditionalViews();
  }

  public NeutralGameEventViewHolder(Context context, HomeScreenSliceGameNeutralBinding homeViewBinding, EventAdapter adapter) {
    super(homeViewBinding.getRoot(), adapter);
    this.homeViewBinding = homeViewBinding;
    this.context = context;
    setupAdditionalViews();
  }


  /**
   * Acts only for football games with a game state. It formats the period description and clock
   * into the period view. When the football state carries timeout counts, it shows both timeout
   * rows in place of the team names, away on the left and home on the right. A missing count for a
   * side becomes zero, so all three of that side's icons are cleared.
   */
  private void displayClockAndPeriodStats( Game game ){
    GameState gameState = game.getGameState();
    if( null != gameState && sport.isFootball() ){

      String periodText = String.format(context.getString(R.string.period_string), sport.getPeriodDesc(context, gameState.getPeriod()), gameState.getClock() );
      int yardsToGo = 0;
      try {
        if( !Strings.isNullOrEmpty(gameState.getYardsToGo())){
          yardsToGo = Integer.parseInt( gameState.getYardsToGo() );
        }
      } catch ( NumberFormatException e) {
        e.printStackTrace();
      }

      if(gameState.getFootball() != null && gameState.getFootball().getTimeoutsRemaining() != null) {
        EventViewHolder.setVisibility(leftTeamTimeoutWrapper, true);
        EventViewHolder.setVisibility(rightTeamTimeoutWrapper, true);

        EventViewHolder.setVisibility( leftTeamName, false );
        EventViewHolder.setVisibility( rightTeamName, false);
        Integer awayTeamTimeoutsRemaining = gameState.getFootball().getTimeoutsRemaining().getAwayTeamTimeoutsRemaining();
        setTimeouts(leftTeamTimeouts, awayTeamTimeoutsRemaining != null ? awayTeamTimeoutsRemaining : 0);
        Integer homeTeamTimeoutsRemaining = gameState.getFootball().getTimeoutsRemaining().getHomeTeamTimeoutsRemaining();
        setTimeouts(rightTeamTimeouts, homeTeamTimeoutsRemaining != null ? homeTeamTimeoutsRemaining : 0);
      }
      EventViewHolder.setVisibility(period, periodText);
    }
  }

  private String getYardLinePossessionMarker( Game game ) {
    if( null != game && game.getGameState() != null ) {
      if( ModelUtil.valueOf(game.getGameState().getOnYardLine()).equalsIgnoreCase(MID_YARD_LINE) ) {
        return "";
      } else if( game.getGameState().getHomeVisitorTerritory().equalsIgnoreCase("V")  ) {
        return context.getString(R.string.up_yard_marker );
      } else if( game.getGameState().getHomeVisitorTerritory().equalsIgnoreCase("H") ){
        return context.getString(R.string.down_yard_marker );
      }
    }
    return "";
  }

  /**
   * True only when the bound game has a game state whose possession stat type is set;
   * togglePossession dims both sides when this is false.
   */
  private boolean hasPossessionStats(){
    return null != game && null != game.getGameState() && null != game.getGameState().getStatTypePossession();
  }

  private void setTimeouts( List<ImageView> timeouts, int timeoutsRemaining){
    if( null != timeouts && sport.isFootball() ){
      for (ImageView eachTimeoutView : timeouts) {
        // Colours the first timeoutsRemaining views and clears the colour from the rest. For example,
        // 2 remaining colours views 1 and 2 and clears view 3. A count above 3 behaves like 3, and
        // zero or a negative count colours nothing.
        if( timeoutsRemaining > 0 ) {
          eachTimeoutView.setColorFilter(context.getResources().getColor(R.color.timeout_colour));
        } else {
          eachTimeoutView.clearColorFilter();
        }
        timeoutsRemaining--;
      }
    }
  }



  /**
   * Constructors set exactly one binding, so the root comes from whichever is non-null. reset and
   * updateFromState null-check eventDay and the button and media views. The remaining views are
   * used without a check, so those ids must exist in both layouts.
   */
  private void setupAdditionalViews() {
    View textviewRoot;
    if( viewBinding!= null) {
      textviewRoot = viewBinding.getRoot();
    } else {
      textviewRoot = homeViewBinding.getRoot();
    }
    nextEvent = textviewRoot.findViewById(R.id.next_event);
    moreEvents = textviewRoot.findViewById(R.id.more_events_label);
    eventDate = textviewRoot.findViewById(R.id.event_date);
    eventToday = textviewRoot.findViewById(R.id.event_today);
    eventTime = textviewRoot.findViewById(R.id.event_time);
    eventResult = textviewRoot.findViewById(R.id.event_result);
    vs = textviewRoot.findViewById(R.id.vs);
    // Match Status
    period = textviewRoot.findViewById(R.id.period);
    clock = textviewRoot.findViewById(R.id.clock);
    // Away Team
    leftTeamScoreView = textviewRoot.findViewById(R.id.score_left_team);
    leftTeamPossession = textviewRoot.findViewById(R.id.left_team_possession);
    leftTeamTimeoutWrapper = textviewRoot.findViewById(R.id.left_team_timeouts_wrapper);
    leftTeamLogo = textviewRoot.findViewById(R.id.left_team_logo);
    leftTeamName = textviewRoot.findViewById(R.id.left_team_name);
    // Added in order 1 to 3 so that a count of 2 in setTimeouts colours timeout_1l and timeout_2l
    // and clears timeout_3l.
    leftTeamTimeouts = new ArrayList<>();
    leftTeamTimeouts.add(textviewRoot.findViewById(R.id.timeout_1l));
    leftTeamTimeouts.add(textviewRoot.findViewById(R.id.timeout_2l));
    leftTeamTimeouts.add(textviewRoot.findViewById(R.id.timeout_3l));
    // Home Team
    rightTeamScoreView = textviewRoot.findViewById(R.id.right_left_team);
    rightTeamPossession = textviewRoot.findViewById(R.id.right_team_possession);
    rightTeamTimeoutWrapper = textviewRoot.findViewById(R.id.right_team_timeouts_wrapper);
    rightTeamLogo = textviewRoot.findViewById(R.id.right_team_logo);
    rightTeamName = textviewRoot.findViewById(R.id.right_team_name);
    rightTeamTimeouts = new ArrayList<>();
    rightTeamTimeouts.add(textviewRoot.findViewById(R.id.timeout_1r));
    rightTeamTimeouts.add(textviewRoot.findViewById(R.id.timeout_2r));
    rightTeamTimeouts.add(textviewRoot.findViewById(R.id.timeout_3r));
    // Button container
    socialButton = textviewRoot.findViewById(R.id.social_button);
    audioButton = textviewRoot.findViewById(R.id.audio_button);
    videoButton = textviewRoot.findViewById(R.id.video_button);
    buttonContainer = textviewRoot.findViewById(R.id.button_container);
    logoSport = textviewRoot.findViewById(R.id.game_detail_section_image_sport);
    tournamentName = textviewRoot.findViewById(R.id.tournament_name);
    eventDay = textviewRoot.findViewById(R.id.event_day);
    videoInfo = textviewRoot.findViewById(R.id.tv_network_info);
    audioInfo = textviewRoot.findViewById(R.id.headphone_info_image);
    ticketInfo = textviewRoot.findViewById(R.id.tickets_info_image);
  }

  /**
   * Uses the home team's sport icon when the game has a non-empty home team id, otherwise the away
   * team's. If no team is fetched, the default sport logo is set directly. Otherwise the icon
   * loads with that default as placeholder. The logo is made visible again here because reset
   * hides it.
   */
  private void setupSportLogo(){
    logoSport.setVisibility(View.VISIBLE);
    Team teamForLogo = !Strings.isNullOrEmpty(game.getHomeTeamId()) ?
            App.dataService().fetchTeam(game.getHomeTeamId()) : App.dataService().fetchTeam(game.getAwayTeamId());
    if(teamForLogo != null) {
      ImageUriLoaderFactory.configure().source(teamForLogo.getSportIconImage()).placeholder(R.drawable.default_sport_logo)
              .strategy(ImageLoadingStrategy.CENTER_INSIDE).load(logoSport);
    } else {
      FS.Resources_setImageResource(logoSport, R.drawable.default_sport_logo);
    }
  }

  /**
   * Football only; both possession indicators are shown. A possession value of "V" keeps the left
   * (away) indicator at full opacity and dims the right one to 0.3. Any other non-empty value does
   * the reverse. With no possession stats or an empty value, both are dimmed to 0.3.
   */
  private void togglePossession( Game game ){
    if( sport.isFootball() ){
      EventViewHolder.setVisibility(leftTeamPossession, true);
      EventViewHolder.setVisibility(rightTeamPossession, true);
      if( hasPossessionStats() && null != game.getGameState() && !Strings.isNullOrEmpty(game.getGameState().getHomeVisitorPossession()) ){
        if (game.getGameState().getHomeVisitorPossession().equals("V")) {
          leftTeamPossession.setAlpha(1f);
          rightTeamPossession.setAlpha(0.3f);
        } else {
          leftTeamPossession.setAlpha(0.3f);
          rightTeamPossession.setAlpha(1f);
        }
      } else {
        leftTeamPossession.setAlpha(0.3f);
        rightTeamPossession.setAlpha(0.3f);
      }
    }
  }


  /**
   * A null event leaves the row untouched, and casting fails for any event that is not a Game.
   * Otherwise reset runs first, so nothing from a recycled row's previous game remains. The
   * EventTag set on itemView is what the click listener reads later. sport must be assigned before
   * updateFromState, whose live helpers test it.
   */
  @Override
  protected void bind(Event ev, EventViewHolder.Binding bindingParam) {
    this.game = (Game) ev;
    if (game != null) {
      reset();
      itemView.setOnClickListener( getOnClickListener());
      itemView.setTag(new EventTag(game));

      homeTeam = getTeam(game.getHomeTeamId());
      awayTeam = getTeam(game.getAwayTeamId());
      teamIsAtHome = determineHomeTeam(game);
      sport = SportEnum.getSport(game.getSport());

      // Derived once from the game's epoch and handed to updateFromState for the date and time
      // texts.
      DisplayableDate date = UiUtil.getDate(game.getEpoch());
      setupSportLogo();
      setTeamLogos(sport, rightTeamLogo, leftTeamLogo, game, context);

      setOtherEventsLabels(bindingParam, ev, moreEvents, nextEvent, tournamentName);
      setTeamNames(homeTeam, awayTeam, rightTeamName, leftTeamName, game);
      EventViewHolder.setVisibility( tournamentName, game.getTournamentName());

      updateFromState(date);
      setModelId(ev.getId());
      setModelTimeStamp(ev.get_ts());
      GameEventViewHolder.setupMediaBar(context, game, videoInfo, audioInfo, ticketInfo);

    }
  }

  /**
   * Taps the adapter reports as too soon are ignored. Otherwise the tapped view's EventTag
   * supplies the game id, the team id used as parent and the sport for the detail screen's
   * context, and the tap is logged with the adapter's screen.
   */
  @Override
  protected View.OnClickListener newOnClickListener() {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if ( adapter.clickTooSoon() ) {
          return;
        }

        EventTag tag = (EventTag) v.getTag();

        AppContext context = new AppContext(ViewType.GAME, tag.getId(), Game.class.getName());
        context.setParentId(tag.getTeamId());
        context.setSport(tag.getSport());
        EventDetailActivity.launch(adapter.getContext(), context );
        RemoteLogger.logEventTappedEvent((EventTag) v.getTag(), adapter.getScreen(), true);
      }
    };
  }

  /**
   * Returns every view that bind or updateFromState may change to a hidden or empty state. Team
   * names become INVISIBLE rather than GONE, so they keep their layout space while empty. Click
   * listeners and the team logos' colour filters are cleared, so a recycled row carries none of
   * its previous game's handlers or tints.
   */
  @Override
  protected void reset() {
    eventDate.setVisibility( View.GONE );
    eventToday.setVisibility( View.GONE );
    if ( null != eventDay ) {
      eventDay.setVisibility( View.GONE );
    }
    eventTime.setVisibility( View.GONE );
    eventResult.setVisibility( View.GONE );
    vs.setVisibility( View.GONE );
    vs.setText( VS );
    period.setVisibility( View.GONE );
    clock.setVisibility( View.GONE );
    leftTeamScoreView.setVisibility( View.GONE );
    leftTeamPossession.setVisibility( View.GONE );
    leftTeamTimeoutWrapper.setVisibility( View.GONE );

    leftTeamName.setVisibility(View.INVISIBLE);
    leftTeamName.setText(null);
    leftTeamLogo.setImageDrawable(null);
    rightTeamScoreView.setVisibility( View.GONE );
    rightTeamPossession.setVisibility( View.GONE );
    rightTeamTimeoutWrapper.setVisibility( View.GONE );
    rightTeamName.setVisibility(View.INVISIBLE);
    rightTeamName.setText(null);
    rightTeamLogo.setImageDrawable(null);
    itemView.setOnClickListener( null );
    if ( null != socialButton ) {
      socialButton.setOnClickListener( null );
    }
    if ( null != audioButton ) {
      audioButton.setOnClickListener( null );
      audioButton.setVisibility( View.GONE );
    }
    if ( null != videoInfo ) {
      videoInfo.setVisibility( View.GONE );
    }
    if ( null != audioInfo ) {
      audioInfo.setVisibility( View.GONE );
    }
    if ( null != ticketInfo ) {
      ticketInfo.setVisibility( View.GONE );
    }

    leftTeamLogo.clearColorFilter();
    rightTeamLogo.clearColorFilter();
    logoSport.setVisibility( View.GONE );
  }

  /**
   * The date area is set in two steps. The first handles a TBD date or any time notice. The switch
   * runs only when the date is not TBD and the notice is absent or "delayed". A delayed game
   * therefore passes through both: the notice block sets the delayed text on eventTime, then a
   * TODAY or FUTURE status sets eventTime again from the date, while LIVE hides the date the first
   * step may have shown.
   */
  @Override
  protected void updateFromState(DisplayableDate date) {
    //Check the relative status to today
    UiUtil.RelativeDate currentGameStatus = getCurrentGameStatus(game);
    String eventTimeNotice = game.getEventTimeNotice();
    // A TBD date shows the date with the TBD label in the day view and hides the time; the switch
    // below is then skipped entirely.
    if ( game.getDateIsTBD() != null && game.getDateIsTBD()) {
      EventViewHolder.setVisibility( eventDate, date.getDate());
      EventViewHolder.setVisibility( eventDay, context.getString(R.string.date_tbd));
      EventViewHolder.setVisibility(eventTime, false);
    } else if (eventTimeNotice != null) {
      // With a notice, a game dated today shows the today label; any other day shows the weekday
      // and date instead.
      if (currentGameStatus == UiUtil.RelativeDate.TODAY) {
        EventViewHolder.setVisibility( eventToday, adapter.getContext().getString(R.string.today));
      } else {
        if ( null != eventDay ) {
          EventViewHolder.setVisibility( eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
        }
        EventViewHolder.setVisibility( eventDate, date.getDate());
      }
      if (eventTimeNotice.equalsIgnoreCase("tbd")) {
        EventViewHolder.setVisibility(eventTime, context.getString(R.string.time_tbd));
      } else if (eventTimeNotice.equalsIgnoreCase("canceled")) {
        EventViewHolder.setVisibility(eventTime, context.getString(R.string.cancelled));
      } else if (eventTimeNotice.equalsIgnoreCase("postponed")) {
        EventViewHolder.setVisibility(eventTime, context.getString(R.string.postponed));
      } else if (eventTimeNotice.equalsIgnoreCase("delayed")) {
        EventViewHolder.setVisibility(eventTime, context.getString(R.string.delayed));
      } else if (eventTimeNotice.equalsIgnoreCase("suspended")) {
        EventViewHolder.setVisibility(eventTime, context.getString(R.string.suspended));
      } else {
        // Any notice not matched above puts the not-available text in the date view, not the time
        // view, replacing the date set just before.
        EventViewHolder.setVisibility(eventDate, context.getString(R.string.na));
      }
    }
    if ((game.getDateIsTBD() == null || !game.getDateIsTBD()) && (eventTimeNotice == null || eventTimeNotice.equalsIgnoreCase("delayed"))) {
      switch ( currentGameStatus ) {
        case TODAY:
          /* TODAY */
          if (game.isGameStatus(UiUtil.RelativeDate.TODAY)) {
            EventViewHolder.setVisibility( eventToday, adapter.getContext().getString(R.string.today));
          } else {
            if ( null != eventDay ) {
              EventViewHolder.setVisibility( eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
            }
            EventViewHolder.setVisibility( eventDate, date.getDate());
          }
          EventViewHolder.setVisibility( eventTime, date.getTime(false));
          break;
        // Live games show the live label, scores, possession and, for football, clock, period and
        // timeouts. A delayed live game also hides the date the notice block may have set.
        case LIVE:
          if ( eventTimeNotice != null && eventTimeNotice.equalsIgnoreCase("delayed")) {
            eventDate.setVisibility(View.GONE);
          }
          EventViewHolder.setVisibility( eventToday, adapter.getContext().getString(R.string.live));
          togglePossession(game);
          displayClockAndPeriodStats(game);
          displayScore( rightTeamScoreView, leftTeamScoreView, game );
          break;
        // A game finished today shows the today label and scores. FINAL replaces vs only when a
        // game state exists; without one, the default vs text restored by reset is shown.
        case COMPLETE:
          EventViewHolder.setVisibility( eventToday, adapter.getContext().getString(R.string.today));
          displayScore( rightTeamScoreView, leftTeamScoreView, game );
          if (null != game.getGameState()) {
            EventViewHolder.setVisibility( this.vs, FINAL);
          } else {
            EventViewHolder.setVisibility( vs, true);
          }
          break;
        case PAST_GAME:
          if ( null != eventDay ) {
            EventViewHolder.setVisibility( eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
          }
          EventViewHolder.setVisibility( eventDate, date.getDate());
          // Past games pass false as an extra argument to displayScore, unlike the live and
          // finished-today cases.
          displayScore( rightTeamScoreView, leftTeamScoreView, game, false );
          if (null != game.getGameState()) {
            EventViewHolder.setVisibility( vs, FINAL);
          } else {
            EventViewHolder.setVisibility( vs, true);
          }
          break;
        // Past games without stats and future games get only weekday, date and start time, with no
        // score or FINAL marker.
        case PAST_NO_STATS_GAME:
        case FUTURE:
          if ( null != eventDay ) {
            EventViewHolder.setVisibility( eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
          }
          EventViewHolder.setVisibility( eventDate, date.getDate());
          EventViewHolder.setVisibility( eventTime, date.getTime(false));
      }
    }
  }
}
