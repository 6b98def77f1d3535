/*
 * Lets a guest pick from a state list by filtering it locally, with no network call. The adapter
 * is built once in onCreateView. Tapping the search button hides the keyboard and passes the
 * lowercased entry to doFiltering. The text watcher swaps the button's drawable and calls
 * resetToDefault whenever the entry drops below four characters. Back returns to the activity's
 * previous step.
 */
package com.ixmerex.fan.app.fragment.snap_mobile_app;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.adapter.snapmobileapp.SnapMobileAppGuestFlowStateAdapter;
import com.ixmerex.fan.app.databinding.SnapMobileAppGuestFlowFragmentBinding;

import java.util.Locale;

public class SnapMobileAppGuestFlowFragment extends Fragment {

    private SnapMobileAppGuestFlowFragmentBinding binding;

    private SnapMobileAppGuestFlowStateAdapter adapter;

    public SnapMobileAppGuestFlowFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppGuestFlowFragmentBinding.inflate(inflater);

        binding.guestStateList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that adapter changes never alter the RecyclerView's own size.
        binding.guestStateList.setHasFixedSize(true);

        adapter = new SnapMobileAppGuestFlowStateAdapter(getActivity());
        binding.guestStateList.setAdapter(adapter);

        // The tap does not check length, so even a one-character or empty entry is passed to the
        // filter.
        binding.guestStateSearch.setOnClickListener(view -> {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            String filter = binding.guestSearchEntry.getText().toString();
            // Lowercased with the device locale before filtering, so "OHIO" becomes "ohio".
            filter = filter.toLowerCase(Locale.getDefault());
            adapter.doFiltering(filter);
        });

        // The cast assumes the host is SnapMobileAppOnboardingActivity.
        binding.back.setOnClickListener(view -> ((SnapMobileAppOnboardingActivity)getActivity()).doPreviousStep());

        binding.guestSearchEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the search button looks enabled once at least four characters are entered
                if (s.length() >= 4) {
                    binding.guestStateSearch.setBackground(getResources().getDrawable(R.drawable.draw_sma_guest_flow_home_search_button_enabled, null));
                } else {
                    // Shortening the text below four characters, say from "Utah" to "Uta", swaps
                    // in the disabled drawable and clears any filter, again on each such
                    // keystroke.
                    binding.guestStateSearch.setBackground(getResources().getDrawable(R.drawable.draw_sma_guest_flow_home_search_button_disabled, null));
                    adapter.resetToDefault(); // in this case we need to reset to default
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        return binding.getRoot();
    }
}
