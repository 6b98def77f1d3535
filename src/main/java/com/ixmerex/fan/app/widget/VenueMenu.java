/*
 * Builds a full-screen popup filter menu shown over a toolbar, with all, home, away, my-teams and
 * rewardable-events rows plus optional arena, team and sport lists that are supplied as adapters.
 * A VenueMenuBuilder collects the options, and build() copies them into a VenueMenu. create() must
 * run before show(), because create() inflates the layout and looks up the views that show() and
 * its helpers use. Row clicks update the selection flags and report a FilterType to the listener.
 * Each show() turns those flags into checkmark visibility, but it creates the PopupWindow only on
 * the first call.
 */
package com.ixmerex.fan.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.ArenaListAdapter;
import com.ixmerex.fan.app.adapter.OnSelectedListener;
import com.ixmerex.fan.app.adapter.SportListAdapter;
import com.ixmerex.fan.app.adapter.TeamListAdapter;
import com.ixmerex.fan.app.model.FilterType;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.group_level.TeamBaseObject;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.fullstory.FS;
import com.google.common.base.Strings;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class VenueMenu {

    /**
     * Left inset, by its name in dp, passed to the team list's divider decoration; the arena and
     * sport dividers use the four-argument constructor without an inset.
     */
    private static final int TEAM_DIVIDER_LEFT_MARGIN_DP = 64;
    /**
     * View the menu is opened from; on the first show() its screen position and size place the
     * arrow and the icon copy inside the popup.
     */
    private final View clickView;
    private ImageView allEventsCheckMark;
    private RelativeLayout allEventsContainer;
    private ImageView allEventsIcon;
    private Arena arena;
    private ArenaListAdapter arenaListAdapter;
    private TextView arenaTitle;
    private ImageView awayEventsCheckMark;
    private RelativeLayout awayEventsContainer;
    /**
     * Selection flags are set by the builder, the public setters, row clicks and
     * selectedFilterType. Only show() reads them, to choose each checkmark's visibility.
     */
    private boolean awayEventsSelected;
    private boolean allEventsSelected;
    private Activity activity;
    /**
     * When true, create() fills the team list and may show the arena header. When false, the
     * my-teams row is hidden and all-events is preselected.
     */
    private final boolean isExtended;
    private OnSelectedListener listener;
    private boolean myTeamsSelected;
    private ImageView homeEventsCheckMark;
    private RelativeLayout homeEventsContainer;
    private boolean homeEventsSelected;
    /**
     * Null until the first show() creates it, then reused on later calls; dismiss() checks for
     * null.
     */
    private PopupWindow popupWindow;
    private boolean rewardableEventsSelected;
    private ImageView rewardableEventsCheckMark;
    private RelativeLayout rewardableEventsContainer;
    private ImageView myTeamsCheckMark;
    private RelativeLayout myTeamsContainer;
    private TextView sportTitle;
    private String selectedSport;
    private TeamListAdapter teamListAdapter;
    private View inflatedView;
    private final Toolbar toolbar;
    /**
     * These two flags gate the rewardable-events row and the home/away rows in create(). When they
     * are false, those rows are GONE and get no click listeners.
     */
    private boolean setRewardsEnabled;
    private boolean setHomeAwayEnabled;
    /**
     * Read by show(), which sets the matching flag to true before drawing checkmarks; it never
     * clears the other flags.
     */
    private FilterType selectedFilterType;
    private SportListAdapter sportListAdapter;
    private TeamBaseObject selectedTeam;

    /**
     * Copies every builder field into the menu, with selectedTeamId stored as selectedTeam. No
     * views exist until create() runs.
     */
    public VenueMenu(VenueMenuBuilder builder) {
        this.activity = builder.activity;
        this.isExtended = builder.isExtended;
        this.teamListAdapter = builder.teamListAdapter;
        this.arenaListAdapter = builder.arenaListAdapter;
        this.clickView = builder.clickView;
        this.toolbar = builder.toolbar;
        this.arena = builder.arena;
        this.listener = builder.listener;
        this.allEventsSelected = builder.allEventsSelected;
        this.sportListAdapter = builder.sportListAdapter;
        this.myTeamsSelected = builder.myTeamsSelected;
        this.rewardableEventsSelected = builder.rewardableEventsSelected;
        this.setRewardsEnabled = builder.setRewardsEnabled;
        this.setHomeAwayEnabled = builder.setHomeAwayEnabled;
        this.selectedFilterType = builder.selectedFilterType;
        this.selectedTeam = builder.selectedTeamId;
        this.selectedSport = builder.selectedSport;
    }

    /**
     * Converts the click view's screen x into the arrow container's space by subtracting the
     * container's left margin. Example: x = 100, width 48, arrow dimension 24 and margin 16 give
     * 100 + 24 − 12 − 16 = 96. The divisions are integer divisions after the dimension is cast to
     * int.
     */
    private void positionArrow(View menuLayout, View fromView, int[] location) {
        ImageView popupArrow = menuLayout.findViewById(R.id.popup_arrow);
        RelativeLayout popupArrowContainer = menuLayout.findViewById(R.id.popup_arrow_container);

        // Center the arrow horizontally under the clicked view
        popupArrow.setX(location[0] + fromView.getWidth() / 2 - (int) activity.getResources().getDimension(R.dimen.venue_arrow) / 2 - ((ViewGroup.MarginLayoutParams) popupArrowContainer.getLayoutParams()).leftMargin);
    }

    /**
     * Does nothing when no arena adapter was supplied. Otherwise the adapter is given its
     * RecyclerView before setAdapter, and the list gets a vertical layout and gray dividers.
     */
    private void setupArenaList(View menuLayout) {
        if (arenaListAdapter != null) {
            RecyclerView arenaListRecyclerView = menuLayout.findViewById(R.id.arena_list);
            arenaListRecyclerView.setNestedScrollingEnabled(false);
            arenaListAdapter.setArenaListRecyclerView(arenaListRecyclerView);
            arenaListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            arenaListRecyclerView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.list_divider_gray, true, true));
            arenaListRecyclerView.setAdapter(arenaListAdapter);
        }
    }

    /**
     * With one sport or fewer there is nothing to pick between, so both the sport title and the
     * list are hidden. This reads sportTitle, which is assigned only in show(), so it must run
     * after that lookup.
     */
    private void setupSportsList(View menuLayout) {
        if (sportListAdapter != null) {
            RecyclerView sportListRecyclerView = menuLayout.findViewById(R.id.sport_list);
            if (sportListAdapter.getItemCount() <= 1) {
                sportTitle.setVisibility(View.GONE);
                sportListRecyclerView.setVisibility(View.GONE);
            } else {
                sportListRecyclerView.setNestedScrollingEnabled(false);
                sportListAdapter.setSportListRecyclerView(sportListRecyclerView);
                sportListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                sportListRecyclerView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.list_divider_gray, true, true));
                sportListRecyclerView.setAdapter(sportListAdapter);
            }
        }
    }

    /**
     * The list is always wired with inset dividers, but the my-teams title is set and the list
     * made visible only in extended mode with at least one item. The header is shown unless the
     * first item's id equals "ALL" ignoring case. That id must be non-null, because
     * equalsIgnoreCase is called on it directly.
     */
    private void setupTeamList(View menuLayout) {
        if (teamListAdapter != null) {
            TextView teamTitle = menuLayout.findViewById(R.id.team_title);
            TextView teamHeader = menuLayout.findViewById(R.id.team_header);
            RecyclerView teamListRecyclerView = menuLayout.findViewById(R.id.team_list);
            teamHeader.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(teamHeader.getContext(), R.color.text_primary)));
            teamListRecyclerView.setNestedScrollingEnabled(false);
            teamListAdapter.setArenaListRecyclerView(teamListRecyclerView);
            teamListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            teamListRecyclerView.addItemDecoration(new DividerItemDecoration(activity, R.drawable.list_divider_gray, false, false, TEAM_DIVIDER_LEFT_MARGIN_DP, 0));
            teamListRecyclerView.setAdapter(teamListAdapter);
            if (isExtended && teamListAdapter.getItemCount() > 0) {
                teamTitle.setText(activity.getString(R.string.my_teams));

                if (!teamListAdapter.getItem(0).getId().equalsIgnoreCase("ALL")) {
                    teamHeader.setVisibility(View.VISIBLE);
                }

                teamListRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Places a copy of the clicked icon inside the popup at the same screen spot as fromView. The
     * icon container is sized to fromView. After layout, the listener writes the popup container's
     * screen position into fromPos and offsets the icon by schedulePos minus that position.
     * Example: click view at (300, 80) and container at (0, 24) put the icon at (300, 56). The
     * listener stays registered, so this runs on every global layout.
     */
    private void setupVenueIcon(View menuLayout, View fromView, int[] fromPos, int[] schedulePos) {
        final ImageView venueIcon = menuLayout.findViewById(R.id.menu_icon);
        final RelativeLayout popupContainer = menuLayout.findViewById(R.id.popup_arrow_container);
        final LinearLayout popupArrow = menuLayout.findViewById(R.id.menu_icon_container);

        // In multi-venue mode the drawable is looked up by name from the arena's icon value
        // through the arena_icon string format, with a grey circle when there is no arena.
        // Single-venue mode always uses the place pin.
        if (App.isMultiVenue()) {
            int imageRes = R.drawable.grey_circle;
            if (arena != null) {
                imageRes = UiUtil.getDrawableResId(activity, activity.getString(R.string.arena_icon, String.valueOf(arena.getIcon())));
            }
            FS.Resources_setImageResource(venueIcon, imageRes);
        } else {
            FS.Resources_setImageResource(venueIcon, R.drawable.ic_place_white);
        }

        // The tint is whatever BestContrastingColor returns for the currentNav colour, so it
        // follows the theme colours rather than a fixed value.
        venueIcon.setColorFilter(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(menuLayout.getContext(), R.color.currentNav)));

        popupArrow.getLayoutParams().width = fromView.getWidth();
        popupArrow.getLayoutParams().height = fromView.getHeight();

        popupContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                popupContainer.getLocationOnScreen(fromPos);
                popupArrow.setX(schedulePos[0] - fromPos[0]);
                popupArrow.setY(schedulePos[1] - fromPos[1]);
            }
        });
    }

    /**
     * Returns true only when the school's sport-filter option is true (null counts as off) and at
     * least two teams share a sport. It stops at the first repeat. Example: team sports A, B, A
     * return true at the third team, while A, B return false. Two teams whose sport is null also
     * count as a repeat, because ArrayList.contains matches null. fetchSchool's result is
     * dereferenced directly.
     */
    private boolean shouldShowSportsList() {

        School school = App.dataService().fetchSchool();
        if (school.getEnableSportFilterOption() == null || !school.getEnableSportFilterOption()) {
            return false;
        }

        List<Team> teams = App.dataService().fetchAllTeams("displayOrder", Sort.ASCENDING);
        List<String> seenSports = new ArrayList<>();

        for(Team team : teams) {
            if (seenSports.contains(team.getSport())) {
                return true;
            } else {
                seenSports.add(team.getSport());
            }
        }

        return false;
    }

    /**
     * True only in extended mode with a non-empty arena adapter; create() uses it to show or hide
     * the arena header.
     */
    private boolean shouldShowVenueHeader() {
        return isExtended && arenaListAdapter != null && arenaListAdapter.getItemCount() != 0;
    }

    /**
     * Inflates the menu layout with no parent, looks up the rows and checkmarks, and sets each
     * row's visibility and click handler from the builder options. The arena list is set up in
     * both modes; the team list only in extended mode.
     */
    public void create() {
        inflatedView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.venue_menu, null, false);

        //noinspection ConstantConditions
        allEventsContainer = inflatedView.findViewById(R.id.all_events_container);
        homeEventsContainer = inflatedView.findViewById(R.id.home_events_container);
        awayEventsContainer = inflatedView.findViewById(R.id.away_events_container);
        myTeamsContainer = inflatedView.findViewById(R.id.my_teams_container);
        rewardableEventsContainer = inflatedView.findViewById(R.id.rewardable_events_container);
        arenaTitle = inflatedView.findViewById(R.id.arena_header);
        allEventsCheckMark = inflatedView.findViewById(R.id.all_events_checkmark);
        homeEventsCheckMark = inflatedView.findViewById(R.id.home_events_checkmark);
        awayEventsCheckMark = inflatedView.findViewById(R.id.away_events_checkmark);
        myTeamsCheckMark = inflatedView.findViewById(R.id.my_teams_checkmark);
        rewardableEventsCheckMark = inflatedView.findViewById(R.id.rewardable_events_checkmark);
        allEventsIcon = inflatedView.findViewById(R.id.all_events_icon);

        arenaTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(arenaTitle.getContext(),R.color.text_primary)));

        // Without a team adapter the all-events row is hidden, so its click handler below can
        // never fire.
        if (teamListAdapter == null) {
            allEventsContainer.setVisibility(View.GONE);
        }

        // Each row reports position 0, a null item and its FilterType, so a listener must have
        // been set before any row is tapped. Clicking all-events sets only its own flag and clears
        // none of the others.
        allEventsContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allEventsSelected = true;
                        listener.onSelected(0, null, FilterType.ALL);
                    }
                }
        );

        // A boolean resource decides whether the all-events icon loads the school's team logo.
        // When the resource is off, or the school has no logo, the bundled header drawable is
        // used.
        if (activity.getResources().getBoolean(R.bool.load_logo_for_all_events)) {
            School school = App.dataService().fetchSchool();
            if (school.getTeamsLogoImage() != null) {
                ImageLoader.load(school.getTeamsLogoImage(), allEventsIcon, ImageLoadingStrategy.CENTER_INSIDE);
            } else {
                FS.Resources_setImageResource(allEventsIcon, R.drawable.tandsheader);
            }
        } else {
            FS.Resources_setImageResource(allEventsIcon, R.drawable.tandsheader);
        }

        // Only show home and away if specifically enabled
        if (setHomeAwayEnabled) {
            homeEventsContainer.setVisibility(View.VISIBLE);
            awayEventsContainer.setVisibility(View.VISIBLE);

            homeEventsContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the all-events, my-teams and rewardable flags; the away flag
                            // keeps its current value.
                            homeEventsSelected = true;
                            allEventsSelected = false;
                            myTeamsSelected = false;
                            rewardableEventsSelected = false;
                            listener.onSelected(0, null, FilterType.HOME);
                        }
                    }
            );

            awayEventsContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears the all-events, my-teams and rewardable flags; the home flag
                            // keeps its current value.
                            awayEventsSelected = true;
                            allEventsSelected = false;
                            myTeamsSelected = false;
                            rewardableEventsSelected = false;
                            listener.onSelected(0, null, FilterType.AWAY);
                        }
                    }
            );
        } else {
            homeEventsContainer.setVisibility(View.GONE);
            awayEventsContainer.setVisibility(View.GONE);
        }

        myTeamsContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the rewardable, away and all-events flags; the home flag keeps
                        // its current value.
                        myTeamsSelected = true;
                        rewardableEventsSelected = false;
                        awayEventsSelected = false;
                        allEventsSelected = false;
                        listener.onSelected(0, null, FilterType.MY_TEAMS);
                    }
                }
        );

        // When rewards are disabled the row is GONE and never gets a click listener.
        if (setRewardsEnabled) {
            rewardableEventsContainer.setVisibility(View.VISIBLE);
            rewardableEventsContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Clears the my-teams, away and all-events flags; the home flag keeps its
                        // current value.
                        rewardableEventsSelected = true;
                        myTeamsSelected = false;
                        awayEventsSelected = false;
                        allEventsSelected = false;
                        listener.onSelected(0, null, FilterType.REWARDABLE_EVENTS);
                    }
                }
            );
        } else {
            rewardableEventsContainer.setVisibility(View.GONE);
        }

        setupArenaList(inflatedView);

        // Only this branch touches the team list. The arena list above was set up whatever the
        // mode.
        if (isExtended) {
            setupTeamList(inflatedView);
        } else {
            myTeamsContainer.setVisibility(View.GONE);

            // When showing just the arena list, mark all events as selected so it gets a checkmark
            allEventsSelected = true;
        }

        if (shouldShowVenueHeader()){
            arenaTitle.setVisibility(View.VISIBLE);
        } else {
            arenaTitle.setVisibility(View.GONE);
        }

        if (!Strings.isNullOrEmpty(selectedSport)) {
        }

        // Touching the outer container dismisses the popup and consumes the event. popupWindow is
        // assigned in show(), before this view is on screen.
        RelativeLayout popupContainer = inflatedView.findViewById(R.id.menu_popup_container);

        popupContainer.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
        );

        // With exactly one team the my-teams row is hidden in either mode. This runs last, so it
        // overrides the earlier visibility choice.
        if (App.dataService().fetchTeamCount() == 1) {
            myTeamsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before show() has created the popup.
     */
    @SuppressWarnings("unused")
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * These setters only change a flag. The checkmarks reflect it on the next show(), not while
     * the popup is already open.
     */
    public void setAllEventsSelected(boolean allEventsSelected) {
        this.allEventsSelected = allEventsSelected;
    }

    public void setAwayEventsSelected(boolean awayEventsSelected) {
        this.awayEventsSelected = awayEventsSelected;
    }

    public void setHomeEventsSelected(boolean homeEventsSelected) {
        this.homeEventsSelected = homeEventsSelected;
    }

    public void setMyTeamsSelected(boolean myTeamsSelected) {
        this.myTeamsSelected = myTeamsSelected;
    }

    public void setRewardableEventsSelected(boolean rewardableEventsSelected) {
        this.rewardableEventsSelected = rewardableEventsSelected;
    }

    /**
     * Takes effect on the next show(), where it sets its matching flag to true.
     */
    public void setSelectedFilterType(FilterType type) {
        selectedFilterType = type;
    }

    /**
     * Creates the popup on the first call only. The arrow and icon positions come from clickView's
     * screen location at that moment and are not recomputed on later calls. Each call then applies
     * selectedFilterType, sets the checkmarks, shows the popup and sets up the sports section.
     */
    public void show() {

        if (popupWindow == null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            int[] clickLoc = new int[2];
            int[] arrowLoc = new int[2];
            display.getSize(size);
            clickView.getLocationOnScreen(clickLoc);
            positionArrow(inflatedView, clickView, clickLoc);
            setupVenueIcon(inflatedView, clickView, arrowLoc, clickLoc);
            // MATCH_PARENT in both directions makes the outer container cover the screen, so taps
            // outside the menu reach its touch listener. Focusable lets the popup take key events
            // such as back.
            popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.ScaleDownPopupAnim);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
        }

        // A filter type only ever sets a flag to true. Flags left set by earlier clicks stay set,
        // so more than one checkmark can show. REWARDABLE_EVENTS has no case here and changes
        // nothing.
        if (selectedFilterType != null) {
            switch (selectedFilterType) {
                case MY_TEAMS:
                    myTeamsSelected = true;
                    break;
                case ALL:
                    allEventsSelected = true;
                    break;
                case HOME:
                    homeEventsSelected = true;
                    break;
                case AWAY:
                    awayEventsSelected = true;
                    break;
            }
        }

        // INVISIBLE rather than GONE keeps each row's layout the same whether or not it is
        // checked.
        if (allEventsSelected) {
            allEventsCheckMark.setVisibility(View.VISIBLE);
        } else {
            allEventsCheckMark.setVisibility(View.INVISIBLE);
        }

        if (homeEventsSelected) {
            homeEventsCheckMark.setVisibility(View.VISIBLE);
        } else {
            homeEventsCheckMark.setVisibility(View.INVISIBLE);
        }

        if (awayEventsSelected) {
            awayEventsCheckMark.setVisibility(View.VISIBLE);
        } else {
            awayEventsCheckMark.setVisibility(View.INVISIBLE);
        }

        if (myTeamsSelected) {
            myTeamsCheckMark.setVisibility(View.VISIBLE);
        } else {
            myTeamsCheckMark.setVisibility(View.INVISIBLE);
        }

        if (rewardableEventsSelected) {
            rewardableEventsCheckMark.setVisibility(View.VISIBLE);
        } else {
            rewardableEventsCheckMark.setVisibility(View.INVISIBLE);
        }

        // showAtLocation uses the toolbar only for its window token. Gravity.TOP with zero offsets
        // pins the full-screen popup to the top of that window.
        popupWindow.showAtLocation(toolbar, Gravity.TOP, 0, 0);

        // The sport title is looked up here, after the popup is shown, and setupSportsList depends
        // on this field.
        sportTitle = inflatedView.findViewById(R.id.sport_title);
        sportTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(sportTitle.getContext(),R.color.text_primary)));

        // The sports section appears only with a sport adapter and when shouldShowSportsList finds
        // a repeated sport. That check queries the data service on every show().
        if (sportListAdapter != null && shouldShowSportsList()) {
            setupSportsList(inflatedView);
        } else {
            sportTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Collects menu options through chained setters. The constructor takes only activity and
     * clickView; every other option stays null or false until set. A toolbar is needed before
     * show(), and a listener before any row is clicked.
     */
    public static class VenueMenuBuilder {
        private Activity activity;
        private View clickView;
        private boolean isExtended;
        private TeamListAdapter teamListAdapter;
        private ArenaListAdapter arenaListAdapter;
        private Toolbar toolbar;
        private Arena arena;
        private OnSelectedListener listener;
        private boolean allEventsSelected = false;
        private SportListAdapter sportListAdapter;
        private FilterType selectedFilterType;
        private boolean myTeamsSelected = false;
        private boolean rewardableEventsSelected = false;
        private boolean setRewardsEnabled = false;
        private boolean setHomeAwayEnabled = false;
        private String selectedSport;
        private TeamBaseObject selectedTeamId;

        public VenueMenuBuilder(Activity activity, View clickView){
            this.activity = activity;
            this.clickView = clickView;
        }

        /**
         * Copies the current settings into a new menu. Later setter calls on this builder do not
         * change menus that were already built.
         */
        public VenueMenu build(){
            return new VenueMenu(this);
        }

        public VenueMenuBuilder setAllEventsSelected(boolean allEventsSelected){
            this.allEventsSelected = allEventsSelected;
            return this;
        }

        public VenueMenuBuilder setArena(Arena arena){
            this.arena = arena;
            return this;
        }

        public VenueMenuBuilder setArenaListAdapter(ArenaListAdapter arenaListAdapter) {
            this.arenaListAdapter = arenaListAdapter;
            return this;
        }

        /**
         * Extended mode enables the team list and the arena header and keeps the my-teams row.
         */
        public VenueMenuBuilder setExtended(boolean isExtended) {
            this.isExtended = isExtended;
            return this;
        }

        public VenueMenuBuilder setHomeAwayEnabled(boolean setHomeAwayEnabled){
            this.setHomeAwayEnabled = setHomeAwayEnabled;
            return this;
        }

        public VenueMenuBuilder setListener(OnSelectedListener listener){
            this.listener = listener;
            return this;
        }

        public VenueMenuBuilder setMyTeamsSelected(boolean myTeamsSelected){
            this.myTeamsSelected = myTeamsSelected;
            return this;
        }

        public VenueMenuBuilder setRewardableEventsSelected(boolean rewardableEventsSelected){
            this.rewardableEventsSelected = rewardableEventsSelected;
            return this;
        }

        public VenueMenuBuilder setRewardsEnabled(boolean setRewardsEnabled){
            this.setRewardsEnabled = setRewardsEnabled;
            return this;
        }

        /**
         * Becomes the menu's selectedFilterType, which show() turns into a checkmark flag.
         */
        public VenueMenuBuilder setSelectedFilter(FilterType filterType){
            this.selectedFilterType = filterType;
            return this;
        }

        public VenueMenuBuilder setSelectedSport(String sport){
            this.selectedSport = sport;
            return this;
        }

        /**
         * Stored on the menu as selectedTeam.
         */
        public VenueMenuBuilder setSelectedTeam(TeamBaseObject team){
            this.selectedTeamId = team;
            return this;
        }

        public VenueMenuBuilder setSportsListAdapter(SportListAdapter sportListAdapter){
            this.sportListAdapter = sportListAdapter;
            return this;
        }

        public VenueMenuBuilder setTeamListAdapter(TeamListAdapter teamListAdapter) {
            this.teamListAdapter = teamListAdapter;
            return this;
        }

        public VenueMenuBuilder setToolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
            return this;
        }
    }
}
