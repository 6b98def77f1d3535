/*
 * Shows one team's detail screen as tabs for team info, roster and staff, with an optional spinner
 * for switching between teams of the same team group. onCreateView resolves the id from the
 * arguments (a team id, an appContext, or a group id whose sorted teams are indexed by
 * selectedPosition), and setupPage reloads the team, players and coaches from the data service and
 * rebuilds the pager, tabs and ads. setupPage queues a remote "team detail" call through
 * AwsCallManager once per team id; onSuccess reruns setupPage to show refreshed lists, and either
 * callback re-enables the spinner. Callbacks that arrive while paused are held in flags and
 * replayed by onResume.
 */
package com.ixmerex.fan.app.activity.team;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.adapter.team.TeamViewPagerAdapter;
import com.ixmerex.fan.app.databinding.TeamActivityBinding;
import com.ixmerex.fan.app.fragment.team.TeamDetail;
import com.ixmerex.fan.app.fragment.team.TeamRoster;
import com.ixmerex.fan.app.fragment.team.TeamStaff;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.utils.EnabledFeaturesUtil;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.model.group_level.TeamGroup;
import com.ixmerex.fan.model.realm.Coach;
import com.ixmerex.fan.model.realm.DfpConfiguration;
import com.ixmerex.fan.model.realm.Player;
import com.ixmerex.fan.model.realm.School;
import com.ixmerex.fan.model.realm.Team;
import com.ixmerex.fan.service.DataService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;
import com.fullstory.FS;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.google.common.collect.ComparisonChain;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

public class TeamHostFragment extends Fragment implements AwsCallManager.CallManagerCallback {

	/**
	 * Argument key for the id; when missing or empty the id comes from the appContext parcelable,
	 * and it may name a team group rather than a team.
	 */
	public static final String TEAM_ID = "team_id";
	/**
	 * Argument key for a boolean that lets gotoRoster open the roster tab once the remote calls
	 * have finished.
	 */
	public static final String GOTO_ROSTER = "goto_roster";

	private Team team;
	private TeamGroup group;
	private String teamId;
	private TeamViewPagerAdapter pagerAdapter;
	
	/**
	 * True only while setupPage runs, so tab selections caused by rebuilding the pager are neither
	 * logged nor hide the keyboard.
	 */
	private boolean setup = false;
	/**
	 * setupPage runs repeatedly against the same TabLayout; this flag keeps the logging listener
	 * from being added more than once.
	 */
	private boolean tabListenerAdded = false;
	private boolean gotoRoster = false;
	/**
	 * Reset in onCreateView and set by onSuccess or onFailure; gotoRoster does nothing until it is
	 * true.
	 */
	private boolean udpateCallsComplete = false;
	private FullStoryAnalyticsHelper fsHelper;

	private TeamActivityBinding binding;

	private List<Team> groupTeams;
	private List<Player> playerList;
	private List<Coach> staffList;
	/**
	 * Skips the first spinner selection callback so the initial selection does not rerun
	 * setupPage.
	 */
	private boolean once = false;
	/**
	 * Index into groupTeams of the shown team, used for the spinner selection and, when the id
	 * names a group, to pick the team; starts at 0.
	 */
	private int selectedPosition = 0;

	/**
	 * Team ids whose detail call was already queued for this view, so setupPage issues the call
	 * once per team even though onSuccess reruns it.
	 */
	private ArrayList<String> didDetailCall;
	private AwsCallManager callManager;

	/**
	 * Remote call results arriving while paused only mark completion; the missed result is
	 * applied in onResume.
	 */
	private boolean active = false;
	private boolean successMissed = false;
	private boolean failureMissed = false;

