package com.ixmerex.fan.app.activity;

import io.reactivex.functions.Consumer;

/**
 * A screen that wants to know which cards are on screen, for instance to count promotion
 * impressions.
 */
public interface CardVisibilityConsumingContext {
    /**
     * Takes the cards visible now, as an Iterable of Card.
     */
    Consumer getCardVisibilityConsumer();
}
