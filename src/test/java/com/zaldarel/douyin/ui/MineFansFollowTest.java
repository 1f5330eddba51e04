/*
 * Tests the fan and follow lists of the logged-in user and of another user, plus the user-more
 * screen. Follow relations are added as rows in store's follows table before a screen loads them.
 * List rows are tapped after forcing a phone-sized layout of the RecyclerView. A tap is checked
 * through the target user id left in MyApplication and the next started activity. openMine from
 * MineTest supplies the logged-in main screen on tab 我的 for the my-page tests.
 */
package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMConversationType;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.chat.ChatActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.mine.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFansFollowTest extends MineTest {

    /**
     * The key joins follower and followed ids with a colon, the same form the store lookups by key
     * use.
     */
    private void follow(String uid, String touid) {
        JSONObject row = new JSONObject();
        row.put("key", uid + ":" + touid);
        row.put("uid", uid);
        row.put("touid", touid);
        store.table("follows").add(row);
    }

    /** Taps a list row, laid out as on a screen. */
    private static void tapRow(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.data_list_recyclerview);
        // Measuring and laying out at 1080x1920 creates the view holders; without this,
        // findViewHolderForAdapterPosition returns null and the click fails.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends Activity> T withUid(Class<T> type, String uid) {
        // The uid extra selects whose list the screen shows.
        return Robolectric.buildActivity(type, new Intent().putExtra("uid", uid)).setup().get();
    }

    @Test
    public void myFansAreListedAndARowOpensThatUsersPage() {
        CuckooMainActivity main = openMine("1");
        main.findViewById(R.id.fns_num).performClick();
        final CuckooMyFansActivity fans = started(main, CuckooMyFansActivity.class);
        waitFor("my fan", () -> shows(fans, "小红"));
        tapRow(fans, 0);
        // Tapping the fan's row stores "2" as the target user id and starts the user page.
        assertEquals("2", MyApplication.getTouserid());
        assertEquals(CuckooUserPageActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myFollowsAreListedAndARowOpensThatUsersPage() {
        // The follow is added before the main screen opens, so the follow list loads it.
        follow("1", "3");
        CuckooMainActivity main = openMine("1");
        main.findViewById(R.id.follow_num).performClick();
        final CuckooMyFollowActivity follows = started(main, CuckooMyFollowActivity.class);
        waitFor("whom I follow", () -> shows(follows, "阿强"));
        tapRow(follows, 0);
        assertEquals("3", MyApplication.getTouserid());
        assertEquals(CuckooUserPageActivity.class.getName(), shadowOf(follows).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListsSayWhyInsteadOfRows() {
        // User 3 is expected to have no fans or follows here; the tv_fans and tv_follow entries
        // lead to the same screens as the count views.
        CuckooMainActivity main = openMine("3");
        main.findViewById(R.id.tv_fans).performClick();
        final CuckooMyFansActivity fans = started(main, CuckooMyFansActivity.class);
        waitFor("the empty fans text", () -> shows(fans, "你还没有粉丝"));
        main.findViewById(R.id.tv_follow).performClick();
        final CuckooMyFollowActivity follows = started(main, CuckooMyFollowActivity.class);
        waitFor("the empty follows text", () -> shows(follows, "你还没有关注任何人"));
    }

    @Test
    public void anotherUsersFansAndFollowsOpenTheirPagesOrMine() {
        loginAs("1");
        // User 3 follows user 2, so user 2's fan list shows user 3.
        follow("3", "2");
        final CuckooUserFansActivity fans = withUid(CuckooUserFansActivity.class, "2");
        waitFor("user 2's fan", () -> shows(fans, "阿强"));
        tapRow(fans, 0);
        assertEquals("3", MyApplication.getTouserid());
        assertEquals(CuckooUserPageActivity.class.getName(), shadowOf(fans).getNextStartedActivity().getComponent().getClassName());

        final CuckooUserFollowActivity follows = withUid(CuckooUserFollowActivity.class, "2");
        waitFor("whom user 2 follows", () -> shows(follows, "小明"));
        tapRow(follows, 0);
        // User 2's follow list leads to user 1, the logged-in user, so the tap opens
        // CuckooMyPageActivity instead of the user page.
        assertEquals(CuckooMyPageActivity.class.getName(), shadowOf(follows).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userMoreShowsTheUserAndOpensChatAndReport() {
        loginAs("1");
        // The target user is set before the screen is built, because the screen has no intent
        // extra to say whose details to show.
        MyApplication.setTouserid("2");
        final CuckooUserMoreActivity more = Robolectric.buildActivity(CuckooUserMoreActivity.class).setup().get();
        waitFor("the user", () -> shows(more, "小红"));
        assertTrue(shows(more, "2"));
        more.findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(more).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's identify extra is bugu_ plus the user id, the same form as the IM login user.
        assertEquals("bugu_2", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));
        more.findViewById(R.id.report_layout).performClick();
        Intent report = shadowOf(more).getNextStartedActivity();
        assertEquals(CuckooVideoReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the extras type and vid, both "2" in this case.
        assertEquals("2", report.getStringExtra("type"));
        assertEquals("2", report.getStringExtra("vid"));
    }
}
