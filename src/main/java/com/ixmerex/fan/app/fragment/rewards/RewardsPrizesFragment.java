/*
 * Lists the rewards inventory in a RecyclerView, with a no-prizes panel when the list is empty or
 * missing. On view creation it shows whatever inventory the data service already holds, then
 * starts a "rewards inventory" call through AwsCallManager and shows the host's progress bar.
 * onSuccess re-reads the inventory and fills the list, and onFailure shows a toast; both hide the
 * progress bar. setRewardsHomeHostFragment must be called before the view is created, or the
 * progress bar is never shown. onResume and onPause bracket the FS page view.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.adapter.rewards.RewardsProfilePrizesAdapter;
import com.ixmerex.fan.app.databinding.FragmentRewardsPrizesBinding;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.rewards.RewardsInventory;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;

import java.util.ArrayList;

public class RewardsPrizesFragment extends Fragment implements AwsCallManager.CallManagerCallback {
    private FragmentRewardsPrizesBinding binding;
    private RewardsHomeHostFragment rewardsHomeHostFragment;
    private RewardsProfilePrizesAdapter adapter;
    private FullStoryAnalyticsHelper fsHelper;

    private ArrayList<RewardsInventory> data;
    private AwsCallManager callManager;
    private boolean hitServerOnce = false;

    public static RewardsPrizesFragment newInstance() {
        return new RewardsPrizesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRewardsPrizesBinding.inflate(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fsHelper = new FullStoryAnalyticsHelper();

        data = App.dataService().fetchRewardsInventory();

        binding.rewardsPrizesRecyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.rewardsPrizesRecyclerView.setLayoutManager(layoutManager);

        // Starts empty; both the cached list and the refreshed list reach it through addItems.
        adapter = new RewardsProfilePrizesAdapter(new ArrayList<>());

        binding.rewardsPrizesRecyclerView.setAdapter(adapter);

        // Text colours are chosen to contrast with main_background so the empty-state text stays
        // readable.
        binding.noPrizesRewardsTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat
                .getColor(view.getContext(), R.color.main_background)));
        binding.noPrizesText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat
                .getColor(view.getContext(), R.color.main_background)));

        // hitServerOnce is private and never set to true, so a fetch starts on every view
        // creation, even when cached data exists.
        if (data == null || hitServerOnce == false) {
            callManager = new AwsCallManager(MainApplication.getAppContext());
            callManager.addCall("rewards inventory");
            callManager.doCalls(this);
            if (rewardsHomeHostFragment != null && rewardsHomeHostFragment.getProgressBar() != null) {
                rewardsHomeHostFragment.getProgressBar().setVisibility(View.VISIBLE);
            }
        }

        // A null inventory shows the same no-prizes panel as an empty one.
        if (data != null) {
            if (data.isEmpty()) {
                binding.rewardsPrizesRecyclerView.setVisibility(View.GONE);
                binding.noPrizes.setVisibility(View.VISIBLE);
            } else {
                binding.rewardsPrizesRecyclerView.setVisibility(View.VISIBLE);
                binding.noPrizes.setVisibility(View.GONE);
                adapter.addItems(data);
            }
        } else {
            binding.rewardsPrizesRecyclerView.setVisibility(View.GONE);
            binding.noPrizes.setVisibility(View.VISIBLE);
        }

        // Logged on each view creation, separately from the FS page tracking in onResume.
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_profile_inventory_tab_page);
    }

    public void setRewardsHomeHostFragment(RewardsHomeHostFragment rewardsHomeHostFragment) {
        this.rewardsHomeHostFragment = rewardsHomeHostFragment;
    }

    @Override
    public void onSuccess() {
        // The inventory is re-read from the data service rather than passed to the callback;
        // isEmpty is called directly, so this fetch must not return null.
        data = App.dataService().fetchRewardsInventory();
        if (data.isEmpty()) {
            binding.rewardsPrizesRecyclerView.setVisibility(View.GONE);
            binding.noPrizes.setVisibility(View.VISIBLE);
        } else {
            binding.rewardsPrizesRecyclerView.setVisibility(View.VISIBLE);
            binding.noPrizes.setVisibility(View.GONE);
            adapter.addItems(data);
        }
        // Like onViewCreated this checks the host and its progress bar, but it assumes the view
        // binding is still alive when the callback arrives.
        if (rewardsHomeHostFragment != null && rewardsHomeHostFragment.getProgressBar() != null) {
            rewardsHomeHostFragment.getProgressBar().setVisibility(View.GONE);
        }
    }

    /**
     * Per-call progress is ignored; only the final success or failure changes the screen.
     */
    @Override
    public void onUpdate(String name) {

    }

    @Override
    public void onFailure(String name) {
        // Skips the toast when the fragment is no longer attached, but still hides the progress
        // bar below.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), "Unable to fetch rewards inventory at this time.", Toast.LENGTH_LONG).show();
        }
        if (rewardsHomeHostFragment != null && rewardsHomeHostFragment.getProgressBar() != null) {
            rewardsHomeHostFragment.getProgressBar().setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Ends the FS page view begun in onResume, so each visible period is tracked once.
        super.onPause();

        //stop fullstory page
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        // fsHelper is created in onViewCreated, which runs before onResume, so it exists here.
        super.onResume();

        //start fullstory page
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_profile_inventory_tab_page);
    }
}
