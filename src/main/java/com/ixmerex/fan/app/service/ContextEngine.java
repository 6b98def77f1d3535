/*
 * Decides which cards the home screen shows and which day's events to feature. getAllHomeCards
 * merges promotion cards with home cards, then sorts them with CardComparator. The home cards are
 * built from the school's home screen items, data-service lookups and feature flags.
 * getNextEventDay picks an anchor event, gathers every event touching that calendar day and ranks
 * them with EVENT_DAY_COMPARATOR. It fills the static premierTeamsIds set that the comparator
 * reads, so the set must be filled before the comparator runs; the class also keeps a static
 * geofence flag and a cached player bio format string.
 */
package com.ixmerex.fan.app.service;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.model.CardComparator;
import com.ixmerex.fan.app.model.CardList;
import com.ixmerex.fan.app.model.EventDay;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Cue;
import com.ixmerex.fan.model.realm.DetailGuide;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.HomeScreenItems;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.model.realm.Player;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.FluentIterable;

import io.realm.Sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.Period;

import logging.Logger;

import static com.ixmerex.fan.model.ModelUtil.epochToMillis;
import static com.ixmerex.fan.model.ModelUtil.valueOf;
import static com.google.common.collect.Lists.newArrayList;

/**
 * Class that helps determine relevant data for views.
 */
public class ContextEngine {

    /**
     * Id given to the fan guides card when more than one guide exists; a single guide gets a card
     * built from its own id instead.
     */
    public static final String GUIDES_CARD_ID = "Fan guides";
    /**
     * Id passed when building the teams card; when exactly one team exists the card's id is then
     * set to that team's id.
     */
    public static final String TEAMS_CARD_ID = "Teams";
    /**
     * Format string for player bios, read from resources the first time buildPlayerBio needs it
     * and reused by every later call.
     */
    private static String bioTemplate;
    /**
     * Ids of premier teams; null until getNextEventDay runs with a non-empty list, and rebuilt
     * from the data service on each such call.
     */
    private static HashSet<String> premierTeamsIds;

    /**
     * The Comparator used to sort all of the events by day.
     */
    private static final Comparator<Event> EVENT_DAY_COMPARATOR = new Comparator<Event>() {
        @Override
        public int compare(Event o1, Event o2) {

            // The current time is taken once per comparison so both gameStage calls are measured
            // against the same instant.
            DateTime now = DateTime.now();

            // Each step decides only when the earlier ones tie: premier-team events first, then
            // priority events, then the lower game stage, then Game instances before other events,
            // then non-TBD before TBD, then earlier epoch, and finally name. Example: two premier,
            // non-priority events of equal stage where only one is TBD put the non-TBD one first,
            // whatever their epochs.
            return ComparisonChain.start()
                    .compareTrueFirst(getPremierTeamsIds().contains(o1.getTeamId()),
                            getPremierTeamsIds().contains(o2.getTeamId()))
                    .compareTrueFirst(o1.isPriority(), o2.isPriority())
                    .compare(o1.gameStage(now), o2.gameStage(now))
                    .compareTrueFirst(o1 instanceof Game, o2 instanceof Game)
                    .compareFalseFirst(o1.isTbd(), o2.isTbd())
                    .compare(o1.getEpoch(), o2.getEpoch())
                    .compare(valueOf(o1.getName()), valueOf(o2.getName()))
                    .result();

        }
    };

    /**
     * Returns the shared field itself; it is null before the first getNextEventDay call with
     * events, so EVENT_DAY_COMPARATOR and the filter there depend on it being set first.
     */
    static HashSet getPremierTeamsIds() {
        return premierTeamsIds;
    }

    /**
     * Comparator for sorting the list of events by epoch.
     */
    private final static Comparator<Event> EPOCH_COMPARATOR = new Comparator<Event>() {
        @Override
        public int compare(Event o1, Event o2) {
            // Orders by ascending epoch: an o1 earlier than o2 gives a negative result, so the
            // earliest event sorts first.
            return (int) (o1.getEpoch() - o2.getEpoch());
        }
    };

