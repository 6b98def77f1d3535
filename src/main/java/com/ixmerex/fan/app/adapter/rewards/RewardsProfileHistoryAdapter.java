/*
 * Shows reward transactions, one row each, from a list the caller owns. addItem appends a row and
 * animates only that insertion. addItems swaps the whole content and rebinds. Each bind picks a
 * title, formats the timestamp as a local date and signs the points by transaction type.
 */
package com.ixmerex.fan.app.adapter.rewards;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.model.rewards.RewardsCreditDebit;

import java.util.ArrayList;
import java.util.List;

/**
 * The rewards history list: one row per transaction with what it was for, its date and the points,
 * signed (credits positive, debits negative).
 */
public class RewardsProfileHistoryAdapter extends RecyclerView.Adapter<RewardsProfileHistoryAdapter.ViewHolder> {
    private final Context context;
    /**
     * Stored as given, not copied, so the caller's list and this adapter change together.
     */
    private final ArrayList<RewardsCreditDebit> items;

    public RewardsProfileHistoryAdapter(Context context, ArrayList<RewardsCreditDebit> items) {
        this.context = context;
        this.items = items;
    }

    public void addItem(RewardsCreditDebit item) {
        items.add(item);
        // The new item is last, so its index is size minus one.
        notifyItemInserted(items.size() - 1);
    }

    /** Shows these items, the whole list as the screen has it now, in place of those shown before. */
    public void addItems(List<RewardsCreditDebit> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rewards_history_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RewardsCreditDebit item = items.get(position);
        // Uses the points source's title when there is one, otherwise the raw type.
        holder.title.setText(item.getPointsSource() != null ? item.getPointsSource().getTitle() : item.getType());
        // DateFormat works in milliseconds, so _ts is taken as seconds and multiplied by 1000;
        // 1,600,000 becomes 1,600,000,000 ms.
        holder.date.setText(DateFormat.getDateFormat(context).format(item.get_ts() * 1000));
        // Null points show as 0.
        int points = item.getPoints() != null ? item.getPoints() : 0;
        // Only the exact type "REWARDS_DEBIT" gets a minus, and every other type gets a plus: 50
        // points debited shows "-50", and a credit with null points shows "+0".
        holder.points.setText("REWARDS_DEBIT".equals(item.getType()) ? "-" + points : "+" + points);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, date, points;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.history_title);
            date = view.findViewById(R.id.history_date);
            points = view.findViewById(R.id.history_points);
        }
    }
}
