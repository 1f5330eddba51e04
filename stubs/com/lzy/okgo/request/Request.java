package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

/**
 * Replacement for OkGo's request base: collects the parameters, sends the request through
 * OkGo's OkHttpClient with the common headers, and hands the outcome to the callback on the main
 * thread. A reply outside 2xx, a failed connection or a failed conversion goes to onError.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            this.params.put(entry.getKey(), entry.getValue());
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return (R) this;
    }

    /** The OkHttp request for this url and these parameters, without the headers. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Takes a callback of any type: the tree also calls OkGo.get(url).execute(new
     * StringCallback()), where T is left as Object.
     */
    public void execute(Callback<?> callback) {
        send(callback);
    }

    private <X> void send(final Callback<X> callback) {
        okhttp3.Request.Builder builder;
        try {
            builder = generateRequest();
        } catch (IllegalArgumentException e) {
            deliverError(callback, Response.<X>error(e.getMessage()));
            return;
        }
        Map<String, String> headers = OkGo.getInstance().getCommonHeaders().headersMap;
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        builder.tag(tag);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This never retries, unlike OkGo, which retries a timed-out call up to its retry
                // count.
                if (call.isCanceled()) return;
                deliverError(callback, Response.<X>error(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Every status outside 2xx fails here, while OkGo sends only 404 and 5xx to
                    // onError and converts the rest.
                    if (!raw.isSuccessful()) {
                        deliverError(callback, Response.<X>error(raw.message()));
                        return;
                    }
                    final Response<X> response = Response.success(callback.convertResponse(raw));
                    OkGo.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (Throwable e) {
                    if (call.isCanceled()) return;
                    deliverError(callback, Response.<X>error(e.getMessage()));
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <X> void deliverError(final Callback<X> callback, final Response<X> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }
}
