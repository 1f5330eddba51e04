/*
 * Drives the report flow from its two entry points: the share panel of the feed's visible video
 * and the report row of a user's more screen. Both open the reason screen, whose title and reasons
 * differ by report kind. Picking a reason opens the upload screen, where a description, optional
 * photos and submit produce a row in the store's "reports" table. The photo path runs through a
 * choice dialog, the picker grid and the photo upload screen, with each result handed back by hand
 * because Robolectric does not deliver it. The tests check the row's type, vid, report_type and
 * image fields and the description limits.
 */
package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reporting a video (from the feed's share panel) or a user (from the user's more screen). */
public class ReportTest extends PublishShopBase {

    /** Hands the finished child's result back to the screen that started it for a result. */
    private static void result(Activity parent, Activity child) {
        // The child's own intent is passed as the request, so the parent can match the result to
        // the request it made.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Searches three levels (the main screen's fragments, their children, then those fragments'
     * children) for the first VideoFragment that is user-visible and has a view, that is, the page
     * on screen. Returns null until the feed has loaded.
     */
    private static VideoFragment shownVideo(CuckooMainActivity main) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            for (Fragment feed : home.getChildFragmentManager().getFragments()) {
                for (Fragment f : feed.getChildFragmentManager().getFragments()) {
                    if (f instanceof VideoFragment && f.getUserVisibleHint() && f.getView() != null) return (VideoFragment) f;
                }
            }
        }
        return null;
    }

    private static VideoReportUploadActivity pickReason(CuckooVideoReportActivity report, String reason) {
        // The reasons arrive after the screen opens, so clicking waits until the reason text is
        // shown.
        waitFor("the reasons", () -> shows(report, reason));
        clickText(report, reason);
        return started(report, VideoReportUploadActivity.class);
    }

    @Test
    public void aVideoReportWithAPhotoIsStoredAndBothScreensClose() throws Exception {
        loginAs("1");
        // A real JPEG in the shared DCIM folder gives the picker a picture to list and gives bytes
        // to compare with the upload.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "proof.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40×40 ARGB_8888 bitmap is compressed as JPEG at quality 90, enough to
            // produce a valid file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        // A one-element array lets the lambda store the fragment it finds for use after the wait.
        VideoFragment[] video = new VideoFragment[1];
        waitFor("the first video", () -> (video[0] = shownVideo(main)) != null);
        video[0].getView().findViewById(R.id.reco_send).performClick();
        // The share panel is added to the video fragment's child manager under this tag, so the
        // test polls for it there.
        waitFor("the share panel", () -> video[0].getChildFragmentManager().findFragmentByTag("VideoShareDialogFragment") != null);
        DialogFragment panel = (DialogFragment) video[0].getChildFragmentManager().findFragmentByTag("VideoShareDialogFragment");
        panel.getDialog().findViewById(R.id.iv_report).performClick();

        CuckooVideoReportActivity report = started(main, CuckooVideoReportActivity.class);
        assertTrue(shows(report, "视频举报"));
        // The video report offers different reasons from the user report: "骚扰谩骂", used in the user
        // test, must not appear here.
        assertFalse(shows(report, "骚扰谩骂"));
        VideoReportUploadActivity upload = pickReason(report, "侵犯版权");
        ((EditText) upload.findViewById(R.id.report_content)).setText("搬运了我的视频");

        RecyclerView photos = upload.findViewById(R.id.recyclerview);
        // Before any photo is chosen, the list holds only the add tile.
        waitFor("the add tile", () -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.report_photo).performClick();
        RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // The choice dialog shows two entries once laid out, and the album entry opens the picker
        // grid.
        waitFor("the choices", () -> choices.getChildCount() == 2);
        clickText(choices, "相册");
        ImageGridActivity grid = started(upload, ImageGridActivity.class);
        clickGridCell(grid);
        // The done button's label counts the selection, so "(1)" confirms the single picture was
        // picked.
        clickText(grid, "完成(1)");
        result(upload, grid);

        PhotoUploadActivity photo = started(upload, PhotoUploadActivity.class);
        // Waits until the shared wait dialog has been cleared before pressing upload.
        waitFor("the upload sign", () -> CuckooDialogHelp.waitDialog == null);
        photo.findViewById(R.id.btn_upload).performClick();
        waitFor("the upload", photo::isFinishing);
        result(upload, photo);
        // After the photo's result, the list holds the photo row and the add tile: two children.
        waitFor("the photo row", () -> photos.getChildCount() == 2);
        // Delete only asks for confirmation, and dismissing keeps the photo, which is why img1 is
        // still filled later.
        photos.getChildAt(0).findViewById(R.id.photo_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        layout(confirm.getWindow().getDecorView());
        assertTrue(confirm.isShowing() && shows(confirm.getWindow().getDecorView(), "是否删除此图片？"));
        confirm.dismiss();

        upload.findViewById(R.id.btn_submit).performClick();
        waitFor("the report", upload::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        JSONObject row = store.table("reports").get(0);
        assertEquals("1", row.getString("type"));
        assertEquals(store.table("videos").get(0).getString("vid"), row.getString("vid"));
        assertEquals(3, row.getIntValue("report_type"));
        // Only one photo was added, so the second image slot is an empty string.
        assertEquals("", row.getString("img2"));
        byte[] sent = store.files.get(row.getString("img1").replace("http://videoapp.example/files/", ""));
        assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), sent);
        // Handing the upload screen's result back to the reason screen makes that screen finish
        // too, closing both.
        result(report, upload);
        assertTrue(report.isFinishing());
    }

    private static void clickGridCell(ImageGridActivity grid) {
        // The grid is found by position: the second child of the content root's first child, which
        // ties this helper to the picker's layout.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        GridView cells = (GridView) root.getChildAt(1);
        waitFor("the picture cell", () -> cells.getChildCount() > 0);
        // Clicks position 0, the only picture written by the test.
        cells.performItemClick(cells.getChildAt(0), 0, 0);
    }

    @Test
    public void aUserReportFromTheMoreScreenIsStoredWithTheUsersId() {
        loginAs("1");
        // Sets user 3 as the reported user. The resulting row carries type "2" and this id in vid.
        MyApplication.setTouserid("3");
        CuckooUserMoreActivity more = Robolectric.buildActivity(CuckooUserMoreActivity.class).setup().get();
        more.findViewById(R.id.report_layout).performClick();
        CuckooVideoReportActivity report = started(more, CuckooVideoReportActivity.class);
        assertTrue(shows(report, "用户举报"));
        VideoReportUploadActivity upload = pickReason(report, "骚扰谩骂");
        assertTrue(shows(upload, "骚扰谩骂"));
        ((EditText) upload.findViewById(R.id.report_content)).setText("私信骚扰");
        upload.findViewById(R.id.btn_submit).performClick();
        waitFor("the report", upload::isFinishing);
        JSONObject row = store.table("reports").get(0);
        assertEquals("2", row.getString("type"));
        assertEquals("3", row.getString("vid"));
        // The reason "骚扰谩骂" is stored as report_type 6, and with no photo, img1 stays empty.
        assertEquals(6, row.getIntValue("report_type"));
        assertEquals("", row.getString("img1"));
    }

    @Test
    public void anEmptyOrTooLongDescriptionIsRefusedBeforeSending() {
        loginAs("1");
        MyApplication.setTouserid("3");
        CuckooUserMoreActivity more = Robolectric.buildActivity(CuckooUserMoreActivity.class).setup().get();
        more.findViewById(R.id.report_layout).performClick();
        VideoReportUploadActivity upload = pickReason(started(more, CuckooVideoReportActivity.class), "冒充他人");
        EditText content = upload.findViewById(R.id.report_content);
        // A description of only spaces counts as empty, so the check applies after trimming.
        content.setText("   ");
        upload.findViewById(R.id.btn_submit).performClick();
        assertEquals("举报描述不能为空", ShadowToast.getTextOfLatestToast());
        // 201 characters, one over the 200 allowed.
        char[] tooLong = new char[201];
        Arrays.fill(tooLong, '长');
        content.setText(new String(tooLong));
        upload.findViewById(R.id.btn_submit).performClick();
        assertEquals("举报描述的内容在200以内", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the screen or writes a report row.
        assertFalse(upload.isFinishing());
        assertTrue(store.table("reports").isEmpty());
    }
}
