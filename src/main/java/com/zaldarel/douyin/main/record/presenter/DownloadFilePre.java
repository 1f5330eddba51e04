/*
 * Receives the result and progress updates of a music file download.
 */
package com.zaldarel.douyin.main.record.presenter;

import com.lzy.okgo.model.Progress;

public interface DownloadFilePre {
    void onDownloadFileSuccess(String filePath);

    void onDownloadFileFailed(String msg);

    void onDownloadFileProgress(Progress progress);
}
