/*
 * Finds the venue row's views once and fills them on each bind; the layout must contain
 * arena_name, arena_count and arena_checkmark, since bind writes to all three.
 */
package com.ixmerex.fan.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.ArenaItem;

/**
 * A row of the venue list: the venue's name, optionally its item count, and a checkmark.
 */
public class ArenaListItemViewHolder extends RecyclerView.ViewHolder {
    protected final TextView name;
    protected final TextView count;
    protected final ImageView checkmark;

    public ArenaListItemViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.arena_name);
        count = itemView.findViewById(R.id.arena_count);
        checkmark = itemView.findViewById(R.id.arena_checkmark);
    }

    public void bind(ArenaItem item, boolean checked, boolean showCount) {
        name.setText(item.getName());
        // The count text is set even when hidden. GONE removes the count's space, while INVISIBLE
        // keeps the checkmark's space, so the row does not shift when the check moves.
        count.setText(String.valueOf(item.getChildCount()));
        count.setVisibility(showCount ? View.VISIBLE : View.GONE);
        checkmark.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
