/*
 * Exercises the comment sheet under the first feed video and the quick comment box in the bottom
 * bar, logged in as user 1. openComments waits until the sheet shows the seed's two comments. row
 * and menu then pick a comment by its text and drive its reply, delete and like actions. After
 * each action the tests compare the sheet, the video page's comment count and the store's comments
 * and comment_likes tables.
 */
package com.zaldarel.douyin.main.homePage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.ItemListDialogFragment;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommentsTest extends HomeFeedBase {

    /**
     * Set by openComments so tests can read the count shown on the video page behind the sheet.
     */
    private VideoFragment video;

    /** User 1 opens the comments of the first video (小红's 城市夜景, with 阿强's and user 1's comments). */
    private View openComments() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        video = current(main);
        video.getView().findViewById(R.id.reco_talks).performClick();
        // A one-slot array lets the lambda keep the sheet it found, because a lambda cannot assign
        // a local variable.
        final ItemListDialogFragment[] sheet = new ItemListDialogFragment[1];
        waitFor("the comments", () -> (sheet[0] = child(video, ItemListDialogFragment.class)) != null
                && sheet[0].getView() != null && shows(sheet[0].getView(), "2条评论")
                && shows(sheet[0].getView(), "好美的夜景") && shows(sheet[0].getView(), "这是哪里拍的？"));
        return sheet[0].getView();
    }

    private static RecyclerView list(View sheet) {
        return sheet.findViewById(R.id.recycler_list);
    }

    /** The row showing the comment text; rows are newest first. */
    private static View row(View sheet, String text) {
        RecyclerView list = list(sheet);
        // Only rows the RecyclerView has laid out are searched, and a missing row fails the test
        // at once instead of returning null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no comment row " + text);
    }

    /** Tap the row, long-press it, and pick an item of the reply/delete/cancel menu. */
    private static void menu(View row, int item) {
        // The row is tapped before the long press, as a user would do, and the long press goes to
        // the comment's own layout.
        row.performClick();
        row.findViewById(R.id.comment_layout).performLongClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The menu must hold exactly three items; item 0 replies and item 1 deletes.
        assertEquals(3, dialog.getItems().size());
        // the menu's own item handler, as a tap on the item's row calls it
        dialog.onItemSelected(dialog, new View(dialog.getContext()), item, dialog.getItems().get(item), false);
    }

    @Test
    public void listsAndPostsAComment() {
        final View sheet = openComments();
        assertTrue(shows(sheet, "好美的夜景"));
        assertTrue(shows(sheet, "阿强"));
        ((EditText) sheet.findViewById(R.id.comment_input)).setText("真好看");
        sheet.findViewById(R.id.send_comment).performClick();
        waitFor("the new comment", () -> shows(sheet, "3条评论") && shows(sheet, "真好看"));
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        // The new count reaches the video page as well, going from 2 to 3.
        assertEquals("3", ((TextView) video.getView().findViewById(R.id.reco_talks_num)).getText().toString());
        assertEquals("1", store.find("comments", "c_content", "真好看").getString("uid"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        View sheet = openComments();
        sheet.findViewById(R.id.send_comment).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        // No request leaves, so the store still holds the two seed comments.
        assertEquals(2, store.table("comments").size());
    }

    @Test
    public void repliesToACommentAndTheNextCommentIsNoReply() {
        final View sheet = openComments();
        menu(row(sheet, "好美的夜景"), 0);
        EditText input = sheet.findViewById(R.id.comment_input);
        // Replying to 阿强's comment prefills the box with "@阿强 " so the typed text is appended
        // after it.
        assertEquals("@阿强 ", input.getText().toString());
        input.append("谢谢");
        sheet.findViewById(R.id.send_comment).performClick();
        waitFor("the reply", () -> shows(sheet, "@阿强 谢谢"));
        JSONObject reply = store.find("comments", "c_content", "@阿强 谢谢");
        // The reply records 阿强's uid 3 and name as its target.
        assertEquals("3", reply.getString("at_uid"));
        assertEquals("阿强", reply.getString("at_name"));

        input.setText("再说一句");
        sheet.findViewById(R.id.send_comment).performClick();
        waitFor("the next comment", () -> shows(sheet, "再说一句"));
        // After a reply is sent the target is cleared, so the next comment goes out with an empty
        // at_uid.
        assertEquals("", store.find("comments", "c_content", "再说一句").getString("at_uid"));
    }

    @Test
    public void likesAnothersCommentAndTakesItBackButNotOnesOwn() {
        final View sheet = openComments();
        final View other = row(sheet, "好美的夜景");
        other.performClick();
        other.findViewById(R.id.comment_like).performClick();
        // The row is looked up again after each wait because the list may rebind its rows once the
        // answer arrives.
        waitFor("one like", () -> "1".contentEquals(((TextView) row(sheet, "好美的夜景").findViewById(R.id.item_comment_num)).getText()));
        // A like is stored in comment_likes under the key "1:1", and a second tap removes that
        // entry.
        assertTrue(store.find("comment_likes", "key", "1:1") != null);
        row(sheet, "好美的夜景").findViewById(R.id.comment_like).performClick();
        waitFor("no like", () -> "0".contentEquals(((TextView) row(sheet, "好美的夜景").findViewById(R.id.item_comment_num)).getText()));
        assertNull(store.find("comment_likes", "key", "1:1"));

        View own = row(sheet, "这是哪里拍的？");
        own.performClick();
        own.findViewById(R.id.comment_like).performClick();
        // Liking one's own comment is refused on the spot with a toast and no waiting.
        assertEquals("不能给自己的评论点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLikeNeedsNoTapOnTheRowFirstAndLandsOnItsCommentAfterAReload() {
        final View sheet = openComments();
        ((EditText) sheet.findViewById(R.id.comment_input)).setText("真好看");
        sheet.findViewById(R.id.send_comment).performClick();
        // The new comment goes on top and shifts the others down, yet the like must still land on
        // "好美的夜景".
        waitFor("the new comment on top", () -> shows(sheet, "真好看"));
        row(sheet, "好美的夜景").findViewById(R.id.comment_like).performClick();
        waitFor("one like", () -> "1".contentEquals(((TextView) row(sheet, "好美的夜景").findViewById(R.id.item_comment_num)).getText()));
        assertTrue(store.find("comment_likes", "key", "1:1") != null);
    }

    @Test
    public void deletesOnlyOnesOwnComment() {
        final View sheet = openComments();
        menu(row(sheet, "好美的夜景"), 1);
        // Deleting another user's comment is refused with a toast before any request is sent.
        assertEquals("不能删除别人的评论", ShadowToast.getTextOfLatestToast());
        menu(row(sheet, "这是哪里拍的？"), 1);
        waitFor("the deletion", () -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store.find("comments", "c_id", "2"));
        assertEquals(1, store.table("comments").size());
        // After a deletion the sheet closes itself and leaves the video page's fragments.
        waitFor("the sheet closed", () -> child(video, ItemListDialogFragment.class) == null);
    }

    @Test
    public void quickCommentFromTheBottomBar() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        final View page = current(main).getView();
        // btn_more reveals the et_send box; sending empty text is refused with a toast.
        page.findViewById(R.id.btn_more).performClick();
        EditText send = page.findViewById(R.id.et_send);
        assertTrue(send.isShown());
        send.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        send.setText("第一");
        send.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The bottom bar's send raises the page's count from 2 to 3, and the box is then cleared.
        waitFor("the count", () -> "3".contentEquals(((TextView) page.findViewById(R.id.reco_talks_num)).getText()));
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("", send.getText().toString());
        // The quick comment is stored as c_id "3", the next id after the two seed comments.
        assertEquals("第一", store.find("comments", "c_id", "3").getString("c_content"));
    }
}
