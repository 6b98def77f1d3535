/*
 * Shows the details of one rewards prize. It looks up the inventory item by the id in the fragment
 * arguments and reads the user's available points, then fills the top image, title, HTML
 * description, points label and bottom buttons. onCreateView must run first, because every setup
 * step writes into the binding it adds to the base layout's bottom section. The redeem button is
 * shown only when the item has a cost, the user can afford it, the item is redeemable and the cost
 * is below LOCK_OUT_POINT_THRESHOLD; otherwise the lock is shown. Tapping redeem hands the item to
 * the parent host fragment.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.account.AccountManager;
import com.ixmerex.fan.app.activity.rewards.RewardsPrizeDetailHostFragment;
import com.ixmerex.fan.app.databinding.RewardsPrizeDetailsFragmentBinding;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.StyledWebViewClient;
import com.ixmerex.fan.model.rewards.RewardsInventory;
import com.ixmerex.fan.service.RemoteLogger;
import com.fullstory.FS;
import com.google.common.base.Strings;

import java.text.DecimalFormat;

public class RewardsPrizeDetailFragment extends RewardsBaseFragment {
    public static final String ITEM_ID = "item_id";

    /**
     * Costs at or above this show the unlimited label and hide redeem; the view log counts a cost
     * of exactly 100000 as not over it, since that check uses a strict greater-than.
     */
    public static final long LOCK_OUT_POINT_THRESHOLD = 100000;

    private RewardsInventory item;
    private RewardsPrizeDetailsFragmentBinding binding;

    /**
     * Read once in onViewCreated; the redeem check compares the item cost against this cached
     * value.
     */
    private int userPoints = 0;

    public static RewardsPrizeDetailFragment newInstance() {
        return new RewardsPrizeDetailFragment();
    }

    public RewardsPrizeDetailFragment() {
        setUseRichText(false);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base view supplies bottomArea plus the inherited lock, topImage and button fields
        // used by the setup methods.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        bottomArea = view.findViewById(R.id.rewardsDetailBottomSection);

        // Inflated without a parent and then added by hand, so its root becomes a child of the
        // bottom section.
        binding = RewardsPrizeDetailsFragmentBinding.inflate(inflater);

        bottomArea.addView(binding.getRoot());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is dereferenced directly, so callers must set arguments containing ITEM_ID;
        // newInstance alone does not.
        String itemId = getArguments().getString(ITEM_ID);

        // The setup steps after this read item's fields, so the id must match a stored inventory
        // item.
        item = App.dataService().fetchRewardsInventoryById(itemId);

        userPoints = AccountManager.getInstance(this.getActivity()).getProfile().getAvailablePoints();

        setupTopImage();
        setupBodyText();
        setupPrizeValue();
        setupBottomButtons();
        setBottomPaddingVisibility(false);

        // Logs "true" when the item is affordable, not redeemable, or over the threshold; null
        // points count as neither affordable nor over the threshold.
        if ((item.getPoints() != null && userPoints >= item.getPoints()) || !item.isRedeemable() || (item.getPoints() != null && item.getPoints() > LOCK_OUT_POINT_THRESHOLD)) {
            RemoteLogger.logRewardsInventoryItemViewed(item.getId(), "true");
        } else {
            RemoteLogger.logRewardsInventoryItemViewed(item.getId(), "false");
        }
    }

    private void setupBodyText() {
        // Prefers the formatted description and falls back to the unformatted one; if both are
        // null or empty, an empty body is still wrapped and loaded.
        String itemDescription = "";

        if (!Strings.isNullOrEmpty(item.getFormattedDescription())) {
            itemDescription = item.getFormattedDescription();
        } else if (!Strings.isNullOrEmpty(item.getUnformattedDescription())) {
            itemDescription = item.getUnformattedDescription();
        }

        binding.title.setText(item.getTitle());

        binding.description.setBackgroundColor(getResources().getColor(R.color.main_background));
        String data = StyledWebViewClient.wrapWithHTML(this.getContext(), itemDescription);
        FS.trackWebView(binding.description);
        // With a null base URL, the HTML is loaded as UTF-8 and not tied to any site.
        binding.description.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8",
                "UTF-8", null);

        // Each link tap is logged and opened in the in-app web view; returning true stops the
        // WebView from navigating itself.
        FS.setWebViewClient(binding.description, new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                RemoteLogger.logRewardsPrizeDetailLinkTap(url);
                UiUtil.openInternalWebview(RewardsPrizeDetailFragment.this.getContext(), url);
                return true;
            }
        });
    }

    private void setupBottomButtons() {
        this.bottomLinkText.setVisibility(View.GONE);
        // Groups thousands with the locale's separator, e.g. 12500 becomes "12,500".
        DecimalFormat decimalFormat = new DecimalFormat("#,###,###");

        // Example: cost 5000, userPoints 6000 and redeemable gives a button reading 5,000; with
        // userPoints 4000, the lock shows instead.
        if (item.getPoints() != null && userPoints >= item.getPoints() && item.isRedeemable() && item.getPoints() < LOCK_OUT_POINT_THRESHOLD) {
            String buttonText = String.format(this.getString(R.string.rewards_prize_redeem_now), decimalFormat.format(item.getPoints()));

            lock.setVisibility(View.GONE);
            this.positiveButton.setVisibility(View.VISIBLE);
            this.positiveButton.setText(buttonText);
            // Picks whichever text colour contrasts best with the toolbar_text colour.
            this.positiveButton.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat
                    .getColor(this.positiveButton.getContext(), R.color.toolbar_text)));
            this.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_prize_redeem_tap);
                    ((RewardsPrizeDetailHostFragment) RewardsPrizeDetailFragment.this.getParentFragment()).startRedeemActivity(item);
                }
            });
        } else {
            lock.setVisibility(View.VISIBLE);
            this.positiveButton.setVisibility(View.GONE);
        }

        // The close button is set up in every case and leaves through the activity's back
        // handling.
        this.negativeButton.setText(R.string.close);
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_prize_close_tap);
                getActivity().onBackPressed();
            }
        });
    }

    private void setupPrizeValue() {
        StringBuilder sb = new StringBuilder();
        // Example: a cost of 2500 gives "2500 " plus the points string, without the grouping used
        // on the button; a null cost or one at or above the threshold gives the unlimited strings.
        if (item.getPoints() != null && item.getPoints() < LOCK_OUT_POINT_THRESHOLD) {
            sb.append(item.getPoints());
            sb.append(" ");
            sb.append(this.getString(R.string.rewards_points));
        } else {
            sb.append(this.getString(R.string.unlimited));
            sb.append(" ");
            sb.append(this.getString(R.string.unlimited_points));
        }
        binding.points.setText(sb.toString());
    }

    private void setupTopImage() {
        // With no image, nothing is loaded and topImage keeps what the layout gave it.
        if (item != null && item.getImage() != null) {
            ImageUriLoaderFactory.configure().source(item.getImage()).placeholder(R.drawable.rewards_landing_placeholder_pic).load(topImage);
        }
    }
}
