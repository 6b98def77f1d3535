/*
 * Shows a card's title. On a tap it logs the tap and builds an AppContext from the card's view
 * type, id, title, place subtype and the card itself. It then asks the card's view type to launch
 * ContentActivity from the tapped view.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.ContentActivity;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.model.AppContext;
import com.ixmerex.fan.service.RemoteLogger;

/**
 * A card of a CardAdapter: its title, and a tap that opens the screen the card stands for.
 */
public class BaseCardViewHolder extends RecyclerView.ViewHolder {
    private final TextView title;

    public BaseCardViewHolder(View itemView, boolean isHomeScreen) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
    }

    /**
     * The context must be the NavigationActivity, which opens the card's screen.
     */
    public void bind(Context context, Card card, int position, boolean allLocations) {
        title.setText(card.getTitle());
        // The listener is replaced on each bind, so a recycled holder always opens the card it was
        // last bound to.
        itemView.setOnClickListener(v -> {
            RemoteLogger.logCardTappedEvent(card);
            AppContext appContext = new AppContext(card.getViewType());
            appContext.setId(card.getId());
            appContext.setTitle(card.getTitle());
            appContext.setPlaceSubTypeEnum(card.getPlaceSubTypeEnum());
            appContext.setCurrentCard(card);
            card.getViewType().launchActivity(context, appContext, v, ContentActivity.class);
        });
    }
}
