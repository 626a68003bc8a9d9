/*
 * Turns a JSON string into an instance of the given class with one shared Gson.
 */
package com.zenvelio.common.transport.util;

import com.google.gson.Gson;

public class JsonSerializer {

    private final Gson mGson = new Gson();

    public <T> T deserialize(String json, Class<T> type) {
        return mGson.fromJson(json, type);
    }
}