	/**
	 * Does nothing when no view has focus, since there is then no window token to hide input from.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		if (activity.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * The group name wins over the team name; when both are null or empty the title is left
	 * unchanged.
	 */
	private void setTitle() {

		if(((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
			if(group != null && !Strings.isNullOrEmpty(group.getName())) {
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(group.getName());
			} else if(team != null && !Strings.isNullOrEmpty(team.getName())) {
				((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(team.getName());
			}
		}
	}

	/**
	 * The DFP ad is used only when DFP is enabled for the school, a configuration exists and the
	 * school disables static sponsors, a null flag counting as false. Otherwise the static ad is
	 * set up with the current team's id, so team must be non-null here.
	 */
	private void setupAds() {
		DfpConfiguration dfpConfig = App.dataService().fetchDfpConfiguration();
		School school = App.dataService().fetchSchool();
		boolean disableStaticSponsors = false;
		if(null != school && school.getDisableStaticSponsors() != null){
			disableStaticSponsors = school.getDisableStaticSponsors();
		}

		if (EnabledFeaturesUtil.isDfpEnabled(school) && dfpConfig != null && disableStaticSponsors) {
			if(Strings.isNullOrEmpty(dfpConfig.getTeamDetailFooterServer(getActivity()))) {
				// Falls back to the default server when no team detail footer server is
				// configured.
				binding.teamDetailDfpAd.init(dfpConfig.getDefaultDfpServer(getActivity()));
			} else {
				binding.teamDetailDfpAd.init(dfpConfig.getTeamDetailFooterServer(getActivity()));
			}

			binding.teamDetailDfpAd.bind();
			binding.teamDetailDfpAd.setVisibility(View.VISIBLE);
		} else {
			binding.teamDetailStaticAd.setParent(binding.adContainer);
			binding.teamDetailStaticAd.setupAd("TEAM-DETAIL/", team.getId());
			binding.teamDetailStaticAd.setActive(true);
		}
	}

	/**
	 * Walks the whole view tree: each non-EditText view gets a touch listener that hides the
	 * keyboard and returns false so the touch still reaches the view, replacing any touch listener
	 * it had. EditText views are skipped so tapping a field keeps the keyboard open.
	 */
	public static void setupDismissKeyboard(View view, final Activity activity) {
		if (!(view instanceof EditText)) {
			view.setOnTouchListener((View v, MotionEvent event) -> {
				hideSoftKeyboard(activity);
				return false;
			});
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View innerView = ((ViewGroup) view).getChildAt(i);
				setupDismissKeyboard(innerView, activity);
			}
		}
	}

	/**
	 * Rebuilds the page for teamId from local data and may start the remote detail call; being
	 * private, it runs only from onCreateView, onSuccess and spinner changes.
	 */
	private void setupPage() {

		setup = true;
		team = App.dataService().fetchTeam(teamId);

		setTitle();

		if (playerList != null) {
			// Clears the previous list object in place, so a caller still holding it from
			// getPlayerList or setPlayerList sees it emptied.
			playerList.clear();
		}

		if (staffList != null) {
			staffList.clear();
		}

		playerList = App.dataService().fetchPlayersForTeamId(teamId);
		if (playerList != null) {
			Collections.sort(playerList, new DataService.AlphanumPlayerComparator());
		}

		staffList = App.dataService().fetchCoachesForTeamId(teamId);

		// A limit of 3 keeps every tab's fragment alive, since setupViews adds at most three tabs.
		binding.teamViewPager.setOffscreenPageLimit(3);
		// A fresh adapter each time keeps tabs from the previous team from carrying over;
		// setupViews fills it before it is attached below.
		pagerAdapter = new TeamViewPagerAdapter(getActivity(), getChildFragmentManager());
		setupViews();

		binding.teamViewPager.setAdapter(pagerAdapter);
		binding.teamViewTabs.setupWithViewPager(binding.teamViewPager);

		if (!tabListenerAdded) {
			binding.teamViewTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

				@Override
				public void onTabUnselected(final TabLayout.Tab tab) {

				}

				@Override
				public void onTabSelected(final TabLayout.Tab tab) {
					// Tabs are told apart by their visible text, compared ignoring case against
					// the three tab labels.
					if (!setup) {
						hideSoftKeyboard(getActivity());
						String tabSelected = tab.getText().toString();
						if (tabSelected.equalsIgnoreCase(getString(R.string.tab_team_info))) {
							RemoteLogger.logTeamInfoTabSelect();
						} else if (tabSelected.equalsIgnoreCase(getString(R.string.tab_roster))) {
							RemoteLogger.logRosterTabSelect();
						} else if (tabSelected.equalsIgnoreCase(getString(R.string.tab_staff))) {
							RemoteLogger.logStaffTabSelect();
						}
					}
				}

				@Override
				public void onTabReselected(final TabLayout.Tab tab) {

				}
			});
			tabListenerAdded = true;
		}

		// With no sibling teams the spinner row is hidden; onCreateView may also hide it.
		if(groupTeams == null || groupTeams.size() == 0) {
			binding.groupTeamSelector.setVisibility(View.GONE);
			binding.spinnerParent.setVisibility(View.GONE);
		}

		// On the first run udpateCallsComplete is still false, so this moves to the roster only
		// when a later run, such as from onSuccess, finds the calls complete.
		gotoRoster();

		// Both ad views are hidden and the static one deactivated before setupAds, so switching
		// teams does not leave the previous team's ad showing.
		if (binding.teamDetailStaticAd.getVisibility() == View.VISIBLE) {
			binding.teamDetailStaticAd.setActive(false);
			binding.teamDetailStaticAd.setVisibility(View.GONE);
		}

		if (binding.teamDetailDfpAd.getVisibility() == View.VISIBLE) {
			binding.teamDetailDfpAd.setVisibility(View.GONE);
		}
		setupAds();

		// For team A, the first setupPage queues A's detail call and records A; the rerun from
		// onSuccess finds A recorded and skips the call, so it does not loop. The spinner stays
		// disabled until a callback arrives.
		if (!didDetailCall.contains(team.getId())) {
			binding.progressBar.setVisibility(View.VISIBLE);
			callManager.clear();
			callManager.addCall("team detail", teamId);
			callManager.doCalls(this);
			didDetailCall.add(team.getId());

			binding.groupTeamSelector.setEnabled(false);
		}

		setup = false;
	}

	/**
	 * Team info is always the first tab; roster is added only when there are players and staff
	 * only when there are coaches, and if both lists are null or empty the tab strip is hidden.
	 */
	private void setupViews() {
		pagerAdapter.addFragments(getString(R.string.tab_team_info), new TeamDetail());
		int textColor = ContextCompat.getColor(binding.teamViewTabs.getContext(), R.color.metadata_tag_color);
		// Selected and unselected tabs get the same text color.
		binding.teamViewTabs.setTabTextColors(DynamicColorUtil.BestContrastingColor(textColor), DynamicColorUtil.BestContrastingColor(textColor));
		if ((playerList == null || playerList.isEmpty()) && (staffList == null || staffList.isEmpty())) {
			binding.teamViewTabs.setVisibility(View.GONE);
		} else {
			binding.teamViewTabs.setVisibility(View.VISIBLE);
			if (playerList != null && playerList.size() > 0) {
				pagerAdapter.addFragments(getString(R.string.tab_roster), new TeamRoster());
			}
			if (staffList != null && staffList.size() > 0) {
				pagerAdapter.addFragments(getString(R.string.tab_staff), new TeamStaff());
			}
		}
	}

	/**
	 * Returns the live list, which the next setupPage clears in place before replacing it.
	 */
	public List<Player> getPlayerList() {
		return playerList;
	}

	public List<Coach> getStaffList() {
		return staffList;
	}

	public Team getTeam() {
		return team;
	}

	/**
	 * Index 1 is the roster because setupViews adds it directly after team info whenever
	 * playerList is non-empty.
	 */
	public void gotoRoster() {
		if (udpateCallsComplete && gotoRoster) {
			if (playerList != null && playerList.size() > 0) {
				binding.teamViewPager.setCurrentItem(1);
			}
		}
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		binding = TeamActivityBinding.inflate(inflater);

		if(binding.toolbar != null) {
			((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
			binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.immutable_splashBg));

			NavigationActivity na = ((NavigationActivity) getActivity());
			// The up affordance shows only when local data holds more than one team.
			if(App.dataService().fetchAllTeams("name", Sort.ASCENDING).size() > 1) {
				((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			} else {
				((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			}

			// The back icon is set only when the NavigationActivity is not at its root view; the
			// cast requires the host to be a NavigationActivity.
			if(!na.isCurrentViewRootView()) {
				Drawable icon = FS.Resources_getDrawable(getActivity(), R.drawable.newup_navicon);
				int buttonColor = ContextCompat.getColor(getActivity(), R.color.menuBarButtonColorDarkMode);
				icon.setTint(DynamicColorUtil.BestContrastingColor(buttonColor));
				binding.toolbar.mytoolbar.setNavigationIcon(icon);
				binding.toolbar.mytoolbar.setNavigationOnClickListener((View v) -> {
							hideSoftKeyboard(getActivity());
							getActivity().onBackPressed();
						}
				);
				binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.navbar_back_caption);
			}

			((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
			binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.margin_size_large));
			binding.toolbar.mytoolbar.init();
		}

		ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if(null != actionBar) {
			actionBar.setElevation(0);
		}


		int[] attrs = {
				android.R.attr.textColor
		};

		TypedArray typedArray = MainApplication.getAppContext().obtainStyledAttributes(R.style.scoreSpinnerStyle, attrs);
		typedArray.getColor(0, -1);

		typedArray.recycle();
		binding.groupTeamSelector.getBackground().setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.filtersSpinnerTextColorDarkMode)));

		getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.status_bar));

