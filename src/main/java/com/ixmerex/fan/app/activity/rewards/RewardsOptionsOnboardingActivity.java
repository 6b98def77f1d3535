/*
 * Sets the onboarding layout and adds one RewardsOptionsHostFragment to its container.
 */
package com.ixmerex.fan.app.activity.rewards;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.R;

/**
 * The rewards options during onboarding, where the tab navigation is not available: hosts
 * RewardsOptionsHostFragment on a screen of its own.
 */
public class RewardsOptionsOnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_onboarding_activity);
        // After recreation the fragment manager restores the fragment on its own; adding it again
        // would stack a second copy on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.onboarding_activity_container, new RewardsOptionsHostFragment()).commit();
        }
    }
}
