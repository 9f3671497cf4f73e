package com.ixrivan.common;

import com.google.gson.Gson;

public class ParseJsonUtils {

    public static <T> T getBean(String json, Class<T> cls) {
        T bean = new Gson().fromJson(json, cls);
        if (bean == null) {
            throw new IllegalArgumentException("empty json for " + cls.getSimpleName());
        }
        return bean;
    }
}
