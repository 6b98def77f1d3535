/*
 * Binds a neutral-site Game to a card. bind hides the date and score fields, wires the click and
 * tag, and fills the logos, names and extra labels. It then calls updateFromState to choose which
 * date or score fields to show. Home team data goes to the right-hand views and away team data to
 * the left. The click listener reads the game from the row's EventTag, not from this holder, and
 * opens the game's detail screen.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.databinding.SliceGenericNeutralBinding;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * A neutral-site game card of a sport without a card of its own: away team on the left, home team
 * on the right, scores once the game has started, else its day, date and time.
 */
public class NeutralGenericEventViewHolder extends NeutralGameHolder {
    protected final Context context;
    private final TextView eventToday, eventDay, eventDate, eventTime, nextEvent, moreEvents, tournamentName;
    private final TextView leftTeamName, rightTeamName, scoreLeft, scoreRight;
    private final ImageView sportLogo, leftTeamLogo, rightTeamLogo;
    /**
     * Set by bind and read by updateFromState, so updateFromState needs a prior bind.
     */
    private Game game;

    public NeutralGenericEventViewHolder(Context context, ViewGroup parent, SliceGenericNeutralBinding binding, EventAdapter adapter, boolean homeScreen) {
        this(context, binding.getRoot(), adapter);
    }

    /**
     * Shared by subclasses that bring their own layout; that layout must hold every id looked up
     * here.
     */
    protected NeutralGenericEventViewHolder(Context context, View root, EventAdapter adapter) {
        super(root, adapter);
        this.context = context;
        eventToday = root.findViewById(R.id.event_today);
        eventDay = root.findViewById(R.id.event_day);
        eventDate = root.findViewById(R.id.event_date);
        eventTime = root.findViewById(R.id.event_time);
        nextEvent = root.findViewById(R.id.next_event);
        moreEvents = root.findViewById(R.id.more_events);
        tournamentName = root.findViewById(R.id.tournament_name);
        sportLogo = root.findViewById(R.id.sport_logo);
        leftTeamLogo = root.findViewById(R.id.left_team_logo);
        leftTeamName = root.findViewById(R.id.left_team_name);
        scoreLeft = root.findViewById(R.id.score_left);
        rightTeamLogo = root.findViewById(R.id.right_team_logo);
        rightTeamName = root.findViewById(R.id.right_team_name);
        scoreRight = root.findViewById(R.id.score_right);
    }

    @Override
    protected void reset() {
        // Hidden first so a recycled card shows none of the previous game's date or score fields;
        // afterwards only the fields updateFromState sets are shown.
        for (View v : new View[]{eventToday, eventDay, eventDate, eventTime, scoreLeft, scoreRight}) {
            v.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(null);
    }

    @Override
    protected void bind(Event event, Binding binding) {
        // Any event that is not a Game throws here.
        game = (Game) event;
        reset();
        // The listener comes from getOnClickListener, and the tag set next is what it reads on a
        // tap.
        itemView.setOnClickListener(getOnClickListener());
        itemView.setTag(new EventTag(game));
        setupSportLogo(game, sportLogo);
        setTeamLogos(SportEnum.getSport(game.getSport()), rightTeamLogo, leftTeamLogo, game, context);
        setTeamNames(getTeam(game.getHomeTeamId()), getTeam(game.getAwayTeamId()), rightTeamName, leftTeamName, game);
        setOtherEventsLabels(binding, event, moreEvents, nextEvent, tournamentName);
        updateFromState(UiUtil.getDate(game.getEpoch()));
        setModelId(game.getId());
        setModelTimeStamp(game.get_ts());
    }

    @Override
    protected void updateFromState(DisplayableDate date) {
        UiUtil.RelativeDate status = getCurrentGameStatus(game);
        // Scores appear only for live, past or complete games; upcoming games leave them hidden.
        if (status == UiUtil.RelativeDate.LIVE || status == UiUtil.RelativeDate.PAST_GAME || status == UiUtil.RelativeDate.COMPLETE) {
            displayScore(scoreRight, scoreLeft, game);
        }
        // A null TBD flag counts as not TBD, and a TBD date takes precedence over today and shows
        // in the day field.
        if (game.getDateIsTBD() != null && game.getDateIsTBD()) {
            setVisibility(eventDay, context.getString(R.string.date_tbd));
        } else if (status == UiUtil.RelativeDate.TODAY || status == UiUtil.RelativeDate.LIVE) {
            setVisibility(eventToday, context.getString(R.string.today));
        } else {
            setVisibility(eventDay, UiUtil.getDayOfWeek(game.getEpoch()));
            setVisibility(eventDate, date.getDate());
        }
        // The time field is shown on every path, and the game's separate TBD flag is passed to the
        // date's time text.
        setVisibility(eventTime, date.getTime(game.isTbd()));
    }

    @Override
    protected View.OnClickListener newOnClickListener() {
        return v -> {
            // Returns early when the adapter's clickTooSoon() is true, so nothing opens and
            // nothing is logged.
            if (adapter.clickTooSoon()) {
                return;
            }
            // The tag is read from the tapped view, so one listener serves whatever game the row
            // currently shows.
            EventTag tag = (EventTag) v.getTag();
            AppContext appContext = new AppContext(ViewType.GAME, tag.getId(), Game.class.getName());
            appContext.setParentId(tag.getTeamId());
            appContext.setSport(tag.getSport());
            EventDetailActivity.launch(adapter.getContext(), appContext);
            RemoteLogger.logEventTappedEvent(tag, adapter.getScreen(), true);
        };
    }
}
