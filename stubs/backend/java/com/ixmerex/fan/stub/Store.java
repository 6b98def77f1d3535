package com.ixmerex.fan.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in: the seed data (server.json and schools/{id}.json) as JSON:API items. A string
 * "@minutes" in the data ("@-90", "@1440") becomes the server's start time plus those
 * minutes, in epoch seconds.
 */
final class Store {
    private static final Pattern TIME = Pattern.compile("@([+-]?\\d+)");
    static final long NO_EXPIRY = 3155760000L;

    final long start = System.currentTimeMillis() / 1000;
    final JsonObject config;
    /** school id -> collection name -> items (an object for a one-item collection) */
    final Map<String, JsonObject> schools = new LinkedHashMap<>();
    private final Path dir;

    Store(Path dir) {
        this.dir = dir;
        config = load("server.json");
        for (JsonElement id : config.getAsJsonArray("schools")) {
            JsonObject src = load("schools/" + id.getAsString() + ".json"), school = new JsonObject();
            for (String name : src.keySet()) {
                JsonElement v = src.get(name);
                if (v.isJsonArray()) {
                    JsonArray items = new JsonArray();
                    v.getAsJsonArray().forEach(e -> items.add(item(id.getAsString(), name, e.getAsJsonObject())));
                    school.add(name, items);
                } else {
                    school.add(name, item(id.getAsString(), name, v.getAsJsonObject()));
                }
            }
            schools.put(id.getAsString(), school);
        }
    }

    private JsonObject load(String name) {
        try {
            String text;
            if (dir != null) {
                text = Files.readString(dir.resolve(name));
            } else {
                try (InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/" + name)) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            return (JsonObject) times(JsonParser.parseString(text));
        } catch (Exception e) {
            throw new IllegalStateException("backend data " + name, e);
        }
    }

    private JsonElement times(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : o.keySet()) o.add(k, times(o.get(k)));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, times(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TIME.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(start + Long.parseLong(m.group(1)) * 60);
        }
        return e;
    }

    /** A data entry as a JSON:API item; its type is its own "type" or the collection's from server.json. */
    JsonObject item(String schoolId, String collection, JsonObject src) {
        JsonObject a = src.deepCopy(), meta = new JsonObject(), item = new JsonObject();
        JsonElement type = a.has("type") ? a.remove("type") : config.getAsJsonObject("types").get(collection);
        item.add("type", type);
        item.add("id", a.remove("id"));
        JsonElement published = a.remove("_published"), expiration = a.remove("_expiration");
        item.add("attributes", a);
        meta.addProperty("published", published == null || published.getAsBoolean());
        meta.addProperty("schoolId", schoolId);
        meta.addProperty("updated", start);
        meta.addProperty("expiration", expiration == null ? NO_EXPIRY : expiration.getAsLong());
        meta.addProperty("_etag", Integer.toHexString(a.hashCode()));
        item.add("meta", meta);
        return item;
    }

    JsonObject school(String id) {
        return schools.get(id);
    }

    /** The items of a school's collection (empty when the school has none). */
    List<JsonObject> items(String schoolId, String collection) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement v = schools.containsKey(schoolId) ? schools.get(schoolId).get(collection) : null;
        if (v != null && v.isJsonArray()) v.getAsJsonArray().forEach(e -> list.add(e.getAsJsonObject()));
        else if (v != null) list.add(v.getAsJsonObject());
        return list;
    }

    /** The first item of any school's collection that passes the test, or null. */
    JsonObject find(String collection, Predicate<JsonObject> test) {
        for (String s : schools.keySet()) {
            for (JsonObject o : items(s, collection)) if (test.test(o)) return o;
        }
        return null;
    }

    static Predicate<JsonObject> id(String id) {
        return o -> o.get("id").getAsString().equals(id);
    }

    static JsonObject attrs(JsonObject item) {
        return item.getAsJsonObject("attributes");
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    /** Whether one of the item's attributes (or an element of a list attribute) is one of the ids. */
    static boolean refers(JsonObject item, Set<String> ids) {
        for (Map.Entry<String, JsonElement> e : attrs(item).entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && ids.contains(v.getAsString())) return true;
            if (v.isJsonArray()) for (JsonElement x : v.getAsJsonArray()) if (x.isJsonPrimitive() && ids.contains(x.getAsString())) return true;
        }
        return false;
    }

    /** A JSON:API document: data (an item, or a list) and, when asked for, the included items. */
    static JsonObject doc(Object data, List<JsonObject> included) {
        JsonObject d = new JsonObject();
        if (data instanceof JsonObject) {
            d.add("data", (JsonObject) data);
        } else {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) data) a.add((JsonObject) o);
            d.add("data", a);
        }
        if (included != null) {
            JsonArray a = new JsonArray();
            included.forEach(a::add);
            d.add("included", a);
        }
        return d;
    }
}
