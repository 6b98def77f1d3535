/*
 * Shows one statistic: newInstance stores the label and value as arguments, and onCreateView reads
 * them back into a view binding.
 */
package com.ixmerex.fan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.databinding.FragmentStatisticBinding;

/**
 * One team season statistic: its value over its label.
 */
public class StatisticFragment extends Fragment {
    private static final String LABEL = "label";
    private static final String VALUE = "value";

    /**
     * Both strings are shown as given; the value gets no formatting.
     */
    public static StatisticFragment newInstance(String label, String value) {
        StatisticFragment fragment = new StatisticFragment();
        Bundle args = new Bundle();
        args.putString(LABEL, label);
        args.putString(VALUE, value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentStatisticBinding binding = FragmentStatisticBinding.inflate(inflater, container, false);
        // Requires the arguments from newInstance; keys that are absent produce null text.
        binding.label.setText(getArguments().getString(LABEL));
        binding.value.setText(getArguments().getString(VALUE));
        return binding.getRoot();
    }
}