    /**
     * Builds the player's bio, adding the hometown when it is known.
     */
    public static String buildPlayerBio(Player player,  Activity context) {
        // Without a hometown the bio is only the description, so the variable named hometown holds
        // the whole result.
        String hometown = valueOf(player.getDescription());
        if (!TextUtils.isEmpty(player.getHometown())) {
            // The template is cached in a static field, so only the first caller's Activity is
            // used to read the resource.
            if (bioTemplate == null) {
                bioTemplate = context.getString(R.string.player_bio);
            }
            // Template arguments are, in order, first name, hometown and description.
            hometown = String.format(bioTemplate,
                                     player.getFirstName(),
                                     player.getHometown(), valueOf(player.getDescription()));
        }
        return hometown;
    }

    /**
     * Get the promotion cards and the home cards, sorted together
     *
     * @return List of cards
     */
    public static List<Card> getAllHomeCards(Context context) {
        List<Card> items = newArrayList();

        CardList promotionCards = PromotionEngine.getPromotionCards(context);

        CardList homeCards = getHomeCards(context);
        items.addAll(promotionCards.getCards());
        items.addAll(homeCards.getCards());

        // Collections.sort is stable, so cards the comparator ranks as equal keep promotion cards
        // ahead of home cards, the order in which they were added.
        Collections.sort(items, new CardComparator());
        return items;
    }

