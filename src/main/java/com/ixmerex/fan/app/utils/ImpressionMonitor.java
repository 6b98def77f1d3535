/*
 * Combines an active flag and the latest set of viewable ids into one stream. setViewables and
 * setActive each store their value and push a new impression set through update.
 */
package com.ixmerex.fan.app.utils;

import java.util.Collections;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Tracks which items are on screen: while active, the impressions are the viewable ids; while
 * inactive, none. Starts inactive with no impressions.
 */
public class ImpressionMonitor {
    /**
     * A BehaviorSubject replays its latest set to each new subscriber.
     */
    private final BehaviorSubject<Set<String>> impressions = BehaviorSubject.createDefault(Collections.<String>emptySet());
    private Set<String> viewables = Collections.emptySet();
    private boolean active;

    /**
     * The current impressions, then each change.
     */
    public Observable<Set<String>> getImpressions() {
        // Repeated equal sets are dropped, so turning inactive twice, or changing viewables while
        // inactive, emits nothing new.
        return impressions.distinctUntilChanged();
    }

    public void setViewables(Set<String> viewables) {
        this.viewables = viewables;
        update();
    }

    public void setActive(boolean active) {
        this.active = active;
        update();
    }

    private void update() {
        impressions.onNext(active ? viewables : Collections.<String>emptySet());
    }
}
