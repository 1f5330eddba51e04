/*
 * Drives the share panel that a feed video's send button opens, and the link panel reached from
 * the wallet's red packet, and checks what each action leaves in the store, on disk, in the latest
 * toast and in the clipboard. openPanel pages the feed to a position and waits until that page
 * shows the expected title. It then taps the send button and waits for the
 * VideoShareDialogFragment's view, which the tests press buttons on. The wallet's dialogs are
 * found by their fragment tags.
 */
package com.zaldarel.douyin.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.view.View;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.HomeFeedBase;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;
import com.zaldarel.douyin.wallet.WalletMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoShareTest extends HomeFeedBase {

    /** The share panel of the feed's video at the position, opened by user 1. */
    private View openPanel(final CuckooMainActivity main, int position, final String title) {
        // Setting the item does not change the visible VideoFragment at once, so the wait checks
        // that the current page really shows the expected title before its button is used.
        pager(main).setCurrentItem(position);
        waitFor(title, () -> current(main) != null && current(main).getView() != null && shows(current(main).getView(), title));
        final VideoFragment video = current(main);
        video.getView().findViewById(R.id.reco_send).performClick();
        // A one-element array lets the lambda hand back the fragment it found, since a lambda may
        // only capture effectively final locals.
        final VideoShareDialogFragment[] panel = new VideoShareDialogFragment[1];
        // The panel counts as open only once the fragment is attached under this video and also
        // has a view.
        waitFor("the share panel", () -> (panel[0] = child(video, VideoShareDialogFragment.class)) != null && panel[0].getView() != null);
        return panel[0].getView();
    }

    @Test
    public void deletesOnlyOnesOwnVideo() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        // The test expects the video at position 0 to belong to someone else, so the delete row is
        // hidden.
        View others = openPanel(main, 0, "城市夜景");
        assertEquals(View.GONE, others.findViewById(R.id.delete_layout).getVisibility());
        others.findViewById(R.id.cancel_dialog).performClick();

        // The test expects position 2 to be user 1's own video, vid 3, so the delete row shows and
        // deleting it removes that row from the store.
        View own = openPanel(main, 2, "家常红烧肉");
        assertEquals(View.VISIBLE, own.findViewById(R.id.delete_layout).getVisibility());
        own.findViewById(R.id.iv_delete).performClick();
        // The deletion finishes asynchronously, so the test waits for the toast before checking
        // the store.
        waitFor("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.find("videos", "vid", "3"));
    }

    @Test
    public void savesTheVideoToTheCameraFolder() throws Exception {
        // These are the bytes the store serves for the first video's file; the saved copy must
        // match them exactly.
        byte[] clip = store.files.get("video1.mp4");
        loginAs("1");
        CuckooMainActivity main = startApp();
        openPanel(main, 0, "城市夜景").findViewById(R.id.iv_save_local).performClick();
        // The expected toast names this folder's full path, so the same File is used to build both
        // the message and the saved file's location.
        final File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        waitFor("the saved toast", () -> ("视频已保存至" + folder.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(clip, Files.readAllBytes(new File(folder, "video1.mp4").toPath()));
    }

    @Test
    public void aFailedDownloadSaysSo() {
        // With the file gone from the store, the download of the first video fails and only the
        // failure toast is expected.
        store.files.remove("video1.mp4");
        loginAs("1");
        CuckooMainActivity main = startApp();
        openPanel(main, 0, "城市夜景").findViewById(R.id.iv_save_local).performClick();
        waitFor("the failure toast", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatShareSendsNothingWithoutTheWeChatApp() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        View panel = openPanel(main, 0, "城市夜景");
        panel.findViewById(R.id.btn_wx).performClick();
        panel.findViewById(R.id.btn_wx_group).performClick();
        // Without the WeChat app, both buttons leave the panel up, start no activity and show no
        // toast.
        assertTrue(panel.isShown());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingWithoutLoginOpensTheLoginScreen() {
        // No loginAs here, so the send button leads to the code login screen instead of a panel.
        CuckooMainActivity main = startApp();
        current(main).getView().findViewById(R.id.reco_send).performClick();
        assertEquals(UseCodeLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRedPacketsShareLinkIsCopied() {
        loginAs("1");
        // The wallet is built directly rather than reached through the main screen.
        final WalletMainActivity wallet = Robolectric.buildActivity(WalletMainActivity.class).setup().get();
        wallet.findViewById(R.id.redPacket).performClick();
        final RedPacketHolder holder = new RedPacketHolder();
        // The red packet appears as a fragment tagged RedPacketDialog; its share button then opens
        // a second one tagged VideoCopyDialogFragment.
        waitFor("the red packet", () -> (holder.view = dialogView(wallet, "RedPacketDialog")) != null);
        holder.view.findViewById(R.id.shareBtn).performClick();
        waitFor("the link panel", () -> (holder.view = dialogView(wallet, "VideoCopyDialogFragment")) != null);
        holder.view.findViewById(R.id.btn_copy_url).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the wallet2 config's shareUrl with "?code=A10001" appended, the code
        // this test expects for user 1.
        assertEquals(store.config.getJSONObject("wallet2").getString("shareUrl") + "?code=A10001", clipboard.getText().toString());
    }

    /**
     * Same role as the array in openPanel: a mutable field the lambdas can assign.
     */
    private static class RedPacketHolder {
        View view;
    }

    /**
     * Returns null both when no fragment has the tag and when it has no view yet, so waitFor keeps
     * polling in either case.
     */
    private static View dialogView(WalletMainActivity wallet, String tag) {
        android.support.v4.app.Fragment f = wallet.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }
}
