/*
 * One Realm row per school, keyed by id, holds the school's ticketing setup;
 * DataService.fetchTicketing returns the first row for the school in use. It combines a fallback
 * tickets address with the per-provider settings. Two provider types come as lists and two as
 * single nested objects.
 */
package com.ixmerex.fan.model.ticketing;

import com.ixmerex.fan.model.realm.FlashSeatsConfiguration;
import com.ixmerex.fan.model.realm.TicketmasterPresenceConfiguration;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The school's ticketing setup, backend type TICKETING: the default tickets page and the ticket
 * providers configured.
 */
public class Ticketing extends RealmObject {
    @PrimaryKey
    private String id;
    private String type, self, schoolId, _etag;
    private long _ts, _expirationTs;
    private String defaultTicketsUrl;
    /**
     * Either list may be null or empty, so callers check both before reading entries.
     */
    private RealmList<TicketmasterPresenceConfiguration> ticketmasterPresenceConfigurations;
    private RealmList<FlashSeatsConfiguration> flashSeatsConfiguration;
    /**
     * A nested object that is null when the backend sent none, so check it before reading the
     * label or the address.
     */
    private HomeTownTicketing homeTownTicketing;
    private Paciolan paciolan;

    public String getDefaultTicketsUrl() {
        return defaultTicketsUrl;
    }

    public RealmList<TicketmasterPresenceConfiguration> getTicketmasterPresenceConfigurations() {
        return ticketmasterPresenceConfigurations;
    }

    public RealmList<FlashSeatsConfiguration> getFlashSeatsConfiguration() {
        return flashSeatsConfiguration;
    }

    public HomeTownTicketing getHomeTownTicketing() {
        return homeTownTicketing;
    }

    public Paciolan getPaciolan() {
        return paciolan;
    }
}
