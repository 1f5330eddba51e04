/*
 * Lists Music entries for a music picker, each row showing cover, name, singer, duration, a
 * collect star and buttons to preview, download or use the track. A track counts as downloaded
 * when m_id plus ".mp3" exists under "mmvideodouyin/". Using it hands that file path back to the
 * hosting CuckooMusicSelectActivity with result code 200 and finishes it, so the context must be
 * that activity. One MediaPlayer serves every row: mCurrUrl marks the track being previewed, and
 * mCurrState (0 idle, 1 playing, 2 preparing) sets that row's play label. Each state change
 * rebinds all rows, and onDestroy releases the player.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Progress;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.Music;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.main.record.model.RecordPageModel;
import com.zaldarel.douyin.main.record.presenter.DownloadFilePre;
import com.zaldarel.douyin.ui.CuckooMusicSelectActivity;
import com.zaldarel.douyin.utils.FileUtil;
import com.zaldarel.douyin.utils.LogUtils;
import com.zaldarel.douyin.utils.StringUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.IOException;
import java.util.List;

public class UserMusicTableAdapter extends BaseQuickAdapter<Music, BaseViewHolder>{

    /**
     * Reassigned to a fresh RecordPageModel on every bind; click handlers read this field when
     * tapped, so they use whichever model was created last.
     */
    private RecordPageModel model;
    private Context context;
    /**
     * Shared scratch flag; every reader sets it from FileUtil.isExist just before testing it.
     */
    private boolean isFileExist;
    /**
     * Position of the row that shows the confirm-use button; it starts at 0, so the first row
     * shows it until setSelect is called.
     */
    private int select;
    /**
     * Chooses which status value triggers addCollect or cancelCollect when the star is tapped; the
     * star image itself is picked the same way for any type.
     */
    private int type;

    /**
     * URL of the track last started for preview, compared against each row's m_url to decide which
     * row reflects mCurrState.
     */
    String mCurrUrl = "";
    int mCurrState = 0;
    MediaPlayer mMediaPlayer;

    public UserMusicTableAdapter(Context context, @Nullable List<Music> data) {
        super(R.layout.item_music_list, data);
        this.context=context;

        mMediaPlayer=new MediaPlayer();
        // Preparation is asynchronous, so playback starts here rather than in the click handler;
        // moving to state 1 and rebinding turns that row's label to the stop label.
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mCurrState = 1;
                mMediaPlayer.start();
                notifyDataSetChanged();
            }
        });
        // Returns to state 0 so the playing row's label goes back to the preview label when the
        // track ends.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrState = 0;
                notifyDataSetChanged();
            }
        });
    }

    public int getSelect() {
        return select;
    }

    /**
     * Rebinds every row so the confirm-use button moves to the new position.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Music item) {
        model=new RecordPageModel();
        if (!StringUtils.isEmptyOrNull(item.getM_singerimg())){
            Glide.with(MyApplication.getAppContext()).load(item.getM_singerimg()).into((ImageView) helper.getView(R.id.music_img));
        }
        helper.setText(R.id.music_name,item.getM_name());
        helper.setText(R.id.m_singer,item.getM_singer());
        // The position is appended after the duration, so duration "03:20" at position 2 shows
        // "03:20---2".
        helper.setText(R.id.m_duration,item.getM_duration()+"---"+helper.getPosition());
        if (type==0){
            if (item.getMf_status()==1){
                helper.setImageResource(R.id.music_sticker_collection,R.drawable.icon_collection_star_select);
            }else {
                helper.setImageResource(R.id.music_sticker_collection,R.drawable.icon_collection_star_default);
            }
        }else {
            if (item.getMf_status()==1){
                helper.setImageResource(R.id.music_sticker_collection,R.drawable.icon_collection_star_select);
            }else {
                helper.setImageResource(R.id.music_sticker_collection,R.drawable.icon_collection_star_default);
            }
        }



        if (helper.getPosition()==getSelect()){
            helper.getView(R.id.tv_confirm_use).setVisibility(View.VISIBLE);
        }else
            helper.getView(R.id.tv_confirm_use).setVisibility(View.GONE);



        final FileUtil fileUtil = new FileUtil();
        // Decides the select button label at bind time: the use label if the file is already
        // local, the download label otherwise.
        isFileExist = fileUtil.isExist("mmvideodouyin/",item.getM_id()+".mp3");
        if (isFileExist){
            ((QMUIRoundButton)helper.getView(R.id.music_select_btn)).setText("使用");
        }else {
            ((QMUIRoundButton)helper.getView(R.id.music_select_btn)).setText("下载");
        }

        helper.getView(R.id.tv_confirm_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again on tap because a download started from another button may have
                // finished since this row was bound.
                isFileExist = fileUtil.isExist("mmvideodouyin/",item.getM_id()+".mp3");
                if (isFileExist){
                    Intent intent=new Intent();
                    intent.putExtra("bgm_path",fileUtil.getFilePath("mmvideodouyin/",item.getM_id()+".mp3"));
                    ((CuckooMusicSelectActivity)context).setResult(200,intent);
                    ((CuckooMusicSelectActivity) context).finish();
                }else {
                    // Downloads without a wait dialog; on success only this row's select button is
                    // relabelled, and the user must tap again to use the file.
                    model.downLoadFile(item.getM_url(), String.valueOf(item.getM_id()), new DownloadFilePre() {
                        @Override
                        public void onDownloadFileSuccess(String s) {
                            LogUtils.d(s);
                            ((QMUIRoundButton)helper.getView(R.id.music_select_btn)).setText("使用");
                        }

                        @Override
                        public void onDownloadFileFailed(String s) {
                            ToastUtil.showShortToast("下载失败："+s);
                            LogUtils.d(s);
                        }

                        @Override
                        public void onDownloadFileProgress(Progress progress) {

                        }
                    });
                }
            }
        });


        // Rows other than the previewed track always show the preview label; the previewed row's
        // label follows mCurrState.
        if (!item.getM_url().equals(mCurrUrl)) {
            ((QMUIRoundButton) helper.getView(R.id.btn_play)).setText("预览");
        } else {
            switch (mCurrState) {
                case 0:
                    ((QMUIRoundButton) helper.getView(R.id.btn_play)).setText("预览");
                    break;
                case 1:
                    ((QMUIRoundButton) helper.getView(R.id.btn_play)).setText("停止");
                    break;
                case 2:
                    ((QMUIRoundButton) helper.getView(R.id.btn_play)).setText("...");
                    break;
                default:
                    break;
            }
        }

        helper.getView(R.id.btn_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting first returns the player to idle, which setDataSource requires, and
                // also halts any track still playing, including one started from another row.
                mMediaPlayer.reset();
                // The decision rests on the button's current text, not on mCurrState, so a row
                // labelled "..." during preparation falls into the stop branch.
                if (((QMUIRoundButton)helper.getView(R.id.btn_play)).getText().toString().equals("预览")) {
                    mCurrUrl = item.getM_url();
                    isFileExist = fileUtil.isExist("mmvideodouyin/",item.getM_id()+".mp3");
                    // Plays the local file when present and otherwise streams from m_url; either
                    // way, state 2 shows "..." until onPrepared fires. On IOException the state
                    // and rows are left unchanged, though mCurrUrl already points at this track.
                    if (isFileExist){
                        try {
                            mMediaPlayer.setDataSource(fileUtil.getFilePath("mmvideodouyin/",item.getM_id()+".mp3"));
                            mMediaPlayer.prepareAsync();
                            mCurrState = 2;
                            notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            mMediaPlayer.setDataSource(item.getM_url());
                            mMediaPlayer.prepareAsync();
                            mCurrState = 2;
                            notifyDataSetChanged();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else { //停止
                    // Playback was already halted by reset above; this only clears the state and
                    // relabels this button, without rebinding other rows.
                    mCurrState = 0;
                    ((QMUIRoundButton)helper.getView(R.id.btn_play)).setText("预览");
                }

            }
        });

        helper.getView(R.id.music_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isFileExist = fileUtil.isExist("mmvideodouyin/",item.getM_id()+".mp3");
                if (isFileExist){
                    Intent intent=new Intent();
                    intent.putExtra("bgm_path",fileUtil.getFilePath("mmvideodouyin/",item.getM_id()+".mp3"));
                    ((CuckooMusicSelectActivity)context).setResult(200,intent);
                    ((CuckooMusicSelectActivity) context).finish();
                }else {
                    // Same flow as the confirm-use button, but a wait dialog covers the download
                    // and is hidden on both success and failure.
                    CuckooDialogHelp.showWaitTextDialog(context,"下载中...");
                    model.downLoadFile(item.getM_url(), String.valueOf(item.getM_id()), new DownloadFilePre() {
                        @Override
                        public void onDownloadFileSuccess(String s) {
                            CuckooDialogHelp.hideWaitDialog();
                            LogUtils.d(s);
                            ((QMUIRoundButton)helper.getView(R.id.music_select_btn)).setText("使用");
                        }

                        @Override
                        public void onDownloadFileFailed(String s) {
                            CuckooDialogHelp.hideWaitDialog();
                            ToastUtil.showShortToast("下载失败："+s);
                            LogUtils.d(s);
                        }

                        @Override
                        public void onDownloadFileProgress(Progress progress) {

                        }
                    });
                }

            }
        });

        helper.getView(R.id.music_sticker_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status 0 and 1 both branches act alike: 1 cancels and 0 adds. They differ
                // only for other values, which add when type is 0 and cancel otherwise.
                if (type==0){
                    if (item.getMf_status()==1){
                        ((CuckooMusicSelectActivity)mContext).cancelCollect(item);
                    }else {
                        ((CuckooMusicSelectActivity)mContext).addCollect(item);
                    }
                }else {
                    if (item.getMf_status() == 0) {
                        ((CuckooMusicSelectActivity) mContext).addCollect(item);
                    } else {
                        ((CuckooMusicSelectActivity) mContext).cancelCollect(item);
                    }
                }
            }
        });

    }


    /**
     * Stops and frees the shared player, after which no preview can play, so call it once the host
     * is done with the list.
     */
    public void onDestroy(){
       if (mMediaPlayer!=null) {
           mMediaPlayer.stop();
           mMediaPlayer.release();
       }

    }
}
