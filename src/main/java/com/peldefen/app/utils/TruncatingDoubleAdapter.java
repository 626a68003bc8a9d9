/*
 * Gson adapter that reads JSON numbers, including fractional ones, into Integer fields.
 */
package com.peldefen.app.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class TruncatingDoubleAdapter extends TypeAdapter<Integer> {

    @Override
    public void write(JsonWriter jsonWriter, Integer integer) throws IOException {
        jsonWriter.value(integer.doubleValue());
    }

    @Override
    public Integer read(JsonReader jsonReader) throws IOException {
        // intValue truncates toward zero, so 3.9 becomes 3 and -2.7 becomes -2; write emits the
        // value as a double, such as 5.0.
        return Double.valueOf(jsonReader.nextDouble()).intValue();
    }

}
