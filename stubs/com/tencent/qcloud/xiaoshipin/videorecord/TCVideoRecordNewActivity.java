// Stand-in for the xiaoshipin short-video recorder (a camera), not rebuilt. Its "选择音乐" button
// picks background music with the app's CuckooMusicSelectActivity (result code 200, extra "bgm_path")
// and shows the chosen file; its "完成录制" button ends as the recording module would: it writes a small cover (a JPEG drawn here)
// and a small sample clip (an MP4 header holding no frames; the player stand-in decodes nothing)
// into the app's cache dir, opens PushShortVideoActivity with the extras "path" (the clip) and
// "coverpath" (the cover), and finishes. type, duration and resolution are not sent: nothing reads
// them and the clip has no frames, so the screen keeps its defaults.
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaldarel.douyin.ui.CuckooMusicSelectActivity;
import com.zaldarel.douyin.ui.PushShortVideoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TCVideoRecordNewActivity extends Activity {
    private static final int SELECT_MUSIC = 1;

    /** The background music chosen, shown on the screen. */
    String bgmPath;
    private TextView bgmView;

    /**
     * An MP4 "ftyp" box: the start of an MP4 file, with no media in it.
     */
    private static final byte[] SAMPLE_CLIP = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        Button finishButton = new Button(this);
        finishButton.setText("完成录制");
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishRecord();
            }
        });
        root.addView(finishButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        Button musicButton = new Button(this);
        musicButton.setText("选择音乐");
        musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(TCVideoRecordNewActivity.this, CuckooMusicSelectActivity.class), SELECT_MUSIC);
            }
        });
        root.addView(musicButton, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bgmView = new TextView(this);
        bgmView.setTextColor(Color.WHITE);
        root.addView(bgmView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_MUSIC && resultCode == 200 && data != null) {
            bgmPath = data.getStringExtra("bgm_path");
            bgmView.setText(bgmPath);
        }
    }

    private void finishRecord() {
        File cover = new File(getCacheDir(), "record_cover.jpg");
        File clip = new File(getCacheDir(), "record_video.mp4");
        try {
            Bitmap bitmap = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            FileOutputStream coverOut = new FileOutputStream(cover);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, coverOut);
            coverOut.close();
            FileOutputStream clipOut = new FileOutputStream(clip);
            clipOut.write(SAMPLE_CLIP);
            clipOut.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(this, PushShortVideoActivity.class);
        intent.putExtra("path", clip.getAbsolutePath());
        intent.putExtra("coverpath", cover.getAbsolutePath());
        startActivity(intent);
        finish();
    }
}
