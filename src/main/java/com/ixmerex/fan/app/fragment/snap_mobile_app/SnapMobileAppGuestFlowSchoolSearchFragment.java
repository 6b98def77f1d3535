/*
 * Searches schools by name within the state chosen on an earlier step and lists the matches. The
 * search button sends a request only when the entry has at least four characters. doSearchCall
 * then shows the progress bar, reads the state abbreviation from the host
 * SnapMobileAppOnboardingActivity, and calls EndpointService. On success a null or empty result
 * shows the empty-results message with a start-over link; otherwise the single adapter receives
 * the new data. A failure only hides the progress bar. The text watcher merely restyles the
 * button, and both back and start over return to the previous step.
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
import com.ixmerex.fan.app.adapter.snapmobileapp.SnapMobileAppGuestFlowSchoolSearchAdapter;
import com.ixmerex.fan.app.databinding.SnapMobileAppGuestFlowSchoolSearchFragmentBinding;
import com.ixmerex.fan.service.EndpointService;
import com.ixmerex.fan.service.aws.SMAGuestFlowSchoolSearchCallback;
import com.google.common.base.Strings;

public class SnapMobileAppGuestFlowSchoolSearchFragment extends Fragment {

    private SnapMobileAppGuestFlowSchoolSearchFragmentBinding binding;
    private EndpointService endpointService;

    private SnapMobileAppGuestFlowSchoolSearchAdapter adapter;

    /**
     * Kept in a field, but only ever registered on the entry in onCreateView.
     */
    private TextWatcher textWatcher;

    public SnapMobileAppGuestFlowSchoolSearchFragment() {
    }

    private void doSearchCall() {

        // Shown before the request and hidden by either callback, so it stays up until one of them
        // runs.
        binding.progressBar.setVisibility(View.VISIBLE);
        SnapMobileAppOnboardingActivity activity = (SnapMobileAppOnboardingActivity) getActivity();

        String searchTerm = binding.guestSearchEntry.getText().toString();
        // Read from the activity at each search, so a changed state selection applies to the next
        // request.
        String stateAbbr = activity.getSelectedStateAbbr();

        endpointService.smaGuestFlowSchoolSearch(new SMAGuestFlowSchoolSearchCallback() {
            @Override
            public void onFailure(String s) {
                // Failure leaves the previous results or empty message in place; only the spinner
                // goes away.
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(SMAGuestFlowSchoolSearchData schoolData) {

                binding.progressBar.setVisibility(View.GONE);

                // A null response and an empty data list both show the empty state and the
                // start-over link.
                if (schoolData == null || schoolData.data.size() == 0) {
                    binding.guestEmptySearchResults.setVisibility(View.VISIBLE);
                    binding.schoolSearchEmptyStartOver.setVisibility(View.VISIBLE);
                    binding.guestSearchResults.setVisibility(View.GONE);
                } else {
                    binding.guestEmptySearchResults.setVisibility(View.GONE);
                    binding.schoolSearchEmptyStartOver.setVisibility(View.GONE);

                    binding.guestSearchResults.setVisibility(View.VISIBLE);
                    // The same adapter is reused: its data is replaced and notifyDataSetChanged
                    // redraws the whole list.
                    adapter.setData(schoolData);
                    adapter.notifyDataSetChanged();
                }
            }
        }, searchTerm, stateAbbr);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SnapMobileAppGuestFlowSchoolSearchFragmentBinding.inflate(inflater);
        endpointService = new EndpointService(getActivity());

        adapter = new SnapMobileAppGuestFlowSchoolSearchAdapter(getActivity());

        binding.guestSearchResults.setAdapter(adapter);
        binding.guestSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.back.setOnClickListener(view -> ((SnapMobileAppOnboardingActivity) getActivity()).doPreviousStep());

        binding.guestSearchButton.setOnClickListener(view -> {

            String search = binding.guestSearchEntry.getText().toString();
            // Short entries are ignored silently: "abc" does nothing, while "abcd" hides the
            // keyboard and searches.
            if (!Strings.isNullOrEmpty(search) && search.length() >= 4) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                doSearchCall();
            }


        });

        // Start over does the same as back, returning to the activity's previous step.
        binding.schoolSearchEmptyStartOver.setOnClickListener(view -> ((SnapMobileAppOnboardingActivity) getActivity()).doPreviousStep());

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the search button looks enabled once at least four characters are entered
                if (s.length() >= 4) {
                    binding.guestSearchButton.setBackground(getResources().getDrawable(R.drawable.draw_sma_guest_flow_home_search_button_enabled, null));
                } else {
                    // The button stays clickable while styled as disabled; the length check on tap
                    // is what blocks short searches.
                    binding.guestSearchButton.setBackground(getResources().getDrawable(R.drawable.draw_sma_guest_flow_home_search_button_disabled, null));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        binding.guestSearchEntry.addTextChangedListener(textWatcher);

        return binding.getRoot();
    }
}
