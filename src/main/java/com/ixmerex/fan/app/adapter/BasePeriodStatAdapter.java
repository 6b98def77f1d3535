/*
 * Binds one row_score column per PeriodStat, in list order, taking each column's label from the
 * subclass's getLabel; the column count follows the list's size.
 */
package com.ixmerex.fan.app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.realm.PeriodStat;

import java.util.List;

/**
 * Columns of period scores (row_score), each with a label and the away and home scores; a missing
 * score shows empty. Subclasses name the columns.
 */
public abstract class BasePeriodStatAdapter extends RecyclerView.Adapter<PeriodStatViewHolder> {
    /**
     * Held by reference, so a caller who changes the list must notify the adapter.
     */
    protected final List<PeriodStat> stats;

    protected BasePeriodStatAdapter(List<PeriodStat> stats) {
        this.stats = stats;
    }

    protected abstract String getLabel(PeriodStat stat);

    @Override
    public PeriodStatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PeriodStatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_score, parent, false));
    }

    @Override
    public void onBindViewHolder(PeriodStatViewHolder holder, int position) {
        PeriodStat stat = stats.get(position);
        holder.period.setText(getLabel(stat));
        // A null score shows as empty and zero as "0": away 3 with home null gives "3" and "".
        holder.awayScore.setText(stat.getAwayScore() == null ? "" : String.valueOf(stat.getAwayScore()));
        holder.homeScore.setText(stat.getHomeScore() == null ? "" : String.valueOf(stat.getHomeScore()));
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }
}