    /**
     * Get list of Known content cards that should be visible always
     *
     * @return - List of Card
     */
    private static CardList getHomeCards(Context context) {
        // A null context falls back to the application context, which the string resources for
        // default titles need.
        if (context == null) {
            context = MainApplication.getAppContext();
        }
        School school = App.dataService().fetchSchool();

        Attachment teamsImage = null;
        Attachment concessionsImage = null;
        Attachment newsImage = null;
        Attachment cueImage = null;
        Attachment tournamentImage = null;
        Attachment ticketsImage = null;
        Attachment onDemandImage = null;
        Attachment mapImage = null;
        Attachment merchandiseImage = null;
        HomeScreenItems homeScreenItems = null;
        // When the school or its home screen items are null, every image stays null and no home
        // card is built.
        if (school != null) {
            homeScreenItems = school.getHomeScreenItems();

            if (homeScreenItems != null) {
                teamsImage = (homeScreenItems.getTeams() != null) ? homeScreenItems.getTeams().getCardImage() : null;
                concessionsImage = (homeScreenItems.getConcessions() != null) ? homeScreenItems.getConcessions().getCardImage() : null;
                merchandiseImage = (homeScreenItems.getMerchandise() != null) ? homeScreenItems.getMerchandise().getCardImage() : null;
                mapImage = (homeScreenItems.getMap() != null) ? homeScreenItems.getMap().getCardImage() : null;
                newsImage = (homeScreenItems.getNews() != null) ? homeScreenItems.getNews().getCardImage() : null;
                cueImage = (homeScreenItems.getCue() != null) ? homeScreenItems.getCue().getCardImage() : null;
                tournamentImage = (homeScreenItems.getTournamentBracket() != null) ? homeScreenItems.getTournamentBracket().getCardImage() : null;
                ticketsImage = (homeScreenItems.getTickets() != null) ? homeScreenItems.getTickets().getCardImage() : null;
                onDemandImage = (homeScreenItems.getVideo() != null) ? homeScreenItems.getVideo().getCardImage() : null;
            }
        }

        CardList contentCards = new CardList();
        // With no home screen items an empty CardList is returned before any teams, places or
        // guides are fetched.
        if (homeScreenItems == null) {
            return contentCards;
        }

        //News card
        if (EnabledFeaturesUtil.isNewsEnabled(school)) {
            // A card is built only when its item exists and has a non-null homeScreenOrder, which
            // is unboxed to int; the cards below follow the same pattern. A null or empty
            // configured title falls back to the string resource.
            if (homeScreenItems.getNews() != null && homeScreenItems.getNews().getHomeScreenOrder() != null) {
                int homeScreenOrder = homeScreenItems.getNews().getHomeScreenOrder();
                String defaultTitle = context.getString(R.string.home_news);
                String title = !Strings.isNullOrEmpty(homeScreenItems.getNews().getTitle()) ? homeScreenItems.getNews().getTitle() : defaultTitle;
                Card newsCard = new Card(ViewType.NEWS, homeScreenOrder, title, "", title);
                contentCards.addCard(newsCard);
                if (newsImage != null) {
                    ImageUriLoaderFactory.configure().source(newsImage).load();
                }
            }
        }

        //Schedule card
        if (homeScreenItems.getEvents() != null && homeScreenItems.getEvents().getHomeScreenOrder() != null) {
            int homeScreenOrder = homeScreenItems.getEvents().getHomeScreenOrder();

            String defaultTitle = context.getString(R.string.events_of_interest);
            String title = !Strings.isNullOrEmpty(homeScreenItems.getEvents().getTitle()) ? homeScreenItems.getEvents().getTitle() : defaultTitle;
            Card scheduleCard = new Card(ViewType.EVENTS, homeScreenOrder, title, "", title);
            contentCards.addCard(scheduleCard);
        }

        //Teams card
        List<Team> teams = App.dataService().fetchAllTeams("displayOrder", Sort.ASCENDING);
        long count = teams.size();
        // The teams card needs at least one stored team as well as a configured order.
        if (count > 0 && homeScreenItems.getTeams() != null && homeScreenItems.getTeams().getHomeScreenOrder() != null) {
            int homeScreenOrder = homeScreenItems.getTeams().getHomeScreenOrder();

            String defaultTitle = context.getString(R.string.header_teams);
            String title = !Strings.isNullOrEmpty(homeScreenItems.getTeams().getTitle()) ? homeScreenItems.getTeams().getTitle() : defaultTitle;
            Card teamsCard = new Card(ViewType.TEAMS, homeScreenOrder, title, "", TEAMS_CARD_ID);
            ImageUriLoaderFactory.configure().source(teamsImage).load();

            // With exactly one team the card's id is set to that team's id; with two or more it
            // keeps the id set by the constructor.
            if (count == 1) {
                teamsCard.setId(teams.get(0).getId());
            }

            contentCards.addCard(teamsCard);
        }

        //Concessions card
        List<Place> concessionPlaces = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.CONCESSIONS, false, null);
        if (concessionPlaces.size() > 0 && homeScreenItems.getConcessions() != null && homeScreenItems.getConcessions().getHomeScreenOrder() != null) {

            int homeScreenOrder = homeScreenItems.getConcessions().getHomeScreenOrder();

            // The default title is the enum constant name CONCESSIONS, not a string resource.
            String defaultTitle = PlaceSubTypeEnum.CONCESSIONS.name();
            String title = !Strings.isNullOrEmpty(homeScreenItems.getConcessions().getTitle()) ? homeScreenItems.getConcessions().getTitle() : defaultTitle;

            ImageUriLoaderFactory.configure().source(concessionsImage).load();
            Card concessionCard = new Card(ViewType.PLACES, homeScreenOrder, PlaceSubTypeEnum.CONCESSIONS, context, PlaceSubTypeEnum.CONCESSIONS.name(), title);
            // As with teams, a single concession place gives the card that place's id.
            if (concessionPlaces.size() == 1) {
                concessionCard.setId(concessionPlaces.get(0).getId());
            }
            contentCards.addCard(concessionCard);
        }

        //Merch card

