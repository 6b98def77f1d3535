package com.ixmerex.fan.app.activity.rewards;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.R;

/**
 * The rewards rules during onboarding, where the tab navigation is not available: hosts
 * RewardsRulesAndRegulations on a screen of its own; its dismiss button finishes it.
 */
public class RewardsRulesAndRegulationsOnboardingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewards_onboarding_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.onboarding_activity_container, new RewardsRulesAndRegulations()).commit();
        }
    }
}
