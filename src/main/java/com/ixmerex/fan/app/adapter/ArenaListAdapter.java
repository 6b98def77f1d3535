/*
 * Shows venues as rows whose look comes from a caller-chosen holder class and layouts, keeps one
 * checked venue, and on a tap checks the new row, redraws the list and reports the pick. The
 * "ALL_LOCATIONS" entry gets the header view type and every other entry the item type. The picker
 * constructor passes its single layout as both, so the two types look alike there. A listener that
 * implements OnArenaSelectedListener is always sent onArenaSelected, even for the header row; any
 * other listener gets onSelected, with position and filter chosen by the row's type.
 */
package com.ixmerex.fan.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.model.ArenaItem;
import com.ixmerex.fan.app.model.FilterType;
import com.ixmerex.fan.app.model.ViewType;

import java.util.ArrayList;

/**
 * The venue list. The "all locations" entry (id ALL_LOCATIONS) uses the header layout and selects
 * FilterType.ALL at 0; a venue row at position p reports p - 1 with FilterType.ARENA, which the
 * schedule reads back as items.get(p). The venue picker's listener gets the row's position instead.
 */
public class ArenaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final ArrayList<ArenaItem> items;
    private final OnSelectedListener listener;
    private final Activity activity;
    /**
     * Must name a subclass of ArenaListItemViewHolder with a public constructor taking a View,
     * because onCreateViewHolder builds it by reflection and onBindViewHolder casts to that type.
     */
    private final Class<? extends RecyclerView.ViewHolder> holderClass;
    private final int headerLayout;
    private final int itemLayout;
    private final boolean showCount;
    /**
     * The checked venue is kept by id, not position, so each bind compares ids; null means no row
     * is checked.
     */
    private String selectedId;

    public ArenaListAdapter(ArrayList<ArenaItem> items, OnSelectedListener listener, ArenaItem selected, Activity activity,
                            ViewType viewType, Class<? extends RecyclerView.ViewHolder> holderClass,
                            @LayoutRes int headerLayout, @LayoutRes int itemLayout, boolean showCount) {
        this.items = items;
        this.listener = listener;
        this.selectedId = selected == null ? null : selected.getId();
        this.activity = activity;
        this.holderClass = holderClass;
        this.headerLayout = headerLayout;
        this.itemLayout = itemLayout;
        this.showCount = showCount;
    }

    /** The venue picker: one layout for every row; a tap reports the row's position to onArenaSelected. */
    public ArenaListAdapter(ArrayList<ArenaItem> items, OnArenaSelectedListener listener, ArenaItem selected, Activity activity,
                            ViewType viewType, Class<? extends RecyclerView.ViewHolder> holderClass, @LayoutRes int layout, boolean showCount) {
        this(items, listener, selected, activity, viewType, holderClass, layout, layout, showCount);
    }

    /**
     * Scrolls so that the checked venue is on screen; with no match, for example after unCheck,
     * the list is not scrolled.
     */
    public void setArenaListRecyclerView(RecyclerView recyclerView) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(selectedId)) {
                recyclerView.scrollToPosition(i);
            }
        }
    }

    public void unCheck() {
        selectedId = null;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return "ALL_LOCATIONS".equals(items.get(position).getId()) ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(viewType == TYPE_HEADER ? headerLayout : itemLayout, parent, false);
        try {
            // A failed lookup or construction is rethrown unchecked, so an unsuitable holderClass
            // fails on the first row created.
            return holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArenaItem item = items.get(position);
        ((ArenaListItemViewHolder) holder).bind(item, item.getId().equals(selectedId), showCount);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the row may have moved since it was bound;
            // NO_POSITION means the row is being removed, so the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            ArenaItem picked = items.get(pos);
            selectedId = picked.getId();
            // Every row is rebound so that only the new pick keeps its checkmark.
            notifyDataSetChanged();
            if (listener instanceof OnArenaSelectedListener) {
                ((OnArenaSelectedListener) listener).onArenaSelected(pos);
            } else if (getItemViewType(pos) == TYPE_HEADER) {
                listener.onSelected(0, picked.getId(), FilterType.ALL);
            } else {
                // Venue rows report one less than their position: with rows [ALL_LOCATIONS, A, B],
                // a tap on B at position 2 gives onSelected(1, B's id, ARENA).
                listener.onSelected(pos - 1, picked.getId(), FilterType.ARENA);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
