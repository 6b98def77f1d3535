/*
 * Maps a list of Event objects to RecyclerView rows and inflates the right layout and holder for
 * each row type. getItemViewType reads the subclass's getEventAt to pick an EventTypes code from
 * the event's class, venue and sport, and onCreateViewHolder turns that code into a binding and
 * holder. Every holder gets this adapter, which it can query for the shared date formatter,
 * screen, parent activity, click debouncing and the recent-event index. Subclasses own the event
 * list and must supply getEventAt, getItemCount and onBindViewHolder.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.databinding.DfpAdBinding;
import com.ixmerex.fan.app.databinding.SliceActBinding;
import com.ixmerex.fan.app.databinding.SliceGameBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralBaseballSoftballBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralBasketballBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralBinding;
import com.ixmerex.fan.app.databinding.SliceGameNeutralVolleyballBinding;
import com.ixmerex.fan.app.databinding.SliceGenericNeutralBinding;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.service.RelativeDateFormatter;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.DfpEventAdHelper;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.service.RemoteLogger;

abstract public class EventAdapter extends RecyclerView.Adapter<EventViewHolder> {
    private Context context;
    /**
     * Localized "at" and "vs" labels, read once in the constructor so holders can reuse them
     * without going back to resources.
     */
    protected final String AT;
    protected final String VS;
    private final RelativeDateFormatter dateFormatter;
    /**
     * Position of the recent event in the subclass's list; starts at 0 and is only changed through
     * setRecentEventIndex, with -1 read by EventScheduleAdapter as "no recent event".
     */
    private int recentEventIndex;

    /**
     * Starts at construction time, so a click within 500 ms of creating the adapter already counts
     * as too soon.
     */
    private long lastClickTime = System.currentTimeMillis();
    private RemoteLogger.Screen screen;
    private BaseActivity parentFragment;

    public EventAdapter(Context context, RemoteLogger.Screen screen, BaseActivity parentFragment) {
        this.context = context;
        this.screen = screen;
        dateFormatter = new RelativeDateFormatter(context.getResources());
        this.parentFragment = parentFragment;
        VS = context.getString(R.string.str_vs);
        AT = context.getString(R.string.str_at);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The volleyball and generic holders also get the parent ViewGroup and a false flag; the
        // generic one takes its context from getContext(), which returns the same field as the
        // others.
        switch (viewType) {
            case EventViewHolder.EventTypes.ACT: {
                SliceActBinding binding = SliceActBinding.inflate(inflater);
                return new ActEventViewHolder(context, binding, this);
            }

            case EventViewHolder.EventTypes.GAME: {
                SliceGameBinding binding = SliceGameBinding.inflate(inflater);
                return new GameEventViewHolder(context, binding, this);
            }

            case EventViewHolder.EventTypes.DFP_AD: {
                DfpAdBinding binding = DfpAdBinding.inflate(inflater);
                return new DfpAdEventViewHolder(binding, this);
            }

            case EventViewHolder.EventTypes.NEUTRAL_GAME_BASKETBALL: {
                SliceGameNeutralBasketballBinding binding = SliceGameNeutralBasketballBinding.inflate(inflater);
                return new BasketballNeutralGameEventViewHolder(context, binding, this);
            }

            case EventViewHolder.EventTypes.NEUTRAL_GAME_FOOTBALL: {
                SliceGameNeutralBinding binding = SliceGameNeutralBinding.inflate(inflater);
                return new NeutralGameEventViewHolder(context, binding, this);
            }

            case EventViewHolder.EventTypes.NEUTRAL_GAME_BASEBALL_SOFTBALL: {
                SliceGameNeutralBaseballSoftballBinding binding = SliceGameNeutralBaseballSoftballBinding.inflate(inflater);
                return new BaseballSoftballNeutralGameEventViewHolder(context, binding, this);
            }

            case EventViewHolder.EventTypes.NEUTRAL_GAME_VOLLEYBALL: {
                SliceGameNeutralVolleyballBinding binding = SliceGameNeutralVolleyballBinding.inflate(inflater);
                return new NeutralVolleyballEventViewHolder(context, parent, binding, this, false);
            }

            case EventViewHolder.EventTypes.NEUTRAL_GENERIC: {
                SliceGenericNeutralBinding binding = SliceGenericNeutralBinding.inflate(inflater);
                return new NeutralGenericEventViewHolder(getContext(), parent, binding, this, false);
            }

            // EventTypes.UNKNOWN (-1) and NEUTRAL_GAME (2) have no case and land here, as does any
            // code from SportEnum that is not listed above, so getItemViewType must never produce
            // them.
            default: {
                throw new UnsupportedOperationException("Undefined event type which should have been caught in testing.");
            }
        }
    }

    /**
     * Click debounce shared by all of this adapter's holders: a rejected click leaves the
     * timestamp unchanged. With the last accepted click at t, clicks at t+300 and t+600 give true
     * then false, since 600 is not under 500.
     */
    protected final boolean clickTooSoon() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - this.lastClickTime < 500) {
            return true;
        }

        this.lastClickTime = currentTime;
        return false;
    }

    public Context getContext() { return this.context; }

    protected final RelativeDateFormatter getDateFormatter() { return this.dateFormatter; }

    protected abstract Event getEventAt(int position);

    /**
     * Neutral-venue games split further: "generic_sport" in any letter case gives NEUTRAL_GENERIC
     * and other sports go through SportEnum; for neutral games getSport must be non-null or
     * equalsIgnoreCase throws. Events of any other class give UNKNOWN, which onCreateViewHolder
     * rejects.
     */
    @Override
    public int getItemViewType(int position) {
        Event event = getEventAt(position);

        if (event instanceof Act) {
            return EventViewHolder.EventTypes.ACT;
        } else if (event instanceof Game) {
            Game game = (Game)event;

            String sport = game.getSport();
            if (ModelUtil.isNeutralVenue(game)) {
                if (sport.equalsIgnoreCase("generic_sport")) {
                    return EventViewHolder.EventTypes.NEUTRAL_GENERIC;
                } else {
                    return SportEnum.getEventViewTypeFromSport(sport);
                }
            } else {
                return EventViewHolder.EventTypes.GAME;
            }
        } else if (event instanceof DfpEventAdHelper) {
            return EventViewHolder.EventTypes.DFP_AD;
        } else {
            return EventViewHolder.EventTypes.UNKNOWN;
        }
    }

    public BaseActivity getParentFragment() {
        return parentFragment;
    }

    public int getRecentEventIndex() {
        return recentEventIndex;
    }

    public final RemoteLogger.Screen getScreen() { return this.screen; }

    public void setRecentEventIndex(int recentEventIndex) {
        this.recentEventIndex = recentEventIndex;
    }
}
