/*
 * Hosts the prize detail screen. It inflates the shared rewards layout, styles its toolbar and
 * status bar, and places a RewardsPrizeDetailFragment in the container, passing on the "item_id"
 * from its own arguments. While resumed, it keeps location updates and geofencing running through
 * MainApplication, and it stops them on pause. When redemption starts, it opens a
 * RewardsRedemptionHostFragment through NavigationActivity and hands it this host, and redeemed()
 * removes this host from the same activity.
 */
package com.ixmerex.fan.app.activity.rewards;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.RewardsActivityBinding;
import com.ixmerex.fan.app.fragment.rewards.RewardsPrizeDetailFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.model.rewards.RewardsInventory;
import com.fullstory.FS;

public class RewardsPrizeDetailHostFragment extends Fragment {

    public static final int REDEEM_PRIZE = 1;
    private RewardsActivityBinding binding;
    private String itemId;

    /**
     * Uses the child fragment manager so the detail fragment lives inside this host's own
     * container. Using replace rather than add keeps at most one detail fragment there. It depends
     * on itemId having been set earlier in onViewCreated.
     */
    private void addDetailFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        RewardsPrizeDetailFragment prizeDetailFragment = RewardsPrizeDetailFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("item_id", itemId);
        prizeDetailFragment.setArguments(args);
        fragmentManager.beginTransaction().replace(R.id.rewards_activity_container, prizeDetailFragment).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in a field because onResume and onViewCreated reach the toolbar
        // through it after this method returns.
        binding = RewardsActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Stops what onResume starts, so location updates and geofencing through MainApplication
        // follow this screen's foreground state.
        super.onPause();
        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();

        // Refreshes the toolbar's media player button each time the screen comes back to the
        // foreground, and skips this when the binding holds no toolbar.
        if (binding.toolbar.mytoolbar != null) {
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get the itemId
        itemId = getArguments().getString("item_id");

        if (binding.toolbar.mytoolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(
                    getResources().getColor(R.color.primary_fanx)
            );
            View v = binding.toolbar.toolbarRightText;
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            Drawable upArrowDrawable = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_purple);
            // The back arrow is tinted with the colour that best contrasts with goBgColor, the
            // same rule used for the title text below.
            upArrowDrawable.setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.goBgColor)));
            binding.toolbar.mytoolbar.setNavigationIcon(upArrowDrawable);
            binding.toolbar.mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar arrow hands control to the activity's back handling instead of
                    // removing this fragment directly.
                    getActivity().onBackPressed();
                }
            });
            binding.toolbar.toolbarTitleText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.goBgColor)));
            binding.toolbar.mytoolbar.init();
        }

        // Set status bar to black
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));

        addDetailFragment();
    }

    /**
     * Removes this host screen through NavigationActivity.removeMe. This is the public method
     * available to the redemption screen, which is given this host in startRedeemActivity.
     */
    public void redeemed() {
        ((NavigationActivity) getActivity()).removeMe(this);
    }

    public void startRedeemActivity(RewardsInventory prize) {
        // open the prize redemption screen
        Bundle args = new Bundle();
        // The redemption screen is keyed by the prize id under "rewards_prize_id", a different key
        // from the "item_id" this host receives.
        args.putString("rewards_prize_id", prize.getId());
        RewardsRedemptionHostFragment rewardsRedemptionHostFragment = new RewardsRedemptionHostFragment();
        rewardsRedemptionHostFragment.setPrizeDetailFragment(this);
        ((NavigationActivity) getActivity()).navigateToNewScreen(rewardsRedemptionHostFragment,args);
    }
}
