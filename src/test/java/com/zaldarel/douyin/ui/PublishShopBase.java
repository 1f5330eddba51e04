package com.zaldarel.douyin.ui;

import com.tencent.qcloud.xiaoshipin.videorecord.TCVideoRecordNewActivity;
import com.zaldarel.douyin.AppTest;

import org.robolectric.Robolectric;

/** Base of the publish, shop, report and community tests: the publish screen as the recorder leaves it. */
public abstract class PublishShopBase extends AppTest {

    /** The publish screen as the recorder stand-in leaves it after 完成录制. */
    protected static PushShortVideoActivity record() {
        // Built without an intent; 完成录制 starts PushShortVideoActivity, which is the screen
        // returned.
        TCVideoRecordNewActivity recorder = Robolectric.buildActivity(TCVideoRecordNewActivity.class).setup().get();
        clickText(recorder, "完成录制");
        return started(recorder, PushShortVideoActivity.class);
    }
}