        List<Place> merchPlaces = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.MERCH, false, null);
        // Same rules as concessions: at least one merch place and a configured order, with a
        // single place supplying the card id.
        if (merchPlaces.size() > 0 && homeScreenItems.getMerchandise() != null && homeScreenItems.getMerchandise().getHomeScreenOrder() != null) {

            Card merchCard;

            int homeScreenOrder = homeScreenItems.getMerchandise().getHomeScreenOrder();
            String defaultTitle = PlaceSubTypeEnum.MERCH.name();
            String title = !Strings.isNullOrEmpty(homeScreenItems.getMerchandise().getTitle()) ? homeScreenItems.getMerchandise().getTitle() : defaultTitle;
            merchCard = new Card(ViewType.PLACES, homeScreenOrder, PlaceSubTypeEnum.MERCH, context, PlaceSubTypeEnum.MERCH.name(), title);
            ImageUriLoaderFactory.configure().source(merchandiseImage).load();

            if (merchPlaces.size() == 1) {
                merchCard.setId(merchPlaces.get(0).getId());
            }

            contentCards.addCard(merchCard);
        }

        //Map card
        if (homeScreenItems.getMap() != null && homeScreenItems.getMap().getHomeScreenOrder() != null) {
            // The map card also needs the map feature enabled for the school.
            if (EnabledFeaturesUtil.isMapEnabled(school)) {
                int homeScreenOrder = homeScreenItems.getMap().getHomeScreenOrder();

                String defaultTitle = context.getString(R.string.header_maps);
                String title = !Strings.isNullOrEmpty(homeScreenItems.getMap().getTitle()) ? homeScreenItems.getMap().getTitle() : defaultTitle;
                Card mapCard = new Card(ViewType.MAP, homeScreenOrder, title, "", title);
                contentCards.addCard(mapCard);

                ImageUriLoaderFactory.configure().source(mapImage).load();
            }
        }

        //guide/guides card
        List<DetailGuide> fanGuides = App.dataService().fetchFanGuides();

        if (EnabledFeaturesUtil.isGuidesEnabled(school)) {
            if (homeScreenItems.getGuide() != null && fanGuides.size() > 0 && homeScreenItems.getGuide().getHomeScreenOrder() != null) {

                int homeScreenOrder = homeScreenItems.getGuide().getHomeScreenOrder();
                Card card;
                Attachment guideImage = null;

                if (fanGuides.size() > 0) {
                    String defaultTitle = context.getString(R.string.guide_plural);
                    String title = !Strings.isNullOrEmpty(homeScreenItems.getGuide().getTitle()) ? homeScreenItems.getGuide().getTitle() : defaultTitle;

                    // One guide gets a DETAIL_GUIDE card carrying that guide's own title, id and
                    // image, ignoring the configured title. Two or more get a DETAIL_GUIDES card
                    // with the configured or default title, GUIDES_CARD_ID and the item's image.
                    if (fanGuides.size() == 1) {
                        DetailGuide guide = fanGuides.get(0);
                        card = new Card(ViewType.DETAIL_GUIDE, homeScreenOrder, guide.getTitle(), "", guide.getId());
                        guideImage = guide.getCardImage();
                    } else {
                        card = new Card(ViewType.DETAIL_GUIDES, homeScreenOrder, title, "", GUIDES_CARD_ID);
                        guideImage = homeScreenItems.getGuide().getCardImage();
                    }
                    ImageUriLoaderFactory.configure().source(guideImage).load();

                    contentCards.addCard(card);
                }
            }
        }

        // Cue card
        // Add if CUE is enabled and
        // cueConfig.arenaId is null or (cueConfig.arenaId is not null and you are present at that arena)
        if (EnabledFeaturesUtil.isCueEnabled(school)) {
            if (homeScreenItems.getCue() != null && homeScreenItems.getCue().getHomeScreenOrder() != null) {

                Cue cueConfig = App.dataService().fetchCueConfig();
                // A missing cue config hides the card in every case; an arena-bound config with a
                // null in-arena list also hides it.
                boolean showCue = cueConfig != null && (cueConfig.getArenaId() == null || (App.getInArenaIds() != null && App.getInArenaIds().contains(cueConfig.getArenaId())));

                if (showCue) {
                    String defaultTitle = context.getString(R.string.header_cue);
                    String title = !Strings.isNullOrEmpty(homeScreenItems.getCue().getTitle()) ? homeScreenItems.getCue().getTitle() : defaultTitle;
                    int homeScreenOrder = homeScreenItems.getCue().getHomeScreenOrder();

                    // The fourth argument is always the header_cue string, even when a custom
                    // title is configured.
                    Card cueCard = new Card(ViewType.CUE, homeScreenOrder, title, context.getString(R.string.header_cue), title);
                    contentCards.addCard(cueCard);

                    ImageUriLoaderFactory.configure().source(cueImage).load();
                }
            }
        }

        // The tournament bracket card has no feature flag and no data check.
        if (homeScreenItems.getTournamentBracket() != null && homeScreenItems.getTournamentBracket().getHomeScreenOrder() != null) {

            int homeScreenOrder = homeScreenItems.getTournamentBracket().getHomeScreenOrder();

            String defaultTitle = context.getString(R.string.header_brackets);
            String title = !Strings.isNullOrEmpty(homeScreenItems.getTournamentBracket().getTitle()) ? homeScreenItems.getTournamentBracket().getTitle() : defaultTitle;
            Card tournamentBracketCard = new Card(ViewType.TOURNAMENT, homeScreenOrder, title, context.getString(R.string.header_brackets), title);
            contentCards.addCard(tournamentBracketCard);

            ImageUriLoaderFactory.configure().source(tournamentImage).load();
        }

        //Ticket card
        List<Place> ticketsAccesspPlaces = App.dataService().fetchPlacesBySubType(PlaceSubTypeEnum.ACCESS, false, null);
        if (homeScreenItems.getTickets() != null && ticketsAccesspPlaces.size() > 0 && homeScreenItems.getTickets().getHomeScreenOrder() != null) {
            Card ticketsCard;

            int homeScreenOrder = homeScreenItems.getTickets().getHomeScreenOrder();
            String defaultTitle = context.getString(R.string.header_access);
            String title = !Strings.isNullOrEmpty(homeScreenItems.getTickets().getTitle()) ? homeScreenItems.getTickets().getTitle() : defaultTitle;
            ticketsCard = new Card(ViewType.PLACES, homeScreenOrder, PlaceSubTypeEnum.ACCESS, context, PlaceSubTypeEnum.ACCESS.name(), title);
            ImageUriLoaderFactory.configure().source(ticketsImage).load();

            if (ticketsAccesspPlaces.size() == 1) {
                ticketsCard.setId(ticketsAccesspPlaces.get(0).getId());
            }

            contentCards.addCard(ticketsCard);
        }

        //On Demand Videos card - Add if onDemand is enabled
        if (EnabledFeaturesUtil.isOnDemandVideoEnabled(school)) {
            if (homeScreenItems.getVideo() != null && homeScreenItems.getVideo().getHomeScreenOrder() != null) {
                int homeScreenOrder = homeScreenItems.getVideo().getHomeScreenOrder();

                String defaultTitle = context.getString(R.string.header_on_demand_videos);
                String title = !Strings.isNullOrEmpty(homeScreenItems.getVideo().getTitle()) ? homeScreenItems.getVideo().getTitle() : defaultTitle;

                // The same title is passed in all three string positions.
                Card onDemandCard = new Card(ViewType.ON_DEMAND_VIDEO, homeScreenOrder, title, title, title);
                contentCards.addCard(onDemandCard);

                ImageUriLoaderFactory.configure().source(onDemandImage).load();
            }
        }

        // Cards are returned in build order; getAllHomeCards does the sorting.
        return contentCards;
    }

    /**
     * Returns EventDay.NONE for an empty list; otherwise finds the day of the anchor event and how
     * many events touch that day. events must not be null.
     */
    public static EventDay getNextEventDay(List<Event> events) {
        if (events.isEmpty()) {
            return EventDay.NONE;
        }

        // The premier id set is replaced on every call, and EVENT_DAY_COMPARATOR reads it, so it
        // must be rebuilt before the sort below.
        List<Team> teamIds = App.dataService().fetchAllPremierTeams("displayOrder", Sort.ASCENDING);
        premierTeamsIds = new HashSet<>();
        for (Team team : teamIds) {
            premierTeamsIds.add(team.getId());
        }

        // Only premier-team events are kept and sorted by epoch, so the earliest of them becomes
        // the anchor.
        List<Event> homeAndAwayEvents = FluentIterable.from(events)
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean apply(Event input) {
                        if (getPremierTeamsIds().contains(input.getTeamId())) {
                            return true;
                        }
                        return false;
                    }
                }).toSortedList(EPOCH_COMPARATOR);

        Event eventToUse = null;
        if (homeAndAwayEvents.size() > 0) {
            eventToUse = homeAndAwayEvents.get(0);
        } else {
            // With no premier-team event, the first event in the caller's order is the anchor; the
            // input list is not sorted here.
            eventToUse = events.get(0);
        }

        long nextEventEpoch = eventToUse.getEpoch();

        long value = epochToMillis(nextEventEpoch);

        DateTime dateTime = new DateTime(value);
        // The day runs for one day from midnight of the anchor's start in the default time zone;
        // Interval includes its start and excludes its end. Example: an anchor at 19:30 on a date
        // gives the interval from 00:00 that date to 00:00 the next.
        dateTime = dateTime.withTimeAtStartOfDay();
        final Interval dayInterval = new Interval(dateTime, Period.days(1));

        // Filter out all events not in the same day as nextEvent, then sort them (deterministically, so not only by epoch)
        FluentIterable<Event> filtered = FluentIterable.from(events)
                .filter(new Predicate<Event>() {
                    @Override
                    public boolean apply(Event input) {
                        // EndEpoch may not be set on Event; then only the start has to fall on the day
                        boolean result = false;
                        // An end of 0, or one at or before the start, counts as no end. Example:
                        // an event from 22:00 the day before to 01:00 on the anchor's day overlaps
                        // and is kept, while one with only a start at 22:00 the day before is
                        // dropped.
                        if (input.getEndEpoch() == 0 || input.getEndEpoch() <= input.getEpoch()) {
                            long epochMillis = epochToMillis(input.getEpoch());
                            result = dayInterval.contains(epochMillis);
                        } else {
                            Interval eventInterval = new Interval(epochToMillis(input.getEpoch()), epochToMillis(input.getEndEpoch()));
                            result = dayInterval.overlaps(eventInterval);
                        }
                        return result;
                    }
                });

        // The sorted list is never empty, because the anchor event always falls inside its own day
        // interval.
        List<Event> sorted = filtered.toSortedList(EVENT_DAY_COMPARATOR);
        Event nextEvent = sorted.get(0);

        // The count comes from the lazy filtered view, so size() runs the predicate over all
        // events again.
        return new EventDay(nextEvent, filtered.size());
    }

    public static String getPlayerFormattedSummary(Player player) {
        return valueOf(player.getFormattedSummary());
    }

    /**
     * Static flag shared across the process; only setInGeofence changes it.
     */
    private static boolean inGeofence;

    public static boolean isInGeofence() {
        return inGeofence;
    }

    public static void setInGeofence(boolean inGeofence, Location changeLocation) {
        ContextEngine.inGeofence = inGeofence;

        // changeLocation is dereferenced for the log, so it must not be null.
        Logger.log("In GeoFence: %b  Lat: %f Long: %f", inGeofence, changeLocation.getLatitude(), changeLocation.getLongitude());
    }

    /**
     * Looks up the event's team; returns null when no team is found, otherwise its display order
     * as an Integer.
     */
    private static Integer teamDisplayOrder(Event event) {
        Team team = App.dataService().fetchTeam(event.getTeamId());
        if (team == null) {
            return null;
        }
        return new Integer(team.getDisplayOrder().intValue());
    }

}
