/*
 * Final step of a prize redemption. It loads the redeemed prize from the "rewards_prize_id"
 * argument, shows its image and a points-spent message, and offers a single Done button that calls
 * redeemed() on the parent RewardsRedemptionHostFragment.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.rewards.RewardsRedemptionHostFragment;
import com.ixmerex.fan.app.databinding.RewardsRedeemFinalFragmentBinding;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.rewards.RewardsInventory;

public class RewardsRedemptionSuccessFragment extends RewardsBaseFragment
{
    private RewardsInventory item;
    private RewardsRedeemFinalFragmentBinding binding;

    public RewardsRedemptionSuccessFragment()
    {
        this.setUseRichText(false);
    }

    public static RewardsRedemptionSuccessFragment newInstance()
    {
        return new RewardsRedemptionSuccessFragment();
    }

    /**
     * Builds "<points> <label>", so 50 points give "50 " followed by the points label; null points
     * fall back to the generic redeemed-points string. Unlike setupTopImage, this method needs a
     * non-null item.
     */
    private void setupBodyText()
    {
        StringBuilder body = new StringBuilder();

        if(item.getPoints() != null)
        {
            body.append(item.getPoints());
            body.append(" ");

            body.append(getString(R.string.rewards_label_points));
        }
        else
        {
            body.append(getString(R.string.prize_points_redeemed));
        }

        binding.pointsSpentMessage.setText(body.toString());
    }

    private void setupBottomButtons()
    {
        bottomLinkText.setVisibility(View.GONE);
        positiveButton.setText(R.string.done);
        positiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Done assumes the parent is a RewardsRedemptionHostFragment.
                RewardsRedemptionHostFragment parent = (RewardsRedemptionHostFragment) getParentFragment();
                parent.redeemed();
            }
        });
        negativeButton.setVisibility(View.GONE);
    }

    private void setupTopImage()
    {
        if(item != null && item.getImage() != null)
        {
            ImageUriLoaderFactory.configure()
                                 .source(item.getImage())
                                 .placeholder(R.drawable.placeholder_team_logo)
                                 .load(topImage);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        binding = RewardsRedeemFinalFragmentBinding.inflate(inflater);

        // The binding is added into the bottomArea container inherited from the base fragment.
        bottomArea.addView(binding.getRoot());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The item must be loaded before the setup calls below, which all read it.
        String itemId = getArguments().getString("rewards_prize_id");
        item = App.dataService().fetchRewardsInventoryById(itemId);

        setupTopImage();
        setupBodyText();
        setupBottomButtons();

        // Bottom padding stays visible on this step, unlike on the confirm step.
        this.setBottomPaddingVisibility(true);
    }
}
