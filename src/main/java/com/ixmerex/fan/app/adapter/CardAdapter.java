/*
 * Adapts a list of Cards for a RecyclerView. It creates holders of the class given at construction
 * by reflection and inflates the same layout for every view type. Binding is passed to each
 * holder's bind together with the allLocations flag. updateAdapter replaces the contents in place
 * and recomputes that flag from whether a default arena exists.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.model.Card;
import com.google.common.collect.Lists;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Card view adapter which holds a generics type of BaseCardViewHolder.  This allows any implementation required to apply to
 * a specific sub class.  Also tracks whether a default location is present, and if not, cards render as all locations.
 *
 * @param <T> the view holder type, created reflectively from its (View, boolean) constructor
 */
public class CardAdapter<T extends BaseCardViewHolder> extends RecyclerView.Adapter<T> {
    private Context                 context;
    /**
     * After construction this is the same list object the caller passed in, so updateAdapter
     * changes the caller's list too.
     */
    private List<Card>              list;
    private Class<T>                viewHolderClass;
    private int                     layout;
    private boolean                 allLocations;
    private boolean                 isHomeScreen;

    public CardAdapter(Context context, List<Card> cards, int layout, Class<T> viewHolderClass,
                       boolean isAllLocations, boolean isHomeScreen) {
        this.list = Lists.newArrayList();
        this.context = context;
        this.list = cards;
        this.layout = layout;
        this.viewHolderClass = viewHolderClass;
        this.allLocations = isAllLocations;
        this.isHomeScreen = isHomeScreen;

        // Stable ids come from getItemId, which uses the hash of each card's id, so a card keeps
        // the same id across updates.
        setHasStableIds(true);
    }

    public Card getCardAt(int i) {
        return list.get(i);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId().hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this view type and inflates the one layout for every card.
        return list.get(position).getViewType().getId();
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // getConstructor finds only a public (View, boolean) constructor; if lookup or
            // creation throws anything, null is returned.
            Constructor<T> constructor = viewHolderClass.getConstructor(View.class, boolean.class);
            return constructor.newInstance(
                    LayoutInflater.from(parent.getContext())
                            .inflate(layout, parent, false), isHomeScreen);
        }
        catch (Throwable e) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final T holder, int position) {
        holder.bind(context, list.get(position), position, allLocations);
    }

    public void updateAdapter(List<Card> list){
        if (list != null){
            // Copies the input before clearing, so passing in the adapter's own list still works;
            // otherwise clear would empty it before addAll. A null list leaves the adapter
            // unchanged.
            List<Card> cards = Lists.newArrayList(list);
            this.list.clear();
            this.list.addAll(cards);
            this.allLocations = App.dataService().fetchDefaultArena() == null;
            this.notifyDataSetChanged();
        }
    }
}
