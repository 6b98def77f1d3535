/*
 * Shows one statistical leader: the player's name and photo, the category label and the value.
 * newInstance stores the player id, display category and value as arguments. onCreateView reads
 * them back, looks up the player through the data service, and fills the binding. An optional
 * context set with setContext is used to format the name, otherwise the inflater's context is
 * used.
 */
package com.ixmerex.fan.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.FragmentCategoryLeaderBinding;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.realm.Player;

/**
 * A team's leader in one statistic category: the player's photo and name, the category and the
 * value.
 */
public class CategoryLeaderFragment extends Fragment {
    /**
     * Argument keys shared by newInstance and onCreateView; both must use the same strings.
     */
    private static final String PLAYER_ID = "playerId";
    private static final String CATEGORY = "category";
    private static final String VALUE = "value";

    private Context context;

    /**
     * The value is stored and shown as given, so any formatting must be done by the caller.
     */
    public static CategoryLeaderFragment newInstance(String playerId, String displayCategory, String value) {
        CategoryLeaderFragment fragment = new CategoryLeaderFragment();
        Bundle args = new Bundle();
        args.putString(PLAYER_ID, playerId);
        args.putString(CATEGORY, displayCategory);
        args.putString(VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCategoryLeaderBinding binding = FragmentCategoryLeaderBinding.inflate(inflater, container, false);
        // Falls back only when setContext was never called, so a context set earlier takes
        // precedence.
        if (context == null) context = inflater.getContext();
        // Requires the arguments set by newInstance; a fragment built another way has none.
        Player player = App.dataService().fetchPlayer(getArguments().getString(PLAYER_ID));
        // For an unknown player id, the name and image keep their layout defaults, while the
        // category and value are still shown.
        if (player != null) {
            // The category_leader_name resource receives the first name, then the last name.
            binding.playerName.setText(context.getString(R.string.category_leader_name, player.getFirstName(), player.getLastName()));
            ImageUriLoaderFactory.configure()
                    .source(player.getImage())
                    .placeholder(R.drawable.placeholder_team_37)
                    .strategy(ImageLoadingStrategy.CENTER_INSIDE)
                    .load(binding.playerImage);
        }
        binding.category.setText(getArguments().getString(CATEGORY));
        binding.value.setText(getArguments().getString(VALUE));
        return binding.getRoot();
    }
}
