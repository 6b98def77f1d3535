/*
 * Static Rx helpers; the private constructor prevents instantiation.
 */
package com.ixmerex.fan.rx;

import io.reactivex.Observable;

import java.util.List;

/**
 * Operators the app's streams share.
 */
public final class Observables {
    private Observables() {
    }

    /**
     * Pairs every item from the second on with the one before it.
     */
    public static <T> Observable<CombinationPair<T>> combinePrevious(Observable<T> source) {
        // buffer(2, 1) opens a window at every item, so a, b, c yields [a,b], [b,c], [c]. The size
        // check drops the short last window, and with it the only window of a one-item stream,
        // leaving (a,b) and (b,c).
        return source.buffer(2, 1)
                .filter(items -> items.size() == 2)
                .map((List<T> items) -> new CombinationPair<>(items.get(0), items.get(1)));
    }
}
