/*
 * Listener for a search: success gives the SearchResponse, failure only a message.
 */
package com.ixmerex.fan.service.aws;

/**
 * Result of a search call.
 */
public interface SearchCallback {
    void onSuccess(SearchResponse searchResponse);

    void onFailure(String message);
}
