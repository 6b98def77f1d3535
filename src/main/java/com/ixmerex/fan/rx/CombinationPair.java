/*
 * An immutable pair of consecutive stream items, built by Observables.combinePrevious; previous is
 * the earlier one.
 */
package com.ixmerex.fan.rx;

/**
 * An item of a stream together with the item before it.
 */
public class CombinationPair<T> {
    private final T previous;
    private final T next;

    public CombinationPair(T previous, T next) {
        this.previous = previous;
        this.next = next;
    }

    public T getPrevious() {
        return previous;
    }

    public T getNext() {
        return next;
    }
}
