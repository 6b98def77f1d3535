package com.ixmerex.fan.stub;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the Cloud Firestore documents the backend keeps, written from the seed data into the
 * app's Firestore (the stand-in in this process) when the server starts: each school's feed items ("news"
 * in its data) in the collection "news", with their feed type (NEWS, SIDEARM_NEWS, INSTAGRAM, NEWS_VIDEO),
 * and its live games (started, no result yet) as EVENT documents in the collection named by the school's
 * id, the app id of its app. Each document holds the item's attributes, its id and type, the school id and
 * the item's update time (_ts).
 */
final class FirestoreDocuments {
    private final Store store;

    FirestoreDocuments(Store store) {
        this.store = store;
    }

    /** Writes the documents; nothing when the server runs on its own, without the app in its process. */
    void write() {
        try {
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            for (String schoolId : store.schools.keySet()) {
                for (JsonObject item : store.items(schoolId, "news")) {
                    firestore.collection("news").document(item.get("id").getAsString()).set(document(item));
                }
                for (JsonObject event : store.items(schoolId, "events")) {
                    JsonObject a = Store.attrs(event);
                    if (event.get("type").getAsString().equals("EVENT") && Store.num(a, "epoch") <= store.start && Store.str(a, "winLossTie") == null) {
                        firestore.collection(schoolId).document(event.get("id").getAsString()).set(document(event));
                    }
                }
            }
        } catch (NoClassDefFoundError e) {
            // no app here: its Firestore is not on the class path
        }
    }

    private static Map<String, Object> document(JsonObject item) {
        JsonObject d = Store.attrs(item).deepCopy();
        d.add("id", item.get("id"));
        d.add("type", item.get("type"));
        d.add("schoolId", item.getAsJsonObject("meta").get("schoolId"));
        d.add("_ts", item.getAsJsonObject("meta").get("updated"));
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) value(d);
        return map;
    }

    /** A JSON value as Firestore gives it: maps, lists, strings, booleans, whole numbers as Long, others as Double. */
    private static Object value(JsonElement e) {
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> map.put(x.getKey(), value(x.getValue())));
            return map;
        } else if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            ((JsonArray) e).forEach(x -> list.add(value(x)));
            return list;
        } else if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            return p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : (Object) p.getAsDouble();
        }
        return p.isBoolean() ? p.getAsBoolean() : p.getAsString();
    }
}
