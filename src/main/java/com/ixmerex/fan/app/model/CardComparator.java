/*
 * Sorts cards ascending by home screen order; Integer.compare gives 0 for equal orders and cannot
 * overflow the way subtracting two orders could.
 */
package com.ixmerex.fan.app.model;

import java.util.Comparator;

/**
 * Orders cards by their home screen order, lowest first.
 */
public class CardComparator implements Comparator<Card> {
    @Override
    public int compare(Card c1, Card c2) {
        return Integer.compare(c1.getHomeScreenOrder(), c2.getHomeScreenOrder());
    }
}