		// The assignment sits inside the condition: teamId takes the TEAM_ID argument, and when
		// that is null or empty it comes from the appContext parcelable, which must then be
		// present.
		if (Strings.isNullOrEmpty(teamId = getArguments().getString(TEAM_ID))) {
			teamId = ((AppContext) Parcels.unwrap(getArguments().getParcelable("appContext"))).getId();
		}

		gotoRoster = getArguments().getBoolean(GOTO_ROSTER, false);

		setupDismissKeyboard(binding.getRoot().findViewById(R.id.team_layout), getActivity());

		callManager = new AwsCallManager(MainApplication.getAppContext());
		didDetailCall = new ArrayList<>();

		boolean firstTimeActivityCreation = (this.team == null || !Strings.isNullOrEmpty(this.team.getGroupId()));

		if(firstTimeActivityCreation) { // Reload unless a team without a group is already set
			// When teamId names a team, its group and sibling teams are loaded and
			// selectedPosition becomes that team's index in the unsorted list, matched by id
			// ignoring case.
			if ((team = App.dataService().fetchTeam(teamId)) != null) {
				if ((group = App.dataService().fetchTeamGroupById(team.getGroupId())) != null) {
					groupTeams = App.dataService().fetchTeamsByGroupId(group.getId());
					for (int groupNumber = 0; groupNumber < groupTeams.size(); groupNumber++) {
						if (groupTeams.get(groupNumber).getId().equalsIgnoreCase(team.getId())) {
							selectedPosition = groupNumber;
							break;
						}
					}
				}
			} else { // The id names a team group, pick the team at the selected position
				group = App.dataService().fetchTeamGroupById(teamId);
				groupTeams = App.dataService().fetchTeamsByGroupId(teamId);

				// Teams without a display order sort as 10000, after numbered ones, and ties fall
				// back to lowercase name: orders 2, null, 1 become 1, 2, null.
				groupTeams.sort((team, t1) -> ComparisonChain.start()
						.compare(team.getDisplayOrder() != null ? team.getDisplayOrder() : 10000, t1.getDisplayOrder() != null ? t1.getDisplayOrder() : 10000)
						.compare(team.getName().toLowerCase(), t1.getName().toLowerCase())
						.result());

				// teamId is replaced with the chosen team's id so setupPage fetches that team
				// instead of looking up the group id.
				if (groupTeams.size() > 0) {
					team = groupTeams.get(selectedPosition);
					teamId = team.getId();
				}
			}
		}

