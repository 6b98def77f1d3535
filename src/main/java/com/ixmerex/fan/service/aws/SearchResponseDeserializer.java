/*
 * Builds a SearchResponse by deserializing each element of the response's data array into a Tags
 * object. Unlike AwsResponseDeserializer, it stores nothing in the realm.
 */
package com.ixmerex.fan.service.aws;

import com.ixmerex.fan.model.realm.Tags;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import logging.Logger;

public class SearchResponseDeserializer implements JsonDeserializer<SearchResponse> {

  @Override
  public SearchResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
    SearchResponse searchResponse = new SearchResponse();

    try {
      JsonObject jsonObject = jsonElement.getAsJsonObject();
      // If data is absent this returns null and the size call throws, which the outer catch turns
      // into success false.
      JsonArray returnDataArray = jsonObject.getAsJsonArray("data");

      for (int idx = 0; idx < returnDataArray.size(); idx++) {
        // A bad element is logged and skipped without failing the whole search.
        try {
          JsonObject itemObject = returnDataArray.get(idx).getAsJsonObject();
          Tags tag = context.deserialize(itemObject, Tags.class);
          searchResponse.addSearchResult(tag);
        } catch (Exception e) {
          Logger.log(e.getMessage());
        }
      }
      searchResponse.setSuccess(true);

    } catch (Exception e) {
      searchResponse.setSuccess(false);
    }

    return searchResponse;
  }

}
