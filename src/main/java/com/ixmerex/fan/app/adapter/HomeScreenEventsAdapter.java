/*
 * Feeds the home screen slider. updateEvents copies the incoming events into its own list between
 * end-card sentinels and marks the home card, and the RecyclerView callbacks then read only that
 * list. End cards get their own view type. Real events take their view type from EventAdapter and
 * get a holder built on a home-screen layout. Each bind passes a Binding whose second argument is
 * true only for the home card.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.databinding.HomeScreenEndCardBinding;
import com.ixmerex.fan.app.databinding.HomeScreenSliceActBinding;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameBinding;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameNeutralBaseballSoftballBinding;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameNeutralBasketballBinding;
import com.ixmerex.fan.app.databinding.HomeScreenSliceGameNeutralBinding;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.service.RemoteLogger;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The home screen's event cards: an end card (FIRST_CARD), the events, another end card
 * (LAST_CARD); with no events, the NO_EVENTS_CARD alone. The home card is the first event not over.
 */
public class HomeScreenEventsAdapter extends EventAdapter {
    private static final int END_CARD = 100;
    private final List<Event> events = new ArrayList<>();
    /**
     * An index into events that counts the leading end card, so the first real event is at 1; -1
     * means there is no home card.
     */
    private int homeIndex = -1;
    /**
     * Captured on attach because end-card holders are given the RecyclerView; a RecyclerView
     * attaches its adapter before asking it for holders.
     */
    private RecyclerView recyclerView;

    public HomeScreenEventsAdapter(Context context, BaseActivity parentFragment) {
        super(context, RemoteLogger.Screen.home, parentFragment);
    }

    public void updateEvents(List<Event> list) {
        events.clear();
        homeIndex = -1;
        if (list.isEmpty()) {
            // With nothing to show, the list is this one card and homeIndex stays -1.
            events.add(new EndCard("NO_EVENTS_CARD"));
        } else {
            events.add(new EndCard("FIRST_CARD"));
            // One instant is used for the whole pass, so every event is staged against the same
            // time.
            DateTime now = DateTime.now();
            EnumSet<Game.GameStage> notOver = EnumSet.of(Game.GameStage.LIVE, Game.GameStage.TODAY, Game.GameStage.UPCOMING);
            for (Event event : list) {
                if (homeIndex == -1 && notOver.contains(event.gameStage(now))) {
                    // Only the first event that is not over is taken: for [over, live, upcoming]
                    // the list becomes [FIRST_CARD, over, live, upcoming, LAST_CARD] and homeIndex
                    // is 2.
                    homeIndex = events.size();
                }
                events.add(event);
            }
            events.add(new EndCard("LAST_CARD"));
        }
        // All rows are rebound, since the positions and the home card may all have moved.
        notifyDataSetChanged();
    }

    /** The position of the first event not over, or -1 when every event is over. */
    public int getHomeIndex() {
        return homeIndex;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected Event getEventAt(int position) {
        return events.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Sentinels are told apart by class, not by id.
        return events.get(position) instanceof EndCard ? END_CARD : super.getItemViewType(position);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Context context = getContext();
        switch (viewType) {
            case END_CARD:
                return new HomeScreenEndCardViewHolder(context, parent, HomeScreenEndCardBinding.inflate(inflater, parent, false), this, recyclerView);
            case EventViewHolder.EventTypes.ACT:
                return new HomeScreenActEventViewHolder(context, parent, HomeScreenSliceActBinding.inflate(inflater, parent, false), this);
            case EventViewHolder.EventTypes.GAME:
                return new GameEventViewHolder(context, HomeScreenSliceGameBinding.inflate(inflater, parent, false), this);
            case EventViewHolder.EventTypes.NEUTRAL_GAME_BASKETBALL:
                return new BasketballNeutralGameEventViewHolder(context, HomeScreenSliceGameNeutralBasketballBinding.inflate(inflater, parent, false), this);
            case EventViewHolder.EventTypes.NEUTRAL_GAME_FOOTBALL:
                return new NeutralGameEventViewHolder(context, HomeScreenSliceGameNeutralBinding.inflate(inflater, parent, false), this);
            case EventViewHolder.EventTypes.NEUTRAL_GAME_BASEBALL_SOFTBALL:
                return new BaseballSoftballNeutralGameEventViewHolder(context, HomeScreenSliceGameNeutralBaseballSoftballBinding.inflate(inflater, parent, false), this);
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        // The position is also the Binding's last argument; the home flag compares against the
        // homeIndex computed in updateEvents.
        holder.bind(events.get(position), new EventViewHolder.Binding(true, position == homeIndex, 0, position));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /** The end cards stand in the list as events with a sentinel id. */
    private static class EndCard extends Act {
        private final String id;

        EndCard(String id) {
            this.id = id;
        }

        @Override
        public String getId() {
            return id;
        }
    }
}
