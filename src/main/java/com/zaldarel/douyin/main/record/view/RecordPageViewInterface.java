/*
 * Lets the presenter report a music list page result to the screen.
 */
package com.zaldarel.douyin.main.record.view;

import com.zaldarel.douyin.bean.MusicList;

public interface RecordPageViewInterface {
    void onGetMusicListSuccess(MusicList list);

    void onGetMusicListFailed(String errorMsg);
}
