/*
 * A Gson adapter for Long built on IntTypeAdapter.readNumber: "42" and 42 both read as 42, "" and
 * null read as null, and longValue drops any fraction.
 */
package com.ixmerex.fan.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads a long the same lenient way as {@link IntTypeAdapter}.
 */
public class LongTypeAdapter extends TypeAdapter<Long> {

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
        out.value(value);
    }

    @Override
    public Long read(JsonReader in) throws IOException {
        BigDecimal number = IntTypeAdapter.readNumber(in);
        return number == null ? null : number.longValue();
    }
}
