/*
 * Confirmation step of a prize redemption. It loads the prize from the "rewards_prize_id" argument
 * and shows its image and the configured redemption message above a confirm button and a cancel
 * button. Confirm sends the prize id through EndpointService; on success the parent
 * RewardsRedemptionHostFragment moves to its finish step, and on failure a toast explains the
 * error. Cancel hands control back to the parent through canceled().
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.rewards.RewardsRedemptionHostFragment;
import com.ixmerex.fan.app.databinding.RewardsRedeemConfirmFragmentBinding;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.model.rewards.RedeemPrizeInfo;
import com.ixmerex.fan.model.rewards.RewardsInventory;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.RemoteLogger;
import com.ixmerex.fan.service.aws.AwsCallback;
import com.ixmerex.fan.service.aws.AwsResponse;
import com.google.common.base.Strings;

public class RewardsRedemptionConfirmFragment extends RewardsBaseFragment
{
    private RewardsRedeemConfirmFragmentBinding binding;
    private RewardsInventory item;
    /**
     * Set when a redeem request is sent and cleared in both callbacks, so repeated taps while a
     * request is in flight send nothing.
     */
    private boolean debounce = false;

    public RewardsRedemptionConfirmFragment()
    {
        this.setUseRichText(false);
    }

    public static RewardsRedemptionConfirmFragment newInstance()
    {
        return new RewardsRedemptionConfirmFragment();
    }

    private void setupBottomButtons()
    {
        bottomLinkText.setVisibility(View.GONE);
        // The button roles are swapped: the negative button confirms and the positive button
        // cancels, each restyled below to match.
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setText(R.string.confirm_redemption);
        negativeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a loaded item the confirm tap does nothing.
                if(!debounce && item != null)
                {
                    debounce = true;
                    RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_prize_confirm_redemption_tap);

                    EndpointService endpointService = new EndpointService(getActivity());
                    RedeemPrizeInfo prize = new RedeemPrizeInfo();
                    prize.setIdOfPrizeToRedeem(item.getId());

                    endpointService.redeemPrize(prize, new AwsCallback()
                    {
                        @Override
                        public void onFailure(String responseCode, String errorMessage)
                        {
                            // Errors map case-insensitively: the exact
                            // "InsufficientPointsException" text shows the localized
                            // insufficient-points message, a message equal to the not-available
                            // string resource is shown as received, and anything else shows a
                            // generic failure.
                            if(errorMessage.equalsIgnoreCase("InsufficientPointsException"))
                            {
                                Toast.makeText(getActivity(), R.string.insufficient_redemption_points, Toast.LENGTH_LONG).show();
                            }
                            else if(errorMessage.equalsIgnoreCase(getString(R.string.prize_redemption_not_available_message)))
                            {
                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Toast.makeText(getActivity(), R.string.error_rewards_failed_redemption, Toast.LENGTH_LONG).show();
                            }

                            debounce = false;
                        }

                        @Override
                        public void onSuccess(AwsResponse response)
                        {
                            // If the fragment has lost its parent, nothing moves forward and only
                            // the debounce flag is cleared.
                            RewardsRedemptionHostFragment parent = (RewardsRedemptionHostFragment) getParentFragment();

                            if(parent != null)
                            {
                                parent.gotoFinish();
                            }

                            debounce = false;
                        }
                    });
                }
            }
        });
        negativeButton.setTextAppearance(R.style.JH_Button);
        negativeButton.setBackgroundResource(R.color.rewards_confirm_negative_button_bg);

        positiveButton.setText(R.string.dialog_cancel);
        positiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_prize_cancel_tap);

                // Cancel assumes the parent is a RewardsRedemptionHostFragment.
                RewardsRedemptionHostFragment parent = (RewardsRedemptionHostFragment) getParentFragment();
                parent.canceled();
            }
        });
        positiveButton.setBackgroundResource(R.color.rewards_confirm_positive_button_bg);
        positiveButton.setTextAppearance(R.style.JH_Button_Outlined);
    }

    /**
     * The layout's default description stays unless the configuration supplies a non-empty
     * redemption message.
     */
    private void setupDescription()
    {
        RewardsConfiguration config = App.dataService().fetchRewardsConfiguration();

        if(config != null && !Strings.isNullOrEmpty(config.getPrizeRedemptionMessage()))
        {
            binding.description.setText(config.getPrizeRedemptionMessage());
        }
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

        // The bottom container from the base layout is looked up before this step's binding is
        // added into it.
        bottomArea = view.findViewById(R.id.fragment_job_details_bottom_container);

        binding = RewardsRedeemConfirmFragmentBinding.inflate(inflater);

        bottomArea.addView(binding.getRoot());

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must carry "rewards_prize_id"; an id with no matching inventory entry
        // leaves item null, which skips the image and disables confirm.
        String itemId = getArguments().getString("rewards_prize_id");
        item = App.dataService().fetchRewardsInventoryById(itemId);

        // The item is loaded before these setup calls because the image and confirm button read
        // it.
        setupDescription();
        setupTopImage();
        setupBottomButtons();

        this.setBottomPaddingVisibility(false);
    }
}
