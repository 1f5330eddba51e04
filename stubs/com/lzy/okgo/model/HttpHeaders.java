package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/** Replacement for OkGo's HttpHeaders: the header names and values put on a request. */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
