/*
 * Scoreboard header that, after the base setup, adds the period description and clock for a live
 * game and the static vs text for a complete one. Status is checked with isGameStatus rather than
 * a stage computed from the current time. Any other status leaves the views as the base setup left
 * them.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentGameDetailHeaderBinding;
import com.ixmerex.fan.app.service.UiUtil.RelativeDate;

public class GameDetailScoreboardHeader extends GameDetailBaseHeaderFragment {
    private FragmentGameDetailHeaderBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameDetailHeaderBinding.inflate(inflater);
        setBaseViews(binding.getRoot());
        setupPage();
        return binding.getRoot();
    }

    @Override
    public void setupPage() {
        super.setupPage();

        if (game.isGameStatus(RelativeDate.LIVE)) {
            binding.period.setText(sport.getPeriodDesc(getActivity(), game.getPeriod()));
            binding.clock.setText(game.getClock());

        } else if (game.isGameStatus(RelativeDate.COMPLETE)) {
            binding.vs.setText(getString(R.string.vs_static));
        }

    }
}
