/*
 * Holds one summary-statistics row of a RecyclerView; the row keeps the views inflated from its
 * layout, and binding a SummaryStatsHolder changes none of them.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.model.SummaryStatsHolder;

/**
 * A row_stats_summary row. SummaryStatsHolder carries no values, so binding leaves the row as
 * inflated.
 */
public class StatSummaryRowViewHolder extends RecyclerView.ViewHolder {
    public StatSummaryRowViewHolder(View itemView, Context context) {
        super(itemView);
    }

    public void bind(SummaryStatsHolder holder) {
    }
}
