/*
 * Converts between JSON text and Java objects in both directions through one shared Gson instance.
 */
package com.ec.ke.shen;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T toBean(String json, Class<T> clz) {
        return GSON.fromJson(json, clz);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
