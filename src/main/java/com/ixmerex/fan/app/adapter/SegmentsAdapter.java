/*
 * Lists segment items as rows with a title, an optional icon and a checkmark. Selection lives on
 * each SegmentItem, so it survives recycling and the caller's items reflect every tap. Each row
 * toggles on its own, with no limit on how many are selected. A tap flips the item, tells the
 * listener its new state by key, and redraws only that row.
 */
package com.ixmerex.fan.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.model.SegmentItem;

import java.util.List;

/**
 * Rows of a segment's items (affiliations); a tap toggles the item and reports its key.
 */
public class SegmentsAdapter extends RecyclerView.Adapter<SegmentsAdapter.ViewHolder> {

    public interface OnSegmentItemSelectedListener {
        void onSegmentItemSelected(String key);

        void onSegmentItemDeselected(String key);
    }

    private final Activity activity;
    private final List<SegmentItem> items;
    private final OnSegmentItemSelectedListener listener;
    private final boolean showIcons;

    public SegmentsAdapter(Activity activity, List<SegmentItem> items, OnSegmentItemSelectedListener listener, boolean showIcons) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.showIcons = showIcons;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.segment_manager_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SegmentItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // An icon of 0 means none, since 0 is never a valid resource id; the icon is hidden with
        // GONE so the title takes its space.
        if (showIcons && item.getIcon() != 0) {
            holder.icon.setImageResource(item.getIcon());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        show(holder, item);
        holder.itemView.setOnClickListener(v -> {
            // The item is flipped before the callback, so the listener is told the state the item
            // now has.
            item.setSelected(!item.isSelected());
            if (item.isSelected()) {
                listener.onSegmentItemSelected(item.getKey());
            } else {
                listener.onSegmentItemDeselected(item.getKey());
            }
            // Only this row is redrawn, since a toggle changes no other item.
            show(holder, item);
        });
    }

    private void show(ViewHolder holder, SegmentItem item) {
        holder.checkMark.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // The content description speaks the title together with its selected or not selected
        // state, since the checkmark alone is only visual.
        holder.title.setContentDescription(item.getTitle() + " "
                + activity.getString(item.isSelected() ? R.string.selected : R.string.not_selected));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final ImageView checkMark;

        ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.segmentIcon);
            title = v.findViewById(R.id.itemTitle);
            checkMark = v.findViewById(R.id.itemCheckMark);
        }
    }
}
