/*
 * Turns a JSON response with top-level data and included sections into realm records. Each item,
 * alone or in an array, becomes the model class for its type, is written with insertOrUpdate, and
 * is counted in the returned AwsResponse. A mobile-user record is also saved through
 * App.saveUserInfo.
 */
package com.ixmerex.fan.service.aws;

import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.app.account.model.AccountProfile;
import com.ixmerex.fan.model.realm.ModelEnum;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Type;
import java.text.ParseException;

import logging.Logger;

/**
 * Class for transforming aws responses in the general format to its respective realm model
 * for storage in the realm
 */
public class AwsResponseDeserializer implements JsonDeserializer<AwsResponse> {

  /**
   * Implementation of json array and single json object handling to add models to the realm
   */
  @Override
  public AwsResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
    AwsResponse awsResponse = new AwsResponse();
    // One realm instance serves every item in the response and is closed in the finally block
    // whatever happens.
    Realm realm = Realm.getDefaultInstance();

    try {
      JsonObject jsonObject = jsonElement.getAsJsonObject();

      if (jsonObject.has("data")) {
        JsonElement returnData = jsonObject.get("data");
        handleRootObject(returnData, realm, awsResponse, context);
      }

      // Included items go through the same steps after data, so their counts and ids land in the
      // same AwsResponse.
      if (jsonObject.has("included")) {
        JsonElement includedData = jsonObject.get("included");
        handleRootObject(includedData, realm, awsResponse, context);
      }

      // Set even when every item was skipped, because handleRootObject absorbs per-item errors;
      // only a top-level failure such as a non-object root leaves success false.
      awsResponse.setSuccess(true);
    } catch (Exception e) {
      awsResponse.setSuccess(false);
    } finally {
      realm.close();
    }
    return awsResponse;
  }

  private void createAndSaveFromObject(JsonObject itemObject, Realm realm, AwsResponse awsResponse, JsonDeserializationContext context) throws ParseException {
    // A missing attributes, meta, type or id throws here; the caller logs it and moves on to the
    // next item.
    JsonObject attributesJson = itemObject.get("attributes").getAsJsonObject();
    JsonObject metaJson = itemObject.get("meta").getAsJsonObject();
    String typeName = itemObject.get("type").getAsString().toUpperCase();
    String id = itemObject.get("id").getAsString();

    AwsMeta awsMeta = context.deserialize(metaJson, AwsMeta.class);

    // Schools are stored whatever isPublished reports; any other unpublished type is dropped
    // before anything is written or counted.
    if (!typeName.equalsIgnoreCase("SCHOOL") && !awsMeta.isPublished()) {
      //toss out unpublished records, except for schools
      Logger.log("Tossing out expired or staged record");
      return;
    }

    final RealmObject realmObject = getObjectFromElement(attributesJson, id, typeName, awsMeta, context);
    // Each item gets its own transaction, so a later item's failure does not undo records already
    // stored.
    realm.executeTransaction(realm1 -> realm1.insertOrUpdate(realmObject));

    awsResponse.incrementResultCount(typeName);
    awsResponse.addResponseDocumentId(typeName, id);

    if(typeName.equalsIgnoreCase("MOBILE_USER")) {
      try {
        App.saveUserInfo(MainApplication.getAppContext(), (AccountProfile) realmObject);
      } catch(Exception e) {
        Logger.logError(e);
      }
    }
  }

  private RealmObject getObjectFromElement(JsonObject json, String id, String typeName, AwsMeta awsMeta, JsonDeserializationContext context) throws ParseException {
    RealmObject realmObject;
    //add all of the super attributes for the realm
    json.addProperty("self", json.toString());
    json.addProperty("type", typeName);
    json.addProperty("id", id);

    // Meta values are copied in only when non-null, so absent meta leaves those properties out
    // instead of writing JSON null.
    if (awsMeta.getSchoolId() != null) {
      json.addProperty("schoolId", awsMeta.getSchoolId());
    }
    if (awsMeta.getUpdated() != null) {
      //save the updated time
      json.addProperty("_ts", awsMeta.getUpdated());
    }
    if (awsMeta.getExpiration() != null) {
      json.addProperty("_expirationTs", awsMeta.getExpiration());
    }
    if (awsMeta.get_etag() != null) {
      json.addProperty("_etag", awsMeta.get_etag());
    }
    // The upper-cased type name is looked up through ModelEnum.fromString to choose the class the
    // enriched attributes are deserialized into.
    realmObject = context.deserialize(json, ModelEnum.fromString(typeName).getClazz());
    return realmObject;
  }

  /**
   * Check if element is an array or object and add to realm accordingly.
   *
   * @param element    - either an array or a single json object
   * @param realm      - realm from which to add information to
   * @param awsResponse - aws response object
   * @param context    - deserialization context
   */
  private void handleRootObject(JsonElement element, Realm realm, AwsResponse awsResponse, JsonDeserializationContext context) {
    if (element.isJsonArray()) {
      JsonArray returnData = element.getAsJsonArray();

      // Each element has its own try, so one malformed item is logged and the rest of the array is
      // still stored.
      for (int idx = 0; idx < returnData.size(); idx++) {
        try {
          JsonObject itemObject = returnData.get(idx).getAsJsonObject();
          createAndSaveFromObject(itemObject, realm, awsResponse, context);
        } catch (Exception e) {
          Logger.log(e.getMessage());
          //absorb the exception
        }
      }

    } else {
      try {
        JsonObject itemObject = element.getAsJsonObject();
        createAndSaveFromObject(itemObject, realm, awsResponse, context);
      } catch (Exception e) {
        Logger.log(e.getMessage());
      }
    }
  }

}
