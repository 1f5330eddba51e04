/*
 * Covers the path from the main screen's record button to a published video. Without a login the
 * button opens code login. With one, a two-item choice dialog leads through the recorder to the
 * publish screen, whose intent carries the clip path and whose thumbnail holds a cover bitmap.
 * Publishing is checked against the store: a new video row at index 0, the clip's bytes and a
 * cover file among the stored files, and a fresh feed listing the title. An empty title must stop
 * the publish before any file or row is written.
 */
package com.zaldarel.douyin.ui;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording (through the recorder stand-in) and publishing a video. */
public class PublishTest extends PublishShopBase {

    @Test
    public void shootVideoOpensTheRecorderWhichOpensThePublishScreenWithTheCover() {
        loginAs("1");
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        main.findViewById(R.id.iv_start_video).performClick();
        MaterialDialog choice = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = choice.getRecyclerView();
        // The dialog's list fills in after it shows, so the test waits for both choices before
        // clicking the first one.
        waitFor("the choices", () -> items.getChildCount() == 2);
        clickText(items.getChildAt(0), "拍视频");
        TCVideoRecordNewActivity recorder = started(main, TCVideoRecordNewActivity.class);
        clickText(recorder, "完成录制");
        PushShortVideoActivity push = started(recorder, PushShortVideoActivity.class);
        // A non-null bitmap in the thumbnail view shows that a cover was set from the recording.
        assertNotNull(((BitmapDrawable) ((ImageView) push.findViewById(R.id.iv_video_thumb)).getDrawable()).getBitmap());
        // The path extra names the recorded clip on disk; the publish test later compares its
        // bytes with the upload.
        assertTrue(new File(push.getIntent().getStringExtra("path")).exists());
    }

    @Test
    public void recordingAsksForLoginWithoutAToken() {
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        main.findViewById(R.id.iv_start_video).performClick();
        // No loginAs has run, so there is no token and the button starts the login screen instead
        // of offering the choice.
        assertEquals(UseCodeLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void publishingUploadsCoverAndClipAndTheFeedShowsTheVideoFirst() throws Exception {
        loginAs("1");
        PushShortVideoActivity push = record();
        ((EditText) push.findViewById(R.id.et_title)).setText("新的一天");
        push.findViewById(R.id.ll_btn_push).performClick();
        // The publish screen finishes once publishing completes, so isFinishing marks the end of
        // both uploads.
        waitFor("the publish", push::isFinishing);
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // Index 0 is read because the new video is expected to be placed first, which is also why
        // the feed shows it first.
        JSONObject video = store.table("videos").get(0);
        assertEquals("新的一天", video.getString("title"));
        assertEquals("1", video.getString("uid"));
        // No goods were attached, so goods_id is stored as an empty string rather than left out.
        assertEquals("", video.getString("goods_id"));
        byte[] clip = Files.readAllBytes(new File(push.getIntent().getStringExtra("path")).toPath());
        // Stripping the file URL prefix from video_url gives the key into store.files, and the
        // stored bytes must equal the clip exactly.
        assertArrayEquals(clip, store.files.get(video.getString("video_url").replace("http://videoapp.example/files/", "")));
        assertTrue(store.files.containsKey(video.getString("img").replace("http://videoapp.example/files/", "")));

        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        waitFor("the new video in the feed", () -> shows(main, "新的一天"));
    }

    @Test
    public void anEmptyTitleIsRefusedBeforeAnyUpload() {
        loginAs("1");
        // Counts are taken before recording so that the test can show nothing was added by the
        // refused publish.
        int videos = store.table("videos").size();
        int files = store.files.size();
        PushShortVideoActivity push = record();
        // The title field is left untouched, so it is empty.
        push.findViewById(R.id.ll_btn_push).performClick();
        assertEquals("请填写视频标题！", ShadowToast.getTextOfLatestToast());
        assertEquals(files, store.files.size());
        assertEquals(videos, store.table("videos").size());
    }
}
