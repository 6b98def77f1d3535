/*
 * Looks up a row_score column's label and its away and home score views once, as public fields
 * that BasePeriodStatAdapter writes on every bind.
 */
package com.ixmerex.fan.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;

/**
 * A row_score column: the period's label over the away and home scores.
 */
public class PeriodStatViewHolder extends RecyclerView.ViewHolder {
    public final TextView period;
    public final TextView awayScore;
    public final TextView homeScore;

    public PeriodStatViewHolder(View itemView) {
        super(itemView);
        period = itemView.findViewById(R.id.period);
        awayScore = itemView.findViewById(R.id.away_score);
        homeScore = itemView.findViewById(R.id.home_score);
    }
}
