/*
 * Receives the outcome of a music list page request.
 */
package com.zaldarel.douyin.main.record.presenter;

import com.zaldarel.douyin.bean.MusicList;

public interface MusicListPre {
    void onGetMusicListSuccess(MusicList list);

    void onGetMusicListFailed(String errorMsg);
}
