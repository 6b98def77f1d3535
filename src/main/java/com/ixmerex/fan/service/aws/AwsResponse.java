/*
 * Accumulates per-type totals while the items of a reply are stored: incrementResultCount and
 * addResponseDocumentId are called once per item, and the getters read the totals afterwards.
 * Counts and id lists use the same type key but are kept apart, so updating one does not change
 * the other.
 */
package com.ixmerex.fan.service.aws;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Result of a backend call whose items were stored: per type name, how many items came and their
 * ids; the tag names the call that produced it.
 */
public class AwsResponse {
    private boolean success;
    private String tag;
    private final HashMap<String, Integer> resultCounts = new HashMap<>();
    private final HashMap<String, ArrayList<String>> idMap = new HashMap<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void incrementResultCount(String type) {
        Integer count = resultCounts.get(type);
        // The first call for a type stores 1; each later call adds one.
        resultCounts.put(type, count == null ? 1 : count + 1);
    }

    public int getResultCount(String type) {
        Integer count = resultCounts.get(type);
        // A type that was never counted reads as 0, not null.
        return count == null ? 0 : count;
    }

    public void addResponseDocumentId(String type, String id) {
        ArrayList<String> ids = idMap.get(type);
        // The list is created on the first id for a type; duplicate ids are kept, in the order
        // they arrive.
        if (ids == null) {
            ids = new ArrayList<>();
            idMap.put(type, ids);
        }
        ids.add(id);
    }

    /** The ids of the stored items by type name (upper case, e.g. "EVENT"). */
    public HashMap<String, ArrayList<String>> getIdMap() {
        // Returns the live map, so changes a caller makes also change this response.
        return idMap;
    }
}
