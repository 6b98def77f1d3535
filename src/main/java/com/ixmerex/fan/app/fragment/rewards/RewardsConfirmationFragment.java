/*
 * Shows the rewards email-verified confirmation inside the base rewards layout and opts the user
 * into push notifications once its view is created. onCreateView adds the confirmation content to
 * the base bottom area, takes the parent fragment as the host and logs the page view.
 * onViewCreated then loads the rewards configuration, hides the bottom link and the host's toolbar
 * icon, and wires the top image and both buttons. The "got it" button sets the host's state,
 * finishes the activity and closes out any onboarding activity the host holds statically; the
 * preview button asks the host for its next phase.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.FullStoryAnalyticsHelper;
import com.ixmerex.fan.app.activity.rewards.RewardsHomeHostFragment;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.app.service.UiUtil;
import com.ixmerex.fan.model.realm.RewardsConfiguration;
import com.ixmerex.fan.service.RemoteLogger;

public class RewardsConfirmationFragment extends RewardsBaseFragment {
    /**
     * Loaded in onViewCreated and may be null, which setupTopImage checks before use.
     */
    private RewardsConfiguration config;
    /**
     * Set from getParentFragment in onCreateView; the cast throws ClassCastException if this
     * fragment is hosted by anything other than a RewardsHomeHostFragment.
     */
    private RewardsHomeHostFragment homeActivity;
    private FullStoryAnalyticsHelper fsHelper;

    public RewardsConfirmationFragment() {
        super();
        setUseRichText(false);
    }

    public static RewardsConfirmationFragment newInstance() {
        return new RewardsConfirmationFragment();
    }

    /**
     * Writes the opt-in flag to the default shared preferences with apply(), which saves in the
     * background, then registers the tags UiUtil builds with the mobile service.
     */
    private void registerPushNotifcationGroup() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(getString(R.string.pushNotificationOptInKey), true).apply();
        App.mobileService().registerTags(UiUtil.getNotificationTags(getActivity()));
    }

    private void setupBottomButtons() {
        positiveButton.setText(R.string.got_it);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verified_continue_tap);
                // The host's state is set before finish() so the change is made while the activity
                // is still running.
                homeActivity.setCurrentState(3);
                getActivity().finish();
                // The onboarding activity is kept in a static field on the host; clearing it after
                // endTextOnClick means any later pass through here skips this branch.
                if (null != RewardsHomeHostFragment.getOnboardingActivity()) {
                    RewardsHomeHostFragment.getOnboardingActivity().endTextOnClick();
                    RewardsHomeHostFragment.setOnboardingActivity(null);
                }
            }
        });
        negativeButton.setText(R.string.preview_profile);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RemoteLogger.logButtonTapEvent(RemoteLogger.RemoteLogEvent.rewards_verified_preview_profile_tap);
                homeActivity.gotoNextPhase(3);
            }
        });
    }

    private void setupTopImage(){
        // The image loads only when both the configuration and its introduction image exist;
        // otherwise topImage keeps whatever the base layout gives it.
        if(config != null && config.getIntroductionImage() != null) {
            int placeholderResourceId = R.drawable.select_team_background_account;
            ImageUriLoaderFactory
                    .configure()
                    .source(config.getIntroductionImage())
                    .placeholder(placeholderResourceId)
                    .load(topImage);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Inflated without a parent, so the content root takes its layout params from bottomArea
        // when added.
        View contentView = inflater.inflate(R.layout.rewards_confirmation_fragment,null);
        this.bottomArea = view.findViewById(R.id.rewards_bottom_fragment_area);
        this.bottomArea.addView(contentView);
        homeActivity = (RewardsHomeHostFragment) getParentFragment();
        fsHelper = new FullStoryAnalyticsHelper();
        RemoteLogger.logPageView(RemoteLogger.Page.rewards_email_verified_page);
        // Runs on every view creation, so a recreated view registers the tags again.
        registerPushNotifcationGroup();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page view opened in onResume, keeping each start paired with an
        // end.
        fsHelper.endFullStoryPageView();
    }

    @Override
    public void onResume() {
        super.onResume();
        fsHelper.startFullStoryPageView(RemoteLogger.Page.rewards_email_verified_page);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched here rather than in onCreateView, so setupTopImage must run after this line to
        // see it.
        config = App.dataService().fetchRewardsConfiguration();
        setBottomPaddingVisibility(false);
        bottomLinkText.setVisibility(View.GONE);
        ((RewardsHomeHostFragment) getParentFragment()).removeToolbarNavigationIcon();
        setupTopImage();
        setupBottomButtons();
    }
}
