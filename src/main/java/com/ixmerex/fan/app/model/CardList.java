/*
 * Collects one source's cards in insertion order and hands out that same list.
 */
package com.ixmerex.fan.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards one source offers the home screen, in the order they were added.
 */
public class CardList {
    private final List<Card> cards = new ArrayList<>();

    public void addCard(Card card) {
        cards.add(card);
    }

    public List<Card> getCards() {
        // Returns the live list, not a copy, so a caller that changes it changes this CardList.
        return cards;
    }
}
