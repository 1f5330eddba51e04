package com.lzy.okgo.callback;

/** Replacement for OkGo's StringCallback: the reply body as text. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
