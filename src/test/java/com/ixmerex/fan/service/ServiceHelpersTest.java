/*
 * Checks StatTupleRealmListConverter, which turns a JSON stats object into ordered key and value
 * tuples and back, and Observables.combinePrevious, which pairs each stream item with the one
 * before it.
 */
package com.ixmerex.fan.service;

import static org.junit.Assert.assertEquals;

import com.ixmerex.fan.model.realm.StatTuple;
import com.ixmerex.fan.rx.CombinationPair;
import com.ixmerex.fan.rx.Observables;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.realm.RealmList;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The statistics list converter and the previous-item pairing of streams.
 */
public class ServiceHelpersTest {

    private static final Type STATS = new TypeToken<RealmList<StatTuple>>() {}.getType();
    /**
     * Registered under the exact RealmList of StatTuple type, so only that type uses the
     * converter.
     */
    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(STATS, new StatTupleRealmListConverter()).create();

    @Test
    public void statsObjectBecomesTuplesInOrderWithTextValues() {
        // Numbers and strings both become text values, and the tuples keep the key order of the
        // JSON.
        RealmList<StatTuple> tuples = GSON.fromJson("{\"rebounds\": 30, \"points\": \"71\", \"pct\": 0.5}", STATS);

        List<String> read = new ArrayList<>();
        for (StatTuple tuple : tuples) {
            read.add(tuple.getKey() + "=" + tuple.getValue());
        }
        assertEquals(Arrays.asList("rebounds=30", "points=71", "pct=0.5"), read);
        // Every value is written back as a string, so 30 returns as "30".
        assertEquals("{\"rebounds\":\"30\",\"points\":\"71\",\"pct\":\"0.5\"}", GSON.toJson(tuples, STATS));
    }

    @Test
    public void eachItemIsPairedWithTheOneBefore() {
        List<String> pairs = new ArrayList<>();
        // The first item has nothing before it and makes no pair, so three items give two pairs;
        // Observable.just emits synchronously, so the list is full before the assertion.
        Observables.combinePrevious(Observable.just("a", "b", "c"))
                .subscribe((CombinationPair<String> pair) -> pairs.add(pair.getPrevious() + pair.getNext()));

        assertEquals(Arrays.asList("ab", "bc"), pairs);
    }
}
