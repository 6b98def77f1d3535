/*
 * Lists every stored arena sorted by name, marks the default arena, and logs venue taps and page
 * views. The list is rebuilt on each onResume: arenas are fetched and wrapped as items with no
 * sections, the default is looked up among them by id, and a new adapter is attached. onCreateView
 * only inflates the layout and creates the analytics helper, whose page view starts on resume and
 * ends on pause.
 */
package com.ixmerex.fan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.adapter.ArenaListAdapter;
import com.ixmerex.fan.app.adapter.OnArenaSelectedListener;
import com.ixmerex.fan.app.adapter.SelectSectionArenaListItemViewHolder;
import com.ixmerex.fan.app.databinding.FragmentSelectVenueBinding;
import com.ixmerex.fan.app.model.ArenaItem;
import com.ixmerex.fan.app.model.ArenaItemWithSection;
import com.ixmerex.fan.app.model.FilterType;
import com.ixmerex.fan.app.widget.DividerItemDecoration;
import com.ixmerex.fan.model.ModelUtil;
import com.ixmerex.fan.model.realm.Arena;
import com.ixmerex.fan.service.RemoteLogger;

import io.realm.Sort;

import java.util.ArrayList;

public class SelectVenueFragment extends Fragment implements OnArenaSelectedListener {
	private static final String SECTION_FRAGMENT_TAG = "sectionFragment";

	private ArrayList<ArenaItem> arenaItems;
	private FragmentSelectVenueBinding binding;
	private FullStoryAnalyticsHelper fsHelper;

	public static SelectVenueFragment newInstance() {
		SelectVenueFragment fragment = new SelectVenueFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Replaces the list on each call, so repeated resumes don't stack items, and a null or empty
	 * fetch leaves it empty. Every item is built with section 0 and the label "No Sections".
	 */
	private void prepareArenaListItems() {
		arenaItems = new ArrayList<>();
		ArrayList<Arena> dbArenaItems = (ArrayList) App.dataService().fetchAllArenas("name", Sort.ASCENDING);
		if (dbArenaItems != null && !dbArenaItems.isEmpty()) {
			for (Arena ai : dbArenaItems) {
				ArenaItemWithSection aiws = new ArenaItemWithSection(getContext(), ai, 0, "No Sections");
				arenaItems.add(aiws);
			}
		}
	}

	/**
	 * arenaId is used as an index into arenaItems, so it must be a position in the current list.
	 * The tap is logged only while the fragment has an activity.
	 */
	@Override
	public void onArenaSelected(int arenaId) {
		if (getActivity() != null) {
			RemoteLogger.logSelectSectionVenueTapEvent(arenaItems.get(arenaId));
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable  Bundle savedInstanceState) {
		binding = FragmentSelectVenueBinding.inflate(inflater);
		fsHelper = new FullStoryAnalyticsHelper();
		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		fsHelper.endFullStoryPageView();
	}

	@Override
	public void onResume() {
		super.onResume();
		getActivity().setTitle(getString(R.string.select_venue));
		prepareArenaListItems();
		Arena defaultVenue = App.dataService().fetchDefaultArena();
		// Stays null when no default arena is stored.
		ArenaItem defaultArenaItem = null;
		if (defaultVenue != null) {
			defaultArenaItem = ModelUtil.findArenaItemById(arenaItems, defaultVenue.getId());
		}
		// A new adapter is built on every resume; the divider decoration is added only once.
		ArenaListAdapter arenaListAdapter = new ArenaListAdapter(arenaItems, this, defaultArenaItem, getActivity(), null, SelectSectionArenaListItemViewHolder.class, R.layout.list_item_arena_select, false);
		// The adapter is handed the recycler view before it is attached to it.
		arenaListAdapter.setArenaListRecyclerView(binding.arenaList);
		binding.arenaList.setLayoutManager(new LinearLayoutManager(getActivity()));
		if (binding.arenaList.getItemDecorationCount() == 0) {
			binding.arenaList.addItemDecoration(new DividerItemDecoration(getActivity(), R.drawable.list_divider, false, false));
		}
		binding.arenaList.setAdapter(arenaListAdapter);
		// Page views are logged on every resume, not only the first.
		RemoteLogger.Page arenasPage = RemoteLogger.Page.arenas_page;
		RemoteLogger.logPageView(arenasPage);
		RemoteLogger.logGeneralPageView();
		fsHelper.startFullStoryPageView(arenasPage);
	}

	@Override
	public void onSelected(int i, String s, FilterType filterType) {
		//Not implemented
	}

}
