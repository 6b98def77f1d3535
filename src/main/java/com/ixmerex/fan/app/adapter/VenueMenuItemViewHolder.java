/*
 * Holds a venue-menu row that shows a name and, when checked, a checkmark.
 */
package com.ixmerex.fan.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;

/**
 * A team or sport row of the venue menu: a name and a checkmark.
 */
class VenueMenuItemViewHolder extends RecyclerView.ViewHolder {
    final TextView name;
    /**
     * Package-visible so TeamListAdapter.clearChecked can hide it directly.
     */
    final ImageView checkmark;

    VenueMenuItemViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.item_name);
        checkmark = itemView.findViewById(R.id.item_checkmark);
    }

    void bind(CharSequence text, boolean checked) {
        name.setText(text);
        // INVISIBLE, unlike GONE, keeps the checkmark's space, so the row layout is the same
        // whether it is checked or not.
        checkmark.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
