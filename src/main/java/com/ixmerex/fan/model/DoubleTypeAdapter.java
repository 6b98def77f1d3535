/*
 * A Gson adapter for Double that reads through IntTypeAdapter.readNumber, so "12.5", 12.5 and "
 * 12.5 " all give 12.5, while null and "" give null. Writing emits the value as it is.
 */
package com.ixmerex.fan.model;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Reads a double the same lenient way as {@link IntTypeAdapter}.
 */
public class DoubleTypeAdapter extends TypeAdapter<Double> {

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        out.value(value);
    }

    @Override
    public Double read(JsonReader in) throws IOException {
        BigDecimal number = IntTypeAdapter.readNumber(in);
        return number == null ? null : number.doubleValue();
    }
}
