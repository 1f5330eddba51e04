/*
 * Sits between the music selection screen and RecordPageModel. getMusicLists hands the page number
 * to the model and registers this presenter as the MusicListPre, so each success or failure is
 * passed straight to the view interface given to the constructor. The view interface is held in
 * this class's own field.
 */
package com.zaldarel.douyin.main.record.presenter;

import com.zaldarel.douyin.base.BasePresenter;
import com.zaldarel.douyin.bean.MusicList;
import com.zaldarel.douyin.main.record.model.RecordPageModel;
import com.zaldarel.douyin.main.record.view.RecordPageViewInterface;

public class RecordPagePresenter extends BasePresenter<RecordPageViewInterface> implements MusicListPre {

    private RecordPageViewInterface viewInterface;
    private RecordPageModel model;

    public RecordPagePresenter(RecordPageViewInterface viewInterface) {
        this.viewInterface = viewInterface;
        model = new RecordPageModel();
    }

    public void getMusicLists(int pageNum) {
        model.getMusicLists(this, pageNum);
    }


    @Override
    public void onGetMusicListSuccess(MusicList list) {
        viewInterface.onGetMusicListSuccess(list);
    }


    @Override
    public void onGetMusicListFailed(String errorMsg) {
        viewInterface.onGetMusicListFailed(errorMsg);
    }
}
