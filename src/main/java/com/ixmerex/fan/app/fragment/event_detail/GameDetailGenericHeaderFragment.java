/*
 * Fills a header for games shown without a sport scoreboard: a title image, a sport icon and the
 * team name from the game's team, and an optional free-text result. The game is read from the
 * grandparent fragment when the view is created, and setupPage then draws everything from it.
 * Unlike the sport headers, setupPage does not call the base setupPage.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.adapter.HomeSliderImageSource;
import com.ixmerex.fan.app.databinding.FragmentGameDetailGenericHeaderBinding;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Team;
import com.fullstory.FS;
import com.google.common.base.Strings;

public class GameDetailGenericHeaderFragment extends GameDetailBaseHeaderFragment {
    private FragmentGameDetailGenericHeaderBinding binding;

    /**
     * Does nothing without a game. The team is looked up by the game's team id and may be null. In
     * that case the sport icon falls back to the default drawable and the team name is left unset.
     * Each view is null-checked before use.
     */
    private void setupTitleInfo() {
        if (this.game != null) {
            Team team = App.dataService().fetchTeam(game.getTeamId());

            if (binding.header.titleImage != null) {
                HomeSliderImageSource imageSource = new HomeSliderImageSource(game);
                ImageUriLoaderFactory.configure()
                        .source(imageSource)
                        .placeholder(R.drawable.tlx_heroimage_chestlogo_defaultsport)
                        .load(binding.header.titleImage);
            }

            if (binding.sportIcon != null) {
                if (team != null && team.getSportIconImage() != null) {
                    ImageUriLoaderFactory.configure()
                            .source(team.getSportIconImage())
                            .placeholder(R.drawable.tlx_chestlogo_defaultsport)
                            .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                            .load(binding.sportIcon);
                } else {
                    FS.Resources_setImageResource(binding.sportIcon, R.drawable.tlx_chestlogo_defaultsport);
                }
            }

            if (team != null && binding.teamName != null) {
                binding.teamName.setText(team.getName());
            }

            if (binding.header.imageGradientBottom != null) {
                binding.header.imageGradientBottom.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGameDetailGenericHeaderBinding.inflate(inflater);
        // The grandparent fragment must be an EventDetailActivity. The game has to be assigned
        // here, before setupPage, which reads it without a check.
        game = ((EventDetailActivity) getParentFragment().getParentFragment()).getGame();
        setBaseViews(binding.getRoot());
        setupPage();
        return binding.getRoot();
    }

    @Override
    public void setupPage() {
        setupTitleInfo();
        // Results appear only when the outcome or the score is non-empty. Otherwise the view's
        // visibility is left untouched.
        if (!Strings.isNullOrEmpty(game.getCustomOutcome()) || !Strings.isNullOrEmpty(game.getCustomScore())) {
            binding.results.setVisibility(View.VISIBLE);
            StringBuilder customScoreBuilder = new StringBuilder();
            if (!Strings.isNullOrEmpty(game.getCustomOutcome())) customScoreBuilder.append(game.getCustomOutcome());
            if (!Strings.isNullOrEmpty(game.getCustomScore())) {
                // The dash separator, padded with spaces, is added only when both parts are
                // present. Outcome "W" with score "2-1" gives "W", a space, the dash string, a
                // space, then "2-1". A score alone gives just "2-1".
                if (customScoreBuilder.length() > 0) {
                    customScoreBuilder.append(" ");
                    customScoreBuilder.append(getContext().getString(R.string.dash));
                    customScoreBuilder.append(" ");
                }

                customScoreBuilder.append(game.getCustomScore());
            }
            binding.results.setText(customScoreBuilder.toString());
        }
    }
}
