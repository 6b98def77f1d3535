/*
 * A Gson adapter for Integer. Its readNumber is shared by the Long, Double and Realm integer-list
 * adapters, so they all parse numbers the same way.
 */
package com.ixmerex.fan.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads an int the backend may send as a number, a numeric string, an empty string or null;
 * anything that is not a number reads as null (an int field then keeps its default).
 */
public class IntTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        BigDecimal number = readNumber(in);
        // intValue drops any fraction, so "3.7" reads as 3.
        return number == null ? null : number.intValue();
    }

    static BigDecimal readNumber(JsonReader in) throws IOException {
        // A JSON null is consumed here so the reader moves past it before null is returned.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // nextString accepts both a number token and a string. Trimming lets " 12 " read as
            // 12, while "" or "abc" throws and reads as null.
            return new BigDecimal(in.nextString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
