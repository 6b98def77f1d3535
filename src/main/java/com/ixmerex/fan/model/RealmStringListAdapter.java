/*
 * A Gson adapter between a JSON string array and a RealmList of RealmString, with one element per
 * entry, in order.
 */
package com.ixmerex.fan.model;

import com.ixmerex.fan.model.realm.RealmString;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import io.realm.RealmList;

/**
 * Reads a JSON array of strings into a list of RealmString, and writes it back as a plain array.
 */
public class RealmStringListAdapter extends TypeAdapter<RealmList<RealmString>> {

    @Override
    public void write(JsonWriter out, RealmList<RealmString> list) throws IOException {
        // A null list is written as JSON null, not as an empty array.
        if (list == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (RealmString value : list) {
            out.value(value.getValue());
        }
        out.endArray();
    }

    @Override
    public RealmList<RealmString> read(JsonReader in) throws IOException {
        // A JSON null in place of the array reads as a null list.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        RealmList<RealmString> list = new RealmList<>();
        in.beginArray();
        while (in.hasNext()) {
            // A null entry is consumed and kept as RealmString(null), so positions match the
            // array: ["a", null] gives two elements.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                list.add(new RealmString(null));
            } else {
                // nextString also accepts number tokens as their text, so 5 reads as "5".
                list.add(new RealmString(in.nextString()));
            }
        }
        in.endArray();
        return list;
    }
}
