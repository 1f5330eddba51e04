package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Replacement for OkGo's HttpParams: request parameters by name. A put replaces the earlier
 * values of the name unless its flag is false, in which case the value is added beside them.
 */
public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        for (String key : params.urlParamsMap.keySet()) {
            for (String value : params.urlParamsMap.get(key)) {
                put(key, value, false);
            }
        }
    }

    public void put(String key, String value, boolean... isReplace) {
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }
}
