/*
 * Binds each Music entry to a list row that shows its cover image, name, singer, duration, a
 * collected icon and one action button. getView keeps one inflated row per position and picks the
 * button label from whether the track's mp3 already exists under mmvideodouyin/. Clicking the
 * button either returns that file's path to SelectMusicActivity as its result and closes it, or
 * starts a download through RecordPageModel. In the download case, the DownloadFilePre callback
 * relabels the row once the file arrives. The file check runs again at click time, so a download
 * that has finished is noticed even before the row is rebound.
 */
package com.zaldarel.douyin.main.record.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Progress;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.Music;
import com.zaldarel.douyin.main.record.model.RecordPageModel;
import com.zaldarel.douyin.main.record.presenter.DownloadFilePre;
import com.zaldarel.douyin.main.record.view.SelectMusicActivity;
import com.zaldarel.douyin.utils.FileUtil;
import com.zaldarel.douyin.utils.LogUtils;
import com.zaldarel.douyin.utils.StringUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordPageAdapter extends ArrayAdapter {
    private final int resourceId;
    private final SelectMusicActivity mActivity;
    private boolean isCollected;
    private boolean isFileExist;
    private RecordPageModel model;
    /**
     * Holds one inflated row per list position for the adapter's whole lifetime, keyed by
     * position, with the row's MyViewHolder stored as its tag.
     */
    Map<Integer, View> map = new HashMap<>();

    /**
     * textViewResourceId is kept as the row layout to inflate, not a text view id. The activity is
     * kept so a click can set its result and finish it.
     */
    public RecordPageAdapter(SelectMusicActivity activity, int textViewResourceId, List<Music> objects) {
        super(activity, textViewResourceId, objects);
        resourceId = textViewResourceId;
        this.mActivity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Music music = (Music) getItem(position);
        View view;
        final MyViewHolder viewHolder;
        model = new RecordPageModel();
        // A position seen for the first time gets a new row and holder. Every later call for that
        // position returns the same stored view and ignores the convertView that is passed in.
        if (map.get(position) == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new MyViewHolder();
            viewHolder.musicImg = (ImageView) view.findViewById(R.id.music_img);
            viewHolder.musicName = (TextView) view.findViewById(R.id.music_name);
            viewHolder.musicSinger = (TextView) view.findViewById(R.id.m_singer);
            viewHolder.musicDuration = (TextView) view.findViewById(R.id.m_duration);
            viewHolder.musicStickerCollection = (ImageView) view.findViewById(R.id.music_sticker_collection);
            viewHolder.button = (QMUIRoundButton) view.findViewById(R.id.music_select_btn);
            map.put(position, view);
            view.setTag(viewHolder);
        } else {
            view = map.get(position);
            viewHolder = (MyViewHolder) view.getTag();
        }
        if (music != null) {
            // Glide is only called when the singer image URL is non-empty. Otherwise the image
            // view keeps whatever it already shows, either the layout default or the image from
            // this row's earlier binding.
            if (!StringUtils.isEmptyOrNull(music.getM_singerimg())) {
                Glide.with(MyApplication.getAppContext()).load(music.getM_singerimg()).into(viewHolder.musicImg);
            }
            viewHolder.musicName.setText(music.getM_name());
            viewHolder.musicSinger.setText(music.getM_singer());
            viewHolder.musicDuration.setText(music.getM_duration());
            // Only mf_status 1 shows the collected icon; any other value shows the uncollected one.
            if (music.getMf_status() == 1) {
                Drawable drawableCollected = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_sticker_collection_after);
                viewHolder.musicStickerCollection.setBackground(drawableCollected);
                isCollected = true;
            } else {
                Drawable drawableCollection = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.icon_sticker_collection_before);
                viewHolder.musicStickerCollection.setBackground(drawableCollection);
                isCollected = false;
            }
            viewHolder.musicStickerCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isCollected) {

                    } else {

                    }
                }
            });

            final FileUtil fileUtil = new FileUtil();
            // The file name is the music id plus ".mp3". For example, id 42 checks for "42.mp3"
            // inside "mmvideodouyin/".
            isFileExist = fileUtil.isExist("mmvideodouyin/", music.getM_id() + ".mp3");
            if (isFileExist) {
                viewHolder.button.setText("使用");
            } else {
                viewHolder.button.setText("下载");
            }

            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtil.showLongToast("下载或使用音乐");
                    //下载和使用(已被下载本地)音乐
                    final MyViewHolder finalViewHolder = viewHolder;
                    // Existence is checked again here rather than trusting the label set at
                    // binding, because a download started from an earlier click may have finished
                    // since then.
                    isFileExist = fileUtil.isExist("mmvideodouyin/", music.getM_id() + ".mp3");
                    if (isFileExist) {
                        Intent intent = new Intent();
                        String selectedFilePath = fileUtil.getFilePath("mmvideodouyin/", music.getM_id() + ".mp3");
                        intent.putExtra("selectedFilepath", selectedFilePath);
                        // The caller reads the path from the "selectedFilepath" extra, and the key
                        // must match exactly. Finishing the activity delivers the result.
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    } else {
                        // The URL comes from the track, and the file name passed is the id as
                        // text, for example "42" for id 42.
                        model.downLoadFile(music.getM_url(), String.valueOf(music.getM_id()), new DownloadFilePre() {
                            @Override
                            public void onDownloadFileSuccess(String filePath) {
                                LogUtils.d(filePath);
                                // The label changes to the use text, but the next click still
                                // checks the file before returning its path.
                                finalViewHolder.button.setText("使用");
                            }

                            @Override
                            public void onDownloadFileFailed(String msg) {
                                // A failure is only logged. The button keeps its download label,
                                // so the user can click again to retry.
                                LogUtils.d(msg);
                            }

                            @Override
                            public void onDownloadFileProgress(Progress progress) {

                            }
                        });
                    }

                }
            });

        }
        return view;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated, so a reused row needs
     * no further findViewById calls.
     */
    public class MyViewHolder {
        private ImageView musicImg;
        private TextView musicName, musicSinger, musicDuration;
        private ImageView musicStickerCollection;
        private QMUIRoundButton button;

    }
}
