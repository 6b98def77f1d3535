/*
 * Binds one game to a schedule card, in either the list slice layout or the home-screen slice
 * layout, and opens the game's detail screen when the card is tapped. Each constructor stores its
 * binding and context, reads the school's us/them scoring flag, then looks up the card's views by
 * id from whichever binding is set. Each bind first hides the views through reset. It then fills
 * names, logo and venue, lets setupGameInfo choose date, time and score display from the game's
 * relative status, and calls the static setupMediaBar to show audio, video and ticket markers.
 * Score strings, the home flag and set-row visibility are holder fields that setupGameInfo writes
 * and displayScore reads, so displayScore has to run after setupGameInfo has set them for the same
 * game.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameBinding;
import com.ixmerex.fan.app.databinding.SliceGameBinding;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Audio;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.GameStats;
import com.ixmerex.fan.model.realm.PeriodStat;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

public class GameEventViewHolder extends EventViewHolder {

    /**
     * Display strings for the game's home and away scores, written by setupGameInfo before
     * displayScore reads them. For a live volleyball game with period stats they hold the current
     * period's points rather than the game totals.
     */
    private String homeTeamScore;
    private String awayTeamScore;
    /**
     * Strings for the volleyball set row. Only the live volleyball branch of setupGameInfo writes
     * them, copying the game-level home and away scores.
     */
    private String homeTeamSetScore;
    private String awayTeamSetScore;
    /**
     * A View visibility constant (VISIBLE or GONE) that displayScore applies to the volleyball set
     * row. It lives on the holder between binds, and reset does not clear it, so setupGameInfo
     * assigns it in the branches that show scores.
     */
    private int showSetScoreLayout;

    private TextView nextEvent;
    protected TextView moreEvents;
    private TextView eventDate;
    private TextView eventDay;
    protected TextView eventScore;
    protected ImageButton socialButton;
    protected ImageButton audioButton;
    protected ImageButton videoButton;
    protected LinearLayout buttonContainer;
    protected ImageView audioInfo;
    protected ImageView ticketInfo;
    protected TextView videoInfo;
    private TextView eventToday;
    private TextView eventTime;
    protected TextView eventResult;
    protected TextView leftScore;
    protected TextView rightScore;
    protected TextView dash;
    private TextView tournamentName;
    protected TextView rightName;
    protected ImageView rightLogo;
    protected TextView venueLocation;
    protected ImageView sportLogo;
    protected View scoreLayout;
    protected RelativeLayout volleyballSetScoreLayout;
    protected TextView rightSetScore;
    protected TextView leftSetScore;
    protected View teamLogoBackground;
    /**
     * Context used for string lookups in setupGameInfo and passed to setupMediaBar for the
     * live-video labels.
     */
    private Context context;
    /**
     * Each constructor assigns only one of the two bindings; setupAdditionalViews takes the root
     * view from whichever one is non-null.
     */
    private SliceGameBinding viewBinding;
    /**
     * Read from the school's setting in additionalSetup. When this is true and atHome is true, the
     * home score goes on the left. Every other combination puts away on the left and home on the
     * right, so the flag only changes the order for home games.
     */
    private boolean enableUsThem = false;
    /**
     * True when the game has a non-empty home team id. It is set at the start of setupGameInfo and
     * read by displayScore to choose score sides.
     */
    private boolean atHome = false;
    private HomeScreenSliceGameBinding homeViewBinding;

    /**
     * List-slice variant. The binding must be stored before additionalSetup runs, because the view
     * lookup reads the root from it.
     */
    public GameEventViewHolder(Context context, SliceGameBinding viewBinding, EventAdapter adapter) {
        super(viewBinding.getRoot(), adapter);
        this.viewBinding = viewBinding;
        this.context = context;
        additionalSetup();
    }

    /**
     * Home-screen variant with the same setup order as the list constructor; only the binding type
     * differs.
     */
    public GameEventViewHolder(Context context, HomeScreenSliceGameBinding viewBinding, EventAdapter adapter) {
        super(viewBinding.getRoot(), adapter);
        this.homeViewBinding = viewBinding;
        this.context = context;
        additionalSetup();
    }

    /**
     * Runs once per holder. The us/them flag is fetched from the school here and not again on each
     * bind, so a later change to the school setting reaches only holders created afterwards.
     */
    private void additionalSetup() {
        if (socialButton != null) {
            socialButton.setOnClickListener(null);
        }
        if (audioButton != null) {
            audioButton.setOnClickListener(null);
            audioButton.setVisibility(View.GONE);
        }

        // The school may be null when none is stored; the flag then keeps its default of false.
        School school = App.dataService().fetchSchool();

        // The setting is a Boolean object, so it is checked for null first; only an explicit true
        // enables us/them ordering.
        if (school != null && school.getEnableUsThemScoring() != null && school.getEnableUsThemScoring()) {
            enableUsThem = true;
        }

        setupAdditionalViews();

    }

    /**
     * Fills the left and right score views, the volleyball set row, the result label and, when
     * nothing else is known, the time. Soccer, volleyball and all other sports each decide where
     * the score text comes from; the side each team lands on always follows enableUsThem and
     * atHome.
     */
    private void displayScore(Game event, SportEnum sport, DisplayableDate displayableDate) {
        if (sport.isSoccer()) {
            if (gameHasPeriodStats(event)) {
                // A period list of exactly five entries makes the soccer branch pass the fifth
                // entry's (index 4) home and away scores, together with the game totals, to
                // formatPenaltyScore, which returns styled text. Any other period count falls back
                // to the plain score strings.
                if (event.getGameStatistics().getPeriods().size() == 5) {
                    PeriodStat periodStat = event.getGameStatistics().getPeriods().get(4);
                    Spanned homeScore = ModelUtil.formatPenaltyScore(ModelUtil.valueOf(event.getHomeScore(), false),
                            periodStat.getHomeScore().toString());
                    Spanned awayScore = ModelUtil.formatPenaltyScore(ModelUtil.valueOf(event.getAwayScore(), false),
                            periodStat.getAwayScore().toString());

                    if (enableUsThem) {
                        if (atHome) {
                            setVisibility(leftScore, homeScore);
                            setVisibility(rightScore, awayScore);
                        } else {
                            setVisibility(leftScore, awayScore);
                            setVisibility(rightScore, homeScore);
                        }
                    } else {
                        setVisibility(leftScore, awayScore);
                        setVisibility(rightScore, homeScore);
                    }
                } else {
                    // Soccer with period stats but not five periods shows the plain strings, with
                    // the same side rules as below.
                    if (enableUsThem) {
                        if (atHome) {
                            setVisibility(leftScore, homeTeamScore);
                            setVisibility(rightScore, awayTeamScore);
                        } else {
                            setVisibility(leftScore, awayTeamScore);
                            setVisibility(rightScore, homeTeamScore);
                        }
                    } else {
                        setVisibility(leftScore, awayTeamScore);
                        setVisibility(rightScore, homeTeamScore);
                    }
                }
            } else {
                // Soccer without statistics or without a period list also uses the plain strings.
                if (enableUsThem) {
                    if (atHome) {
                        setVisibility(leftScore, homeTeamScore);
                        setVisibility(rightScore, awayTeamScore);
                    } else {
                        setVisibility(leftScore, awayTeamScore);
                        setVisibility(rightScore, homeTeamScore);
                    }
                } else {
                    setVisibility(leftScore, awayTeamScore);
                    setVisibility(rightScore, homeTeamScore);
                }
            }
        } else if (sport.isVolleyball()) {
            // Volleyball depends on the stage at this moment. Live games show the current period
            // from stored GameStats, and the finished stages show the stored strings. Any other
            // stage sets no score views, so they stay as reset left them.
            Game.GameStage gameStage = event.gameStage(DateTime.now());

            if (gameStage == Game.GameStage.LIVE) {
                PeriodStat periodStat = null;
                // Stats are looked up by game id here, unlike the soccer branch, which reads them
                // from the game. A missing stats record or missing team statistics gives null
                // periods.
                GameStats gameStats = App.dataService().fetchGameStatsByGameId(event.getId());
                List<PeriodStat> periods = (gameStats != null &&
                        gameStats.getTeamStatistics() != null) ? gameStats.getTeamStatistics().getPeriods() : null;

                if (periods != null && !periods.isEmpty()) {
                    // getCurrentPeriodStats selects one entry from the non-empty list; when no
                    // entry is found, the code below falls back to the plain score strings.
                    periodStat = ModelUtil.getCurrentPeriodStats(periods);
                }

                if (periodStat != null) {
                    if (enableUsThem) {
                        if (atHome) {
                            setVisibility(leftScore, ModelUtil.valueOf(periodStat.getHomeScore(), false));
                            setVisibility(rightScore, ModelUtil.valueOf(periodStat.getAwayScore(), false));
                        } else {
                            setVisibility(leftScore, ModelUtil.valueOf(periodStat.getAwayScore(), false));
                            setVisibility(rightScore, ModelUtil.valueOf(periodStat.getHomeScore(), false));
                        }
                    } else {
                        setVisibility(leftScore, ModelUtil.valueOf(periodStat.getAwayScore(), false));
                        setVisibility(rightScore, ModelUtil.valueOf(periodStat.getHomeScore(), false));
                    }
                } else {
                    if (enableUsThem) {
                        if (atHome) {
                            setVisibility(leftScore, homeTeamScore);
                            setVisibility(rightScore, awayTeamScore);
                        } else {
                            setVisibility(leftScore, awayTeamScore);
                            setVisibility(rightScore, homeTeamScore);
                        }
                    } else {
                        setVisibility(leftScore, awayTeamScore);
                        setVisibility(rightScore, homeTeamScore);
                    }
                }
            } else if (gameStage == Game.GameStage.COMPLETE ||
                    gameStage == Game.GameStage.COMPLETE_NO_STATS ||
                    gameStage == Game.GameStage.PAST ||
                    gameStage == Game.GameStage.STALE) {
                // Completed, completed-without-stats, past and stale stages all show the stored
                // strings.
                if (enableUsThem) {
                    if (atHome) {
                        setVisibility(leftScore, homeTeamScore);
                        setVisibility(rightScore, awayTeamScore);
                    } else {
                        setVisibility(leftScore, awayTeamScore);
                        setVisibility(rightScore, homeTeamScore);
                    }
                } else {
                    setVisibility(leftScore, awayTeamScore);
                    setVisibility(rightScore, homeTeamScore);
                }
            }
        } else {
            // For other sports, when both scores are null or empty, a custom score text goes into
            // the single eventScore view instead of the left/right pair. If either score is
            // present, the pair is filled.
            if ((Strings.isNullOrEmpty(homeTeamScore) && Strings.isNullOrEmpty(awayTeamScore))) {
                if (!Strings.isNullOrEmpty(event.getCustomScore())) {
                    setVisibility(eventScore, event.getCustomScore());
                }
            } else {
                if (enableUsThem) {
                    if (atHome) {
                        setVisibility(leftScore, homeTeamScore);
                        setVisibility(rightScore, awayTeamScore);
                    } else {
                        setVisibility(leftScore, awayTeamScore);
                        setVisibility(rightScore, homeTeamScore);
                    }
                } else {
                    setVisibility(leftScore, awayTeamScore);
                    setVisibility(rightScore, homeTeamScore);
                }
            }
        }

        // The row's visibility is decided in setupGameInfo; the set strings below are written to
        // their views whatever that visibility is.
        volleyballSetScoreLayout.setVisibility(showSetScoreLayout);

        // The set scores follow the same side rule as the main scores, so both rows line up.
        if (enableUsThem) {
            if (atHome) {
                setVisibility(leftSetScore, homeTeamSetScore);
                setVisibility(rightSetScore, awayTeamSetScore);
            } else {
                setVisibility(leftSetScore, awayTeamSetScore);
                setVisibility(rightSetScore, homeTeamSetScore);
            }
        } else {
            setVisibility(leftSetScore, awayTeamSetScore);
            setVisibility(rightSetScore, homeTeamSetScore);
        }

        // The score block shows only when both strings are non-empty. For example, home "3" with
        // away "" hides the block even though one side view received text.
        if (Strings.isNullOrEmpty(homeTeamScore) || Strings.isNullOrEmpty(awayTeamScore)) {
            setVisibility(scoreLayout, false);
        } else {
            setVisibility(scoreLayout, true);
        }

        setVisibility(dash, true, View.GONE);

        // With no score, custom score or outcome, the time is shown in the result area instead.
        // isTbd decides how DisplayableDate formats it.
        if (hasNoScoreAndResult(event)) {
            setVisibility(eventTime, displayableDate.getTime(event.isTbd()));
        }

        // Win/loss/tie takes priority over a custom outcome; with neither, the result view
        // receives an empty string.
        if (!Strings.isNullOrEmpty(event.getWinLossTie())) {
            setVisibility(eventResult, event.getWinLossTie());
        } else if (!Strings.isNullOrEmpty(event.getCustomOutcome())) {
            setVisibility(eventResult, event.getCustomOutcome());
        } else {
            setVisibility(eventResult, "");
        }

    }

    /**
     * Soccer needs both the statistics object and its period list before it reads the list size
     * and indexes into it.
     */
    private boolean gameHasPeriodStats(Game event) {
        return event.getGameStatistics() != null && event.getGameStatistics().getPeriods() != null;
    }

    /**
     * Opens the detail screen for the tapped card. The EventTag comes from the view's tag, which
     * bind sets on itemView, so a tap only works on a bound view. secondaryTabId selects a
     * sub-tab, and this holder's own listener passes null.
     */
    private void handleGotoDetailClick(View view, String secondaryTabId) {
        EventTag eventTag = (EventTag) view.getTag();
        AppContext context = new AppContext(ViewType.GAME, eventTag.getId(), Game.class.getName());

        context.setParentId(eventTag.getTeamId());
        context.setSport(eventTag.getSport());
        context.setActiveSubTab(secondaryTabId);

        EventDetailActivity.launch(adapter.getContext(), context);
        // Logs the tap with the same tag and the adapter's screen after the launch request.
        RemoteLogger.logEventTappedEvent((EventTag) view.getTag(), adapter.getScreen(), true);
    }

    /**
     * True only when all five values are null or empty: home score, away score, win/loss/tie,
     * custom score and custom outcome.
     */
    private boolean hasNoScoreAndResult(Game event) {
        return Strings.isNullOrEmpty(homeTeamScore) &&
                Strings.isNullOrEmpty(awayTeamScore) &&
                Strings.isNullOrEmpty(event.getWinLossTie()) &&
                Strings.isNullOrEmpty(event.getCustomScore()) &&
                Strings.isNullOrEmpty(event.getCustomOutcome());
    }

    /**
     * Prefixes the opponent name with the adapter's VS label for home games and its AT label otherwise.
     * @param game - The Game data
     */
    private void setTeamNames(Game game) {
        StringBuilder moreInfo = new StringBuilder();

        // A non-empty home team id marks a home game. For example, an away game against "Eagles"
        // produces the AT label, two spaces, then "Eagles".
        if (!Strings.isNullOrEmpty(game.getHomeTeamId())) {
            moreInfo.append(adapter.VS);
        } else {
            moreInfo.append(adapter.AT);
        }

        // Add in the opponent name
        moreInfo.append("  ").append(ModelUtil.valueOf(game.getOpponentName()));

        // The whole label, prefix included, goes into the single right-name view.
        rightName.setText(moreInfo.toString());
    }

    /**
     * Looks up the card's views from whichever binding this holder was created with
     */
    private void setupAdditionalViews() {
        // Only one binding is set per constructor, so when viewBinding is null the home-screen
        // root is used.
        View view = null;
        if (viewBinding != null) {
            view = viewBinding.getRoot();
        }
        else {
            view = homeViewBinding.getRoot();
        }
        // findViewById returns null for an id that is not in the inflated layout. Fields such as
        // eventDay, nextEvent, moreEvents, the media markers and teamLogoBackground are
        // null-checked where they are used.
        nextEvent = view.findViewById(R.id.next_game_event);
        moreEvents = view.findViewById(R.id.more_game_events);
        eventDate = view.findViewById(R.id.game_date);
        eventToday = view.findViewById(R.id.game_today);
        eventTime = view.findViewById(R.id.game_time);
        eventResult = view.findViewById(R.id.game_result);
        leftScore = view.findViewById(R.id.game_left_score);
        dash = view.findViewById(R.id.game_dash);
        rightScore = view.findViewById(R.id.game_right_score);
        rightName = view.findViewById(R.id.game_right_name);
        tournamentName = view.findViewById(R.id.game_tournament_name);
        rightLogo = view.findViewById(R.id.game_right_logo);
        venueLocation = view.findViewById(R.id.game_venue_location);
        sportLogo = view.findViewById(R.id.game_sport_logo);
        scoreLayout = view.findViewById(R.id.game_score_layout);
        volleyballSetScoreLayout = view.findViewById(R.id.volleyball_set_score_layout);
        rightSetScore = view.findViewById(R.id.volleyball_right_set_score);
        leftSetScore = view.findViewById(R.id.volleyball_left_set_score);
        eventScore = view.findViewById(R.id.game_score);
        socialButton = view.findViewById(R.id.game_social_button);
        audioButton = view.findViewById(R.id.game_audio_button);
        videoButton = view.findViewById(R.id.game_video_button);
        buttonContainer = view.findViewById(R.id.game_button_container);
        eventDay = view.findViewById(R.id.game_day);
        videoInfo = view.findViewById(R.id.game_video_info);
        audioInfo = view.findViewById(R.id.game_audio_info);
        ticketInfo = view.findViewById(R.id.game_ticket_info);
        teamLogoBackground = view.findViewById(R.id.game_logo_background);
    }

    /**
     * Static, so it uses only its arguments and the data service, not holder state. Each of the
     * three views may be null and is then skipped. Markers appear only for future, today or live
     * games; other statuses hide all three. A null game leaves the views untouched.
     */
    public static void setupMediaBar (Context context, Game game, TextView videoInfo,
                                      ImageView audioInfo, ImageView ticketInfo) {
        Video videoToUse = null;
        Audio audioToUse = null;

        if (game != null) {
            if (game.isGameStatus(UiUtil.RelativeDate.FUTURE) ||
                game.isGameStatus(UiUtil.RelativeDate.TODAY) ||
                game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
                // The team is fetched only when the game names one. It supplies the fallbacks for
                // default audio, default video and the tickets URL.
                boolean isTeamEmpty = Strings.isNullOrEmpty(game.getTeamId());
                Team associatedTeam = (!isTeamEmpty) ? App.dataService().fetchTeam (game.getTeamId()) : null;
                if (audioInfo != null) {
                    // Audio counts unless explicitly disabled; a null flag means enabled. The
                    // game's own first audio entry wins over the team default.
                    if (game.getAudioDisabled() == null || (game.getAudioDisabled() == false)) {
                        if (game.getAudio() != null && game.getAudio().size() > 0) {
                            audioToUse = game.getAudio().first();
                        } else if (associatedTeam != null && associatedTeam.getDefaultAudio() != null) {
                            audioToUse = associatedTeam.getDefaultAudio();
                        }
                    }

                    // The audio marker is an icon only; it shows when any audio source was found.
                    if (audioToUse != null) {
                        audioInfo.setVisibility(View.VISIBLE);
                    } else {
                        audioInfo.setVisibility(View.GONE);
                    }
                }

                if (videoInfo != null) {
                    // Video uses the same rule: not explicitly disabled, then the game's first
                    // video, then the team default.
                    if (game.getVideoDisabled() == null || (game.getVideoDisabled() == false)) {
                        if (game.getVideo() != null && game.getVideo ().size() > 0) {
                            videoToUse = game.getVideo().get(0);
                        } else if (associatedTeam != null && associatedTeam.getDefaultVideo() != null) {
                            videoToUse = associatedTeam.getDefaultVideo();
                        }
                    }
                    // A non-empty video title is appended after the live-with-title string and a
                    // space; otherwise the plain live string is used.
                    if (videoToUse != null) {
                        String liveVideoTitle = null;

                        if (!Strings.isNullOrEmpty (videoToUse.getTitle())) {
                            liveVideoTitle = context.getString(R.string.live_video_with_title) + " " + videoToUse.getTitle();
                        } else {
                            liveVideoTitle = context.getString(R.string.live_video);
                        }

                        videoInfo.setText(liveVideoTitle);
                        videoInfo.setVisibility(View.VISIBLE);
                    } else {
                        videoInfo.setVisibility(View.GONE);
                    }
                }

                if (ticketInfo != null) {
                    String ticketUrl = game.getTicketsUrl();
                    // Tickets use the finer GameStage at the current time, so a game that passed
                    // the status check above can still hide the ticket marker when its stage is
                    // not LIVE, TODAY or UPCOMING.
                    Game.GameStage stage = game.gameStage(new DateTime (Calendar.getInstance().getTimeInMillis()));

                    if (stage == Game.GameStage.LIVE ||
                        stage == Game.GameStage.TODAY ||
                        stage == Game.GameStage.UPCOMING) {

                        // A home game with neither a location name nor its own tickets URL falls
                        // back first to the team's tickets URL, then to the app-wide default
                        // ticketing URL. For example, with an empty team URL and a default URL
                        // present, pTicketUrl becomes the default and the marker shows.
                        if (!Strings.isNullOrEmpty(game.getHomeTeamId())) {
                            if (Strings.isNullOrEmpty (game.getLocationName()) && Strings.isNullOrEmpty (ticketUrl)) {
                                String pTicketUrl = null;

                                if (associatedTeam != null) {
                                    pTicketUrl = associatedTeam.getTicketsUrl();
                                }

                                if (Strings.isNullOrEmpty (pTicketUrl)) {
                                    Ticketing ticketing = App.dataService().fetchTicketing();
                                    if (ticketing != null) {
                                        pTicketUrl = ticketing.getDefaultTicketsUrl();
                                    }
                                }

                                // An empty fallback keeps the game's own, also empty, URL, so the
                                // marker stays hidden.
                                ticketUrl = (Strings.isNullOrEmpty(pTicketUrl)) ? ticketUrl : pTicketUrl;
                            }
                        }
                        // The marker is shown for any non-empty resolved URL; the URL itself is
                        // not stored here.
                        if (!Strings.isNullOrEmpty(ticketUrl)) {
                            ticketInfo.setVisibility(View.VISIBLE);
                        } else {
                            ticketInfo.setVisibility(View.GONE);
                        }
                    } else {
                        ticketInfo.setVisibility(View.GONE);
                    }
                }
            } else {
                // Games that are not future, today or live hide all three markers that exist.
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
        }
    }

    @Override
    protected void bind(Event event, Binding binding) {
        // The cast assumes the adapter only passes Game events to this holder; a null event leaves
        // the card as it was.
        Game model = (Game) event;

        if (model != null) {
            // reset removes the previous game's click listener and visibility first; the listener
            // is set again straight after.
            reset();
            itemView.setOnClickListener(getOnClickListener());
            // The sport logo is shared logic from NeutralGameHolder, applied to this card's sport
            // logo view.
            NeutralGameHolder.setupSportLogo(model, sportLogo);
            setupNamesLogosAndLocation (model);

            if (nextEvent != null) {
                // The text color is chosen for best contrast against the icon color resource.
                nextEvent.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(nextEvent.getContext(), R.color.colorIcon)));
                nextEvent.setVisibility(binding.nextEvent ? View.VISIBLE : View.GONE);
            }

            if (moreEvents != null) {
                // With more than one event, the text combines the count with a day string computed
                // from the current time and the event's epoch converted to milliseconds.
                if (binding.eventCount > 1) {
                    long nextDate = ModelUtil.epochToMillis(event.getEpoch());
                    long now = System.currentTimeMillis();
                    String cardinalDay =
                            adapter.getDateFormatter().getUpcomingDayString(now, nextDate);
                    String text =
                            itemView.getContext().getString(R.string.more_event, binding.eventCount, cardinalDay);
                    moreEvents.setText(text);
                } else {
                    moreEvents.setVisibility(View.GONE);
                }
            }

            if (buttonContainer != null) {
                buttonContainer.setVisibility(View.GONE);
            }

            // The tag has to be in place before any tap, because handleGotoDetailClick reads it
            // back from the clicked view.
            itemView.setTag(new EventTag(model));

            moreEvents.setVisibility(View.GONE);

            // setupGameInfo writes the score fields and the home flag that displayScore reads; the
            // media bar then uses the holder's stored context.
            setupGameInfo(context, model);
            setupMediaBar(this.context, model, videoInfo, audioInfo, ticketInfo);

            // The id and timestamp are recorded in the base holder for the model now shown.
            setModelId(event.getId());
            setModelTimeStamp(event.get_ts());
        }
    }

    @Override
    public View.OnClickListener newOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.clickTooSoon()) {
                    return;
                }
                handleGotoDetailClick(v, null);
            }
        };
    }

    @Override
    public void reset() {
        eventDay.setVisibility(View.GONE);
        eventDate.setVisibility(View.GONE);
        eventToday.setVisibility(View.GONE);
        eventTime.setVisibility(View.GONE);
        eventResult.setVisibility(View.GONE);
        leftScore.setVisibility(View.GONE);
        dash.setVisibility(View.GONE);
        rightScore.setVisibility(View.GONE);
        scoreLayout.setVisibility(View.GONE);
        itemView.setOnClickListener(null);
        eventScore.setVisibility(View.GONE);
        if (videoInfo != null) {
            videoInfo.setVisibility(View.GONE);
        }
        if (audioInfo != null) {
            audioInfo.setVisibility(View.GONE);
        }
        if (ticketInfo != null) {
            ticketInfo.setVisibility(View.GONE);
        }
        volleyballSetScoreLayout.setVisibility(View.GONE);
    }

    /**
     * Setup the game information region of the card
     * @param context the current context the activity or fragment is running in
     * @param game the actual game data
     */
    public void setupGameInfo(Context context, Game game) {
        // A TBD date shows only the TBD label but does not return, so the rest of the method still
        // runs. A future game returns once its date and time are shown. Every other game reaches
        // the score logic below.
        SportEnum sport = SportEnum.getSport(game.getSport());
        DisplayableDate displayableDate = UiUtil.getDate(game.getEpoch());
        String timeNotice = game.getEventTimeNotice();

        atHome = !Strings.isNullOrEmpty(game.getHomeTeamId());

        // The flag is a Boolean object; only an explicit true counts as a TBD date.
        if (game.getDateIsTBD() != null && game.getDateIsTBD() == true) {
            eventDate.setVisibility(View.GONE);
            setVisibility(eventDay, context.getString(R.string.tbd));
            eventTime.setVisibility(View.GONE);
        } else if (game.isGameStatus(UiUtil.RelativeDate.FUTURE)) {
            // A time notice replaces the time text. tbd, canceled, postponed and delayed map to
            // their own strings, compared ignoring case, and any other notice shows the
            // not-available string. Suspended is not in this list, so a future suspended game
            // shows the not-available text.
            if (timeNotice != null) {
                if (eventDay != null) {
                    setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                }

                setVisibility(eventDate, displayableDate.getDate());

                if (timeNotice.equalsIgnoreCase("tbd")) {
                    setVisibility(eventTime, context.getString(R.string.time_tbd));
                } else if (timeNotice.equalsIgnoreCase("canceled")) {
                    setVisibility(eventTime, context.getString(R.string.canceled_text));
                } else if (timeNotice.equalsIgnoreCase("postponed")) {
                    setVisibility(eventTime, context.getString(R.string.postponed_text));
                } else if (timeNotice.equalsIgnoreCase("delayed")) {
                    setVisibility(eventTime, context.getString(R.string.delayed_text));
                } else {
                    setVisibility(eventTime, context.getString(R.string.time_na));
                }
            } else {
                // Without a notice, the weekday appears only when the stage is UPCOMING; the date
                // and time always show.
                if (game.gameStage(DateTime.now()) == Game.GameStage.UPCOMING) {
                    if (eventDay != null) {
                        setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                }
                setVisibility(eventDate, displayableDate.getDate());
                setVisibility(eventTime, displayableDate.getTime(game.isTbd()));
            }
            return;
        }

        // Scores are formatted before any status check. A live volleyball game with period stats
        // overwrites them below.
        homeTeamScore = ModelUtil.valueOf(game.getHomeScore(), false);
        awayTeamScore = ModelUtil.valueOf(game.getAwayScore(), false);

        Game.GameStage stage = game.gameStage(new DateTime (Calendar.getInstance().getTimeInMillis()));

        /**
         * With a time notice, show either "today" or the day and date, then the notice text in
         * place of the time
         */
        if (timeNotice != null) {
            if (stage == Game.GameStage.TODAY) {
                // The today label uses the adapter's context for its string, while the notice
                // strings below use the context argument.
                setVisibility(eventToday, adapter.getContext().getString(R.string.today));
            } else {
                if (eventDay != null) {
                    setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                }
                setVisibility(eventDate, displayableDate.getDate());
            }

            // Same mapping as the future branch, plus suspended. For example, the notice
            // "Postponed" matches postponed ignoring case and shows the postponed string.
            if (timeNotice.equalsIgnoreCase("tbd")) {
                setVisibility(eventTime, context.getString(R.string.time_tbd));
            } else if (timeNotice.equalsIgnoreCase("canceled")) {
                setVisibility(eventTime, context.getString(R.string.canceled_text));
            } else if (timeNotice.equalsIgnoreCase("postponed")) {
                setVisibility(eventTime, context.getString(R.string.postponed_text));
            } else if (timeNotice.equalsIgnoreCase("delayed")) {
                setVisibility(eventTime, context.getString(R.string.delayed_text));
            } else if (timeNotice.equalsIgnoreCase("suspended")) {
                setVisibility(eventTime, context.getString(R.string.suspended_text));
            } else {
                setVisibility(eventTime, context.getString(R.string.time_na));
            }
        }

        /**
         * If the date is TBD
         */
        if ((game.getDateIsTBD() != null && game.getDateIsTBD())) {
            // Do nothing
        } else if (timeNotice == null || timeNotice.equalsIgnoreCase("delayed")) {
            // Only no notice or a delayed notice reaches the score branches; other notices keep
            // just the notice text set above. Statuses are tested in order, and the first branch
            // that shows scores returns.
            if (game.isGameStatus(UiUtil.RelativeDate.COMPLETE)) {
                if (game.isGameStatus(UiUtil.RelativeDate.TODAY)) {
                    setVisibility(eventToday, adapter.getContext().getString(R.string.today));
                } else {
                    if (eventDay != null) {
                        setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                    setVisibility(eventDate, displayableDate.getDate());
                }

                // Finished games never show the set row.
                showSetScoreLayout = View.GONE;
                displayScore(game, sport, displayableDate);

                return;
            } else if (game.isGameStatus(UiUtil.RelativeDate.LIVE)) {
                // Hide the date while delayed
                if (timeNotice != null && timeNotice.equalsIgnoreCase("delayed")) {
                    eventDate.setVisibility(View.GONE);
                }

                // For live volleyball with period stats, the game-level scores move to the set row
                // and the main pair shows the current period's points. For example, a game at 2–1
                // with current period 18–15 puts 2 and 1 in the set row and 18 and 15 as the main
                // scores, on the sides displayScore picks.
                if (sport.isVolleyball()) {
                    GameStats gameStats = App.dataService().fetchGameStatsByGameId(game.getId());
                    List<PeriodStat> periods = (gameStats != null &&
                            gameStats.getTeamStatistics() != null) ? gameStats.getTeamStatistics().getPeriods() : null;

                    if (periods != null && !periods.isEmpty()) {
                        PeriodStat periodStat = ModelUtil.getCurrentPeriodStats(periods);
                        showSetScoreLayout = View.VISIBLE;
                        homeTeamSetScore = ModelUtil.valueOf(game.getHomeScore(), false);
                        awayTeamSetScore = ModelUtil.valueOf(game.getAwayScore(), false);

                        homeTeamScore = ModelUtil.valueOf(periodStat.getHomeScore(), false);
                        awayTeamScore = ModelUtil.valueOf(periodStat.getAwayScore(), false);
                    } else {
                        homeTeamScore = ModelUtil.valueOf(game.getHomeScore(), false);
                        awayTeamScore = ModelUtil.valueOf(game.getAwayScore(), false);
                    }
                } else {
                    homeTeamScore = ModelUtil.valueOf(game.getHomeScore(), false);
                    awayTeamScore = ModelUtil.valueOf(game.getAwayScore(), false);
                    // Other live sports clear the set row and use the game totals.
                    showSetScoreLayout = View.GONE;
                }

                // The today slot carries the live label for every sport.
                setVisibility(eventToday, adapter.getContext().getString(R.string.live));
                displayScore(game, sport, displayableDate);

                return;
            } else if (game.isGameStatus(UiUtil.RelativeDate.COMPLETE) || game.isGameStatus(UiUtil.RelativeDate.PAST_GAME)) {
                if (game.isGameStatus(UiUtil.RelativeDate.TODAY)) {
                    setVisibility(eventToday, adapter.getContext().getString(R.string.today));
                } else {
                    if (eventDay != null) {
                        setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                    setVisibility(eventDate, displayableDate.getDate());
                }

                showSetScoreLayout = View.GONE;
                displayScore(game, sport, displayableDate);

                return;
            } else if (game.isGameStatus(UiUtil.RelativeDate.PAST_GAME)) {
                if (eventDay != null) {
                    setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                }
                setVisibility(eventDate, displayableDate.getDate());

                showSetScoreLayout = View.GONE;
                displayScore(game, sport, displayableDate);

                return;
            } else if (game.isGameStatus(UiUtil.RelativeDate.PAST_NO_STATS_GAME)) {
                    // A past game without stats shows weekday, date and time. It then continues
                    // into the shared fallback below, which sets the date views again.
                    if (eventDay != null) {
                        setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                    }
                    setVisibility(eventDate, displayableDate.getDate());
                    setVisibility(eventTime, displayableDate.getTime(false));
            }

            // Fallback for statuses that matched no returning branch: the today label, or weekday
            // and date. No scores are displayed here.
            if (game.isGameStatus(UiUtil.RelativeDate.TODAY)) {
                setVisibility(eventToday, adapter.getContext().getString(R.string.today));
            } else {
                if (eventDay != null) {
                    setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
                }
                setVisibility(eventDate, displayableDate.getDate());
            }

            showSetScoreLayout = View.GONE;

            // A delayed notice already filled the time view, so the plain time is written only
            // when there is no notice.
            if (timeNotice == null) {
                setVisibility(eventTime, displayableDate.getTime(false));
            }
        }
    }

    /**
     * Sets up the tournament name, opponent logo, team names and venue of the card
     * @param model game data
     */
    public void setupNamesLogosAndLocation(Game model) {
        // The tournament name is set first. The opponent logo and its background show together
        // only when a logo attachment exists, and the logo is loaded center-inside.
        setVisibility(tournamentName, model.getTournamentName());

        Attachment opponentLogo = model.getOpponentLogoImage();
        if (opponentLogo != null) {
            rightLogo.setVisibility(View.VISIBLE);
            if (teamLogoBackground != null) {
                teamLogoBackground.setVisibility(View.VISIBLE);
            }
            ImageLoader.load(opponentLogo, rightLogo, ImageLoadingStrategy.CENTER_INSIDE);
        } else {
            if (teamLogoBackground != null) {
                teamLogoBackground.setVisibility(View.GONE);
            }
            rightLogo.setVisibility(View.GONE);
        }

        setTeamNames(model);

        // Venue priority: first the game's own location name. Otherwise, for home games, an arena
        // from the data service: by the game's team id when the app has multiple venues, or the
        // first arena otherwise. Away games without a location get an empty string.
        if (model.getLocationName() != null && !model.getLocationName().isEmpty()) {
            venueLocation.setText(ModelUtil.valueOf(model.getLocationName()));
        } else if (!Strings.isNullOrEmpty(model.getHomeTeamId())) {
            Arena arena = null;

            if (App.isMultiVenue()) {
                arena = App.dataService().fetchArenaByTeamId(model.getTeamId());
            } else {
                arena = App.dataService().fetchFirstArena();
            }

            // No arena found sets an empty venue instead of keeping the text a recycled view
            // showed before.
            if (arena != null) {
                venueLocation.setText(ModelUtil.valueOf(arena.getName()));
            } else {
                venueLocation.setText("");
            }
        } else {
            venueLocation.setText("");
        }
    }
}
