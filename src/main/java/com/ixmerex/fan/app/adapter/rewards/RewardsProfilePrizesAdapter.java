/*
 * Shows the prizes from a list shared with the caller and replaced wholesale by addItems. Each
 * bind sets the title and points, starts loading the image with a placeholder, and sets a click
 * that opens the prize detail screen. The prize id is passed to that screen through the navigating
 * activity.
 */
package com.ixmerex.fan.app.adapter.rewards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.rewards.RewardsPrizeDetailHostFragment;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.service.ImageUriLoaderFactory;
import com.ixmerex.fan.model.rewards.RewardsInventory;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards prizes: image, title and points of each prize; a tap opens the prize detail.
 */
public class RewardsProfilePrizesAdapter extends RecyclerView.Adapter<RewardsProfilePrizesAdapter.ViewHolder> {
    /**
     * Stored as given, so addItems changes the caller's list as well.
     */
    private final ArrayList<RewardsInventory> items;

    public RewardsProfilePrizesAdapter(ArrayList<RewardsInventory> items) {
        this.items = items;
    }

    /** Shows these items, the whole list as the screen has it now, in place of those shown before. */
    public void addItems(List<RewardsInventory> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rewards_prize_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardsInventory prize = items.get(position);
        holder.title.setText(prize.getTitle());
        // Turned into text so setText does not take the number as a resource id.
        holder.points.setText(String.valueOf(prize.getPoints()));
        // The placeholder shows until the image loads, and recycled rows do not keep the previous
        // prize's picture meanwhile.
        ImageUriLoaderFactory.configure().source(prize.getImage()).placeholder(R.drawable.rewards_landing_placeholder_pic).load(holder.image);
        // Set again on every bind, so a recycled row opens its current prize, not the one it
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            // The row's context must be a NavigationActivity, or the cast throws.
            Context context = v.getContext();
            Bundle args = new Bundle();
            // The detail screen receives only the prize id, under "item_id".
            args.putString("item_id", prize.getId());
            ((NavigationActivity) context).navigateToNewScreen(new RewardsPrizeDetailHostFragment(), args);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, points;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.prize_image);
            title = view.findViewById(R.id.prize_title);
            points = view.findViewById(R.id.prize_points);
        }
    }
}
