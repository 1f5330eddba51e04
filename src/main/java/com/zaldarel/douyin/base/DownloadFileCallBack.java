package com.zaldarel.douyin.base;

import com.lzy.okgo.model.Progress;

/**
 * 描述:文件下载回调
 */

public interface DownloadFileCallBack {

        /** 下载进度 */
        void downloadProgress(Progress progress);

        /** 下载成功* */
        void onSuccess(String path);

        /** 下载失败* */
        void onError(String msg);

}
