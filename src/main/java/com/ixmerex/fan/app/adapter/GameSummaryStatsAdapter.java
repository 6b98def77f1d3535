/*
 * Shows one row_stats_summary row per SummaryStatsHolder, and each row binds its holder object.
 * The constructor turns a null list into an empty one, so the adapter then shows zero rows. Every
 * view type gets a StatSummaryRowViewHolder built with the context given to the constructor.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.SummaryStatsHolder;

import java.util.ArrayList;
import java.util.List;

public class GameSummaryStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    private List<SummaryStatsHolder> statsHolders;
    private Context context;

    public GameSummaryStatsAdapter(List<SummaryStatsHolder> statsHolders, Context context) {
        this.statsHolders = statsHolders == null ? new ArrayList<>() : statsHolders;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return statsHolders.size();
    }

    /**
     * The cast holds because onCreateViewHolder creates only StatSummaryRowViewHolder for every
     * view type.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((StatSummaryRowViewHolder)holder).bind(statsHolders.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets the constructor's context, not the parent's; both come from the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stats_summary, parent, false);
        return new StatSummaryRowViewHolder(view, context);
    }
}
