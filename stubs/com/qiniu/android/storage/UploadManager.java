// Stand-in for the Qiniu cloud-storage SDK, not rebuilt (the real one resolves its hosts through
// public DNS servers by address and uploads to Qiniu's cloud, neither reachable here). It really
// uploads, through OkHttp, to the backend replacement:
//   POST http://videoapp.example/qiniu/upload, multipart/form-data with the fields
//     token - the upload token given by the app's backend (CuckooRequestGetUploadFileSign.getToken())
//     key   - the key the file is kept under
//     file  - the file's bytes (filename = the file's name)
//   The backend stores the bytes under key and serves them back at domain + key
//   (CuckooRequestGetUploadFileSign.getDomain() + key). It answers a JSON object
//   (e.g. {"key": ..., "hash": ...}) with status 200, or another status with a JSON error.
// complete(key, info, json) runs on the main thread: info.statusCode is the HTTP status and json
// the answer parsed (null if it is not a JSON object); an IO error gives statusCode -1, the error
// text, isOK() false and a null json.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private static final String UPLOAD_URL = "http://videoapp.example/qiniu/upload";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * options is ignored here, while in Qiniu's SDK it carries the mime type and the progress and
     * cancel callbacks.
     */
    public void put(File file, final String key, String token, final UpCompletionHandler completionHandler, UploadOptions options) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    json = null;
                }
                complete(new ResponseInfo(response.code(), response.isSuccessful() ? null : text), json);
            }

            private void complete(final ResponseInfo info, final JSONObject json) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(key, info, json);
                    }
                });
            }
        });
    }
}
