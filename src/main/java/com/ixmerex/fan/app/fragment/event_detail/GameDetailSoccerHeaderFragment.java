/*
 * Soccer header that, after the base setup, shows period and clock for a live game. For a complete
 * game, with or without stats, it shows the static vs text and removes period and clock with GONE,
 * so they take no space. Any other stage, including PAST, leaves the views as the base setup left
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
import com.ixmerex.fan.app.databinding.FragmentGameDetailSoccerHeaderBinding;
import com.ixmerex.fan.model.realm.Game.GameStage;

import org.joda.time.DateTime;

public class GameDetailSoccerHeaderFragment extends GameDetailBaseHeaderFragment {
    private FragmentGameDetailSoccerHeaderBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameDetailSoccerHeaderBinding.inflate(inflater);
        setBaseViews(binding.getRoot());
        setupPage();
        return binding.getRoot();
    }

    @Override
    public void setupPage() {
        super.setupPage();

        DateTime now = DateTime.now();
        GameStage gameStage = game.gameStage(now);
        if (gameStage == GameStage.LIVE) {
            binding.period.setText(sport.getPeriodDesc(getActivity(), game.getPeriod()));
            binding.clock.setText(game.getClock());
            binding.period.setVisibility(View.VISIBLE);
            binding.clock.setVisibility(View.VISIBLE);
        } else if (gameStage == GameStage.COMPLETE || gameStage == GameStage.COMPLETE_NO_STATS) {
            binding.vs.setText(getString(R.string.vs_static));
            binding.period.setVisibility(View.GONE);
            binding.clock.setVisibility(View.GONE);
        }
    }
}
