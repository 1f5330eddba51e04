package com.zaldarel.douyin.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.base.DownloadFileCallBack;
import com.zaldarel.douyin.base.ReqCallBack;

import java.io.File;
import java.util.HashMap;

/**
 * OkGo requests of the presenters and models: a JSON POST read through the {status, msg, data}
 * envelope, and a file download. The tag given is set on the request, so OkGo.cancelTag(tag)
 * stops it.
 */
public class OkGoUtils {

    /**
     * POSTs the params as a JSON body. A status of 200 or 201 parses data into cls and calls
     * onReqSuccess; 101 or 501 clears the token header and opens login; any other status calls
     * onReqFailed with the reply's msg, and a failed request with its error message.
     */
    public static <T> void postByJson(String url, Object tag, HashMap<String, Object> params, final Class<T> cls,
                                      final ReqCallBack<T> callBack) {
        OkGo.<String>post(url)
                .tag(tag)
                .upJson(new org.json.JSONObject(params))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject body = JSON.parseObject(response.body());
                        // Status is read as text and parsed, so "200" and 200 both match; a
                        // missing status gives 0 and goes to onReqFailed.
                        int status = CuckooStringUtils.toInt(body.getString("status"));
                        if (status == 200 || status == 201) {
                            // Data is parsed into cls; a reply without data passes null to
                            // onReqSuccess.
                            callBack.onReqSuccess(JSON.parseObject(body.getString("data"), cls));
                        } else if (status == 101 || status == 501) {
                            // an ended session, as CuckooApiResultUtils takes it: the token header cleared, login opened
                            OkGo.getInstance().getCommonHeaders().put("token", "");
                            // Neither callback runs for an ended session, so a caller waiting on
                            // one gets no answer.
                            UIHelp.showLoginActivity();
                        } else {
                            callBack.onReqFailed(body.getString("msg"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network and HTTP errors carry OkGo's message, not the server's msg.
                        callBack.onReqFailed(response.message());
                    }
                });
    }

    /**
     * okgo下载文件: saves the file as mmvideodouyin/fileName.mp3, the place where the music lists
     * look for a downloaded track.
     */
    public static void downloadFile(String url, String fileName, Object tag, final DownloadFileCallBack callBack) {
        FileUtil fileUtil = new FileUtil();
        OkGo.<File>get(url)
                .tag(tag)
                .execute(new FileCallback(fileUtil.createDir("mmvideodouyin/").getPath(), fileName + ".mp3") {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The same path FileUtil.getFilePath("mmvideodouyin/", fileName + ".mp3")
                        // gives.
                        callBack.onSuccess(response.body().getPath());
                    }

                    @Override
                    public void onError(Response<File> response) {
                        callBack.onError(response.message());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        callBack.downloadProgress(progress);
                    }
                });
    }
}
