/*
 * Shows the schedule as a list of events that the user narrows with a filter menu. The menu can
 * filter by location, team or team group, sport, my teams, all events, rewardable events, home or
 * away. onCreate restores the filter state, first from a saved bundle and otherwise from the
 * persistent data store, then builds the arena, team and sport lists. onCreateView sets up the
 * list and toolbar and starts a remote "events" call, whose success runs setupList, as does every
 * onResume. setupList loads the events, places the ad, registers today's games for Firestore stats
 * and rebuilds the venue menu. Menu choices update the shared filter fields, save them and reload
 * the list, and data or stats broadcasts refresh the list in place.
 */
package com.ixmerex.fan.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.BaseActivity;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.adapter.ArenaListAdapter;
import com.ixmerex.fan.app.adapter.ArenaListItemViewHolder;
import com.ixmerex.fan.app.adapter.EventScheduleAdapter;
import com.ixmerex.fan.app.adapter.EventViewHolder;
import com.ixmerex.fan.app.adapter.OnSelectedListener;
import com.ixmerex.fan.app.adapter.SportListAdapter;
import com.ixmerex.fan.app.adapter.TeamListAdapter;
import com.ixmerex.fan.app.adapter.team_groups.TeamGroupSupport;
import com.ixmerex.fan.app.databinding.FragmentScheduleBinding;
import com.ixmerex.fan.app.model.ArenaItem;
import com.ixmerex.fan.app.model.FilterType;
import com.ixmerex.fan.app.model.SportEnum;
import com.ixmerex.fan.app.model.ViewType;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.widget.VenueMenu;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.group_level.TeamBaseObject;
import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.realm.AppConfiguration;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.DfpConfiguration;
import com.ixmerex.fan.model.realm.DfpEventAdHelper;
import com.ixmerex.fan.model.realm.Event;
import com.ixmerex.fan.model.realm.Game;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.ixmerex.fan.service.firestore.FirestoreService;
import com.google.common.base.Strings;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import org.parceler.Parcels;

/**
 * Schedule fragment that also serves as callback of its own AwsCallManager, so onSuccess and
 * onFailure answer the "events" call started in onCreateView.
 */
public class EventsFragment extends UpdateableFragment implements TopLevelFragment, AwsCallManager.CallManagerCallback {

    /**
     * Keys shared by the instance bundle and App.getDataStore(). SELECTED_ARENA is written only to
     * sharedPreferences. DEFAULT_ARENA_KEY and SELECTED_GAME_ID are written only to the bundle.
     */
    private static final String SELECTED_ARENA = "selectedArena";
    private static final String SELECTED_TEAM_KEY = "selectedTeamKey";
    private static final String DEFAULT_ARENA_KEY = "defaultArenaKey";
    private static final String SELECTED_SPORT_KEY = "selectedSport";
    private static final String SCHEDULE_FILTER_TYPE = "scheduleSelectedFilterType";
    private static final String SELECTED_GAME_ID = "selectedGameId";
    private static final String SELECTED_SPORT_NAME = "selectedSportName";

    private FragmentScheduleBinding binding;
    /**
     * Arena rows for the venue menu. On a multi-venue app the first entry is the all-locations
     * row, which is why the location branch of the menu listener reads position + 1.
     */
    private ArrayList<ArenaItem> arenaItems;
    private ArenaListAdapter arenaListAdapter;
    /**
     * Parallel lists, index-aligned, with one label and one sport key per team. prepareSportItems
     * fills them first, and createVenueMenu replaces them unless a team is selected.
     */
    private ArrayList<String> sports;
    private ArrayList<String> sportsKeys;
    /**
     * Plain teams only, keyed by id and built in prepareTeamItems. The menu listener uses it to
     * resolve a chosen team key. Groups are looked up through the data service instead.
     */
    private HashMap<String, TeamBaseObject> teamsById;
    private ArenaItem defaultArena;
    /**
     * Team-menu rows: groups holding at least one team and ungrouped teams, always ending with an
     * "all teams" row whose id is "ALL".
     */
    private ArrayList<TeamGroupSupport.SortedDataBase> sortedData;
    private TeamListAdapter teamListAdapter;
    private VenueMenu venueMenu;

