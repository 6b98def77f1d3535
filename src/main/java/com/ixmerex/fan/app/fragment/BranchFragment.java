/*
 * Shows the home screen: a HomeEventFragment child above a vertical list of home cards.
 * onCreateView builds the list and adapter, adds the child once, and loads the cards. Each scroll
 * callback collects the cards from the first to the last visible position and passes them to the
 * parent fragment's card visibility consumer, if the parent provides one. updateHomeCards can be
 * called again to reload the cards.
 */
package com.ixmerex.fan.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.activity.CardVisibilityConsumingContext;
import com.ixmerex.fan.app.adapter.BaseCardViewHolder;
import com.ixmerex.fan.app.adapter.CardAdapter;
import com.ixmerex.fan.app.model.Card;
import com.ixmerex.fan.app.service.ContextEngine;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * The home screen's content: the events (a HomeEventFragment, the first child) over the home
 * cards. The cards on screen are reported to a parent that is a CardVisibilityConsumingContext.
 */
public class BranchFragment extends Fragment {
    /**
     * The list handed to the adapter at construction. Cards are read back through
     * adapter.getCardAt, not from this field.
     */
    private final List<Card> cards = new ArrayList<>();
    private CardAdapter<BaseCardViewHolder> adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the application component's injection on this fragment before any view is created.
        MainApplication.component().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branch, container, false);
        RecyclerView cardList = view.findViewById(R.id.home_cards);
        layoutManager = new LinearLayoutManager(getActivity());
        cardList.setLayoutManager(layoutManager);
        adapter = new CardAdapter<>(getActivity(), cards, R.layout.home_card, BaseCardViewHolder.class,
                App.dataService().fetchDefaultArena() == null, true);
        cardList.setAdapter(adapter);
        // Also called after each layout, so a refresh of the cards is reported too.
        cardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                reportVisibleCards();
            }
        });

        // On recreation the FragmentManager restores the existing HomeEventFragment, so adding one
        // again would show two.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.home_events, new HomeEventFragment()).commit();
        }
        // Loads the cards only after the adapter exists, because updateHomeCards writes into it.
        updateHomeCards();
        return view;
    }

    /**
     * Rebuilds the cards from the stored data.
     */
    public void updateHomeCards() {
        // Replaces the adapter's contents with the full set of home cards that ContextEngine
        // produces for this activity.
        adapter.updateAdapter(ContextEngine.getAllHomeCards(getActivity()));
    }

    @SuppressWarnings("unchecked")
    private void reportVisibleCards() {
        // With no consuming parent, visibility is never reported.
        if (!(getParentFragment() instanceof CardVisibilityConsumingContext)) {
            return;
        }
        List<Card> visible = new ArrayList<>();
        int last = layoutManager.findLastVisibleItemPosition();
        // findFirstVisibleItemPosition returns -1 when nothing is visible, and i >= 0 then ends
        // the loop at once. For example, first 2 and last 4 report cards 2, 3 and 4.
        for (int i = layoutManager.findFirstVisibleItemPosition(); i >= 0 && i <= last; i++) {
            visible.add(adapter.getCardAt(i));
        }
        try {
            ((CardVisibilityConsumingContext) getParentFragment()).getCardVisibilityConsumer().accept(visible);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
