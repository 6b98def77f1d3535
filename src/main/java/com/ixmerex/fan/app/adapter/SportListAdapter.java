/*
 * Lists sports with a checkmark on the selected key. On a tap it checks that row, redraws the
 * list, and reports the row's position and key with FilterType.SPORT. The lists passed in are
 * copied, so later changes to them are not seen.
 */
package com.ixmerex.fan.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.FilterType;

import java.util.ArrayList;

/**
 * The venue menu's sport list: one row per sport key (the first name given for a key), reported
 * with FilterType.SPORT.
 */
public class SportListAdapter extends RecyclerView.Adapter<VenueMenuItemViewHolder> {
    /**
     * Parallel to sportKeys: index i of both lists is the same row.
     */
    private final ArrayList<String> sports = new ArrayList<>();
    private final ArrayList<String> sportKeys = new ArrayList<>();
    private final OnSelectedListener listener;
    private String selectedKey;

    public SportListAdapter(ArrayList<String> sports, ArrayList<String> sportKeys, OnSelectedListener listener) {
        this(sports, sportKeys, listener, null);
    }

    public SportListAdapter(ArrayList<String> sports, ArrayList<String> sportKeys, OnSelectedListener listener, String selectedSportKey) {
        // Duplicate keys keep the first name: keys [bb, fb, bb] with names [Basketball, Football,
        // Hoops] give the rows Basketball and Football. The names list must be at least as long as
        // the keys list.
        for (int i = 0; i < sportKeys.size(); i++) {
            if (!this.sportKeys.contains(sportKeys.get(i))) {
                this.sportKeys.add(sportKeys.get(i));
                this.sports.add(sports.get(i));
            }
        }
        this.listener = listener;
        this.selectedKey = selectedSportKey;
    }

    public void setSportListRecyclerView(RecyclerView recyclerView) {
        // indexOf gives -1 for a null or unknown key, and max turns that into 0, the top of the
        // list.
        recyclerView.scrollToPosition(Math.max(0, sportKeys.indexOf(selectedKey)));
    }

    /**
     * Indexes count rows after duplicates are dropped, not positions in the lists passed in.
     */
    public String getSportAtIndex(int index) {
        return sports.get(index);
    }

    public String getSportKeyAtIndex(int index) {
        return sportKeys.get(index);
    }

    public void unCheck() {
        selectedKey = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VenueMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VenueMenuItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.venue_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VenueMenuItemViewHolder holder, int position) {
        holder.bind(sports.get(position), sportKeys.get(position).equals(selectedKey));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            selectedKey = sportKeys.get(pos);
            notifyDataSetChanged();
            listener.onSelected(pos, selectedKey, FilterType.SPORT);
        });
    }

    @Override
    public int getItemCount() {
        return sports.size();
    }
}
