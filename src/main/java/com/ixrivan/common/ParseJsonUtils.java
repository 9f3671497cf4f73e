/*
 * Parses a JSON string into an instance of the given class, creating a fresh Gson object on each
 * call.
 */
package com.ixrivan.common;

import com.google.gson.Gson;

public class ParseJsonUtils {

    public static <T> T getBean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }
}
