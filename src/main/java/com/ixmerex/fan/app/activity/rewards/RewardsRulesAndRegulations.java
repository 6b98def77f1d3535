/*
 * Shows the rewards rules and regulations inside the shared rewards layout. onViewCreated styles
 * the toolbar with the rules title, a tinted back arrow and a black status bar, and onResume
 * places a RewardsRulesAndRegulationsFragment in the container. Location updates and geofencing in
 * MainApplication are started on resume and stopped on pause, so they follow this screen's
 * foreground state.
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
import com.ixmerex.fan.app.fragment.rewards.RewardsRulesAndRegulationsFragment;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.fullstory.FS;

public class RewardsRulesAndRegulations extends Fragment {

    private RewardsActivityBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RewardsActivityBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen replaces the previous child with a
        // fresh RewardsRulesAndRegulationsFragment instance in the container.
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment rewardsRulesAndRegulations = RewardsRulesAndRegulationsFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.rewards_activity_container, rewardsRulesAndRegulations).commit();

        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();

        // The media player button state is refreshed on each resume, and this is skipped when the
        // binding holds no toolbar.
        if (binding.toolbar.mytoolbar != null) {
            binding.toolbar.mytoolbar.setMediaPlayerButtonState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding.toolbar.mytoolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.primary_fanx));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.rules_and_regulations);
            binding.toolbar.toolbarTitleText.setTextColor(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.goBgColor)));

            View v = binding.toolbar.toolbarRightText;
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            Drawable upArrowDrawable = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_purple);
            // Tinted with the colour that best contrasts with goBgColor, matching the title text
            // colour set just above.
            upArrowDrawable.setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getActivity(), R.color.goBgColor)));
            binding.toolbar.mytoolbar.setNavigationIcon(upArrowDrawable);
            // Moves the title away from the navigation icon by the l_margin dimension.
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.l_margin));
            binding.toolbar.mytoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The toolbar arrow defers to the activity's back handling rather than
                    // removing this fragment itself.
                    getActivity().onBackPressed();
                }
            });
            binding.toolbar.mytoolbar.init();
        }

        // Set status bar to black
        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));
    }

}
