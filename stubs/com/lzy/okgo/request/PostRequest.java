package com.lzy.okgo.request;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Replacement for OkGo's PostRequest: sends a JSON body when one is given, otherwise the
 * parameters as a form (multipart when asked for).
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private boolean isMultipart;
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject.toString();
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (isMultipart) {
            // Only text fields are added, because this stub keeps no file parameters; OkGo's
            // multipart body also carries files put with params(key, File).
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) {
                    multipart.addFormDataPart(param.getKey(), value);
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) {
                    form.add(param.getKey(), value);
                }
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
