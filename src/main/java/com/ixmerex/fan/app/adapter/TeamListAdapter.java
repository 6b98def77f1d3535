/*
 * Flattens grouped and single teams into one list of rows and tracks the id of the selected row. A
 * tap stores the tapped row's id, rebinds every row so only that row shows its checkmark, and then
 * reports it to the listener. unCheck drops the selection through a rebind. clearChecked only
 * hides the checkmarks of attached rows, and it needs setArenaListRecyclerView to have been called
 * first.
 */
package com.ixmerex.fan.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.adapter.team_groups.TeamGroupSupport;
import com.ixmerex.fan.app.model.FilterType;
import com.ixmerex.fan.model.group_level.TeamBaseObject;

import java.util.ArrayList;

/**
 * The venue menu's team list: each group followed by its teams, and the single teams. A row
 * reports its position and team or group id with FilterType.TEAM.
 */
public class TeamListAdapter extends RecyclerView.Adapter<VenueMenuItemViewHolder> {
    private final Activity activity;
    /**
     * Flat row list: each group object is followed directly by its own teams, so a row's position
     * is its index here.
     */
    private final ArrayList<TeamBaseObject> items = new ArrayList<>();
    private final OnSelectedListener listener;
    /**
     * Id of the checked row; null means none, and no row's id equals null, so nothing is checked.
     */
    private String selectedId;
    private RecyclerView recyclerView;

    /**
     * Example: data [group G with teams A and B, single team C] gives items [G, A, B, C].
     */
    public TeamListAdapter(Activity activity, ArrayList<TeamGroupSupport.SortedDataBase> data, OnSelectedListener listener, String selectedTeamId) {
        this.activity = activity;
        this.listener = listener;
        this.selectedId = selectedTeamId;
        for (TeamGroupSupport.SortedDataBase d : data) {
            if (d.isGroupedData()) {
                // The cast relies on isGroupedData being true only for SortedGroup, and false only
                // for SortedTeam in the else branch.
                TeamGroupSupport.SortedGroup group = (TeamGroupSupport.SortedGroup) d;
                items.add(group.group);
                items.addAll(group.teams);
            } else {
                items.add(((TeamGroupSupport.SortedTeam) d).team);
            }
        }
    }

    /**
     * Without this call recyclerView stays null and clearChecked does nothing.
     */
    public void setArenaListRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TeamBaseObject getItem(int position) {
        return items.get(position);
    }

    /**
     * Clears the selection and rebinds every row, so no checkmark comes back on scroll.
     */
    public void unCheck() {
        selectedId = null;
        notifyDataSetChanged();
    }

    /** Hides the checkmarks of the rows on screen at once, without waiting for a rebind. */
    public void clearChecked() {
        // Only attached child views are touched and selectedId is kept, so a later rebind shows
        // the selected row's checkmark again.
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                ((VenueMenuItemViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i))).checkmark.setVisibility(View.INVISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public VenueMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VenueMenuItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.venue_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VenueMenuItemViewHolder holder, int position) {
        TeamBaseObject item = items.get(position);
        // Compares against selectedId on every bind, so recycled views show the right checkmark.
        holder.bind(item.getTitle(), item.getId().equals(selectedId));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time, because the bound position can be out of date by
            // the time the row is tapped.
            int pos = holder.getAdapterPosition();
            selectedId = items.get(pos).getId();
            // Rebinds all rows so the earlier checkmark goes away and only the new one shows.
            notifyDataSetChanged();
            listener.onSelected(pos, selectedId, FilterType.TEAM);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
