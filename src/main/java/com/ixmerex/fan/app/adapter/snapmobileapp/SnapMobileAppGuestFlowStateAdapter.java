/*
 * Filters the states from two parallel resource arrays and passes a tapped state to the onboarding
 * activity. The list holds array indices, not names, so a state and its abbreviation are always
 * read at the same index. The constructor shows every state, doFiltering narrows the list, and
 * resetToDefault restores it.
 */
package com.ixmerex.fan.app.adapter.snapmobileapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The states to search schools in. A tap stores the state and its abbreviation in the onboarding
 * activity and moves it to the next step.
 */
public class SnapMobileAppGuestFlowStateAdapter extends RecyclerView.Adapter<SnapMobileAppGuestFlowStateAdapter.ViewHolder> {
    private final Context context;
    private final String[] names;
    private final String[] abbreviations;
    /**
     * Indices into names and abbreviations, in array order; position n in the list shows the state
     * at shown.get(n).
     */
    private final List<Integer> shown = new ArrayList<>();

    public SnapMobileAppGuestFlowStateAdapter(Context context) {
        this.context = context;
        names = context.getResources().getStringArray(R.array.sma_state_names);
        // The two arrays must line up index by index, or a tap stores a state with another state's
        // abbreviation.
        abbreviations = context.getResources().getStringArray(R.array.sma_state_abbreviations);
        resetToDefault();
    }

    /**
     * Keeps the states whose name contains the (lowercase) filter.
     */
    public void doFiltering(String filter) {
        shown.clear();
        for (int i = 0; i < names.length; i++) {
            // Only the name is lowercased, so a filter with capitals never matches; "new" matches
            // "New York" through "new york", and an empty filter matches every state.
            if (names[i].toLowerCase(Locale.getDefault()).contains(filter)) {
                shown.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void resetToDefault() {
        shown.clear();
        for (int i = 0; i < names.length; i++) {
            shown.add(i);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform one-line layout's root is a TextView, so it is both the row and the name
        // view.
        return new ViewHolder((TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Maps the list position to the index into both arrays.
        int i = shown.get(position);
        holder.name.setText(names[i]);
        // The listener reads the array index i captured at bind time, and each bind re-sets it, so
        // a recycled row reports its current state.
        holder.name.setOnClickListener(v -> {
            SnapMobileAppOnboardingActivity activity = (SnapMobileAppOnboardingActivity) context;
            activity.setSelectedStateAndAbbr(names[i], abbreviations[i]);
            activity.doNextStage();
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView v) {
            super(v);
            name = v;
        }
    }
}
