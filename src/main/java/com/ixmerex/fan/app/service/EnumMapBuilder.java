/*
 * Collects entries in an EnumMap, can check that every constant of the key type is present, and
 * returns a read-only copy.
 */
package com.ixmerex.fan.app.service;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Builds an unmodifiable map keyed by an enum; a strict builder fails on build when a constant has
 * no entry.
 */
public class EnumMapBuilder<K extends Enum<K>, V> {
    private final Class<K> keyType;
    private final EnumMap<K, V> map;
    private boolean strict;

    public EnumMapBuilder(Class<K> keyType) {
        this.keyType = keyType;
        this.map = new EnumMap<>(keyType);
    }

    public EnumMapBuilder<K, V> strict() {
        this.strict = true;
        return this;
    }

    public EnumMapBuilder<K, V> put(K key, V value) {
        // A repeated key replaces the earlier value.
        map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        if (strict) {
            // For example, with an enum of A and B where only A was put, a strict build throws "No
            // entry for B".
            for (K k : keyType.getEnumConstants()) {
                if (!map.containsKey(k)) {
                    throw new IllegalStateException("No entry for " + k);
                }
            }
        }
        // Copying first means later puts on this builder do not change a map already built.
        return Collections.unmodifiableMap(new EnumMap<>(map));
    }
}
