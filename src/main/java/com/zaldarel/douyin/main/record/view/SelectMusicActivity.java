/*
 * Screen for choosing a track. Once created, it asks its presenter for page 0 of the music list
 * and, on success, fills the music_list ListView with a RecordPageAdapter whose rows return a
 * chosen file path as this activity's result. Each time it resumes, it checks for external storage
 * read and write access and requests it if needed. Any refusal, with or without never-ask-again,
 * opens a dialog whose two buttons both close the screen, and one of them also opens the app's
 * settings page. A failed list load is only shown as a toast.
 */
package com.zaldarel.douyin.main.record.view;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ListView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.BaseActivity;
import com.zaldarel.douyin.bean.MusicList;
import com.zaldarel.douyin.main.record.adapter.RecordPageAdapter;
import com.zaldarel.douyin.main.record.presenter.RecordPagePresenter;
import com.zaldarel.douyin.utils.PermissionUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class SelectMusicActivity extends BaseActivity<RecordPageViewInterface, RecordPagePresenter> implements RecordPageViewInterface {
    private RecordPagePresenter mPresenter;
    /**
     * The same array is used to make the request and to judge its result, so both sides check the
     * same permissions.
     */
    private final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is only assigned in initPresenter, so that must already have run for this
        // call to work. Only page 0 is ever requested.
        mPresenter.getMusicLists(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the check repeats whenever the user comes
        // back to this screen.
        requestMorePermissions();
    }


    /**
     * 初始化presenter
     *
     * @return RecordPagePresenter
     */
    @Override
    public RecordPagePresenter initPresenter() {
        // This is the only place mPresenter is set, and the same instance is returned as the
        // screen's presenter.
        mPresenter = new RecordPagePresenter(this);
        return mPresenter;
    }

    private void requestMorePermissions() {
        // The request uses code 2. The callback for permissions already granted does nothing, and
        // loading goes ahead either way.
        PermissionUtils.checkAndRequestMorePermissions(SelectMusicActivity.this, PERMISSIONS, 2, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode and grantResults are not used. The outcome comes from PermissionUtils
        // checking PERMISSIONS again against this activity.
        PermissionUtils.onRequestMorePermissionsResult(this, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showToAppSettingDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                showToAppSettingDialog();
            }

            @Override
            public void onHasPermission() {

            }
        });
    }

    private void showToAppSettingDialog() {
        //跳转到应用详情页面去设置权限
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("需要权限")
                .setMessage("我们需要相关权限，才能实现功能，点击前往，将转到应用的设置界面，请开启应用的相关权限。")
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        SelectMusicActivity.this.finish();
                    }
                })
                .addAction("前往", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The screen is closed before the settings page opens, so leaving the
                        // settings page does not bring the user back here.
                        SelectMusicActivity.this.finish();
                        PermissionUtils.toAppSetting(SelectMusicActivity.this);

                    }
                })
                .show();
    }

    @Override
    public void onGetMusicListSuccess(MusicList list) {
        // Each successful load builds a new adapter from list.getData() and replaces the previous
        // one, so the list shows only the latest page.
        RecordPageAdapter adapter = new RecordPageAdapter(this, R.layout.music_list_item, list.getData());
        ListView listView = (ListView) findViewById(R.id.music_list);
        listView.setAdapter(adapter);
    }

    @Override
    public void onGetMusicListFailed(String errorMsg) {
        ToastUtil.showLongToast(errorMsg);
    }
}
