/*
 * Collects the matching Tags through addSearchResult; success is a separate flag, so a result with
 * an empty list can still be a success.
 */
package com.ixmerex.fan.service.aws;

import com.ixmerex.fan.model.realm.Tags;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of a search: the matching tags, in the order the backend sent them.
 */
public class SearchResponse {
    private boolean success;
    private final List<Tags> searchResults = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void addSearchResult(Tags tag) {
        searchResults.add(tag);
    }

    public List<Tags> getSearchResults() {
        // Returns the live list, not a copy.
        return searchResults;
    }
}
