/*
 * Fills one list row for a baseball or softball game from either of two generated layouts, whose
 * views are looked up once by id into fields. bind casts the event to Game, hides everything
 * through reset, then sets the click tag, sport, icon, logos, names and media bar, and calls
 * updateFromState. updateFromState picks what to show from the date-TBD flag, the time notice and
 * the stage computed for the current time. In the live stage it reads the sport's game state to
 * draw the inning, base diamond, count indicators and batter and pitcher labels. Each count
 * indicator is restored to its layout image before being refilled, so a reused row never keeps old
 * counts.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameNeutralBaseballSoftballBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralBaseballSoftballBinding;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.widget.BaseballDiamondView;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.InningProgress;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.BaseballGameState;
import com.ixmerex.fan.model.realm.BatterOrPitcher;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameState;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class BaseballSoftballNeutralGameEventViewHolder extends NeutralGameHolder {
    /**
     * Default text of the vs view; reset puts it back because the finished-game branches can
     * replace it with FINAL.
     */
    private static final String VS = "vs";
    /**
     * Shown in the vs view for a finished game that has a game state.
     */
    private static final String FINAL = "FINAL";

    /**
     * Per-row state replaced on each bind; sport must be set before updateFromState, because
     * setupInnings and the live branch read both sport and game.
     */
    protected Context context;
    protected Game game;
    protected Team homeTeam;
    protected Team awayTeam;
    protected SportEnum sport;
    protected TextView leftTeamName;
    private TextView leftTeamScoreView;
    protected TextView rightTeamName;
    private TextView rightTeamScoreView;
    protected ImageView leftTeamLogo;
    protected ImageView rightTeamLogo;
    protected ImageButton socialButton;
    protected ImageButton audioButton;
    protected ImageButton videoButton;
    protected LinearLayout buttonContainer;

    /**
     * Only one of these two is non-null, depending on which constructor ran; setupAdditionalViews
     * takes its root from whichever is set.
     */
    private HomeScreenSliceGameNeutralBaseballSoftballBinding homeViewBinding;
    private SliceGameNeutralBaseballSoftballBinding viewBinding;
    private TextView nextEvent;
    private TextView moreEvents;
    private TextView eventDate;
    private TextView eventToday;
    private TextView eventDay;
    private TextView eventTime;
    private TextView vs;
    private TextView period;
    private ImageView logobaseball;
    private BaseballDiamondView baseDiamond;
    private List<ImageView> outs;
    private List<ImageView> strikes;
    private List<ImageView> balls;
    /**
     * Keyed by indicator view, holding the drawable each had in the layout before any fill;
     * clearIndicators restores from it.
     */
    private final Map<ImageView, Drawable> emptyIndicators = new HashMap<>();
    private RelativeLayout liveGameInfo;
    private LinearLayout nonLiveGameInfo;
    private ImageView inningIcon;
    private TextView inning;
    private TextView leftBatterOrPitcher;
    private TextView rightBatterOrPitcher;
    private TextView tournamentName;
    private TextView videoInfo;
    private ImageView audioInfo;
    private ImageView ticketInfo;

    /**
     * Both constructors hand the root to the base holder, keep the context for string lookups,
     * store their binding and then collect the child views.
     */
    public BaseballSoftballNeutralGameEventViewHolder(Context context, SliceGameNeutralBaseballSoftballBinding binding, EventAdapter adapter) {
        super(binding.getRoot(), adapter);
        this.context = context;
        viewBinding = binding;
        setupAdditionalViews();
    }

    public BaseballSoftballNeutralGameEventViewHolder(Context context, HomeScreenSliceGameNeutralBaseballSoftballBinding binding, EventAdapter adapter) {
        super(binding.getRoot(), adapter);
        this.context = context;
        homeViewBinding = binding;
        setupAdditionalViews();
    }

    /**
     * True when the home side is at bat in the BOTTOM half or the away side in the TOP half; for
     * example, teamIsHome false with TOP gives true. A null progress gives false.
     */
    private boolean isAppTeamAtBat(InningProgress inningProgress, boolean teamIsHome) {
        if (inningProgress == null) {
            return false;
        }

        return (teamIsHome && inningProgress.equals(InningProgress.BOTTOM)) ||
                (!teamIsHome && inningProgress.equals(InningProgress.TOP));
    }

    /**
     * MIDDLE and END count as a break between half-innings; TOP, BOTTOM and null do not, so a null
     * progress still draws the full live state.
     */
    private boolean isInningBreak(InningProgress inningProgress) {
        if (inningProgress == null) {
            return false;
        }

        return inningProgress.equals(InningProgress.MIDDLE) || inningProgress.equals(InningProgress.END);
    }

    /**
     * Writes only when a number is present; with a null batter or an empty number the view keeps
     * whatever text it already holds.
     */
    private void setBatter(TextView view, BatterOrPitcher batter) {
        if (batter != null && !Strings.isNullOrEmpty(batter.getNumber())) {
            view.setText(context.getString(R.string.at_bat, batter.getNumber()));
        }
    }

    private void setPitcher(TextView view, BatterOrPitcher pitcher) {
        if (pitcher != null && !Strings.isNullOrEmpty(pitcher.getNumber())) {
            view.setText(context.getString(R.string.baseball_pitcher, pitcher.getNumber()));
        }
    }

    private void setupAdditionalViews() {
        // Views are found by id on the chosen root, so both layouts need the same ids; reset
        // null-checks only the social, audio and media views and calls the rest directly.
        View view = viewBinding != null ? viewBinding.getRoot() : homeViewBinding.getRoot();

        nextEvent = view.findViewById(R.id.text_next_label);
        moreEvents = view.findViewById(R.id.text_more_events_label);

        eventDate = view.findViewById(R.id.event_date);
        eventToday = view.findViewById(R.id.event_today);
        eventTime = view.findViewById(R.id.event_time);
        vs = view.findViewById(R.id.vs_text);
        period = view.findViewById(R.id.baseball_period_label);

        // Away-team views become the right side and home-team views the left side for the rest of
        // this class.
        rightTeamScoreView = view.findViewById(R.id.away_team_score);
        rightTeamLogo = view.findViewById(R.id.away_team_logo);
        rightTeamName = view.findViewById(R.id.away_team_full_name);

        leftTeamScoreView = view.findViewById(R.id.home_team_score);
        leftTeamLogo = view.findViewById(R.id.home_team_logo);
        leftTeamName = view.findViewById(R.id.home_team_full_name);

        socialButton = view.findViewById(R.id.event_share_button);
        audioButton = view.findViewById(R.id.event_audio_live_button);
        videoButton = view.findViewById(R.id.event_video_live_button);
        buttonContainer = view.findViewById(R.id.button_container);

        logobaseball = view.findViewById(R.id.logo_baseball);
        baseDiamond = view.findViewById(R.id.base_diamond_view);

        // Each list is in indicator order, so index n is the (n+1)th indicator: three outs, three
        // strikes and four balls, filled from index 0 upward.
        outs = new ArrayList<>();
        outs.add(view.findViewById(R.id.out_baseball_iv_1));
        outs.add(view.findViewById(R.id.out_baseball_iv_2));
        outs.add(view.findViewById(R.id.out_baseball_iv_3));
        strikes = new ArrayList<>();
        strikes.add(view.findViewById(R.id.strike_baseball_iv_1));
        strikes.add(view.findViewById(R.id.strike_baseball_iv_2));
        strikes.add(view.findViewById(R.id.strike_baseball_iv_3));
        balls = new ArrayList<>();
        balls.add(view.findViewById(R.id.ball_baseball_iv_1));
        balls.add(view.findViewById(R.id.ball_baseball_iv_2));
        balls.add(view.findViewById(R.id.ball_baseball_iv_3));
        balls.add(view.findViewById(R.id.ball_baseball_iv_4));
        // Captured here, before any fill has been applied, so each map entry is the empty look
        // from the layout.
        for (ImageView indicator : outs) {
            emptyIndicators.put(indicator, indicator.getDrawable());
        }
        for (ImageView indicator : strikes) {
            emptyIndicators.put(indicator, indicator.getDrawable());
        }
        for (ImageView indicator : balls) {
            emptyIndicators.put(indicator, indicator.getDrawable());
        }

        liveGameInfo = view.findViewById(R.id.live_info_rl);
        nonLiveGameInfo = view.findViewById(R.id.non_live_info_rl);
        inningIcon = view.findViewById(R.id.inning_baseball_iv);
        inning = view.findViewById(R.id.inning_baseball_tv);
        leftBatterOrPitcher = view.findViewById(R.id.baseball_left_bp);
        rightBatterOrPitcher = view.findViewById(R.id.baseball_right_bp);
        tournamentName = view.findViewById(R.id.tournament_name_tv);
        eventDay = view.findViewById(R.id.event_day);
        videoInfo = view.findViewById(R.id.event_video_live);
        audioInfo = view.findViewById(R.id.event_audio_live_icon);
        ticketInfo = view.findViewById(R.id.event_ticket_icon);
    }

    /**
     * Fills up to four ball indicators, one for each ball counted. A count of 6 fills only 4, and
     * a negative or null count fills none. Every indicator is first restored to its layout image,
     * so only the counted ones stay filled.
     */
    private void setupBalls(Integer ballCount) {
        clearIndicators(balls);
        if (ballCount != null && ballCount >= 0) {
            for (int ballIndex = 0; ballIndex < ballCount && ballIndex < 4; ++ballIndex) {
                FS.Resources_setImageResource(balls.get(ballIndex), R.drawable.circle_b_purple);
            }
        }
    }

    /**
     * Every indicator from the three lists is in the map, so each one gets its layout image back;
     * one missing from the map would get a null drawable.
     */
    private void clearIndicators(List<ImageView> indicators) {
        for (ImageView indicator : indicators) {
            indicator.setImageDrawable(emptyIndicators.get(indicator));
        }
    }

    /**
     * Converts the stored list of occupied base numbers with ModelUtil.toList and hands it to the
     * diamond view to draw.
     */
    private void setupBaseDiamond(List<RealmInteger> occupiedBases) {
        baseDiamond.setActiveBases(ModelUtil.toList(occupiedBases));
    }

    /**
     * For TOP or BOTTOM the half-inning icon and the period description are shown; for MIDDLE or
     * END the text is the progress value, a space and the period description, and the icon is
     * hidden. Any non-null progress hides the vs view, and a null one changes nothing.
     */
    private void setupInnings(InningProgress inningProgress) {
        if(inningProgress != null) {
            if (inningProgress.equals(InningProgress.TOP) || inningProgress.equals(InningProgress.BOTTOM)) {
                setVisibility(inningIcon, true);
                FS.Resources_setImageResource(inningIcon, inningProgress.getIcon());
                setVisibility(inning, sport.getPeriodDesc(context, game.getPeriod()));
            } else if (inningProgress.equals(InningProgress.MIDDLE) || inningProgress.equals(InningProgress.END)) {
                setVisibility(inning, inningProgress.getValue() + " " + sport.getPeriodDesc(context, game.getPeriod()));
                setVisibility(inningIcon, false);
            }

            setVisibility(vs, false);
        }
    }

    /**
     * Same pattern as the balls: outCount 2 fills indices 0 and 1 in red and leaves index 2 empty;
     * counts above 3 fill only the three.
     */
    private void setupOuts(Integer outCount) {
        clearIndicators(outs);
        if (outCount != null && outCount >= 0) {
            for (int outIndex = 0; outIndex < outCount && outIndex < 3; ++outIndex) {
                FS.Resources_setImageResource(outs.get(outIndex), R.drawable.circle_fill_red);
            }
        }
    }

    /**
     * A count of 3 fills all three strike indicators; null or negative leaves all of them at their
     * layout image.
     */
    private void setupStrikes(Integer strikeCount) {
        clearIndicators(strikes);
        if (strikeCount != null && strikeCount >= 0) {
            for (int strikeIndex = 0; strikeIndex < strikeCount && strikeIndex < 3; ++strikeIndex) {
                FS.Resources_setImageResource(strikes.get(strikeIndex), R.drawable.circle_strike);
            }
        }
    }

    @Override
    protected void bind(Event event, Binding bindings) {
        game = (Game) event;

        if (game != null) {
            // Runs first so every view starts hidden; the click listener it clears is set again
            // just below.
            reset();

            itemView.setOnClickListener(getOnClickListener());
            // The tag carries the game's id, team and sport for the click listener to read back.
            itemView.setTag(new EventTag(game));

            homeTeam = getTeam(game.getHomeTeamId());
            awayTeam = getTeam(game.getAwayTeamId());

            // Resolved before updateFromState, which uses it for period descriptions and to pick
            // the sport's game state.
            sport = SportEnum.getSport(game.getSport());
            setupLogo();

            // Local date derived from the game epoch; it shadows the eventDate view field, so
            // updateFromState refers to the view as this.eventDate.
            DisplayableDate eventDate = UiUtil.getDate(game.getEpoch());
            setTeamLogos(sport, rightTeamLogo, leftTeamLogo, game, context);
            setOtherEventsLabels(bindings, event, moreEvents, nextEvent, tournamentName);
            setTeamNames(homeTeam, awayTeam, rightTeamName, leftTeamName, game);
            setVisibility(tournamentName, event.getTournamentName());
            updateFromState(eventDate);
            setModelId(game.getId());
            setModelTimeStamp(game.get_ts());

            GameEventViewHolder.setupMediaBar(context, game, videoInfo, audioInfo, ticketInfo);
        }
    }

    @Override
    protected View.OnClickListener newOnClickListener() {
        // Clicks arriving too soon after the last one, as judged by the adapter, are ignored;
        // otherwise the EventTag set in bind becomes a GAME context with its parent team and
        // sport, the detail screen opens and the tap is logged.
        return view -> {
            if(adapter.clickTooSoon())
                return;

            EventTag eventTag = (EventTag)view.getTag();
            AppContext appContext = new AppContext(ViewType.GAME, eventTag.getId(), Game.class.getName());
            appContext.setParentId(eventTag.getTeamId());
            appContext.setSport(eventTag.getSport());

            EventDetailActivity.launch(adapter.getContext(), appContext);
            RemoteLogger.logEventTappedEvent((EventTag) view.getTag(), adapter.getScreen(), true);
        };
    }

    /**
     * Hides date, time, scores, names, logo icon and media icons, clears listeners, team images
     * and color filters, and shows the non-live block; the count indicators are left as they are
     * because they sit in the hidden live block.
     */
    @Override
    protected void reset() {
        eventDate.setVisibility(View.GONE);
        eventToday.setVisibility(View.GONE);
        eventTime.setVisibility(View.GONE);

        vs.setVisibility(View.GONE);
        vs.setText(VS);
        period.setVisibility(View.GONE);

        rightTeamScoreView.setVisibility(View.GONE);
        rightTeamName.setVisibility(View.GONE);
        rightTeamLogo.setImageDrawable(null);
        leftTeamScoreView.setVisibility(View.GONE);
        leftTeamName.setVisibility(View.GONE);
        leftTeamLogo.setImageDrawable(null);

        itemView.setOnClickListener(null);

        if (socialButton != null) {
            socialButton.setOnClickListener(null);
        }

        if (audioButton != null) {
            audioButton.setOnClickListener(null);
            audioButton.setVisibility(View.GONE);
        }

        logobaseball.setVisibility(View.GONE);

        rightTeamLogo.clearColorFilter();
        leftTeamLogo.clearColorFilter();

        liveGameInfo.setVisibility(View.GONE);
        nonLiveGameInfo.setVisibility(View.VISIBLE);
        leftBatterOrPitcher.setVisibility(View.GONE);
        rightBatterOrPitcher.setVisibility(View.GONE);

        if (null != videoInfo) {
            videoInfo.setVisibility(View.GONE);
        }
        if (null != audioInfo) {
            audioInfo.setVisibility(View.GONE);
        }
        if (null != ticketInfo) {
            ticketInfo.setVisibility(View.GONE);
        }

        eventDay.setVisibility(View.GONE);
    }

    /**
     * Shows the sport icon of the home team, or of the away team when the home id is null or
     * empty; if no team is found the neutral placeholder is set directly instead of loaded.
     */
    protected void setupLogo() {
        logobaseball.setVisibility(View.VISIBLE);

        Team teamSport = null;
        if (!Strings.isNullOrEmpty(game.getHomeTeamId())) {
            teamSport = App.dataService().fetchTeam(game.getHomeTeamId());
        } else {
            teamSport = App.dataService().fetchTeam(game.getAwayTeamId());
        }

        if (null != teamSport) {
            ImageUriLoaderFactory.configure().source(teamSport.getSportIconImage())
                    .placeholder(R.drawable.ic_neutral_team_logo)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(logobaseball);
        } else {
            FS.Resources_setImageResource(logobaseball, R.drawable.ic_neutral_team_logo);
        }
    }

    @Override
    protected void updateFromState(DisplayableDate eventDate) {
        // Starts from the non-live layout on every call; only the LIVE branch swaps the two
        // blocks.
        liveGameInfo.setVisibility(View.GONE);
        nonLiveGameInfo.setVisibility(View.VISIBLE);
        leftBatterOrPitcher.setVisibility(View.GONE);
        rightBatterOrPitcher.setVisibility(View.GONE);

        // The stage is computed for the current time here, so the same game can land in a
        // different branch on a later call.
        final DateTime now = new DateTime(Calendar.getInstance().getTimeInMillis());
        Game.GameStage stage = game.gameStage(now);

        String eventTimeNotice = game.getEventTimeNotice();

        // A null flag counts as not TBD; when TBD, date and time are hidden, the TBD text goes
        // into the day view and the stage switch below is skipped.
        if (game.getDateIsTBD() != null && game.getDateIsTBD()) {
            setVisibility(this.eventDate, false);
            setVisibility(this.eventDay, context.getString(R.string.date_tbd_string));
            setVisibility(this.eventTime, false);

        } else if (eventTimeNotice != null) {
            if (stage == Game.GameStage.TODAY) {
                setVisibility(this.eventToday, adapter.getContext().getString(R.string.today_string));
            }
            else {
                if (eventDay != null) {
                    setVisibility(this.eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                }
                setVisibility(this.eventDate, eventDate.getDate());
            }
            if (eventTimeNotice.equalsIgnoreCase("tbd")) {
                setVisibility(this.eventTime, context.getString(R.string.time_tbd_string));
            } else if (eventTimeNotice.equalsIgnoreCase("canceled")) {
                setVisibility(this.eventTime, context.getString(R.string.canceled_string));
            } else if (eventTimeNotice.equalsIgnoreCase("postponed")) {
                setVisibility(this.eventTime, context.getString(R.string.postponed_string));
            } else if (eventTimeNotice.equalsIgnoreCase("delayed")) {
                setVisibility(this.eventTime, context.getString(R.string.delayed_string));
            } else if (eventTimeNotice.equalsIgnoreCase("suspended")) {
                setVisibility(this.eventTime, context.getString(R.string.suspended_string));
            } else {
                setVisibility(this.eventDate, context.getString(R.string.event_tbd_string));
            }
        }

        // The stage switch runs only with no notice or a delayed one; for TODAY with a delayed
        // notice, the branch above sets the delayed text and the TODAY case then hides the date
        // and keeps that text.
        if ((game.getDateIsTBD() == null || !game.getDateIsTBD()) && (eventTimeNotice == null || eventTimeNotice.equalsIgnoreCase("delayed"))) {

            switch (stage) {
                case UPCOMING:
                // Upcoming games, and past ones with no state, show day of week, date and start
                // time.
                case PAST_NO_STATE: {
                    if (eventDay != null) {
                        setVisibility(this.eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                    setVisibility(this.eventDate, eventDate.getDate());
                    setVisibility(this.eventTime, eventDate.getTime(false));
                }
                break;

                // Live games hide date, time and team names, show the live label, score and period
                // plus clock, and swap in the live block with the batter and pitcher labels.
                case LIVE: {
                    if (eventTimeNotice != null && eventTimeNotice.equalsIgnoreCase("delayed")) {
                        this.eventDate.setVisibility(View.GONE);
                    }
                    setVisibility(this.eventToday, adapter.getContext().getString(R.string.live_string));
                    displayScore(rightTeamScoreView, leftTeamScoreView, game);
                    this.eventTime.setVisibility(View.GONE);
                    this.eventDate.setVisibility(View.GONE);

                    this.period.setVisibility(View.VISIBLE);
                    this.period.setText(sport.getPeriodDescBasketball(context, game.getPeriod()) + " " + game.getClock());

                    this.liveGameInfo.setVisibility(View.VISIBLE);
                    this.nonLiveGameInfo.setVisibility(View.GONE);
                    leftTeamName.setVisibility(View.GONE);
                    rightTeamName.setVisibility(View.GONE);
                    leftBatterOrPitcher.setVisibility(View.VISIBLE);
                    rightBatterOrPitcher.setVisibility(View.VISIBLE);

                    GameState gameState = game.getGameState();
                    // With no game state or no sport state, the inning, diamond and count views
                    // are not updated here.
                    BaseballGameState baseballGameState = gameState != null ? gameState.getSportGameState(sport) : null;

                    if (baseballGameState != null) {
                        // Converts the stored inning value into the enum; setupInnings and
                        // isInningBreak both accept a null result.
                        InningProgress inningProgress = InningProgress.getValue(baseballGameState.getInningProgress());

                        setupInnings(inningProgress);

                        // During a break (MIDDLE or END) the diamond, count and batter/pitcher
                        // labels are cleared, so stale runners or counts from the last half-inning
                        // are not drawn.
                        if (!isInningBreak(inningProgress)) {
                            setupBaseDiamond(baseballGameState.getOccupiedBases());
                            setupOuts(baseballGameState.getOuts());
                            setupStrikes(baseballGameState.getStrikes());
                            setupBalls(baseballGameState.getBalls());

                            // In TOP the left label shows the batter and the right the pitcher;
                            // any other non-break value, null included, swaps the two.
                            if (inningProgress == InningProgress.TOP) {
                                setBatter(leftBatterOrPitcher, baseballGameState.getBatter());
                                setPitcher(rightBatterOrPitcher, baseballGameState.getPitcher());
                            } else {
                                setPitcher(leftBatterOrPitcher, baseballGameState.getPitcher());
                                setBatter(rightBatterOrPitcher, baseballGameState.getBatter());
                            }
                        } else {
                            // An empty base list clears the diamond, and counts of 0 only restore
                            // each indicator to its empty image.
                            baseDiamond.setActiveBases(new ArrayList<>());
                            setupOuts(0);
                            setupStrikes(0);
                            setupBalls(0);
                            leftBatterOrPitcher.setText("");
                            rightBatterOrPitcher.setText("");
                        }
                    }
                }
                break;

                case COMPLETE:
                // A finished game shows Today when its epoch falls on today, else its date, along
                // with day of week and score; vs reads FINAL when a state exists and otherwise
                // shows the default vs text restored by reset.
                case COMPLETE_NO_STATS: {
                    UiUtil.RelativeDate relativeDate = UiUtil.dateRelativeToToday(game.getEpoch());
                    if (UiUtil.RelativeDate.TODAY.equals(relativeDate)) {
                        setVisibility(eventToday, adapter.getContext().getString(R.string.today_string));
                    } else {
                        setVisibility(this.eventDate, eventDate.getDate());
                    }

                    if (eventDay != null) {
                        setVisibility(this.eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                    displayScore(rightTeamScoreView, leftTeamScoreView, game);

                    if (game.getGameState() != null) {
                        setVisibility(vs, FINAL);
                    } else {
                        setVisibility(vs, true);
                    }
                }
                break;

                case STALE:
                // Stale or past games show day, date and score through the four-argument
                // displayScore with false; FINAL appears when a state exists, otherwise the start
                // time.
                case PAST: {
                    if (eventDay != null) {
                        setVisibility(this.eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                    setVisibility(this.eventDate, eventDate.getDate());

                    displayScore(rightTeamScoreView, leftTeamScoreView, game, false);
                    if (game.getGameState() != null) {
                        setVisibility(vs, FINAL);
                    } else {
                        setVisibility(this.eventTime, eventDate.getTime(false));
                    }
                }
                break;

                case TODAY: {
                    // The epoch is checked against today again; if it is not today, day and date
                    // are shown instead of the Today label. A delayed notice hides the date and
                    // leaves the time text set earlier, otherwise the start time is shown.
                    UiUtil.RelativeDate relativeDate = UiUtil.dateRelativeToToday(game.getEpoch());
                    if (UiUtil.RelativeDate.TODAY.equals(relativeDate)) {
                        setVisibility(eventToday, adapter.getContext().getString(R.string.today_string));
                    } else {
                        if (eventDay != null) {
                            setVisibility(this.eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                        }
                        setVisibility(this.eventDate, eventDate.getDate());
                    }
                    if (eventTimeNotice != null && eventTimeNotice.equalsIgnoreCase("delayed")) {
                        this.eventDate.setVisibility(View.GONE);
                    } else {
                        setVisibility(this.eventTime, eventDate.getTime(false));
                    }
                }
            }
        }
    }
}
