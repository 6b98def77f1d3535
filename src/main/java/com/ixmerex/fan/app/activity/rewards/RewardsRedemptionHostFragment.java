/*
 * Runs the redemption flow inside a NavigationActivity by swapping child fragments in
 * rewards_activity_container. onViewCreated installs the toolbar, whose back arrow cancels, and
 * shows the confirm step on a fresh start. The child fragments call gotoFinish, canceled or
 * redeemed on this host to move the flow on. Both exits ask the activity to remove this fragment,
 * and redeemed also notifies the prize detail screen set through setPrizeDetailFragment.
 */
package com.ixmerex.fan.app.activity.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.RewardsActivityBinding;
import com.ixmerex.fan.app.fragment.rewards.RewardsRedemptionConfirmFragment;
import com.ixmerex.fan.app.fragment.rewards.RewardsRedemptionSuccessFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;

/**
 * Redeems a prize (arg "rewards_prize_id"): the confirm screen, then the success screen; both get
 * this screen's arguments. Once redeemed, the prize detail screen that opened it is closed too.
 */
public class RewardsRedemptionHostFragment extends Fragment {
    private RewardsActivityBinding binding;
    /**
     * Optional link back to the screen that opened this one; if it was never set, redeemed only
     * closes this screen.
     */
    private RewardsPrizeDetailHostFragment prizeDetailFragment;

    public void setPrizeDetailFragment(RewardsPrizeDetailHostFragment prizeDetailFragment) {
        this.prizeDetailFragment = prizeDetailFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RewardsActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
        binding.toolbar.mytoolbar.setNavigationIcon(R.drawable.ic_arrow_back_purple);
        binding.toolbar.mytoolbar.setNavigationOnClickListener(v -> canceled());
        binding.toolbar.mytoolbar.init();
        // A restored host keeps its restored child fragment, so the confirm step is shown only on
        // a fresh start.
        if (savedInstanceState == null) {
            show(RewardsRedemptionConfirmFragment.newInstance());
        }
    }

    private void show(Fragment fragment) {
        // Every step gets the same Bundle this host received, so the prize id reaches both the
        // confirm and the success fragment.
        fragment.setArguments(getArguments());
        getChildFragmentManager().beginTransaction().replace(R.id.rewards_activity_container, fragment).commit();
    }

    public void gotoFinish() {
        show(RewardsRedemptionSuccessFragment.newInstance());
    }

    public void canceled() {
        ((NavigationActivity) getActivity()).removeMe(this);
    }

    /**
     * Removes this screen first and then lets the detail screen react to the redemption.
     */
    public void redeemed() {
        NavigationActivity activity = (NavigationActivity) getActivity();
        activity.removeMe(this);
        if (prizeDetailFragment != null) {
            prizeDetailFragment.redeemed();
        }
    }
}
