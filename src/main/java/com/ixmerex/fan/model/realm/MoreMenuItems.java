/*
 * Realm object with one MenuItem link per more-menu kind; getAsList gathers the links that are set
 * into a new list sorted by order, so the menu can be built in one pass.
 */
package com.ixmerex.fan.model.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.realm.RealmObject;

/**
 * The entries of the more menu a school configures, one per kind.
 */
public class MoreMenuItems extends RealmObject {
    private MenuItem myTeams, affiliations, ticketIntegrations, myGamedayOffers, tickets, venueNext, feedback, cue,
            faq, maps, news, video, rewards, raiseCampaign, settings;

    public MenuItem getRaiseCampaign() { return raiseCampaign; }

    /**
     * The configured entries by their order; entries without an order come last.
     */
    public List<MenuItem> getAsList() {
        // A new list on each call, so callers may change or re-sort it freely.
        List<MenuItem> items = new ArrayList<>();
        // This fixed sequence breaks ties, because Collections.sort is stable and keeps entries
        // with equal or null orders in this order.
        for (MenuItem item : Arrays.asList(myTeams, affiliations, ticketIntegrations, myGamedayOffers, tickets,
                venueNext, feedback, cue, faq, maps, news, video, rewards, raiseCampaign, settings)) {
            if (item != null) {
                items.add(item);
            }
        }
        Collections.sort(items, new Comparator<MenuItem>() {
            @Override
            public int compare(MenuItem lhs, MenuItem rhs) {
                if (lhs.getOrder() == null || rhs.getOrder() == null) {
                    // A null order sorts after any number, and two nulls are equal; for example,
                    // orders 2, null, 1 become 1, 2, null.
                    return lhs.getOrder() == null ? (rhs.getOrder() == null ? 0 : 1) : -1;
                }
                // Integer.compareTo avoids the overflow that subtracting extreme orders could
                // cause.
                return lhs.getOrder().compareTo(rhs.getOrder());
            }
        });
        return items;
    }
}
