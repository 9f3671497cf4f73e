/*
 * Builds an OkHttp form body from a string map, adding one form field per entry in the map's own
 * iteration order.
 */
package com.ixrivan.common;

import java.util.Map;

import okhttp3.FormBody;

public class ParamsUtils {

    public static FormBody putMap1(Map<String, String> paramMap) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String value = entry.getValue();
            // A null value is sent as an empty string, so the key still appears in the form.
            builder.add(entry.getKey(), value == null ? "" : value);
        }
        return builder.build();
    }
}
