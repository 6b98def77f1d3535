/*
 * Converts a JSON object into a RealmList of StatTuple, one tuple per member in the object's
 * order, and back again; serialize writes every value as a string property, so a value that came
 * from a number or a nested object goes back out as a string.
 */
package com.ixmerex.fan.service;

import com.ixmerex.fan.model.realm.StatTuple;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson adapter for a list of StatTuple, which the backend sends as one JSON object: each member
 * is a tuple, in the object's order. Values are kept as text.
 */
public class StatTupleRealmListConverter implements JsonSerializer<RealmList<StatTuple>>, JsonDeserializer<RealmList<StatTuple>> {

    @Override
    public RealmList<StatTuple> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        RealmList<StatTuple> tuples = new RealmList<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            tuples.add(new StatTuple(entry.getKey(),
                    value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString()));
        }
        return tuples;
    }

    @Override
    public JsonElement serialize(RealmList<StatTuple> src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();
        for (StatTuple tuple : src) {
            // Tuples with the same key collapse into the last one, because addProperty replaces an
            // existing member.
            object.addProperty(tuple.getKey(), tuple.getValue());
        }
        return object;
    }
}
