/*
 * Sends network requests for the music selection screen and relays their results. A list request
 * posts the page number and the stored token as JSON, parses the reply as MusicList and forwards
 * success or failure to a MusicListPre. A download passes the URL and file name to OkGoUtils and
 * forwards success, error and progress one-to-one to a DownloadFilePre. In both methods this model
 * instance is passed as the request's tag.
 */
package com.zaldarel.douyin.main.record.model;

import com.lzy.okgo.model.Progress;
import com.zaldarel.douyin.base.DownloadFileCallBack;
import com.zaldarel.douyin.base.ReqCallBack;
import com.zaldarel.douyin.bean.MusicList;
import com.zaldarel.douyin.main.record.presenter.DownloadFilePre;
import com.zaldarel.douyin.main.record.presenter.MusicListPre;
import com.zaldarel.douyin.utils.OkGoUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import java.util.HashMap;

public class RecordPageModel {
    /**
     * 得到音乐列表
     */
    public void getMusicLists(final MusicListPre pre, int page) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        // The token is read from shared preferences on every call, so a token saved after login is
        // used without creating a new model.
        params.put("token", SharedPerferenceUtil.getToken());
        OkGoUtils.postByJson("https://music.example/api/music/lists", this, params, MusicList.class, new ReqCallBack<MusicList>() {
            @Override
            public void onReqSuccess(MusicList result) {
                pre.onGetMusicListSuccess(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                pre.onGetMusicListFailed(errorMsg);
            }
        });
    }

    /**
     * okgo下载文件
     *
     * @param downUrl         下载地址
     * @param downFileName    下载后保存的文件名称
     */
    public void downLoadFile(String downUrl, String downFileName, final DownloadFilePre downloadFilePre) {
        OkGoUtils.downloadFile(downUrl, downFileName, this, new DownloadFileCallBack() {
            @Override
            public void onSuccess(String filePath) {
                downloadFilePre.onDownloadFileSuccess(filePath);
            }

            @Override
            public void onError(String msg) {
                downloadFilePre.onDownloadFileFailed(msg);
            }

            @Override
            public void downloadProgress(Progress progress) {
                downloadFilePre.onDownloadFileProgress(progress);
            }
        });
    }

}