    private EventScheduleAdapter eventAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the first fully visible row, captured in onPause. A value of 0 or less, including -1
     * when no row is fully visible, makes scrollToNextEventLabel use recentEventIndex instead.
     */
    private int scrollPosition;
    /**
     * Row the list scrolls to. It is the row before the first event after today's midnight, or one
     * row above the selected event, and it is read back from the adapter after each rebuild.
     */
    private int recentEventIndex;
    /**
     * selectedSport is the sport key that drives the SPORT filter, and sport is its display label.
     * A non-null selectedSport makes setupList force the SPORT filter.
     */
    private String selectedSport;
    private String sport;
    /**
     * Holds a Team, a TeamGroup, or a new Team whose id is "ALL". Whenever it is non-null,
     * setupList forces the TEAM filter.
     */
    private TeamBaseObject selectedTeam;
    /**
     * Starting filter when nothing has been stored or saved.
     */
    private FilterType scheduleFilterType = FilterType.MY_TEAMS;
    private FullStoryAnalyticsHelper fsHelper;
    private AwsCallManager callManager;
    private boolean refreshing = false;
    SharedPreferences sharedPreferences;
    /**
     * Static, so the id set through setSelectedEventId stays across instances until onDestroy or a
     * menu choice clears it. showEventsForMultiVenue places the list one row above this event.
     */
    private static String selectedEventId;
    private FirestoreService firestoreService;
    private List<Event> eventsArray;
    private boolean groupSelected = false;
    /**
     * Ids of all team groups, filled only when team groups are enabled for the school. A key found
     * here marks a group rather than a team, both in the menu listener and in the event loader.
     */
    private ArrayList<String> groupIds;
    private SportListAdapter sportListAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_schedule;
    }


    @Override
    public IntentFilter getIntentFilter() {
        // The menu listener broadcasts DATALOAD_UPDATE itself, so every filter change also reaches
        // this fragment's receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("DATALOAD_UPDATE");
        filter.addAction("STATS_UPDATED");
        return filter;
    }

    @Override
    public BroadcastReceiver getUpdateReceiver() {
        // Created once and cached in updateReceiver, so later calls return the same instance.
        if (updateReceiver == null) {
            updateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The extras, not the action, choose the path. UPDATED reloads events as a
                    // game update, which logs no page view and does not scroll. STATS_UPDATED
                    // redraws only visible rows whose game has changed.
                    if (intent.getBooleanExtra("UPDATED", false)) {
                        if (refreshing) {
                            return;
                        }
                        refreshing = false;
                        refreshEvents(true);
                    } else if (intent.getBooleanExtra("STATS_UPDATED", false)) {
                        updateForStats();
                    }
                }
            };
        }
        return updateReceiver;
    }

    @Override
    protected void setTitle(CharSequence title) {
        // A null, empty or whitespace-only title falls back to the schedule title.
        if (title == null || title.toString().trim().length() == 0) {
            title = getString(R.string.title_schedule);
        }
        super.setTitle(title);
    }

    @Override
    protected boolean setTitleToNull() {
        return false;
    }

    /********************************************************************************************
     Life-cycle events
     ********************************************************************************************/
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved bundle takes priority. The data store is read only on a fresh start with no
        // bundle.
        if (savedInstanceState != null) {
            // Only the team id is saved, so the team is fetched again from the data service by
            // that id.
            String teamKey = Parcels.unwrap(savedInstanceState.getParcelable(SELECTED_TEAM_KEY));
            if (!Strings.isNullOrEmpty(teamKey)) {
                selectedTeam = App.dataService().fetchTeam(teamKey);
            }
            defaultArena = Parcels.unwrap(savedInstanceState.getParcelable(DEFAULT_ARENA_KEY));
            selectedSport = Parcels.unwrap(savedInstanceState.getParcelable(SELECTED_SPORT_KEY));
            // FilterType.valueOf needs the enum name that onSaveInstanceState writes whenever
            // scheduleFilterType is non-null.
            scheduleFilterType = FilterType.valueOf(savedInstanceState.getString(SCHEDULE_FILTER_TYPE));
            selectedEventId = savedInstanceState.getString(SELECTED_GAME_ID);
            sport = savedInstanceState.getString(SELECTED_SPORT_NAME);

        } else {
            // The stored filter is restored first. The stored team or sport key is applied only
            // when it matches that filter; for example, a stored SPORT filter ignores any stored
            // team key.
            if (App.getDataStore().hasKey(SCHEDULE_FILTER_TYPE)) {
                scheduleFilterType =
                        FilterType.valueOf(App.getDataStore().getStringValue(SCHEDULE_FILTER_TYPE));
            }
            if (scheduleFilterType == FilterType.TEAM && App.getDataStore().hasKey(SELECTED_TEAM_KEY)) {
                selectedTeam = App.dataService().fetchTeam(App.getDataStore().getStringValue(SELECTED_TEAM_KEY));
            }

            if (scheduleFilterType == FilterType.SPORT && App.getDataStore().hasKey(SELECTED_SPORT_KEY)) {
                selectedSport = App.getDataStore().getStringValue(SELECTED_SPORT_KEY);
            }

            // The sport label is restored whatever the stored filter is.
            if (App.getDataStore().hasKey(SELECTED_SPORT_NAME)) {
                sport = App.getDataStore().getStringValue(SELECTED_SPORT_NAME);
            }

        }

        // Injection runs before the prepare steps. Those steps build the arena, team and sport
        // lists that createVenueMenu later passes to its adapters.
        MainApplication.component().inject(this);
        // prepareTeamItems may also set selectedTeam when a team or group id equals the app
        // context id, replacing the team restored above.
        prepareArenaItems();
        prepareTeamItems();
        prepareSportItems();
    }

    @SuppressLint("ResourceType")
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        binding = FragmentScheduleBinding.inflate(inflater);
        View view = binding.getRoot();
        fsHelper = new FullStoryAnalyticsHelper();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.eventsList.setLayoutManager(layoutManager);
        binding.eventsList.setHasFixedSize(true);
        // With a limit of 0, no recycled holders of view type 3 are kept, so rows of that type are
        // inflated fresh each time.
        binding.eventsList.getRecycledViewPool().setMaxRecycledViews(3, 0);
        // The parent fragment is cast to BaseActivity, so this fragment must be hosted by one.
        eventAdapter = new EventScheduleAdapter(getActivity(), RemoteLogger.Screen.schedule, (BaseActivity) getParentFragment());
        binding.eventsList.setAdapter(eventAdapter);

        firestoreService = new FirestoreService(getActivity());
        // Group ids are collected here because the menu listener and showEventsForMultiVenue both
        // check keys against this list. With team groups disabled it stays empty, so every key is
        // treated as a team.
        groupIds = new ArrayList<String>();
        if (EnabledFeaturesUtil.isTeamGroupsEnabled(App.dataService().fetchSchool())) {
            List<TeamGroup> teamGroupRealmResults = App.dataService().fetchAllTeamGroups();
            for (TeamGroup tg : teamGroupRealmResults) {
                groupIds.add(tg.getId());
            }
        }


        //set navigation button if this is not rootview
        ((BaseActivity) getParentFragment()).getToolbar().setVisibility(View.GONE);
        binding.toolbar.mytoolbar.init();
        binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
        // Up navigation is shown only when this screen is not the root view; the toolbar arrow
        // then performs a back press.
        if (!((NavigationActivity) getActivity()).isCurrentViewRootView()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            binding.toolbar.mytoolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // show hide menu on toolbar
        if (binding.toolbar.filterMenu != null) {
            // Tints the filter icon with the contrasting color that DynamicColorUtil picks against
            // colorControlNormal.
            binding.toolbar.filterMenu.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.colorControlNormal)));

            binding.toolbar.filterMenu.setOnClickListener(v -> {
                showVenueMenu(binding.toolbar.filterMenu);
            });
        }

        // Starts the "events" call with this fragment as callback. onSuccess then builds the list,
        // and onFailure only logs the error and hides the progress bar.
        callManager = new AwsCallManager(getActivity());
        callManager.addCall("events");
        callManager.doCalls(this);

        // With exactly one team, the ALL filter replaces whatever filter was restored in onCreate.
        if (App.dataService().fetchTeamCount() == 1) {
            scheduleFilterType = FilterType.ALL;
        }

        return view;
    }


    @Override
    public void onDestroy() {
        ((BaseActivity) getHostFragment()).setOnVenueMenuIconClickListener(null);
        // Clears the static selected event, so a later instance does not position itself on a
        // stale event.
        selectedEventId = null;
        super.onDestroy();
    }

    @Override
    protected void setupPage(BaseFragment fragment) {
        super.setupPage(fragment);
        setTitle(getString(R.string.title_schedule));
    }

    @Override
    protected boolean usesViewBinding() {
        return true;
    }

    @Override
    public void onFailure(String message) {
        // Callbacks can arrive after the fragment has left its activity; this guard keeps them
        // from touching the binding or logging then.
        if (isAdded() && !isDetached()) {
            Logger.error(message);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the scroll row for the next setupList. It then deactivates the static ad and
        // unregisters Firestore stats for the game ids the adapter holds right now.
        scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        binding.eventStaticAd.setActive(false);
        removeFirestoreRegistrations();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setupList runs on every resume, so the list, ad, Firestore registration and venue menu
        // are all rebuilt each time the fragment returns.
        setupList();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.schedule_page);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (selectedTeam != null) {
            // Only the id is wrapped; onCreate fetches the team again from this id.
            outState.putParcelable(SELECTED_TEAM_KEY, Parcels.wrap(selectedTeam.getId()));
        }
        if (defaultArena != null) {
            outState.putParcelable(DEFAULT_ARENA_KEY, Parcels.wrap(defaultArena));
        }
        if (selectedSport != null) {
            outState.putParcelable(SELECTED_SPORT_KEY, Parcels.wrap(selectedSport));
        }
        if (scheduleFilterType != null) {
            outState.putString(SCHEDULE_FILTER_TYPE, scheduleFilterType.toString());
        }
        if (sport != null)
            outState.putString(SELECTED_SPORT_NAME, sport);

        if (selectedEventId != null)
            outState.putString(SELECTED_GAME_ID, selectedEventId);


        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSuccess() {
        // Same guard as onFailure. On success the list is built and the progress bar hidden.
        if (isAdded() && !isDetached()) {
            setupList();
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdate(String status) {
    }

    private void createVenueMenu() {
        // One listener shared by the menu and all three adapters. filterType picks the branch, and
        // position and key are read per branch: an arena index for ALL, a team row or key for
        // TEAM, a sport index for SPORT, and an arena index shifted by one for a location.
        OnSelectedListener listener = new OnSelectedListener() {
            @Override
            public void onSelected(int position, String key, FilterType filterType) {

                // The filter is saved right after dismissal, so the choice persists even in
                // branches that reload nothing themselves.
                venueMenu.dismiss();
                scheduleFilterType = filterType;
                // A scrollPosition of 0 makes the next scroll use recentEventIndex of the new list
                // rather than the old row.
                scrollPosition = 0;

                App.getDataStore().putStringValue(SCHEDULE_FILTER_TYPE, scheduleFilterType.toString());

                venueMenu.setSelectedFilterType(scheduleFilterType);

                // Here position indexes arenaItems directly. The chosen arena becomes defaultArena
                // and is stored under SELECTED_ARENA.
                if (filterType == FilterType.ALL) {
                    venueMenu.setAllEventsSelected(true);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(false);
                    teamListAdapter.unCheck();
                    arenaListAdapter.unCheck();
                    sportListAdapter.unCheck();

                    ArenaItem mArenaItem = arenaItems.get(position);
                    defaultArena = mArenaItem;
                    selectedTeam = null;
                    selectedSport = null;

                    ((BaseActivity) getHostFragment()).setArenaTitle(mArenaItem.getArena());
                    sharedPreferences.edit().putString(SELECTED_ARENA, mArenaItem.getId()).apply();
                    assignSelectedEventId(null);
                    refreshEvents(false);

                } else if (filterType == FilterType.TEAM) {
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(false);
                    assignSelectedEventId(null);
                    selectedSport = null;

                    // if there is a selected group then update selectedTeam with group details otherwise process it as a team
                    if (groupIds.contains(key)) {
                        // A group key is resolved through the data service because teamsById holds
                        // plain teams only.
                        groupSelected = true;
                        arenaListAdapter.unCheck();
                        sportListAdapter.unCheck();
                        TeamGroup teamGroup = App.dataService().fetchTeamGroupById(key);
                        selectedTeam = teamGroup;
                        RemoteLogger.logVenueMenuSelectEvent(teamGroup.getTitle());
                    } else {
                        groupSelected = false;
                        TeamBaseObject teamBaseObject;
                        // An empty key means the row was picked by position, so the sortedData
                        // entry at that index must be a SortedTeam.
                        if (!Strings.isNullOrEmpty(key)) {
                            teamBaseObject = teamsById.get(key);
                        } else {
                            teamBaseObject = ((TeamGroupSupport.SortedTeam) sortedData.get(position)).team;
                        }

                        arenaListAdapter.unCheck();
                        sportListAdapter.unCheck();
                        // The "ALL" key becomes a new Team with id "ALL", which
                        // showEventsForMultiVenue reads as "show all active teams".
                        if (!key.equalsIgnoreCase("ALL")) {
                            selectedTeam = teamBaseObject;
                        } else {
                            Team mTeam = new Team();
                            mTeam.setId("ALL");
                            selectedTeam = mTeam;
                        }
                        // The raw key is saved, so a fresh start with a stored TEAM filter fetches
                        // the team by this key.
                        App.getDataStore().putStringValue(SELECTED_TEAM_KEY, key);
                        if (key.equalsIgnoreCase("ALL")) {
                            RemoteLogger.logVenueMenuSelectEvent(getString(R.string.select_all_teams));
                        } else {
                            RemoteLogger.logVenueMenuSelectEvent(teamBaseObject.getTitle());
                        }
                    }

                    ((BaseActivity) getHostFragment()).setArenaTitle(null);
                    assignSelectedEventId(null);
                    refreshEvents(false);
                } else if (filterType == FilterType.SPORT) {
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(false);
                    assignSelectedEventId(null);

                    selectedTeam = null;
                    // Label and key are read at the same index, so sport and selectedSport
                    // describe the same entry.
                    sport = sportListAdapter.getSportAtIndex(position);
                    selectedSport = sportListAdapter.getSportKeyAtIndex(position);

                    arenaListAdapter.unCheck();
                    teamListAdapter.unCheck();

                    RemoteLogger.logVenueMenuSelectEvent(sport);
                    ((BaseActivity) getHostFragment()).setArenaTitle(null);
                    assignSelectedEventId(null);
                    // The sport key is saved for a fresh start with a stored SPORT filter.
                    App.getDataStore().putStringValue(SELECTED_SPORT_KEY, selectedSport);
                    refreshEvents(false);
                } else if (filterType == FilterType.MY_TEAMS) {
                    selectedTeam = null;
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(true);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(false);
                    teamListAdapter.unCheck();
                    teamListAdapter.clearChecked();
                    arenaListAdapter.unCheck();
                    sportListAdapter.unCheck();
                    assignSelectedEventId(null);

                    selectedSport = null;
                    ((BaseActivity) getHostFragment()).setArenaTitle(null);

                } else if (filterType == FilterType.REWARDABLE_EVENTS) {
                    selectedTeam = null;
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(true);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(false);
                    teamListAdapter.unCheck();
                    teamListAdapter.clearChecked();
                    arenaListAdapter.unCheck();
                    sportListAdapter.unCheck();
                    assignSelectedEventId(null);

                    selectedSport = null;
                    ((BaseActivity) getHostFragment()).setArenaTitle(null);
                }  else if (filterType == FilterType.HOME) {
                    selectedTeam = null;
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(true);
                    venueMenu.setAwayEventsSelected(false);
                    teamListAdapter.unCheck();
                    teamListAdapter.clearChecked();
                    arenaListAdapter.unCheck();
                    sportListAdapter.unCheck();
                    assignSelectedEventId(null);

                    selectedSport = null;
                    ((BaseActivity) getHostFragment()).setArenaTitle(null);

                } else if (filterType == FilterType.AWAY) {
                    selectedTeam = null;
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(true);
                    teamListAdapter.unCheck();
                    teamListAdapter.clearChecked();
                    arenaListAdapter.unCheck();
                    sportListAdapter.unCheck();
                    assignSelectedEventId(null);

                    selectedSport = null;
                    ((BaseActivity) getHostFragment()).setArenaTitle(null);
                }
                else {
                    // Any other filter type means a specific location, and selectedSport and
                    // selectedTeam are cleared so setupList does not force TEAM or SPORT.
                    venueMenu.setAllEventsSelected(false);
                    venueMenu.setMyTeamsSelected(false);
                    venueMenu.setRewardableEventsSelected(false);
                    venueMenu.setHomeEventsSelected(false);
                    venueMenu.setAwayEventsSelected(false);
                    assignSelectedEventId(null);

                    selectedSport = null;
                    // index 0 is all locations so should always select the (position + 1)
                    ArenaItem mArenaItem = arenaItems.get(position + 1);
                    RemoteLogger.logVenueMenuSelectEvent(mArenaItem.getName());
                    teamListAdapter.unCheck();
                    defaultArena = mArenaItem;
                    selectedTeam = null;
                    ((BaseActivity) getHostFragment()).setArenaTitle(mArenaItem.getArena());
                    sharedPreferences.edit().putString(SELECTED_ARENA, mArenaItem.getId()).apply();
                    assignSelectedEventId(null);
                    refreshEvents(false);
                }

                // Sent after every branch. The receiver reloads events because of the UPDATED
                // extra, which also reloads the list again after the branches that already called
                // refreshEvents.
                Intent intent = new Intent("DATALOAD_UPDATE");
                intent.putExtra("UPDATED", true);
                getActivity().sendBroadcast(intent);
            }
        };

        // The menu is built only when absent. setupList clears it first, so each setupList yields
        // a new menu and new adapters that reflect the current selection.
        if (venueMenu == null) {
            ViewType viewType = null;
            if (getAppContext() != null) {
                viewType = getAppContext().getViewType();
            }
            // Three setups. With nothing selected, no row is checked. With a team selected, its
            // row is checked, no arena is checked, the filter is forced to TEAM and the current
            // sport lists are reused. Otherwise a sport is selected and its row is checked.
            if (selectedTeam == null && Strings.isNullOrEmpty(selectedSport)) {
                teamListAdapter = new TeamListAdapter(getActivity(), sortedData, listener, null);
                arenaListAdapter = new ArenaListAdapter(arenaItems, listener, defaultArena, getActivity(), viewType, ArenaListItemViewHolder.class, R.layout.list_item_arena_header, R.layout.list_item_arena, true);
                sports = new ArrayList<String>();
                sportsKeys = new ArrayList<String>();
                List<Team> teams = App.dataService().fetchAllTeamsForSegmentManager();
                // Each team adds one sport entry with its gender-aware label, and the key is kept
                // at the same index.
                for (Team team : teams) {
                    String sport = SportEnum.getSportWithGender(getActivity(), team.getSport());
                    sports.add(sport);
                    sportsKeys.add(team.getSport());
                }
                sportListAdapter = new SportListAdapter(sports, sportsKeys, listener);
            } else if (selectedTeam != null) {
                teamListAdapter = new TeamListAdapter(getActivity(), sortedData, listener, selectedTeam.getId());
                arenaListAdapter = new ArenaListAdapter(arenaItems, listener, null, getActivity(), viewType, ArenaListItemViewHolder.class, R.layout.list_item_arena_header,R.layout.list_item_arena, true);
                scheduleFilterType = FilterType.TEAM;
                sportListAdapter = new SportListAdapter(sports, sportsKeys, listener);
            } else {

                teamListAdapter = new TeamListAdapter(getActivity(), sortedData, listener, null);
                arenaListAdapter = new ArenaListAdapter(arenaItems, listener, defaultArena, getActivity(), viewType, ArenaListItemViewHolder.class, R.layout.list_item_arena_header,R.layout.list_item_arena, true);
                sports = new ArrayList<String>();
                sportsKeys = new ArrayList<String>();
                List<Team> teams = App.dataService().fetchAllTeamsForSegmentManager();
                for (Team team : teams) {
                    String sport = SportEnum.getSportWithGender(getActivity(), team.getSport());
                    sports.add(sport);
                    sportsKeys.add(team.getSport());
                }
                sportListAdapter = new SportListAdapter(sports, sportsKeys, listener, selectedSport);
            }

            // Starting quick-filter checkmarks. If the default is all locations, arenas are
            // unchecked, and my teams is checked when no team is chosen.
            boolean allEventsSelected = false;
            boolean myTeamsSelected = false;
            if (defaultArena != null && defaultArena.getId().equalsIgnoreCase("ALL_LOCATIONS")) {
                arenaListAdapter.unCheck();
                if (selectedTeam == null) {
                    myTeamsSelected = true;
                }
            } if (!App.isMultiVenue()) {
                // This check stands apart from the one above and overrides it on a single-venue
                // app: one team checks all events, more than one checks my teams.
                if (App.dataService().fetchTeamCount() == 1) {
                    myTeamsSelected = false;
                    allEventsSelected = true;
                } else {
                    myTeamsSelected = true;
                }
            }
            boolean rewardsEnabled = EnabledFeaturesUtil.isRewardsEnabled(App.dataService().fetchSchool());
            AppConfiguration config = App.dataService().fetchAppConfig();
            // home/away filters stay available unless the config marks this as a tournament app
            boolean isTournamentApp = false;
            // A missing config, or a null tournament flag, counts as not a tournament app, so home
            // and away stay enabled.
            if(config != null && config.getTournamentApp() != null) {
               isTournamentApp = config.getTournamentApp();
            }
            // setArena receives null when setupList resolved no default arena.
            venueMenu = new VenueMenu.VenueMenuBuilder(getActivity(), binding.toolbar.filterMenu)
                    .setArenaListAdapter(arenaListAdapter)
                    .setTeamListAdapter(teamListAdapter)
                    .setListener(listener)
                    .setArena(defaultArena != null ? defaultArena.getArena() : null)
                    .setExtended(true)
                    .setAllEventsSelected(allEventsSelected)
                    .setToolbar(((BaseActivity) getHostFragment()).getToolbar())
                    .setSportsListAdapter(sportListAdapter)
                    .setMyTeamsSelected(myTeamsSelected)
                    .setRewardsEnabled(rewardsEnabled)
                    .setHomeAwayEnabled(!isTournamentApp)
                    .setSelectedFilter(scheduleFilterType)
                    .setSelectedTeam(selectedTeam)
                    .setSelectedSport(selectedSport)
                    .build();
            // create() runs once for each new menu; showVenueMenu only calls show() on the current
            // one.
            venueMenu.create();
        }
    }

    /**
     * Builds one ArenaItem per arena, ordered by name ascending, each holding its child count for
     * the view type's child class. Multi-venue apps get an all-locations item first. A null or
     * empty result leaves the list empty. The cast requires fetchAllArenas to return an ArrayList.
     */
    private void prepareArenaItems() {
        arenaItems = new ArrayList<ArenaItem>();
        ArrayList<Arena> allArenas = (ArrayList<Arena>) App.dataService().fetchAllArenas("name", Sort.ASCENDING);

        if (allArenas != null && !allArenas.isEmpty()) {
            // viewType may be null, and then a null child class is passed to both count queries.
            ViewType viewType = getAppContext().getViewType();
            if (App.isMultiVenue()) {
                arenaItems.add(new ArenaItem(getContext(), getString(R.string.all_locations),
                        App.dataService().fetchNumberOfChildrenForDefaultArena(viewType == null ? null : viewType.getChildClass())));
            }
            for (Arena arena : allArenas) {
                ArenaItem al = new ArenaItem(getContext(), arena,
                        App.dataService().fetchNumberOfChildrenForArena(viewType == null ? null : viewType.getChildClass(), arena.getId()));
                arenaItems.add(al);
            }
        }
    }

    /**
     * Fills the parallel lists with each team's name and sport key. createVenueMenu replaces the
     * names with gender-aware sport labels unless a team is selected.
     */
    private void prepareSportItems() {
        sports = new ArrayList<String>();
        sportsKeys = new ArrayList<String>();
        List<Team> allTeams = App.dataService().fetchAllTeamsForSegmentManager();
        for (Team team : allTeams) {
            sports.add(team.getName());
            sportsKeys.add(team.getSport());
        }
    }

    /**
     * Builds sortedData and teamsById from the combined list of teams and groups. Grouping is
     * skipped when there is at most one team, which leaves only the all-teams row. This method
     * also resolves selectedTeam from the app context id and logs the page view.
     */
    private void prepareTeamItems() {
        sortedData = new ArrayList<TeamGroupSupport.SortedDataBase>();
        teamsById = new HashMap<String, TeamBaseObject>();
        ArrayList<TeamGroupSupport.SortedDataBase> listTemp = new ArrayList<TeamGroupSupport.SortedDataBase>();
        ArrayList<String> groups = new ArrayList<String>();
        Map<String, TeamGroupSupport.SortedGroup> groupsById = new HashMap<String, TeamGroupSupport.SortedGroup>();
        List<Team> allTeams = App.dataService().fetchAllTeams("name", Sort.DESCENDING);
        List<TeamBaseObject> teamBaseObjects = App.dataService().fetchAllTeamsForSegmentManagerWithGroups();
        School school = App.dataService().fetchSchool();
        if (allTeams.size() > 1) {
            for (TeamBaseObject teamBaseObject : teamBaseObjects) {
                if (teamBaseObject.isGroup()) {
                    // A group id seen again is merged into its existing SortedGroup instead of
                    // adding a second row.
                    if (groupsById.containsKey(teamBaseObject.getId())) {
                        groupsById.get(teamBaseObject.getId()).putGroup((TeamGroup) teamBaseObject);
                    } else {
                        TeamGroupSupport.SortedGroup s = new TeamGroupSupport.SortedGroup((TeamGroup) teamBaseObject);
                        groupsById.put(teamBaseObject.getId(), s);
                        listTemp.add(s);
                    }
                }
                else {
                    Team team = (Team) teamBaseObject;
                    teamsById.put(team.getId(), team);
                    if (EnabledFeaturesUtil.isTeamGroupsEnabled(school)) {
                        if (!Strings.isNullOrEmpty(team.getGroupId())) {
                            // With team groups enabled, a team's group must already be in
                            // groupsById, so the combined list must give each group before its
                            // teams.
                            groupsById.get(team.getGroupId()).addTeam(team);
                        } else {
                            listTemp.add(new TeamGroupSupport.SortedTeam(team));
                        }
                    } else {
                        listTemp.add(new TeamGroupSupport.SortedTeam(team));
                    }
                }

            }
        }

        // Groups with no teams are dropped while order is kept. For example, group A with two
        // teams, group B with none and one ungrouped team give the rows A and the team.
        for (TeamGroupSupport.SortedDataBase team : listTemp) {
            if (team.isGroupedData() && ((TeamGroupSupport.SortedGroup) team).getTeamCount() <= 0) {
                continue;
            }
            sortedData.add(team);
        }
        // The all-teams row is always last and uses id "ALL", the key that the menu listener and
        // showEventsForMultiVenue check for.
        Team allTeamSeparator = new Team();
        allTeamSeparator.setName(getString(R.string.select_all_teams));
        allTeamSeparator.setId("ALL");
        sortedData.add(new TeamGroupSupport.SortedTeam(allTeamSeparator));
        // A team or group whose id equals the app context id becomes selectedTeam; if several
        // match, the last one wins.
        for(TeamBaseObject teamBaseObject : teamBaseObjects){
            String teamId = teamBaseObject.getId();
            if (TextUtils.equals(getAppContext().getId(), teamId)) {
                selectedTeam = teamBaseObject;
            }
        }
        if (selectedTeam != null) {
            RemoteLogger.logPageView(selectedTeam.getId(), RemoteLogger.Page.schedule_page);
        } else {
            RemoteLogger.logPageView(RemoteLogger.Page.schedule_page);
        }
        RemoteLogger.logGeneralPageView();

    }

    /**
     * Walks the adapter rows in order and skips ad rows. It collects ids of games that fall today
     * and stops at the first other event dated after today's 11:59 pm offset, so it relies on rows
     * being in time order.
     */
    private ArrayList<String> getGameEventIds() {
        long timeOffset = ModelUtil.dayOffsetFromTodayAt1159pm(0);
        ArrayList<String> eventIds = new ArrayList<String>();
        for (int i = 0; i < eventAdapter.getItemCount(); i++) {
            Event event = eventAdapter.getEventAt(i);
            // do not try to register for stats with dfp events, filter them out
            if (event instanceof DfpEventAdHelper) {
                continue;
            }

            if (event instanceof Event) {
                if (event instanceof Game && isToday(event)) {
                    eventIds.add(event.getId());
                } else if (event.getEpoch() > timeOffset) {
                    break;
                }
            }
        }
        return eventIds;
    }

    /**
     * True only strictly between today's midnight epoch and today's 11:59 pm offset; an event
     * exactly on either bound is not counted.
     */
    private boolean isToday(Event e) {
        long timeOffset = ModelUtil.dayOffsetFromTodayAt1159pm(0);
        long timeOffsetTodayAtMidnight = ModelUtil.todayAtMidnightEpoch();
        return (e.getEpoch() > timeOffsetTodayAtMidnight && e.getEpoch() < timeOffset);
    }

    /**
     * Registers the id set that onPause later unregisters. Both sides compute it from the
     * adapter's current rows, so it must run after the list is loaded.
     */
    private void registerForFirestore() {

        App.dataService().fetchSchool();
        firestoreService.registerForFirestoreStats(getGameEventIds());
    }

    private void removeFirestoreRegistrations() {
        firestoreService.unregisterForFirestoreStats(getGameEventIds());
    }

    private void scrollToNextEventLabel() {
        // For example, scrollPosition 5 scrolls to row 5, while 0 or -1 scrolls to
        // recentEventIndex. An offset of 0 puts that row at the top.
        layoutManager.scrollToPositionWithOffset(scrollPosition <= 0 ? recentEventIndex : scrollPosition, 0);
    }

    /**
     * Static, so it can be called without an instance. The id takes effect on the next
     * showEventsForMultiVenue.
     */
    public static void setSelectedEventId(@Nullable String selectedEventId) {
        EventsFragment.selectedEventId = selectedEventId;
    }

    /**
     * Uses the DFP view only when DFP is enabled, a DFP config exists and the school disables
     * static sponsors; otherwise the static sponsor view is set up and activated. The
     * schedule-specific server is used unless it is empty, in which case the default server is
     * used.
     */
    private void setupAd() {
        DfpConfiguration config = App.dataService().fetchDfpConfiguration();
        School school = App.dataService().fetchSchool();
        boolean disableStaticSponsors = false;
        // A missing school or a null flag keeps static sponsors enabled.
        if (school != null && school.getDisableStaticSponsors() != null) {
            disableStaticSponsors = school.getDisableStaticSponsors();
        }
        if (EnabledFeaturesUtil.isDfpEnabled(school) && config != null && disableStaticSponsors) {
            if (Strings.isNullOrEmpty(config.getEventScheduleDfpServer(getActivity()))) {
                binding.eventDfpAd.init(config.getDefaultDfpServer(getActivity()));
            } else {
                binding.eventDfpAd.init(config.getEventScheduleDfpServer(getActivity()));
            }
            binding.eventDfpAd.bind();
            binding.eventDfpAd.setVisibility(View.VISIBLE);
            binding.adContainer.setVisibility(View.VISIBLE);
        } else {
            binding.eventStaticAd.setParent(binding.adContainer);
            binding.eventStaticAd.setupAd("SCHEDULE");
            binding.eventStaticAd.setActive(true);
        }
    }

    /**
     * Order matters here. The default arena and forced filter come before loading events, and
     * loading comes before scrolling. The list must also be built before Firestore registration,
     * which reads today's games from the adapter.
     */
    private void setupList() {
        Arena arena = App.dataService().fetchDefaultArena();
        // With no stored default arena, a multi-venue app picks the all-locations item, and a
        // single-venue app keeps the previous defaultArena.
        if (arena == null && App.isMultiVenue()) {
            defaultArena = ModelUtil.findArenaItemById(arenaItems, "ALL_LOCATIONS");
        } else if (arena != null) {
            defaultArena = ModelUtil.findArenaItemById(arenaItems, arena.getId());
        }
        // A selected team wins over a selected sport when both are set.
        if (selectedTeam != null) {
            ((BaseActivity) getHostFragment()).setArenaTitle(null);
            scheduleFilterType = FilterType.TEAM;
        } else if (selectedSport != null) {
            scheduleFilterType = FilterType.SPORT;
        }
        setTitle(getString(R.string.title_schedule));
        showEventsForMultiVenue(false);
        scrollToNextEventLabel();
        setupAd();
        registerForFirestore();

        // Dropping the old menu makes createVenueMenu build a new one with current adapters and
        // selection.
        if (venueMenu != null) {
            venueMenu = null;
        }
        createVenueMenu();

        // Runs only when a filter has been stored. syncFilter then replaces the menu's starting
        // checkmarks with those of the current filter.
        if (App.getDataStore().hasKey(SCHEDULE_FILTER_TYPE)) {
            syncFilter();
        }
        getAppContext().getViewType().doAccessibilityAnnouncement(getApplication(), getAppContext());
    }

    /**
     * Picks the event list for the current filter, works out the row to scroll to, and switches
     * between the list and the empty views. When isGameUpdate is true it skips page-view logging
     * and scrolling, so a live refresh keeps the user's place.
     */
    private void showEventsForMultiVenue(boolean isGameUpdate) {
        if ((BaseActivity) getHostFragment() == null) {
            return;
        }
        // A TEAM filter without a team falls back to ALL, which guarantees selectedTeam is
        // non-null in the TEAM branch below.
        if (selectedTeam == null && scheduleFilterType == FilterType.TEAM) {
            scheduleFilterType = FilterType.ALL;
        }

        List<Event> events = null;
        boolean isAllEvents = false;
        boolean isMyTeams = false;
        String recentEventId = null;

        if (scheduleFilterType == FilterType.TEAM) {
            if ("ALL".equals(selectedTeam.getId())) {  // check if we should be displaying all active teams
                events = App.dataService().fetchActs();
                getAppContext().setSport(null);
                isAllEvents = true;
            } else {
                if (groupIds.contains((selectedTeam.getId()))) {  // check if we should be displaying groups
                    events = App.dataService().fetchEventsByGroupId(selectedTeam.getId());
                    List<Team> teams = App.dataService().fetchTeamsByGroupId(selectedTeam.getId());
                    if (teams.size() > 0) {
                        getAppContext().setSport(teams.get(0).getSport());
                    } else {
                        getAppContext().setSport(null);
                    }
                } else {
                    events = App.dataService().fetchScheduleByTeamId(selectedTeam.getId());
                    // A group id that is not in groupIds takes its sport from its first team if it
                    // has any; otherwise the current sport is left unchanged.
                    if (selectedTeam instanceof Team) {
                        getAppContext().setSport(((Team) selectedTeam).getSport());
                    } else {
                        List<Team> teams = App.dataService().fetchTeamsByGroupId(selectedTeam.getId());
                        if (teams.size() > 0) {
                            getAppContext().setSport(teams.get(0).getSport());
                        }
                    }
                }
            }
        } else if (scheduleFilterType == FilterType.SPORT) {
            events = App.dataService().fetchEventBySport(selectedSport);
            getAppContext().setSport(null);
            isAllEvents = true;
        } else if (scheduleFilterType == FilterType.ALL) {
            events = App.dataService().getAllEvents();
            getAppContext().setSport(null);
            isAllEvents = true;
        } else if (scheduleFilterType == FilterType.MY_TEAMS) {
            events = App.dataService().fetchEventsForMyTeams();
            getAppContext().setSport(null);
            isMyTeams = true;
        } else if (scheduleFilterType == FilterType.REWARDABLE_EVENTS) {
            events = App.dataService().fetchRewardableEvents();
            getAppContext().setSport(null);
            isAllEvents = true;
        } else if (scheduleFilterType == FilterType.HOME) {
            events = App.dataService().fetchHomeEvents();
            getAppContext().setSport(null);
            // HOME, AWAY and a single team or group pass false as the adapter's third argument;
            // every other filter passes true.
            isAllEvents = false;
        } else if (scheduleFilterType == FilterType.AWAY) {
            events = App.dataService().fetchAwayEvents();
            getAppContext().setSport(null);
            isAllEvents = false;
        }
        else {  // events of the default arena
            // Reached by any filter type not handled above, such as a chosen location.
            events = App.dataService().fetchDefaultArenaEvents();
            getAppContext().setSport(null);
            isAllEvents = true;
        }

        // Starts at the last index for the case where every event is before today's midnight. An
        // empty list gives -1. For example, events before, before and after midnight give index 1,
        // and the third event becomes recentEventId.
        recentEventIndex = events.size() - 1;
        long timeOffset = ModelUtil.todayAtMidnightEpoch();
        for (int i = 0; i < events.size(); i++) {
            Event event = events.get(i);
            if (event.getEpoch() > timeOffset) {
                if (i > 0) {
                    recentEventIndex = i - 1;
                }
                recentEventId = event.getId();
                break;
            }
        }

        // position the list on the previously selected event, if any
        if (!Strings.isNullOrEmpty(selectedEventId)) {
            int counter = 0;
            for (Event e: events) {
                if (e.getId().equalsIgnoreCase(selectedEventId)) {
                    // Places the list one row above the selected event; for example, a match at
                    // position 4 gives 3. An id that is not found keeps the index from the loop
                    // above.
                    recentEventIndex = counter - 1;
                    break;
                } else {
                    counter+=1;
                }
            }
        }
        // When the first upcoming event is also the first in the list, the index becomes 0,
        // overriding both values computed above.
        if(recentEventId != null && events.size() > 0 && recentEventId.equals(events.get(0).getId())) {
            recentEventIndex = 0;
        }

        // The "no scheduled teams" message depends on the whole event store being empty. A filter
        // that only matches nothing shows the generic empty text instead.
        if (App.dataService().getAllEvents().isEmpty()) {
            binding.noEventsText.setText(R.string.schedule_empty_team_text);
            binding.eventsList.setVisibility(View.GONE);
            binding.noEvents.setVisibility(View.VISIBLE);
            binding.messageTitle.setText(R.string.error_scheduled_teams);
            binding.messageTitle.setVisibility(View.VISIBLE);
        } else if (events.isEmpty()) {
            binding.messageTitle.setVisibility(View.VISIBLE);
            binding.eventsList.setVisibility(View.GONE);
            binding.noEvents.setVisibility(View.VISIBLE);
            binding.noEventsText.setText(R.string.schedule_empty_text);
        } else {
            binding.eventsList.setVisibility(View.VISIBLE);
            binding.noEvents.setVisibility(View.GONE);
            // The adapter receives the index before updating, and the value is read back
            // afterwards, so scrolling uses the adapter's index.
            eventAdapter.setRecentEventIndex(recentEventIndex);
            eventAdapter.updateEventAdapter(events, recentEventId, isAllEvents || isMyTeams);
            recentEventIndex = eventAdapter.getRecentEventIndex();
        }
        eventsArray = events;

        // Live stats refreshes skip both the page-view log and the scroll.
        if(!isGameUpdate){
            if (selectedTeam != null) {
                RemoteLogger.logPageView(selectedTeam.getId(), RemoteLogger.Page.schedule_page);
            } else {
                RemoteLogger.logPageView(RemoteLogger.Page.schedule_page);
            }

            scrollToNextEventLabel();
        }

    }

    /**
     * Shows the menu most recently built by createVenueMenu.
     */
    private void showVenueMenu(View v) {
        venueMenu.show();
    }

    /**
     * Clears all five quick-filter checkmarks, then sets the one matching the current filter.
     * TEAM, SPORT and location filters leave all five cleared.
     */
    private void syncFilter() {
        venueMenu.setAllEventsSelected(false);
        venueMenu.setMyTeamsSelected(false);
        venueMenu.setRewardableEventsSelected(false);
        venueMenu.setHomeEventsSelected(false);
        venueMenu.setAwayEventsSelected(false);

        switch (scheduleFilterType) {
            case ALL:
                venueMenu.setAllEventsSelected(true);
                break;
            case MY_TEAMS:
                venueMenu.setMyTeamsSelected(true);
                break;
            case REWARDABLE_EVENTS:
                venueMenu.setRewardableEventsSelected(true);
                break;
            case HOME:
                venueMenu.setHomeEventsSelected(true);
                break;
            case AWAY:
                venueMenu.setAwayEventsSelected(true);
                break;
        }
    }

    /**
     * Reloads the events without scrolling, then redraws only the visible rows whose stored game
     * timestamp differs from the one the holder was bound with. For example, a holder bound at 100
     * whose game now reads 120 is redrawn, while a holder timestamp of 0 is never redrawn.
     */
    private void updateForStats() {
        showEventsForMultiVenue(true);
        int firstVisibleItemIndex = ((LinearLayoutManager) binding.eventsList.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItemIndex = ((LinearLayoutManager) binding.eventsList.getLayoutManager()).findLastVisibleItemPosition();
        for (int i = firstVisibleItemIndex; i <= lastVisibleItemIndex; i++) {
            // Rows not laid out give null and are skipped; any row found is cast to
            // EventViewHolder.
            EventViewHolder eventViewHolder = (EventViewHolder) binding.eventsList.findViewHolderForAdapterPosition(i);
            if (eventViewHolder != null && !Strings.isNullOrEmpty(eventViewHolder.getModelId())) {
                Game mGame = App.dataService().fetchGame(eventViewHolder.getModelId());
                if (mGame != null && eventViewHolder.getModelTimeStamp() != 0 && eventViewHolder.getModelTimeStamp() != mGame.get_ts()) {
                    eventAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * isGameUpdate true keeps the scroll position and skips page-view logging; false logs and
     * scrolls.
     */
    private void refreshEvents(final boolean isGameUpdate) {
        showEventsForMultiVenue(isGameUpdate);
    }

    /**
     * Static writer of the shared selected event id. Every menu branch passes null, so the new
     * list is not placed on an earlier event.
     */
    private static void assignSelectedEventId(String eventId) {
        selectedEventId = eventId;
    }
}
