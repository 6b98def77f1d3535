/*
 * Binds a basketball game shown in neutral style into either a list layout or a home-screen
 * layout, whichever binding the constructor was given, and looks up every child view once from
 * that binding's root. bind casts the event to a Game, clears the recycled views with reset, fills
 * logos, names and labels, then calls updateFromState, which picks the date, time or notice text
 * and, for a live game, shows the score, period with clock, and foul and bonus indicators through
 * setupFouls. The fields game, homeTeam, awayTeam and sport are set in bind and read by the later
 * steps, so those steps need bind to have run first. Tapping the row opens the event detail
 * screen, built from the EventTag that bind stores on the item view.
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
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameNeutralBasketballBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralBasketballBinding;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameState;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * Holder for one neutral basketball game row; exactly one of the two bindings below is non-null,
 * chosen by the constructor that was called.
 */
public class
BasketballNeutralGameEventViewHolder extends NeutralGameHolder {
    protected ImageView leftTeamLogo;
    protected ImageButton socialButton;
    protected ImageButton audioButton;
    protected ImageButton videoButton;
    protected ImageView audioInfo;
    protected ImageView ticketInfo;
    protected Context context;
    /**
     * Set only by the list-layout constructor; stays null when the home-screen constructor is
     * used.
     */
    private SliceGameNeutralBasketballBinding viewBinding;
    /**
     * Set only by the home-screen constructor; setupAdditionalViews reads whichever binding is
     * non-null.
     */
    private HomeScreenSliceGameNeutralBasketballBinding homeViewBinding;
    protected ImageView rightTeamLogo;
    protected TextView leftTeamName;
    protected TextView rightTeamName;
    /**
     * Replaced on every bind; it is null until the first bind, and the helper methods below
     * dereference it without checking.
     */
    protected Game game;
    protected TextView tournamentName;
    protected LinearLayout buttonContainer;
    private TextView moreEvents;
    private TextView nextEvent;
    protected Team awayTeam;
    protected Team homeTeam;
    protected boolean teamIsAtHome;
    protected SportEnum sport;
    private TextView eventDate;
    private TextView eventDay;
    private TextView eventTime;
    private TextView eventToday;
    private TextView leftTeamScoreView;
    private TextView rightTeamScoreView;
    private TextView vs;
    private TextView period;
    private TextView videoInfo;
    private TextView leftTotalFouls;
    private TextView rightTotalFouls;
    /**
     * Each bonus container holds a first and a second indicator, and each indicator has an active
     * and an inactive icon, toggled by setupFoulBonusIcons.
     */
    private LinearLayout leftFoulBonusContainer;
    private LinearLayout rightFoulBonusContainer;
    private ImageView leftFoulBonusSingleActive;
    private ImageView leftFoulBonusSingleInactive;
    private ImageView leftFoulBonusDoubleActive;
    private ImageView leftFoulBonusDoubleInactive;
    private ImageView rightFoulBonusSingleActive;
    private ImageView rightFoulBonusSingleInactive;
    private ImageView rightFoulBonusDoubleActive;
    private ImageView rightFoulBonusDoubleInactive;
    private ImageView logoBasketball;
    private TextView leftFoulBonusText;
    private TextView rightFoulBonusText;

    public BasketballNeutralGameEventViewHolder(Context context,
                                                SliceGameNeutralBasketballBinding viewBinding,
                                                EventAdapter adapter) {
        super(viewBinding.getRoot(), adapter);
        this.context = context;
        this.viewBinding = viewBinding;
        // Must run after the binding field is assigned, because it picks the root view by testing
        // whether viewBinding is null.
        setupAdditionalViews();
    }

    public BasketballNeutralGameEventViewHolder(Context context,
                                                HomeScreenSliceGameNeutralBasketballBinding homeViewBinding,
                                                EventAdapter adapter) {
        super(homeViewBinding.getRoot(), adapter);
        this.context = context;
        this.homeViewBinding = homeViewBinding;
        setupAdditionalViews();
    }

    /**
     * Reads getGameState() without a null check, so callers must already know the game state
     * exists; setupFouls calls it only inside its non-null branch.
     */
    private boolean bonusExist() {
        return (game.getGameState().getHomeBonus() != null || game.getGameState().getAwayBonus() != null);
    }

    /**
     * Both counts must be present, because getQuantityString takes int arguments and unboxing a
     * null Integer would throw.
     */
    private boolean foulsExist(Integer homeFouls, Integer awayFouls) {
        return homeFouls != null && awayFouls != null;
    }

    /**
     * findViewById returns null for any id the inflated layout lacks, which is why some views are
     * null-checked before use elsewhere.
     */
    private void setupAdditionalViews() {
        View root = viewBinding != null ? viewBinding.getRoot() : homeViewBinding.getRoot();
        nextEvent = root.findViewById(R.id.next_event);
        moreEvents = root.findViewById(R.id.more_events);
        eventDate = root.findViewById(R.id.event_month_date);
        eventToday = root.findViewById(R.id.event_today);
        eventTime = root.findViewById(R.id.time);
        vs = root.findViewById(R.id.vs);
        period = root.findViewById(R.id.period);
        rightTeamScoreView = root.findViewById(R.id.score_right);
        rightTeamLogo = root.findViewById(R.id.logo_right);
        rightTeamName = root.findViewById(R.id.team_name_right);
        leftTeamScoreView = root.findViewById(R.id.score_left);
        leftTeamLogo = root.findViewById(R.id.logo_left);
        leftTeamName = root.findViewById(R.id.team_name_left);
        socialButton = root.findViewById(R.id.icon_social);
        audioButton = root.findViewById(R.id.icon_audio);
        videoButton = root.findViewById(R.id.icon_video);
        buttonContainer = root.findViewById(R.id.button_container);
        leftTotalFouls = root.findViewById(R.id.total_foul_left);
        rightTotalFouls = root.findViewById(R.id.total_foul_right);
        leftFoulBonusContainer = root.findViewById(R.id.container_bonus_fouls_left);
        rightFoulBonusContainer = root.findViewById(R.id.container_bonus_fouls_right);
        leftFoulBonusSingleActive = root.findViewById(R.id.foul_bonus_one_active_left);
        leftFoulBonusSingleInactive = root.findViewById(R.id.foul_bonus_one_inactive_left);
        leftFoulBonusDoubleActive = root.findViewById(R.id.foul_bonus_two_active_left);
        leftFoulBonusDoubleInactive = root.findViewById(R.id.foul_bonus_two_inactive_left);
        rightFoulBonusSingleActive = root.findViewById(R.id.foul_bonus_one_active_right);
        rightFoulBonusSingleInactive = root.findViewById(R.id.foul_bonus_one_inactive_right);
        rightFoulBonusDoubleActive = root.findViewById(R.id.foul_bonus_two_active_right);
        rightFoulBonusDoubleInactive = root.findViewById(R.id.foul_bonus_two_inactive_right);
        logoBasketball = root.findViewById(R.id.logo_basketball);
        leftFoulBonusText = root.findViewById(R.id.left_foul_bonus_text);
        rightFoulBonusText = root.findViewById(R.id.right_foul_bonus_text);
        tournamentName = root.findViewById(R.id.tournament_name);
        eventDay = root.findViewById(R.id.event_day);
        videoInfo = root.findViewById(R.id.info_video_text);
        audioInfo = root.findViewById(R.id.icon_info_audio);
        ticketInfo = root.findViewById(R.id.icon_info_ticket);
    }

    /**
     * Maps one team's bonus value to its two indicators: null or NONE shows both inactive icons
     * and dims the label to 0.3 alpha; BONUS_REG lights the first and leaves the second inactive;
     * BONUS_PLUS lights both. A value mapping to any other type leaves the views as they were.
     */
    private void setupFoulBonusIcons(Integer bonus, LinearLayout foulBonusContainer, ImageView foulBonusOneActive, ImageView foulBonusOneInactive, ImageView foulBonusTwoActive, ImageView foulBonusTwoInactive, TextView foulBonusText) {
        if (bonus == null || GameState.getBonusType(bonus) == GameState.BonusType.NONE) {
            foulBonusOneInactive.setVisibility(View.VISIBLE);
            foulBonusTwoInactive.setVisibility(View.VISIBLE);
            foulBonusText.setAlpha(0.3f);
            foulBonusOneActive.setVisibility(View.GONE);
            foulBonusTwoActive.setVisibility(View.GONE);
        } else if (GameState.getBonusType(bonus) == GameState.BonusType.BONUS_REG) {
            foulBonusContainer.setAlpha(1f);
            foulBonusText.setAlpha(1f);
            foulBonusOneActive.setVisibility(View.VISIBLE);
            foulBonusTwoInactive.setVisibility(View.VISIBLE);
            foulBonusOneInactive.setVisibility(View.GONE);
            foulBonusTwoActive.setVisibility(View.GONE);
        } else if (GameState.getBonusType(bonus) == GameState.BonusType.BONUS_PLUS) {
            foulBonusContainer.setAlpha(1f);
            foulBonusText.setAlpha(1f);
            foulBonusOneActive.setVisibility(View.VISIBLE);
            foulBonusTwoActive.setVisibility(View.VISIBLE);
            foulBonusOneInactive.setVisibility(View.GONE);
            foulBonusTwoInactive.setVisibility(View.GONE);
        }
    }

    /**
     * Fills foul totals and bonus indicators from the game state; the left side always shows the
     * away team and the right side the home team.
     */
    private void setupFouls() {
        if (game.getGameState() != null) {
            Integer homeBonus = game.getGameState().getHomeBonus();
            Integer awayBonus = game.getGameState().getAwayBonus();
            Integer homeFouls = game.getGameState().getHomeFouls();
            Integer awayFouls = game.getGameState().getAwayFouls();

            if (bonusExist()) {
                // Away values go to the left views and home values to the right, matching the foul
                // totals below.
                setupFoulBonusIcons(awayBonus, leftFoulBonusContainer, leftFoulBonusSingleActive, leftFoulBonusSingleInactive, leftFoulBonusDoubleActive, leftFoulBonusDoubleInactive, leftFoulBonusText);
                setupFoulBonusIcons(homeBonus, rightFoulBonusContainer, rightFoulBonusSingleActive, rightFoulBonusSingleInactive, rightFoulBonusDoubleActive, rightFoulBonusDoubleInactive, rightFoulBonusText);
            } else {
                // updateFromState makes both containers visible just before calling this method,
                // so this branch is what hides them when neither team has a bonus value.
                leftFoulBonusContainer.setVisibility(View.GONE);
                rightFoulBonusContainer.setVisibility(View.GONE);
            }
            // When both totals exist they take the place of the team names, which are hidden. For
            // example, awayFouls of 1 picks the quantity form for 1 and formats it with 1.
            if (foulsExist(homeFouls, awayFouls)) {
                leftTotalFouls.setVisibility(View.VISIBLE);
                rightTotalFouls.setVisibility(View.VISIBLE);
                rightTeamName.setVisibility(View.GONE);
                leftTeamName.setVisibility(View.GONE);
                leftTotalFouls.setText(context.getResources().getQuantityString(R.plurals.total_fouls, awayFouls, awayFouls));
                rightTotalFouls.setText(context.getResources().getQuantityString(R.plurals.total_fouls, homeFouls, homeFouls));
            } else {
                leftTotalFouls.setVisibility(View.GONE);
                rightTotalFouls.setVisibility(View.GONE);
            }
        } else {
            // With no game state, both bonus labels are shown dimmed, the left side's inactive
            // icons are shown, and the foul totals are hidden.
            leftFoulBonusText.setVisibility(View.VISIBLE);
            leftFoulBonusText.setAlpha(0.3f);
            rightFoulBonusText.setVisibility(View.VISIBLE);
            rightFoulBonusText.setAlpha(0.3f);
            leftFoulBonusSingleInactive.setVisibility(View.VISIBLE);
            leftFoulBonusDoubleInactive.setVisibility(View.VISIBLE);
            leftTotalFouls.setVisibility(View.GONE);
            rightTotalFouls.setVisibility(View.GONE);
        }
    }


    /**
     * The event must be a Game, or the cast throws; a null event skips all binding and leaves the
     * row as it was.
     */
    @Override
    protected void bind(final Event event, EventViewHolder.Binding binding) {
        this.game = (Game) event;
        if (game != null) {
            // Holders are recycled, so reset clears the visibility, texts, images and listener
            // left over from the previous row before anything is filled in.
            reset();
            // The listener reads the EventTag set on the next line, so the tag must be on the view
            // before a tap can occur.
            itemView.setOnClickListener(getOnClickListener());
            itemView.setTag(new EventTag(game));
            // The team, home-side and sport values are set before the drawing calls below;
            // updateFromState reads sport for the live period text.
            homeTeam = getTeam(game.getHomeTeamId());
            awayTeam = getTeam(game.getAwayTeamId());
            teamIsAtHome = determineHomeTeam(game);
            sport = SportEnum.getSport(game.getSport());
            setupBasketballLogo();
            final DisplayableDate date = UiUtil.getDate(game.getEpoch());

            setTeamLogos(sport, rightTeamLogo, leftTeamLogo, game, context);

            setOtherEventsLabels(binding, event, moreEvents, nextEvent, tournamentName);

            setTeamNames(homeTeam, awayTeam, rightTeamName, leftTeamName, game);
            // Runs after setTeamNames, so for a live game setupFouls can hide the names that were
            // just set and show foul totals in their place.
            updateFromState(date);
            setModelId(event.getId());
            setModelTimeStamp(event.get_ts());

            // Fills the video, audio and ticket info views; reset has already hidden them.
            GameEventViewHolder.setupMediaBar(context, game, videoInfo, audioInfo, ticketInfo);
        }
    }

    /**
     * Builds the row's tap handler: taps that the adapter's clickTooSoon check rejects are
     * ignored; otherwise the EventTag on the tapped view supplies the game id, parent team id and
     * sport for the AppContext, the detail activity is launched, and the tap is logged with the
     * adapter's screen.
     */
    @Override
    protected View.OnClickListener newOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (adapter.clickTooSoon()) {
                    return;
                }
                EventTag eventTag = (EventTag) view.getTag();
                final AppContext appContext = new AppContext(ViewType.GAME, eventTag.getId(), Game.class.getName());
                appContext.setParentId(eventTag.getTeamId());
                appContext.setSport(eventTag.getSport());
                EventDetailActivity.launch(adapter.getContext(), appContext);
                RemoteLogger.logEventTappedEvent((EventTag) view.getTag(), adapter.getScreen(), true);
            }
        };
    }

    /**
     * Returns every state-dependent view to its hidden or default state, so each case in
     * updateFromState only has to show what it needs.
     */
    @Override
    protected void reset() {
        eventDay.setVisibility(View.GONE);
        eventDate.setVisibility(View.GONE);
        eventToday.setVisibility(View.GONE);
        eventTime.setVisibility(View.GONE);
        vs.setVisibility(View.GONE);
        // Restores the plain vs text, because the COMPLETE and PAST_GAME cases can overwrite it
        // with the final-score label.
        vs.setText(context.getString(R.string.vs));
        period.setVisibility(View.GONE);
        rightTeamScoreView.setVisibility(View.GONE);
        rightTeamName.setVisibility(View.GONE);
        rightTeamLogo.setImageDrawable(null);
        leftTeamScoreView.setVisibility(View.GONE);
        leftTeamName.setVisibility(View.GONE);
        leftTeamLogo.setImageDrawable(null);
        itemView.setOnClickListener(null);
        logoBasketball.setVisibility(View.GONE);
        leftTotalFouls.setVisibility(View.GONE);
        rightTotalFouls.setVisibility(View.GONE);
        leftFoulBonusContainer.setVisibility(View.GONE);
        rightFoulBonusContainer.setVisibility(View.GONE);
        // media views are optional depending on the layout
        if (audioButton != null) {
            audioButton.setVisibility(View.GONE);
        }
        // Clears any color filter applied to the logos on an earlier bind.
        rightTeamLogo.clearColorFilter();
        leftTeamLogo.clearColorFilter();

        if (videoInfo != null) {
            videoInfo.setVisibility(View.GONE);
        }
        if (audioInfo != null) {
            audioInfo.setVisibility(View.GONE);
        }
        if (ticketInfo != null) {
            ticketInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the home team if its id is non-empty, otherwise the away team, and loads that team's
     * sport icon centered inside the view with the basketball drawable as placeholder; if no team
     * is found, the basketball drawable is set directly.
     */
    protected void setupBasketballLogo() {
        logoBasketball.setVisibility(View.VISIBLE);
        Team team;

        if (!Strings.isNullOrEmpty(game.getHomeTeamId())) {
            team = App.dataService().fetchTeam(game.getHomeTeamId());
        } else {
            team = App.dataService().fetchTeam(game.getAwayTeamId());
        }

        if (team != null) {
            ImageUriLoaderFactory.configure()
                    .source(team.getSportIconImage())
                    .placeholder(R.drawable.ball_sports_basketball_96dp)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(logoBasketball);
        } else {
            FS.Resources_setImageResource(logoBasketball, R.drawable.ball_sports_basketball_96dp);
        }

    }

    /**
     * Works in two phases. The first handles a TBD date or a time notice. The second runs only
     * when the date is not TBD and the notice is absent or "delayed", and switches on the game
     * status. A delayed game therefore passes through both phases, and its "delayed" label
     * survives only where the second phase does not write eventTime again, as in the TODAY case.
     */
    @Override
    protected void updateFromState(final DisplayableDate date) {
        final String eventTimeNotice = game.getEventTimeNotice();
        // The current time is used only to compute the game stage, which picks the today label in
        // the notice branch.
        final DateTime now = new DateTime(Calendar.getInstance().getTimeInMillis());
        final Game.GameStage gameStage = game.gameStage(now);

        // getDateIsTBD is a Boolean; the null check avoids an unboxing error, and null counts as
        // not TBD.
        if (game.getDateIsTBD() != null && game.getDateIsTBD()) {
            EventViewHolder.setVisibility(eventDate, false);
            EventViewHolder.setVisibility(eventDay, context.getString(R.string.tbd_uppercase));
            EventViewHolder.setVisibility(eventTime, false);
        } else {
            // eventTimeNotice give precedence
            if (eventTimeNotice != null) {
                // A game whose stage is TODAY gets the today label; any other stage shows the day
                // of the week and the date.
                if (gameStage == Game.GameStage.TODAY)
                    EventViewHolder.setVisibility(eventToday, adapter.getContext().getString(R.string.today));
                else {
                    if (eventDay != null)
                        EventViewHolder.setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    EventViewHolder.setVisibility(eventDate, date.getDate());
                }
                // Matching ignores case, so a notice of "Canceled" still selects the canceled
                // string.
                if (eventTimeNotice.equalsIgnoreCase("tbd")) {
                    EventViewHolder.setVisibility(eventTime, context.getString(R.string.tbd));
                } else if (eventTimeNotice.equalsIgnoreCase("canceled")) {
                    EventViewHolder.setVisibility(eventTime, context.getString(R.string.canceled));
                } else if (eventTimeNotice.equalsIgnoreCase("postponed")) {
                    EventViewHolder.setVisibility(eventTime, context.getString(R.string.postponed));
                } else if (eventTimeNotice.equalsIgnoreCase("delayed")) {
                    EventViewHolder.setVisibility(eventTime, context.getString(R.string.delayed));
                } else if (eventTimeNotice.equalsIgnoreCase("suspended")) {
                    EventViewHolder.setVisibility(eventTime, context.getString(R.string.suspended));
                } else {
                    // fallback for an unrecognized notice
                    EventViewHolder.setVisibility(eventDate, context.getString(R.string.event_notice_unknown));
                }
            }
        }

        // Same TBD null handling as above; any notice other than "delayed" skips the status
        // switch, so the notice text set in the first phase stays.
        if (((game.getDateIsTBD() == null) || (!game.getDateIsTBD())) && ((eventTimeNotice == null) || eventTimeNotice.equalsIgnoreCase("delayed"))) {
            switch (getCurrentGameStatus(game)) {
                // Upcoming games and past games without stats show the same text: day, date and
                // start time.
                case FUTURE:
                case PAST_NO_STATS_GAME:
                    if (eventDay != null)
                        EventViewHolder.setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    EventViewHolder.setVisibility(eventDate, date.getDate());
                    EventViewHolder.setVisibility(eventTime, date.getTime(Boolean.FALSE));
                    break;
                // Live: shows the live label and the score, hides the date and time, shows the
                // period and clock, then lets setupFouls decide which foul and bonus views stay
                // visible.
                case LIVE:
                    if (eventTimeNotice != null && eventTimeNotice.equalsIgnoreCase("delayed")) {
                        eventDate.setVisibility(View.GONE);
                    }
                    EventViewHolder.setVisibility(eventToday, adapter.getContext().getString(R.string.live));
                    displayScore(rightTeamScoreView, leftTeamScoreView, game);
                    eventTime.setVisibility(View.GONE);
                    eventDate.setVisibility(View.GONE);
                    period.setVisibility(View.VISIBLE);
                    // Shows the basketball period description, a space, and then the game clock
                    // value.
                    period.setText(sport.getPeriodDescBasketball(context, game.getPeriod()) + " " + game.getClock());
                    leftFoulBonusContainer.setVisibility(View.VISIBLE);
                    rightFoulBonusContainer.setVisibility(View.VISIBLE);
                    setupFouls();
                    break;
                // Completed today: the today label and the score, with the vs view showing the
                // final-score text if a game state exists, or the plain vs text otherwise.
                case COMPLETE:
                    EventViewHolder.setVisibility(eventToday, adapter.getContext().getString(R.string.today));
                    displayScore(rightTeamScoreView, leftTeamScoreView, game);
                    if (game.getGameState() != null) {
                        EventViewHolder.setVisibility(vs, context.getString(R.string.final_score));
                    } else {
                        EventViewHolder.setVisibility(vs, true);
                    }
                    break;
                // The today label is used only when the game matches the TODAY relative date;
                // otherwise the day and date are shown.
                case TODAY:
                    if (game.isGameStatus(UiUtil.RelativeDate.TODAY)) {
                        EventViewHolder.setVisibility(eventToday, adapter.getContext().getString(R.string.today));
                    } else {
                        if (eventDay != null)
                            EventViewHolder.setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                        EventViewHolder.setVisibility(eventDate, date.getDate());
                    }
                    // For a delayed game the time is not written, so the "delayed" text set in the
                    // first phase stays in eventTime.
                    if (eventTimeNotice != null && eventTimeNotice.equalsIgnoreCase("delayed")) {
                        eventDate.setVisibility(View.GONE);
                    } else {
                        EventViewHolder.setVisibility(eventTime, date.getTime(Boolean.FALSE));
                    }
                    break;
                // Past game: day, date and score, then the final-score label if a game state
                // exists, or the start time otherwise.
                case PAST_GAME:
                    if (eventDay != null)
                        EventViewHolder.setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    EventViewHolder.setVisibility(eventDate, date.getDate());
                    displayScore(rightTeamScoreView, leftTeamScoreView, game, false);
                    if (game.getGameState() != null) {
                        EventViewHolder.setVisibility(vs, context.getString(R.string.final_score));
                    } else {
                        EventViewHolder.setVisibility(eventTime, date.getTime(Boolean.FALSE));
                    }
                    break;
                // Stale game: day, date, score and start time are all shown.
                case STALE:
                    if (eventDay != null)
                        EventViewHolder.setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    EventViewHolder.setVisibility(eventDate, date.getDate());
                    displayScore(rightTeamScoreView, leftTeamScoreView, game, false);
                    EventViewHolder.setVisibility(eventTime, date.getTime(Boolean.FALSE));
                    break;
            }
        }
    }
}
