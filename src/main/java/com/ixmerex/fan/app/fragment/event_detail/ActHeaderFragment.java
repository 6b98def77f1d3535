/*
 * Fills an act's header with a header image, a team sport icon and the act name. onCreateView
 * inflates the binding, takes the act from the fragment two levels up, then calls setupPage.
 * setupPage reads both binding and act, so it must run only after both are set.
 */
package com.ixmerex.fan.app.fragment.event_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.EventDetailActivity;
import com.ixmerex.fan.app.adapter.HomeSliderImageSource;
import com.ixmerex.fan.app.databinding.FragmentActDetailHeaderBinding;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Act;
import com.ixmerex.fan.model.realm.Team;
import com.fullstory.FS;
import com.google.common.base.Strings;

public class ActHeaderFragment extends Fragment {
    private FragmentActDetailHeaderBinding binding;
    private Act act;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentActDetailHeaderBinding.inflate(inflater);

        // Assumes this fragment is nested exactly two levels under EventDetailActivity; any other
        // nesting fails this cast.
        EventDetailActivity activity =
                (EventDetailActivity) getParentFragment().getParentFragment();
        act = activity.updateAct();

        setupPage();

        return binding.getRoot();
    }

    public void setupPage() {
        // The header image source is built from the act itself.
        HomeSliderImageSource source = new HomeSliderImageSource(act);
        ImageUriLoaderFactory.configure()
                .source(source)
                .load(binding.headerImage);

        Team team = null;
        // The team is looked up only for a non-null, non-empty team id.
        if (!Strings.isNullOrEmpty(act.getTeamId())) {
            team = App.dataService().fetchTeam(act.getTeamId());
        }
        // Without a team or a sport icon, the placeholder is set directly instead of through the
        // loader.
        if (team != null && team.getSportIconImage() != null) {
            ImageUriLoaderFactory.configure()
                    .source(team.getSportIconImage())
                    .placeholder(R.drawable.placeholder_team_37)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(binding.teamIcon);
        } else {
            FS.Resources_setImageResource(binding.teamIcon, R.drawable.placeholder_team_37);
        }

        binding.actName.setText(act.getName());
    }
}
