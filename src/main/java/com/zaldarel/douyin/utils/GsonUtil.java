/*
 * Converts between JSON text and objects through one shared Gson instance, which Gson allows to be
 * used from any thread.
 */
package com.zaldarel.douyin.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * 转成bean
     */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    /**
     * 转成json
     */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
