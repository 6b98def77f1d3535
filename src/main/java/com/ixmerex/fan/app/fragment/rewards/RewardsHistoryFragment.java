/*
 * Shows the user's rewards points summary and transaction list. onViewCreated builds the list with
 * an empty adapter and picks the empty-state or list views by whether any stored transactions
 * exist. updateTransactions then derives the point totals from the account profile and gives the
 * stored transactions to the adapter, after which updateAvailablePoints writes the
 * "available/total" text. The check-in views add 50 points in memory and append a locally built
 * credit row that is not stored. availablePoints and totalPoints are shared by these paths and
 * reset on each updateTransactions call.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.adapter.rewards.RewardsProfileHistoryAdapter;
import com.ixmerex.fan.app.databinding.FragmentRewardsHistoryBinding;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;
import com.ixmerex.fan.model.rewards.fragments.Relationship;
import com.ixmerex.fan.service.RemoteLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class RewardsHistoryFragment extends Fragment {

    private FragmentRewardsHistoryBinding binding;
    /**
     * Latest list from the data service; fetched again on each updateTransactions call.
     */
    private ArrayList<RewardsCreditDebit> transactions;

    private RewardsProfileHistoryAdapter adapter;
    /**
     * Credits minus debits from the account profile, while totalPoints is the credits alone.
     */
    private int availablePoints = 0;
    private int totalPoints = 0;
    private FullStoryAnalyticsHelper fsHelper;

    public static RewardsHistoryFragment newInstance() {
        return new RewardsHistoryFragment();
    }


    /**
     * Adds 50 to both counters only in memory, so 1,200/1,500 becomes 1,250/1,550 until the next
     * updateTransactions resets them from the profile. The type is set twice and only the later
     * "REWARDS_CREDIT" is kept; the source title is the current time as text.
     */
    private void checkInButton() {
        totalPoints+=50;
        availablePoints+=50;
        updateAvailablePoints();
        Calendar calendar = Calendar.getInstance();
        RewardsCreditDebit criteria = new RewardsCreditDebit();
        criteria.setPoints(50);
        criteria.setType("Test Button Pressed");
        Relationship source = new Relationship();
        source.setTitle(calendar.getTime().toString());
        criteria.setPointsSource(source);
        criteria.setType("REWARDS_CREDIT");
        adapter.addItem(criteria);
    }

    private void setupOnClickListeners() {
        // The three check-in views share one handler, so a tap on any of them adds the same 50
        // points.
        binding.rewardsCheckIn.setOnClickListener(v -> checkInButton());
        binding.rewardsCheckInIcon.setOnClickListener(v -> checkInButton());
        binding.rewardsCheckInText.setOnClickListener(v -> checkInButton());
    }

    private void updateAvailablePoints() {
        // Groups digits by thousands, so 1234567 prints as "1,234,567"; the separator follows the
        // default locale.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        String currentPage = formatter.format(availablePoints);
        String totalPages = formatter.format(totalPoints);
        // For example 750 available out of 1,000 earned reads "750/1,000".
        binding.rewardsHistoryPointsSummary.setText(currentPage + "/" + totalPages);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentRewardsHistoryBinding.inflate(inflater);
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
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_profile_history_tab_page);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        binding.rewardsHistoryList.setHasFixedSize(true);
        binding.rewardsHistoryList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rewardsHistoryList.setBackgroundColor(getResources().getColor(R.color.lightGrayBackground));
        // Starts empty; updateTransactions fills it a few lines below.
        adapter = new RewardsProfileHistoryAdapter(getActivity(),new ArrayList<RewardsCreditDebit>());
        binding.rewardsHistoryList.setAdapter(adapter);

        transactions = App.dataService().fetchRewardsTransactions();
        // Both empty-state texts get whichever colour contrasts best with the light gray list
        // background.
        binding.noHistoryRewardsTitle.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.lightGrayBackground)));
        binding.noHistoryText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(view.getContext(), R.color.lightGrayBackground)));
        // A null or empty list shows only the empty state. This choice is made only here, so later
        // updateTransactions calls do not switch these views.
        if(transactions == null || transactions.isEmpty()) {
            binding.noHistory.setVisibility(View.VISIBLE);
            binding.rewardsHistoryListHeader.setVisibility(View.GONE);
            binding.rewardsHistoryList.setVisibility(View.GONE);
        } else {
            binding.noHistory.setVisibility(View.GONE);
            binding.rewardsHistoryListHeader.setVisibility(View.VISIBLE);
            binding.rewardsHistoryList.setVisibility(View.VISIBLE);
        }
        // Runs after the adapter is attached so the fetched rows land in it; updateAvailablePoints
        // must follow because updateTransactions does not refresh the summary text.
        updateTransactions();
        updateAvailablePoints();
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_profile_history_tab_page);

    }

    /**
     * Public, so it can be called before onViewCreated has built the adapter; the null check then
     * creates one and attaches it only if the binding already exists.
     */
    public void updateTransactions() {
        int pointsGained =0;
        int pointsLost =0;
        AccountProfile profile = App.dataService().fetchAccountData();
        availablePoints = 0;
        totalPoints = 0;
        if(profile != null) {
             // Missing totals count as zero: 500 credits with null debits gives 500 available of
             // 500.
             pointsGained = profile.getTotalCreditPoints() != null ? profile.getTotalCreditPoints() : 0;
             pointsLost = profile.getTotalDebitPoints() != null ? profile.getTotalDebitPoints() : 0;
        }
        // For example 1,500 gained and 300 lost gives 1,200 available of 1,500; nothing keeps the
        // result from going negative when debits exceed credits.
        availablePoints = pointsGained - pointsLost;
        totalPoints = pointsGained;
        transactions = App.dataService().fetchRewardsTransactions();
        // A null fetch leaves the adapter's current rows in place.
        if(transactions != null) {
            if (null == adapter) {
                adapter = new RewardsProfileHistoryAdapter(getActivity(), new ArrayList<>());
                RecyclerView recyclerView = binding != null ? binding.rewardsHistoryList : null;
                if(null != recyclerView) recyclerView.setAdapter(adapter);
            }
            // The adapter shows the fetched list in place of the one it showed before.
            adapter.addItems(transactions);
            // Redraws every row, since the whole list was just handed over.
            adapter.notifyDataSetChanged();

        }
    }
}
