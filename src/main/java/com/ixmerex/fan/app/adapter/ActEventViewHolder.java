/*
 * Fills a schedule row for an Act through SliceActBinding. bind first hides every optional view
 * and clears the click listener. It then sets the team or product title, the name, the place and
 * the date fields, the next-event marker and a count of other events, and stores the act's id and
 * timestamp. The row's EventTag carries what the click listener needs, so the listener does not
 * depend on the act that was bound.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;

import com.google.common.base.Strings;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.databinding.SliceActBinding;
import com.ixmerex.fan.app.model.DisplayableDate;
import com.ixmerex.fan.app.model.EventTag;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * An act (a non-game event) of the schedule: its team or the product name, name, place, and day,
 * date and time.
 */
public class ActEventViewHolder extends EventViewHolder {
    private final Context context;
    private final SliceActBinding viewBinding;

    public ActEventViewHolder(Context context, SliceActBinding viewBinding, EventAdapter adapter) {
        super(viewBinding.getRoot(), adapter);
        this.context = context;
        this.viewBinding = viewBinding;
    }

    @Override
    protected void bind(Event event, Binding binding) {
        Act act = (Act) event;
        // Rows are reused, so each bind must start from hidden views; otherwise a today label or
        // date from an earlier act could stay visible.
        reset();
        itemView.setOnClickListener(getOnClickListener());
        itemView.setTag(new EventTag(act));
        // A null or empty team id skips the lookup; a missing team or team name falls back to the
        // product name.
        Team team = Strings.isNullOrEmpty(act.getTeamId()) ? null : App.dataService().fetchTeam(act.getTeamId());
        viewBinding.eventTypeTitle.setText(team != null && team.getName() != null ? team.getName() : context.getString(R.string.product_name));
        setVisibility(viewBinding.name, act.getName());
        Arena arena = Strings.isNullOrEmpty(act.getArenaId()) ? null : App.dataService().fetchArenaById(act.getArenaId());
        // The arena's name is used when the arena exists and has a non-empty name; otherwise the
        // act's own location text is used.
        setVisibility(viewBinding.locationName, arena != null && !Strings.isNullOrEmpty(arena.getName()) ? arena.getName() : act.getLocationName());
        DisplayableDate date = UiUtil.getDate(act.getEpoch());
        // Three cases: a TBD date shows only the TBD label; an act today shows the today label and
        // the time; any other act shows weekday, date and time.
        if (act.getDateIsTBD() != null && act.getDateIsTBD()) {
            setVisibility(viewBinding.eventDay, context.getString(R.string.tbd));
        } else if (UiUtil.RelativeDate.TODAY.equals(UiUtil.dateRelativeToToday(act.getEpoch()))) {
            setVisibility(viewBinding.eventToday, context.getString(R.string.today));
            setVisibility(viewBinding.eventTime, date.getTime(act.isTbd()));
        } else {
            setVisibility(viewBinding.eventDay, UiUtil.getDayOfWeek(act.getEpoch()));
            setVisibility(viewBinding.eventDate, date.getDate());
            setVisibility(viewBinding.eventTime, date.getTime(act.isTbd()));
        }
        viewBinding.nextEvent.setVisibility(binding.nextEvent ? View.VISIBLE : View.GONE);
        // Shown only when the binding stands for more than one event; for example, eventCount 3
        // fills other_events with 3 and the day string for this act's epoch.
        if (binding.eventCount > 1) {
            String day = adapter.getDateFormatter().getUpcomingDayString(System.currentTimeMillis(), ModelUtil.epochToMillis(act.getEpoch()));
            setVisibility(viewBinding.moreEvents, context.getString(R.string.other_events, binding.eventCount, day));
        }
        setVisibility(viewBinding.tournamentName, act.getTournamentName());
        setModelId(act.getId());
        setModelTimeStamp(act.get_ts());
    }

    @Override
    protected View.OnClickListener newOnClickListener() {
        return v -> {
            // Ignores a tap that the adapter judges to come too soon after the previous one.
            if (adapter.clickTooSoon()) {
                return;
            }
            EventTag tag = (EventTag) v.getTag();
            AppContext appContext = new AppContext(ViewType.ACT, tag.getId(), Act.class.getName());
            // The tag's team id is passed as the parent id of the detail screen's context.
            appContext.setParentId(tag.getTeamId());
            EventDetailActivity.launch(adapter.getContext(), appContext);
            RemoteLogger.logEventTappedEvent(tag, adapter.getScreen(), true);
        };
    }

    @Override
    protected void reset() {
        for (View v : new View[]{viewBinding.eventToday, viewBinding.eventDay, viewBinding.eventDate, viewBinding.eventTime,
                viewBinding.name, viewBinding.locationName, viewBinding.moreEvents}) {
            v.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(null);
    }
}
