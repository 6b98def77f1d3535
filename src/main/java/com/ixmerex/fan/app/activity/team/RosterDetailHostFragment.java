/*
 * Hosts a RosterDetailFragment in the roster_fragment_frame container, after making the layout's
 * toolbar the activity's support action bar with a tinted back icon that calls onBackPressed. The
 * arguments given to this fragment are forwarded to the child, either as a detail id with its type
 * or as an appContext parcelable. Location updates and geofencing on MainApplication are started
 * in onResume and stopped in onPause, and setTitle writes into the same support action bar.
 */
package com.ixmerex.fan.app.activity.team;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.databinding.RosterDetailActivityBinding;
import com.ixmerex.fan.app.fragment.team.RosterDetailFragment;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.ixmerex.fan.app.widget.FanxToolbar;
import com.fullstory.FS;

public class RosterDetailHostFragment extends Fragment {

    /**
     * Set in onCreateView and read again in onResume to reach the toolbar.
     */
    private RosterDetailActivityBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = RosterDetailActivityBinding.inflate(inflater);

        if(binding.toolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(binding.toolbar.mytoolbar);
            binding.toolbar.mytoolbar.setBackgroundColor(getResources().getColor(R.color.immutable_splashBg));
            Drawable icon = FS.Resources_getDrawable(getActivity(), R.drawable.newup_navicon);
            int buttonColor = ContextCompat.getColor(getActivity(), R.color.menuBarButtonColorDarkMode);
            // The tint is the color DynamicColorUtil picks as best contrasting with the dark-mode
            // menu button color.
            icon.setTint(DynamicColorUtil.BestContrastingColor(buttonColor));
            binding.toolbar.mytoolbar.setNavigationIcon(icon);
            binding.toolbar.mytoolbar.setTitleMarginStart(getResources().getDimensionPixelSize(R.dimen.margin_size_large));
            binding.toolbar.mytoolbar.setNavigationOnClickListener((View v) -> getActivity().onBackPressed());
            binding.toolbar.mytoolbar.setNavigationContentDescription(R.string.navbar_back_caption);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
            binding.toolbar.mytoolbar.init();
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if(null != actionBar) {
            actionBar.setElevation(0);
        }

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.status_bar));

        // Pull in RosterDetailFragment as fragment for view display
        Fragment hostedFragment = new RosterDetailFragment();
        Bundle hostedArgs = new Bundle();

        // Check for a detail id VS an AppContext parcelable
        if(getArguments().containsKey("detail_id")) {
            hostedArgs.putString("detail_id", getArguments().getString("detail_id"));
            hostedArgs.putString("detail_type", getArguments().getString("detail_type"));
        } else {
            hostedArgs.putParcelable("appContext", getArguments().getParcelable("appContext"));
        }

        hostedFragment.setArguments(hostedArgs);
        // The child fragment manager ties the hosted fragment to this fragment's lifecycle, and
        // replace keeps a single child in the frame when the view is recreated.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.roster_fragment_frame, hostedFragment)
                .commit();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Pairs with onResume, so location work stops whenever this screen is paused.
        super.onPause();

        // Location
        ((MainApplication) getActivity().getApplication()).stopLocationUpdates();
        ((MainApplication) getActivity().getApplication()).stopGeofencing();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Location
        ((MainApplication) getActivity().getApplication()).startLocationUpdates();
        ((MainApplication) getActivity().getApplication()).startGeofencing();

        // Toolbar things
        FanxToolbar toolbar = binding.toolbar.mytoolbar;
        if (toolbar != null) {
            toolbar.setMediaPlayerButtonState();
        }
    }


    /**
     * Does nothing when the activity has no support action bar.
     */
    public void setTitle(final CharSequence title) {
        if(((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }
}
