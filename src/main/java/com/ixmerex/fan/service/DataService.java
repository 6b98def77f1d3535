/*
 * Reads and writes every backend model in the app's default Realm. Each call opens its own Realm
 * instance, runs one query or transaction, and closes it in a finally block. Objects returned are
 * therefore unmanaged copies that stay usable after the close and receive no live updates. Fetched
 * JSON enters through updateData, which converts each item with the shared Gson and upserts it,
 * then records the fetch time and broadcasts. The delete-by-id-list methods trim rows the backend
 * no longer sends. sharedPreferences must be injected before the arena-default or fetch-time
 * methods run.
 */
package com.ixmerex.fan.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.utils.AppUtils;
import com.ixmerex.fan.model.DoubleTypeAdapter;
import com.ixmerex.fan.model.IntTypeAdapter;
import com.ixmerex.fan.model.LongTypeAdapter;
import com.ixmerex.fan.model.PlaceSubTypeEnum;
import com.ixmerex.fan.model.RealmIntegerListAdapter;
import com.ixmerex.fan.model.RealmStringListAdapter;
import com.ixmerex.fan.model.group_level.TeamBaseObject;
import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Ad;
import com.ixmerex.fan.model.realm.Affiliations;
import com.ixmerex.fan.model.realm.ApiKeys;
import com.ixmerex.fan.model.realm.AppConfiguration;
import com.ixmerex.fan.model.realm.AppLocalization;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.CategoryLeaderStatConfig;
import com.ixmerex.fan.model.realm.Coach;
import com.ixmerex.fan.model.realm.Cue;
import com.ixmerex.fan.model.realm.DetailGuide;
import com.ixmerex.fan.model.realm.DfpConfiguration;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Faq;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.Inventory;
import com.ixmerex.fan.model.realm.GameStats;
import com.ixmerex.fan.model.realm.ModelEnum;
import com.ixmerex.fan.model.realm.Place;
import com.ixmerex.fan.model.realm.Player;
import com.ixmerex.fan.model.realm.Promotion;
import com.ixmerex.fan.model.realm.RealmInteger;
import com.ixmerex.fan.model.realm.RealmString;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.SportStatConfig;
import com.ixmerex.fan.model.realm.StatTuple;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.model.realm.Video;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;
import com.ixmerex.fan.model.rewards.RewardsInventory;
import com.ixmerex.fan.model.rewards.RewardsLeaderboard;
import com.ixmerex.fan.model.snapsso.SnapSSOUser;
import com.ixmerex.fan.model.ticketing.Ticketing;
import com.ixmerex.fan.model.trivia.TriviaGame;
import com.ixmerex.fan.model.trivia.TriviaSubmissionInfo;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.joda.time.DateTime;

import logging.Logger;

/**
 * The local store of the backend's data, over Realm. Reads return detached copies, limited to the
 * school in use (App.getCurrentAppId()) except where the backend serves the data for the built-in
 * school; events come in time order.
 */
public class DataService {
    /**
     * The model field naming the owning school; updateData also copies this key out of an item's
     * meta.
     */
    private static final String SCHOOL_ID = "schoolId";
    /**
     * Preferences key for the last fetch time, stored in epoch seconds.
     */
    private static final String LAST_FETCHED = "last_fetched_timestamp";
    /**
     * A converter shared by all updateData calls. The numeric adapters replace Gson's default
     * parsing for int, long and double in both primitive and boxed form. The list adapters produce
     * Realm lists of wrapper objects for those field types.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<RealmList<StatTuple>>() {}.getType(), new StatTupleRealmListConverter())
            .registerTypeAdapter(int.class, new IntTypeAdapter())
            .registerTypeAdapter(Integer.class, new IntTypeAdapter())
            .registerTypeAdapter(double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
            .registerTypeAdapter(long.class, new LongTypeAdapter())
            .registerTypeAdapter(Long.class, new LongTypeAdapter())
            .registerTypeAdapter(new TypeToken<RealmList<RealmInteger>>() {}.getType(), new RealmIntegerListAdapter())
            .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {}.getType(), new RealmStringListAdapter())
            .create();

    /**
     * Used to send broadcasts and to read the followed teams.
     */
    private final Context context;

