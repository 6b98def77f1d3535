/*
 * Builds the team's player list from the parent TeamHostFragment's players, one Row for each. The
 * rows are shown in a RecyclerView made by the static list method, which TeamStaff shares. A Row
 * carries the image, name, info line and click handler, and the adapter binds rows by position.
 * Tapping a row opens RosterDetailHostFragment with the player's id and the PLAYER type. The
 * fragment must be a child of TeamHostFragment, and its activity a NavigationActivity.
 */
package com.ixmerex.fan.app.fragment.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.team.RosterDetailHostFragment;
import com.ixmerex.fan.app.activity.team.TeamHostFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageLoader;
import com.ixmerex.fan.app.service.ImageLoadingStrategy;
import com.ixmerex.fan.model.realm.Attachment;
import com.ixmerex.fan.model.realm.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's players (TeamHostFragment's list); a player opens its roster detail.
 */
public class TeamRoster extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Row> rows = new ArrayList<>();
        for (Player p : ((TeamHostFragment) getParentFragment()).getPlayerList()) {
            // For example, number 7 and Guard give "#7 Guard"; no position gives "#7"; no number
            // gives the position alone, which is null if that is missing too.
            String info = p.getNumber() == null ? p.getPosition() : p.getPosition() == null ? "#" + p.getNumber() : "#" + p.getNumber() + " " + p.getPosition();
            // The listener captures this player, so each row opens its own detail.
            rows.add(new Row(p.getImage(), p.getFirstName() + " " + p.getLastName(), info, v -> {
                Bundle args = new Bundle();
                args.putString("detail_id", p.getId());
                args.putString("detail_type", RosterDetailFragment.PLAYER);
                ((NavigationActivity) getActivity()).navigateToNewScreen(null, RosterDetailHostFragment.class, args);
            }));
        }
        // The list is the fragment's whole view; no layout is inflated for it.
        return list(inflater, rows);
    }

    /**
     * The rows are fixed when the adapter is built; each row's own listener decides what a tap
     * does.
     */
    static RecyclerView list(LayoutInflater inflater, List<Row> rows) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.list_item_roster, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Row row = rows.get(position);
                // Images are cropped to fill the row, unlike the detail page, which fits them
                // inside.
                ImageLoader.load(row.image, (ImageView) holder.itemView.findViewById(R.id.roster_image), ImageLoadingStrategy.CENTER_CROP);
                ((TextView) holder.itemView.findViewById(R.id.roster_name)).setText(row.name);
                ((TextView) holder.itemView.findViewById(R.id.roster_info)).setText(row.info);
                // Set on every bind because holders are recycled across positions.
                holder.itemView.setOnClickListener(row.onClick);
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        return list;
    }

    /**
     * Shared with TeamStaff; only TeamRoster.list reads the fields.
     */
    static class Row {
        final Attachment image;
        final String name;
        final String info;
        final View.OnClickListener onClick;

        Row(Attachment image, String name, String info, View.OnClickListener onClick) {
            this.image = image;
            this.name = name;
            this.info = info;
            this.onClick = onClick;
        }
    }
}
