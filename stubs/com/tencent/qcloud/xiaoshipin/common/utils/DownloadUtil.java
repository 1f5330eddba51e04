/*
 * Downloads one URL at a time into a folder under external storage, names the file after the URL's
 * last path segment, reports percent progress only when the server sends a length, and deletes the
 * partial file if a read or write fails.
 */
package com.tencent.qcloud.xiaoshipin.common.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Replacement for the short-video module's DownloadUtil: downloads a URL with OkHttp into a
 * folder of external storage, under the URL's last path segment. The listener is called on
 * OkHttp's thread.
 */
public class DownloadUtil {
    private static DownloadUtil instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public interface DownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /** saveDir is relative to the external storage directory. */
    public void download(String url, final String saveDir, final DownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
                dir.mkdirs();
                List<String> segments = call.request().url().encodedPathSegments();
                File file = new File(dir, segments.get(segments.size() - 1));
                long total = response.body().contentLength();
                long sum = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        sum += read;
                        if (total > 0) {
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    file.delete();
                    listener.onDownloadFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }
}
