/*
 * Shows the leaderboard from a list the adapter shares with its caller. addItems replaces the
 * whole content and triggers a full rebind. Each row binds three fields with no click handling.
 */
package com.ixmerex.fan.app.adapter.rewards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.rewards.fragments.LeaderBoardUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards leaderboard: one row per user with rank, username and points.
 */
public class RewardsProfileLeaderboardAdapter extends RecyclerView.Adapter<RewardsProfileLeaderboardAdapter.ViewHolder> {
    /**
     * Stored as given, so clearing it in addItems also empties the caller's list.
     */
    private final ArrayList<LeaderBoardUser> items;

    public RewardsProfileLeaderboardAdapter(ArrayList<LeaderBoardUser> items) {
        this.items = items;
    }

    /** Shows these items, the whole list as the screen has it now, in place of those shown before. */
    public void addItems(List<LeaderBoardUser> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_leaderboard_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LeaderBoardUser user = items.get(position);
        // Converted to a String, because TextView.setText with an int would treat the number as a
        // string resource id.
        holder.rank.setText(String.valueOf(user.getRank()));
        holder.username.setText(user.getUsername());
        // Same conversion as rank: a number must reach setText as text.
        holder.points.setText(String.valueOf(user.getPoints()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank, username, points;

        ViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.leaderboard_rank);
            username = view.findViewById(R.id.leaderboard_username);
            points = view.findViewById(R.id.leaderboard_points);
        }
    }
}
