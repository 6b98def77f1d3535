/*
 * Holds the schedule's events and, when ad serving is configured, interleaves ad placeholder
 * events among them before the list is shown. updateEventAdapter replaces the list, then
 * addAdPlaceholders rebuilds it around the recent-event index and moves that index, and
 * notifyDataSetChanged redraws. The recent index must therefore be set before each update, and the
 * list rebuild runs inside that update call.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.widget.DFPAd;
import com.ixmerex.fan.model.realm.DfpConfiguration;
import com.ixmerex.fan.model.realm.DfpEventAdHelper;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.service.RemoteLogger;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

public class EventScheduleAdapter extends EventAdapter {
    private static final int DFP_AD_FREQUENCY = 5;
    private List<Event> events;
    private boolean allEvents;
    private String nextEventId;

    public EventScheduleAdapter(Context context, RemoteLogger.Screen screen, BaseActivity parentFragment ) {
        super(context, screen, parentFragment);
        this.events = Lists.newArrayList();
    }

    /**
     * Inserts a placeholder every five events counting outward from the recent event. For seven
     * events with recent index 3, the backward pass builds [Ad,E2,E1,E0] and reverses it to
     * [E0,E1,E2,Ad], and the forward pass skips the ad at the recent event, giving
     * [E0,E1,E2,Ad,E3,E4,E5,E6]. The recent index then becomes 4-1=3, the placeholder just before
     * the recent event. An index past the end throws before the try block.
     */
    private void addAdPlaceholders() {
        Event recentEvent = null;
        if (this.getRecentEventIndex() != -1)
            recentEvent = events.get(this.getRecentEventIndex());

        List<Event> newEventList = new ArrayList<>();
        // With the index at -1, the else branch runs no iterations and the forward loop starts at
        // 0, so every event is still kept.
        if (this.getRecentEventIndex() == 0) {
            newEventList.add(new DfpEventAdHelper());
        } else {
            int frequencyCounter = 0;

            for (int i = this.getRecentEventIndex() - 1; i >= 0; i--) {
                Event event = events.get(i);
                if (frequencyCounter % DFP_AD_FREQUENCY == 0)
                    newEventList.add(new DfpEventAdHelper());

                newEventList.add(event);
                ++frequencyCounter;
            }
            Collections.reverse(newEventList);
        }

        try {
            int frequencyCounter = 0;
            for (int i = Math.max(this.getRecentEventIndex(), 0); i < events.size(); i++) {
                Event event = events.get(i);
                // The i check stops a second placeholder from following the one the backward pass
                // already put before the recent event; with index -1 it never matches, so the list
                // opens with a placeholder.
                if (frequencyCounter % DFP_AD_FREQUENCY == 0 && i != this.getRecentEventIndex())
                    newEventList.add(new DfpEventAdHelper());

                newEventList.add(event);
                ++frequencyCounter;
            }
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        events.clear();
        events.addAll(newEventList);
        // With index -1 there is no recent event and the index stays -1.
        if (recentEvent != null)
            this.setRecentEventIndex(events.indexOf(recentEvent) - 1);
    }

    @Override
    public Event getEventAt(int position) {
        return events.get(position);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        Event game = events.get(position);

        // Only the row whose id equals nextEventId is flagged; eventCount is always passed as 0
        // here.
        boolean isNextEvent = nextEventId != null && nextEventId.equals(game.getId());
        EventViewHolder.Binding binding = new EventViewHolder.Binding(allEvents, isNextEvent, 0, position);
        holder.bind(game, binding);
    }

    /**
     * Placeholders are added only when DFP is enabled for the fetched school and a configuration
     * with a non-empty default server exists; the shared ad view map is cleared first. The list is
     * refreshed in every case.
     */
    public void updateEventAdapter(List<Event> gameList, String nextEventId, boolean allEvents) {
        events.clear();
        events.addAll(gameList);
        this.nextEventId = nextEventId;
        this.allEvents = allEvents;

        DfpConfiguration dfpConfiguration = App.dataService().fetchDfpConfiguration();
        if (EnabledFeaturesUtil.isDfpEnabled(App.dataService().fetchSchool())
                && dfpConfiguration != null && !Strings.isNullOrEmpty(dfpConfiguration.getDefaultDfpServer(this.getContext()))) {
            DFPAd.clearAdViewMap();
            addAdPlaceholders();
        }

        notifyDataSetChanged();
    }
}
