/*
 * Looks up a row_stat row's parent, home, away and name views once and exposes them as public
 * fields, so a binder sets their text directly without further lookups.
 */
package com.ixmerex.fan.app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;

/**
 * A row_stat row: the stat's name between the home and away values.
 */
public class GameStatViewHolder extends RecyclerView.ViewHolder {
    public final View parent;
    public final TextView homeStat;
    public final TextView awayStat;
    public final TextView statName;

    public GameStatViewHolder(View itemView) {
        super(itemView);
        parent = itemView.findViewById(R.id.parent);
        homeStat = itemView.findViewById(R.id.home_stat);
        awayStat = itemView.findViewById(R.id.away_stat);
        statName = itemView.findViewById(R.id.stat_name);
    }
}
