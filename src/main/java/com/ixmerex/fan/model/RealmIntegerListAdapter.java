/*
 * A Gson adapter between a JSON number array and a RealmList of RealmInteger, with one element per
 * array entry.
 */
package com.ixmerex.fan.model;

import com.ixmerex.fan.model.realm.RealmInteger;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

import io.realm.RealmList;

/**
 * Reads a JSON array of numbers (read as {@link IntTypeAdapter} does) into a list of RealmInteger, and
 * writes it back as a plain array.
 */
public class RealmIntegerListAdapter extends TypeAdapter<RealmList<RealmInteger>> {

    @Override
    public void write(JsonWriter out, RealmList<RealmInteger> list) throws IOException {
        // A null list is written as JSON null, not as an empty array.
        if (list == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        for (RealmInteger value : list) {
            out.value(value.getValue());
        }
        out.endArray();
    }

    @Override
    public RealmList<RealmInteger> read(JsonReader in) throws IOException {
        // A JSON null in place of the array reads as a null list, not an empty one.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        RealmList<RealmInteger> list = new RealmList<>();
        in.beginArray();
        while (in.hasNext()) {
            // readNumber consumes every entry, nulls included, so [1, "2", "", null] reads as four
            // elements: 1, 2, null, null.
            BigDecimal number = IntTypeAdapter.readNumber(in);
            list.add(new RealmInteger(number == null ? null : number.intValue()));
        }
        in.endArray();
        return list;
    }
}
