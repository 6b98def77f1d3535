/*
 * Shows the rewards leaderboard, first from the locally stored data and then from a fresh server
 * fetch. onViewCreated sets up the list with the stored users and starts an AwsCallManager
 * "rewards leader board" call with this fragment as the callback. onSuccess reads the stored
 * leaderboard again and rebuilds the list, while onFailure shows a toast. Both callbacks and
 * onViewCreated use the host's progress bar, so setRewardsHomeHostFragment must be called before
 * the view is created.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.adapter.rewards.RewardsProfileLeaderboardAdapter;
import com.ixmerex.fan.app.databinding.FragmentRewardsLeaderboardBinding;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.rewards.RewardsLeaderboard;
import com.ixmerex.fan.model.rewards.fragments.LeaderBoardUser;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallManager;

import io.realm.RealmList;

import java.util.ArrayList;

public class RewardsLeaderboardFragment extends Fragment implements AwsCallManager.CallManagerCallback {
    private FragmentRewardsLeaderboardBinding binding;
    private RewardsProfileLeaderboardAdapter adapter;
    /**
     * Stored leaderboard from the data service; null when none has been saved yet.
     */
    private RewardsLeaderboard data;
    private FullStoryAnalyticsHelper fsHelper;
    /**
     * Kept as a field for the duration of the call it makes, with this fragment as its callback.
     */
    private AwsCallManager callManager;
    /**
     * Not changed anywhere in this class, so together with the check in onViewCreated the fetch
     * runs on each view creation.
     */
    private boolean hitServerOnce = false;
    private RewardsHomeHostFragment rewardsHomeHostFragment;

    public static RewardsLeaderboardFragment newInstance() {
        return new RewardsLeaderboardFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentRewardsLeaderboardBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onFailure(String s) {
        if (getActivity() != null) {
            // The toast needs an attached activity, but the progress bar is hidden either way so
            // the spinner never stays up after a failed call.
            Toast.makeText(getActivity(),"Unable to fetch the leaderboard at this time", Toast.LENGTH_LONG).show();
        }
        rewardsHomeHostFragment.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_profile_leaderboard_tab_page);
    }

    @Override
    public void onSuccess() {
        // onSuccess carries no data, so the leaderboard is read back from the data service.
        RewardsLeaderboard leaderboard = App.dataService().fetchLeaderboardData();
        data = leaderboard;
        RealmList<LeaderBoardUser> usersAll;
        if(data != null) {
            usersAll = data.getUsers();
        } else {
            // A missing leaderboard is treated as an empty list, which leads to the no-rankings
            // view below.
            usersAll = new RealmList<>();
        }
        if (usersAll.isEmpty()) {
            binding.rewardsLeaderboardHeader.setVisibility(View.GONE);
            binding.rewardsLeaderboardRecyclerview.setVisibility(View.GONE);
            binding.noRankings.setVisibility(View.VISIBLE);
        } else {
            binding.rewardsLeaderboardHeader.setVisibility(View.VISIBLE);
            binding.rewardsLeaderboardRecyclerview.setVisibility(View.VISIBLE);
            binding.noRankings.setVisibility(View.GONE);
            // The adapter appends, so a fresh adapter replaces the one holding the cached users.
            adapter = new RewardsProfileLeaderboardAdapter(new ArrayList<LeaderBoardUser>());
            binding.rewardsLeaderboardRecyclerview.setAdapter(adapter);
            adapter.addItems(usersAll);
        }
        // Hidden on both the empty and the filled path, ending the spinner shown when the call
        // began.
        rewardsHomeHostFragment.getProgressBar().setVisibility(View.GONE);
    }

    @Override
    public void onUpdate(String s) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Created here, before onResume runs, so the analytics calls in onResume and onPause have
        // a helper to use.
        fsHelper = new FullStoryAnalyticsHelper();
        data = App.dataService().fetchLeaderboardData();
        binding.rewardsLeaderboardRecyclerview.setHasFixedSize(true);
        binding.rewardsLeaderboardRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rewardsLeaderboardRecyclerview.setBackgroundColor(getResources().getColor(R.color.lightGrayBackground));

        // Starts empty; the stored users are added below if there are any.
        adapter = new RewardsProfileLeaderboardAdapter(new ArrayList<LeaderBoardUser>());
        binding.rewardsLeaderboardRecyclerview.setAdapter(adapter);

        // Both no-rankings texts get whichever colour contrasts best with the light gray list
        // background.
        binding.noRankingsRewardsTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.lightGrayBackground)));
        binding.noRankingsText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.lightGrayBackground)));
        // A missing cache always triggers the fetch, and so does a present one while hitServerOnce
        // is false.
        if (null == data || !hitServerOnce) {
            callManager = new AwsCallManager(MainApplication.getAppContext());
            callManager.addCall("rewards leader board");
            callManager.doCalls(this);
            // Stays visible until onSuccess or onFailure hides it; a host that was never set
            // throws a NullPointerException here.
            rewardsHomeHostFragment.getProgressBar().setVisibility(View.VISIBLE);
        }

        // The stored users fill the list while the fetch is running, and onSuccess replaces them
        // when it returns.
        if(data != null) {
            RealmList<LeaderBoardUser> usersAll = data.getUsers();
            if (usersAll.isEmpty()) {
                binding.rewardsLeaderboardHeader.setVisibility(View.GONE);
                binding.rewardsLeaderboardRecyclerview.setVisibility(View.GONE);
                binding.noRankings.setVisibility(View.VISIBLE);
            } else {
                binding.rewardsLeaderboardHeader.setVisibility(View.VISIBLE);
                binding.rewardsLeaderboardRecyclerview.setVisibility(View.VISIBLE);
                binding.noRankings.setVisibility(View.GONE);
                adapter.addItems(usersAll);
            }
        } else {
            binding.rewardsLeaderboardHeader.setVisibility(View.GONE);
            binding.rewardsLeaderboardRecyclerview.setVisibility(View.GONE);
            binding.noRankings.setVisibility(View.VISIBLE);
        }
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_profile_leaderboard_tab_page);
    }
    /**
     * Must be called before the view is created, since onViewCreated and both callbacks use the
     * host's progress bar.
     */
    public void setRewardsHomeHostFragment(RewardsHomeHostFragment rewardsHomeHostFragment) {
        this.rewardsHomeHostFragment = rewardsHomeHostFragment;
    }
}