		setupPage();
		// Cleared after setupPage so gotoRoster waits for a callback from this round; the progress
		// bar stays up until onSuccess or onFailure hides it.
		udpateCallsComplete = false;
		callManager.doCalls(this);
		binding.progressBar.setVisibility(View.VISIBLE);

		RemoteLogger.logPageView(RemoteLogger.Page.team_detail_page);

		boolean showGroupSpinner = false;

		// The spinner appears only when team groups are enabled for the school and the group has
		// more than one team.
		if(EnabledFeaturesUtil.isTeamGroupsEnabled(App.dataService().fetchSchool())) {
			if (groupTeams != null && groupTeams.size() > 1) {
				showGroupSpinner = true;
			}
		}

		if(showGroupSpinner) {
			// Build an adapter holding the team names
			String[] teamStrings = new String[groupTeams.size()];
			for (int i = 0; i < groupTeams.size(); i++) {
				teamStrings[i] = groupTeams.get(i).getName();
			}

			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.group_detail_spinner_layout, teamStrings) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView text1 = view.findViewById(android.R.id.text1);
					text1.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(text1.getContext(), R.color.filtersSpinnerTextColorDarkMode)));
					return view;
				}
			};

			spinnerAdapter.setDropDownViewResource(R.layout.group_detail_spinner_dropdown_layout);
			binding.groupTeamSelector.setAdapter(spinnerAdapter);
			binding.spinnerParent.setBackgroundColor(getResources().getColor(R.color.immutable_splashBg, null));
		} else {
			binding.groupTeamSelector.setVisibility(View.GONE);
			binding.spinnerParent.setVisibility(View.GONE);
		}

		// Set before the listener is attached; the first callback still arrives and is absorbed by
		// the once flag.
		binding.groupTeamSelector.setSelection(selectedPosition);
		binding.groupTeamSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Later selections switch to the chosen team, retint the shown text and rebuild
				// the page, which queues a detail call if that team has none yet.
				if (once) {
					team = groupTeams.get(i);
					teamId = team.getId();
					selectedPosition = i;
					TextView text1 = (TextView) adapterView.getChildAt(0);
					text1.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(adapterView.getContext(), R.color.filtersSpinnerTextColorDarkMode)));
					setupPage();
				} else {
					once = true;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		fsHelper = new FullStoryAnalyticsHelper();

		return binding.getRoot();
	}

	@Override
	public void onFailure(final String error) {
		// A failure still counts as completion, so gotoRoster may open the roster with local data,
		// but the page is not rebuilt.
		udpateCallsComplete = true;

		if(active) {
			gotoRoster();
			binding.progressBar.setVisibility(View.GONE);
			binding.groupTeamSelector.setEnabled(true);
		} else {
			failureMissed = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Cleared first so callbacks arriving from now on are held for onResume.
		active = false;

		if (null != binding.teamDetailStaticAd && binding.teamDetailStaticAd.isActive()) {
			binding.teamDetailStaticAd.setActive(false);
		}
		fsHelper.endFullStoryPageView();

		// Location
		((MainApplication) getActivity().getApplication()).stopLocationUpdates();
		((MainApplication) getActivity().getApplication()).stopGeofencing();
	}

	@Override
	public void onResume() {
		super.onResume();

		active = true;

		// A missed success takes precedence and clears both flags, since onSuccess rebuilds the
		// page and re-enables the spinner anyway; a missed failure is replayed with a null error.
		if (successMissed) {
			successMissed = false;
			failureMissed = false;
			onSuccess();
		} else if (failureMissed) {
			failureMissed = false;
			onFailure(null);
		}

		// Location
		((MainApplication) getActivity().getApplication()).startLocationUpdates();
		((MainApplication) getActivity().getApplication()).startGeofencing();

		// Toolbar things
		FanxToolbar toolbar = binding.toolbar.mytoolbar;
		if (toolbar != null) {
			toolbar.setMediaPlayerButtonState();
		}

		setTitle();
		// Started here and ended in onPause; fsHelper is created at the end of onCreateView.
		fsHelper.startFullStoryPageView(RemoteLogger.Page.team_detail_page);
	}

	@Override
	public void onSuccess() {
		// Set before setupPage so the rebuilt page's gotoRoster call can move to the roster.
		udpateCallsComplete = true;

		if(active) {
			setupPage(); // This is to update the roster lists after web calls update them;
			binding.progressBar.setVisibility(View.GONE);
			binding.groupTeamSelector.setEnabled(true);
		} else {
			successMissed = true;
		}
	}

	@Override
	public void onUpdate(final String path) {

	}

	/**
	 * Replaces the list held here; the next setupPage clears this list object and then fetches a
	 * new one.
	 */
	public void setPlayerList(List<Player> playerList) {
		this.playerList = playerList;
	}

	public void setStaffList(List<Coach> staffList) {
		this.staffList = staffList;
	}

	public void setTeam(Team team) {
		this.team = team;
	}
}