    /**
     * Set by field injection, not by the constructor; until then it is null, and the methods that
     * read it throw NullPointerException.
     */
    @Inject
    SharedPreferences sharedPreferences;

    public DataService(Context context) {
        this.context = context;
    }

    // region store access

    private static <E extends RealmModel> ArrayList<E> find(Class<E> clazz, UnaryOperator<RealmQuery<E>> query) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The results are copied out before the finally closes the Realm, since managed
            // results would be tied to a closed instance. No match gives an empty list, never
            // null.
            return new ArrayList<>(realm.copyFromRealm(query.apply(realm.where(clazz)).findAll()));
        } finally {
            realm.close();
        }
    }

    private static <E extends RealmModel> E first(Class<E> clazz, UnaryOperator<RealmQuery<E>> query) {
        Realm realm = Realm.getDefaultInstance();
        try {
            E found = query.apply(realm.where(clazz)).findFirst();
            // findFirst returns null when nothing matches, so the copy is skipped and null is
            // returned.
            return found == null ? null : realm.copyFromRealm(found);
        } finally {
            realm.close();
        }
    }

    private static <E extends RealmModel> E byId(Class<E> clazz, String id) {
        // Matches the field named "id"; if several rows match, the first is returned.
        return first(clazz, q -> q.equalTo("id", id));
    }

    /** The objects of the school in use. */
    private static <E extends RealmModel> ArrayList<E> ofSchool(Class<E> clazz, UnaryOperator<RealmQuery<E>> query) {
        // The school filter is applied first, so the caller's function can chain further
        // conditions and a sort onto it.
        return find(clazz, q -> query.apply(q.equalTo(SCHOOL_ID, App.getCurrentAppId())));
    }

    private static <E extends RealmModel> E firstOfSchool(Class<E> clazz, String schoolId) {
        return first(clazz, q -> q.equalTo(SCHOOL_ID, schoolId));
    }

    private static void write(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // executeTransaction commits when the lambda returns and cancels if it throws. In that
            // case the exception propagates once finally has closed the Realm.
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }

    private static <E extends RealmModel> void delete(Class<E> clazz, UnaryOperator<RealmQuery<E>> query) {
        // The query and the delete share one transaction, so a failing query removes nothing.
        write(realm -> query.apply(realm.where(clazz)).findAll().deleteAllFromRealm());
    }

    private static String[] array(List<String> ids) {
        // A null list becomes an empty array instead of passing null to the in() filter.
        return ids == null ? new String[0] : ids.toArray(new String[0]);
    }

    // endregion

    // region schools and configuration

    public School fetchSchool() {
        return firstOfSchool(School.class, App.getCurrentAppId());
    }

    public School fetchBuiltInSchool() {
        // Reads the built-in school's row, whichever school is in use.
        return firstOfSchool(School.class, App.builtInAppId());
    }

    public School fetchSchoolById(String schoolId) {
        return firstOfSchool(School.class, schoolId);
    }

    /** The schools the user can switch to: every stored school but the built-in one. */
    public List<School> fetchSchoolsForAppSwitcher() {
        // Every stored school except the built-in one, sorted by name ascending, which is Realm's
        // default direction.
        return find(School.class, q -> q.not().equalTo(SCHOOL_ID, App.builtInAppId()).sort("name"));
    }

    public ApiKeys fetchApiKeys() {
        return firstOfSchool(ApiKeys.class, App.getCurrentAppId());
    }

    public ApiKeys fetchApiKeysForBuiltInId() {
        return firstOfSchool(ApiKeys.class, App.builtInAppId());
    }

    public ApiKeys fetchApiKeysForBuiltInAppId() {
        return fetchApiKeysForBuiltInId();
    }

    public AppConfiguration fetchAppConfig() {
        // The app configuration, rewards configuration and cue settings are all read from the
        // built-in school's rows, not from the school in use.
        return firstOfSchool(AppConfiguration.class, App.builtInAppId());
    }

    public AppLocalization fetchAppLocalization(String language) {
        // Both school and language must match; a language with no row gives null.
        return first(AppLocalization.class, q -> q.equalTo(SCHOOL_ID, App.getCurrentAppId()).equalTo("language", language));
    }

    public RewardsConfiguration fetchRewardsConfiguration() {
        return firstOfSchool(RewardsConfiguration.class, App.builtInAppId());
    }

    public Cue fetchCueConfig() {
        return firstOfSchool(Cue.class, App.builtInAppId());
    }

    public Affiliations fetchAffiliations() {
        return firstOfSchool(Affiliations.class, App.getCurrentAppId());
    }

    public DfpConfiguration fetchDfpConfiguration() {
        return firstOfSchool(DfpConfiguration.class, App.getCurrentAppId());
    }

    public Ticketing fetchTicketing() {
        return firstOfSchool(Ticketing.class, App.getCurrentAppId());
    }

    public Faq fetchFaq() {
        return firstOfSchool(Faq.class, App.getCurrentAppId());
    }

    /** The ad placed under this name: its unit ("NAV_BAR") or, for a static ad, its key ("SCHEDULE"). */
    public Ad fetchAdByUnit(String unit) {
        // The group nests the or inside the school condition, so a match on key still has to
        // belong to the school in use.
        return first(Ad.class, q -> q.equalTo(SCHOOL_ID, App.getCurrentAppId()).beginGroup().equalTo("unit", unit).or().equalTo("key", unit).endGroup());
    }

    public List<DetailGuide> fetchFanGuides() {
        return ofSchool(DetailGuide.class, q -> q);
    }

    public DetailGuide fetchFanGuide(String id) {
        return byId(DetailGuide.class, id);
    }

    /** The school's on-demand videos (the ones of events and teams are kept inside them). */
    public List<Video> fetchOnDemandVideos() {
        return ofSchool(Video.class, q -> q);
    }

    public Promotion fetchPromotion(String id) {
        return byId(Promotion.class, id);
    }

    public SportStatConfig fetchSportSeasonStatConfig(String sport) {
        // The first row for this sport within the school in use.
        return first(SportStatConfig.class, q -> q.equalTo(SCHOOL_ID, App.getCurrentAppId()).equalTo("sport", sport));
    }

    public CategoryLeaderStatConfig fetchCategoryLeaderStatConfig(String sport) {
        return first(CategoryLeaderStatConfig.class, q -> q.equalTo(SCHOOL_ID, App.getCurrentAppId()).equalTo("sport", sport));
    }

    // endregion

    // region teams and rosters

    public Team fetchTeam(String id) {
        return byId(Team.class, id);
    }

    /** The teams shown in lists (hidden ones left out), ordered by the given field. */
    public List<Team> fetchAllTeams(String field, Sort sort) {
        // not().equalTo(hidden, true) keeps rows where hidden is false or null, so teams without
        // the flag still appear.
        return ofSchool(Team.class, q -> q.not().equalTo("hidden", true).sort(field, sort));
    }

    public List<Team> fetchAllPremierTeams(String field, Sort sort) {
        // Same visibility rule, narrowed to premier teams.
        return ofSchool(Team.class, q -> q.not().equalTo("hidden", true).equalTo("premier", true).sort(field, sort));
    }

    public List<Team> fetchAllTeamsForSegmentManager() {
        return fetchAllTeams("displayOrder", Sort.ASCENDING);
    }

    /** The team groups, then the teams: a team's group always comes before it. */
    public List<TeamBaseObject> fetchAllTeamsForSegmentManagerWithGroups() {
        // A mixed list sharing the TeamBaseObject type: groups by displayOrder, then visible teams
        // by displayOrder.
        List<TeamBaseObject> all = new ArrayList<>(fetchAllTeamGroups());
        all.addAll(fetchAllTeamsForSegmentManager());
        return all;
    }

    public int fetchTeamCount() {
        // Counts visible teams by fetching and copying all of them.
        return fetchAllTeamsForSegmentManager().size();
    }

    public List<Team> fetchTeamsByGroupId(String groupId) {
        return ofSchool(Team.class, q -> q.not().equalTo("hidden", true).equalTo("groupId", groupId).sort("displayOrder"));
    }

    public TeamGroup fetchTeamGroupById(String id) {
        return byId(TeamGroup.class, id);
    }

    public List<TeamGroup> fetchAllTeamGroups() {
        return ofSchool(TeamGroup.class, q -> q.sort("displayOrder"));
    }

    public Player fetchPlayer(String id) {
        return byId(Player.class, id);
    }

    public List<Player> fetchPlayersForTeamId(String teamId) {
        // Not limited to the school in use; the team id alone selects the rows.
        return find(Player.class, q -> q.equalTo("teamId", teamId));
    }

    public Coach fetchCoach(String id) {
        return byId(Coach.class, id);
    }

    public List<Coach> fetchCoachesForTeamId(String teamId) {
        return find(Coach.class, q -> q.equalTo("teamId", teamId));
    }

    /** Orders players by jersey number, numbers compared by value ("2" before "10", "0" before "00A"). */
    public static class AlphanumPlayerComparator implements Comparator<Player> {
        /**
         * Splits a number into runs of digits and runs of other characters, e.g. "12B3" into "12",
         * "B" and "3".
         */
        private static final Pattern CHUNK = Pattern.compile("\\d+|\\D+");

        @Override
        public int compare(Player a, Player b) {
            // A null number is treated as "", which has no chunks and so sorts ahead of any
            // non-empty number.
            Matcher x = CHUNK.matcher(Strings.nullToEmpty(a.getNumber()));
            Matcher y = CHUNK.matcher(Strings.nullToEmpty(b.getNumber()));
            while (true) {
                boolean hasX = x.find();
                boolean hasY = y.find();
                // The side that runs out of chunks first sorts first, because
                // Boolean.compare(false, true) is negative. When both run out together the numbers
                // are equal.
                if (!hasX || !hasY) {
                    return Boolean.compare(hasX, hasY);
                }
                String p = x.group();
                String q = y.group();
                // Two digit runs compare by numeric value, so "2" comes before "10"; BigInteger
                // handles runs too long for a long. Any other pair compares as case-insensitive
                // text. For "0" against "00A", "0" and "00" are numerically equal, then the first
                // side runs out and sorts first.
                int result = Character.isDigit(p.charAt(0)) && Character.isDigit(q.charAt(0))
                        ? new BigInteger(p).compareTo(new BigInteger(q)) : p.compareToIgnoreCase(q);
                if (result != 0) {
                    return result;
                }
            }
        }
    }

    // endregion

    // region arenas and places

    public List<Arena> fetchAllArenas(String field, Sort sort) {
        return ofSchool(Arena.class, q -> q.sort(field, sort));
    }

    public Arena fetchArenaById(String id) {
        return byId(Arena.class, id);
    }

    /** A team's home arena. */
    public Arena fetchArenaByTeamId(String teamId) {
        Team team = fetchTeam(teamId);
        // A missing team gives null instead of throwing.
        return team == null ? null : fetchArenaById(team.getArenaId());
    }

    public Arena fetchFirstArena() {
        List<Arena> arenas = fetchAllArenas("name", Sort.ASCENDING);
        // The alphabetically first arena of the school in use, or null when there are none.
        return arenas.isEmpty() ? null : arenas.get(0);
    }

    /** The venue picked in the venue menu; null for all locations. */
    public Arena fetchDefaultArena() {
        // Returns null when the saved id, or the "ALL_LOCATIONS" fallback if nothing is saved,
        // matches no arena.
        return fetchArenaById(sharedPreferences.getString("selectedArena", "ALL_LOCATIONS"));
    }

    /** How many items of a screen's kind (events, or a model with an arenaId) all arenas hold. */
    public int fetchNumberOfChildrenForDefaultArena(Class<?> childClass) {
        // A null arena id means no arena filter is applied.
        return fetchNumberOfChildrenForArena(childClass, null);
    }

    /** How many items of a screen's kind (events, or a model with an arenaId) the arena holds. */
    @SuppressWarnings("unchecked")
    public int fetchNumberOfChildrenForArena(Class<?> childClass, String arenaId) {
        if (childClass == null) {
            // A null class counts as 0 instead of building a query.
            return 0;
        }
        if (childClass == Event.class) {
            // Events span two model classes, so they are counted through eventsAt instead of a
            // single query.
            return eventsAt(arenaId).size();
        }
        // The unchecked cast lets any model class be counted. The class needs a schoolId field,
        // plus arenaId when an arena is given, or Realm rejects the field name.
        return ofSchool((Class<RealmModel>) childClass, q -> arenaId == null ? q : q.equalTo("arenaId", arenaId)).size();
    }

    /** The places of a kind, by name; with byArena set, only those of the arena. */
    public List<Place> fetchPlacesBySubType(PlaceSubTypeEnum subType, boolean byArena, String arenaId) {
        // With byArena false the arena id is ignored; subType is matched by the enum constant's
        // name.
        return ofSchool(Place.class, q -> (byArena ? q.equalTo("arenaId", arenaId) : q).equalTo("subType", subType.name()).sort("name"));
    }

    public Place fetchPlace(String id) {
        return byId(Place.class, id);
    }

    public List<Inventory> fetchInventoriesForPlace(String placeId) {
        return ofSchool(Inventory.class, q -> q.equalTo("placeId", placeId).sort("name"));
    }

    // endregion

    // region events

    public Game fetchGame(String id) {
        return byId(Game.class, id);
    }

    public Act fetchAct(String id) {
        return byId(Act.class, id);
    }

    public GameStats fetchGameStatsByGameId(String gameId) {
        // Not limited to the school in use; returns the first stats row for the game.
        return first(GameStats.class, q -> q.equalTo("gameId", gameId));
    }

    /** The games and acts of the school in use that pass the filter, by start time. */
    private ArrayList<Event> events(Predicate<Event> filter) {
        // Games are collected before acts, and the sort by epoch then interleaves them. List.sort
        // is stable, so at equal epochs games stay ahead of acts.
        ArrayList<Event> events = new ArrayList<>();
        for (Event event : ofSchool(Game.class, q -> q)) {
            if (filter.test(event)) {
                events.add(event);
            }
        }
        for (Event event : ofSchool(Act.class, q -> q)) {
            if (filter.test(event)) {
                events.add(event);
            }
        }
        events.sort(Comparator.comparingLong(Event::getEpoch));
        return events;
    }

    /** Events at an arena (an act's own, a home game's team's home arena); all events for null. */
    private List<Event> eventsAt(String arenaId) {
        // Null means every event, with no arena condition.
        if (arenaId == null) {
            return getAllEvents();
        }
        Set<String> teamIds = new HashSet<>();
        // Collects the teams whose home arena is this one; a game counts only when one of these
        // teams plays at home.
        for (Team team : ofSchool(Team.class, q -> q.equalTo("arenaId", arenaId))) {
            teamIds.add(team.getId());
        }
        // Acts match on their own arena id. Every other event is cast to Game, which holds because
        // events only ever contains games and acts.
        return events(e -> e instanceof Act ? arenaId.equals(((Act) e).getArenaId()) : teamIds.contains(e.getTeamId()) && ((Game) e).isAtHome());
    }

    private Set<String> teamIdsOfGroup(String groupId) {
        Set<String> ids = new HashSet<>();
        for (Team team : fetchTeamsByGroupId(groupId)) {
            ids.add(team.getId());
        }
        return ids;
    }

    public List<Event> getAllEvents() {
        return events(e -> true);
    }

    public List<Event> fetchActs() {
        return events(e -> e instanceof Act);
    }

    public List<Event> fetchScheduleByTeamId(String teamId) {
        // teamId must be non-null, because equals is called on it.
        return events(e -> teamId.equals(e.getTeamId()));
    }

    public List<Event> fetchEventsByGroupId(String groupId) {
        Set<String> teamIds = teamIdsOfGroup(groupId);
        // The group's visible teams decide the match; a group with no teams gives an empty list.
        return events(e -> teamIds.contains(e.getTeamId()));
    }

    public List<Event> fetchEventBySport(String sport) {
        // sport must be non-null, because equals is called on it.
        return events(e -> e instanceof Game && sport.equals(((Game) e).getSport()));
    }

    /**
     * Events of the followed teams, and the special events (acts) when followed. A followed group only
     * says that some of its teams are followed (the team picker adds it with the first of them).
     */
    public List<Event> fetchEventsForMyTeams() {
        // The followed list holds team ids plus the "EVENT" marker for special events.
        List<String> followed = AppUtils.getSubscribedTeams(context);
        Set<String> teamIds = new HashSet<>(followed);
        boolean specialEvents = followed.contains("EVENT");
        // && binds tighter than ||, so an act passes either through its team id or through the
        // marker.
        return events(e -> teamIds.contains(e.getTeamId()) || specialEvents && e instanceof Act);
    }

    public List<Event> fetchRewardableEvents() {
        // Only a flag of exactly TRUE excludes an event; null and false keep it. Non-game events
        // are cast to Act.
        return events(e -> !Boolean.TRUE.equals(e instanceof Game ? ((Game) e).getDisableRewards() : ((Act) e).getDisableRewards()));
    }

    public List<Event> fetchHomeEvents() {
        return events(e -> e instanceof Game && ((Game) e).isAtHome());
    }

    public List<Event> fetchAwayEvents() {
        return events(e -> e instanceof Game && !((Game) e).isAtHome());
    }

    public List<Event> fetchDefaultArenaEvents() {
        Arena arena = fetchDefaultArena();
        // With no default arena this returns every event.
        return eventsAt(arena == null ? null : arena.getId());
    }

    /** The events flagged for the home screen. */
    public List<Event> fetchHomeScreenEventsNoFilters() {
        return events(Event::isPriority);
    }

    /** The events not over yet: live, today's and later ones. */
    public List<Event> fetchUpcomingHomeScreenEventsNoFilters() {
        // A single now is used for the whole pass, so every event is judged against the same
        // instant.
        DateTime now = DateTime.now();
        // Any stage outside these three is filtered out.
        Set<Game.GameStage> upcoming = EnumSet.of(Game.GameStage.LIVE, Game.GameStage.TODAY, Game.GameStage.UPCOMING);
        return events(e -> upcoming.contains(e.gameStage(now)));
    }

    // endregion

    // region rewards, account and trivia

    public AccountProfile fetchAccountData() {
        // No filter, so the first stored profile is returned whatever the school.
        return first(AccountProfile.class, q -> q);
    }

    public ArrayList<RewardsCreditDebit> fetchRewardsTransactions() {
        // Newest first by _ts; not limited to a school.
        return find(RewardsCreditDebit.class, q -> q.sort("_ts", Sort.DESCENDING));
    }

    /** The member's credit or debit for a points source (an event, a trivia game); null when none. */
    public RewardsCreditDebit getTransactionForId(String id) {
        // Follows Realm's dotted link path to the id inside pointsSource.
        return first(RewardsCreditDebit.class, q -> q.equalTo("pointsSource.id", id));
    }

    public ArrayList<RewardsInventory> fetchRewardsInventory() {
        // Lowest point cost first.
        return ofSchool(RewardsInventory.class, q -> q.sort("points"));
    }

    public RewardsInventory fetchRewardsInventoryById(String id) {
        return byId(RewardsInventory.class, id);
    }

    public RewardsLeaderboard fetchLeaderboardData() {
        return firstOfSchool(RewardsLeaderboard.class, App.getCurrentAppId());
    }

    /** Forgets the signed-out member: profile and transactions. */
    public void deleteRewardsInfo() {
        // Both types are cleared in one transaction, so if the transaction fails both are kept.
        write(realm -> {
            realm.delete(AccountProfile.class);
            realm.delete(RewardsCreditDebit.class);
        });
    }

    public SnapSSOUser fetchSSOUserData() {
        return first(SnapSSOUser.class, q -> q);
    }

    public void deleteSnapSSOUser() {
        // Removes every stored user row.
        write(realm -> realm.delete(SnapSSOUser.class));
    }

    public TriviaGame fetchTriviaGameById(String id) {
        return byId(TriviaGame.class, id);
    }

    public List<TriviaSubmissionInfo> fetchUnsentTriviaSubmissions() {
        // Every stored submission, from any school.
        return find(TriviaSubmissionInfo.class, q -> q);
    }

    public void deleteUnsentTriviaSubmissionById(String triviaGameId) {
        delete(TriviaSubmissionInfo.class, q -> q.equalTo("triviaGameId", triviaGameId));
    }

    // endregion

    // region writes

    public void saveRealmObject(RealmObject object) {
        // Upserts by primary key, overwriting a row with the same key; a type without a key always
        // gets a new row.
        write(realm -> realm.insertOrUpdate(object));
    }

    public void deleteByTypeAndIdList(Class<? extends RealmModel> clazz, ArrayList<String> ids, String schoolId) {
        // Deletes only the listed ids within the given school.
        delete(clazz, q -> q.equalTo(SCHOOL_ID, schoolId).in("id", array(ids)));
    }

    /** Deletes the objects of a type whose ids are not listed (all of them for no list). */
    public void deleteByTypeAndNotInList(Class<? extends RealmModel> clazz, ArrayList<String> ids) {
        // Not limited to a school, so unlisted rows of this type are deleted for every school.
        delete(clazz, q -> q.not().in("id", array(ids)));
    }

    public void deleteByTypeAndNotInList(Class<? extends RealmModel> clazz, ArrayList<String> ids, String schoolId) {
        delete(clazz, q -> q.equalTo(SCHOOL_ID, schoolId).not().in("id", array(ids)));
    }

    public void deleteByTypeAndNotInListWithTeamId(Class<? extends RealmModel> clazz, ArrayList<String> ids, String teamId, String schoolId) {
        // Scoped to one team within one school, so rows of other teams survive.
        delete(clazz, q -> q.equalTo(SCHOOL_ID, schoolId).equalTo("teamId", teamId).not().in("id", array(ids)));
    }

    /**
     * Stores fetched backend items ({type, id, attributes, meta}), notes the time and broadcasts the
     * intent, UPDATED when the body held anything (length is its text's length, 2 for "[]").
     */
    public void updateData(JsonArray items, String intent, NotificationCallback callback, int length) {
        // All items go into one transaction. If any item fails to parse, the whole batch is
        // discarded and the exception leaves before the timestamp or the broadcast.
        write(realm -> {
            for (JsonElement element : items) {
                JsonObject item = element.getAsJsonObject();
                // Items whose type maps to no model are skipped, and the rest of the batch is
                // still stored.
                ModelEnum model = ModelEnum.fromString(item.get("type").getAsString());
                if (model != null) {
                    JsonObject attributes = item.getAsJsonObject("attributes");
                    // Copies the item's id and the model name into attributes so Gson fills them
                    // into the model; this modifies the passed-in JSON.
                    attributes.add("id", item.get("id"));
                    attributes.addProperty("type", model.name());
                    if (item.has("meta")) {
                        // Without meta, schoolId keeps whatever value attributes already held.
                        attributes.add(SCHOOL_ID, item.getAsJsonObject("meta").get(SCHOOL_ID));
                    }
                    // Upserts by primary key, so a refetched item replaces its stored row.
                    realm.insertOrUpdate(GSON.fromJson(attributes, model.getClazz()));
                }
            }
        });
        // Recorded only after the commit, in whole seconds: 12_345_678 ms becomes 12_345.
        sharedPreferences.edit().putLong(LAST_FETCHED, System.currentTimeMillis() / 1000).apply();
        // Only a body longer than "[]" counts as an update: length 2 sends false and 40 sends
        // true.
        context.sendBroadcast(new Intent(intent).putExtra("UPDATED", length > 2));
        // The callback is optional and runs after the broadcast has been sent.
        if (callback != null) {
            callback.execute();
        }
    }

    /** Epoch seconds of the last stored fetch; 0 before any. */
    public long getLastFetchedTimestamp() {
        // Reads the value written by updateData.
        return sharedPreferences.getLong(LAST_FETCHED, 0);
    }

    public void broadcastDataLoadFailure(String key, Throwable throwable) {
        // Logs the error under the key, then sends one broadcast with no extras, so receivers
        // cannot tell which load failed.
        Logger.logExceptionWithMessage(throwable, key);
        context.sendBroadcast(new Intent("DATALOAD_ERROR"));
    }

    // endregion
}
