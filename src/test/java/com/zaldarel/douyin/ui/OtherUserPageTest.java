/*
 * Drives the feed, as user 1, to a video author's profile screen and checks what it shows and what
 * its buttons do. tapAvatar logs in, starts the app, waits for the city list, pages the feed to
 * the given position and taps the owner avatar, returning the intent the main screen asked to
 * start. openPage builds the profile screen from that intent, waits for the profile to load and
 * keeps the activity in a field so later clicks can read the intents it starts. The tests check
 * the profile and works, follow and unfollow against the store's "follows" rows, the chat launch,
 * the following and fans lists, and the separate route taken when one taps one's own avatar.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.chat.ChatActivity;
import com.zaldarel.douyin.fragment.CuckooHomePageFragment;
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.HomeFeedBase;
import com.zaldarel.douyin.main.mine.view.MinePageVideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherUserPageTest extends HomeFeedBase {

    /**
     * Set only by openPage, so the tests that read the chat, following or fans intent from it must
     * call openPage first.
     */
    private CuckooUserPageActivity activity;

    /** User 1 taps the avatar of the feed's video at the position. */
    private Intent tapAvatar(int position, final String title) {
        loginAs("1");
        final CuckooMainActivity main = startApp();
        // The feed pager is only touched once the application holds the city list, the same gate
        // the wallet helper waits on.
        waitFor("the city list", () -> MyApplication.getCityBeans() != null);
        pager(main).setCurrentItem(position);
        // Matching the title makes sure the current fragment is the one for the chosen position
        // and not a page left over from before the page change; the null checks cover a page not
        // yet attached.
        waitFor(title, () -> current(main) != null && current(main).getView() != null && shows(current(main).getView(), title));
        current(main).getView().findViewById(R.id.reco_video_owner_img).performClick();
        // The next activity is only recorded, not launched, so callers build the target screen
        // themselves from this intent.
        return shadowOf(main).getNextStartedActivity();
    }

    /** 小红's page (author of the first video), opened from her avatar and loaded. */
    private View openPage() {
        Intent next = tapAvatar(0, "城市夜景");
        // Position 0 is another user's video, so the tap must lead to the user page rather than to
        // one's own page.
        assertEquals(CuckooUserPageActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, after which its profile
        // fragment can be looked up.
        activity = Robolectric.buildActivity(CuckooUserPageActivity.class, next).setup().get();
        final View page = child(activity, CuckooHomePageFragment.class).getView();
        waitFor("the profile", () -> shows(page, "小红"));
        return page;
    }

    /**
     * Returns the first fragment of the requested type in the activity's support fragment manager,
     * or null if there is none; if there are several, the order of getFragments decides which one
     * is returned.
     */
    private static <T extends Fragment> T child(CuckooUserPageActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void showsTheAuthorsProfileAndWorks() {
        final View page = openPage();
        assertTrue(shows(page, "ID：100002"));
        assertTrue(shows(page, "喜欢跳舞"));
        assertTrue(shows(page, "北京市"));
        // For an author not yet followed by user 1, the follow button shows and send-message is
        // hidden; the follow test checks that these swap.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_follow).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.sendmessage).getVisibility());
        // The expected count is read from the store's video rows for uid 2, so the check follows
        // the fixture rather than a fixed number.
        final int works = store.all("videos", "uid", "2").size();
        final MinePageVideoFragment grid = childOf(page, 0);
        // Waits until the works grid's adapter holds exactly that many items, not merely some.
        waitFor("her works", () -> grid.getView() != null
                && ((BaseQuickAdapter) ((RecyclerView) grid.getView().findViewById(R.id.recyclerview)).getAdapter()).getData().size() == works);
        final MinePageVideoFragment likes = childOf(page, 1);
        waitFor("her likes", () -> likes.getView() != null && shows(likes.getView(), "他还没有喜欢的作品"));
    }

    /**
     * Index 0 is the works tab and index 1 the likes tab. The cast assumes the pager's adapter is
     * a FragAdapter whose items are MinePageVideoFragments.
     */
    private MinePageVideoFragment childOf(View page, int index) {
        android.support.v4.view.ViewPager pager = page.findViewById(R.id.viewPager);
        return (MinePageVideoFragment) ((com.zaldarel.douyin.adapter.FragAdapter) pager.getAdapter()).getItem(index);
    }

    @Test
    public void followsUnfollowsAndOpensTheChat() {
        final View page = openPage();
        page.findViewById(R.id.btn_follow).performClick();
        // Following swaps the buttons. The store row key has the form follower:followed, here
        // "1:2".
        waitFor("following", () -> page.findViewById(R.id.sendmessage).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.btn_follow).getVisibility());
        assertTrue(store.find("follows", "key", "1:2") != null);

        page.findViewById(R.id.sendmessage).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is a C2C conversation whose identify is "bugu_" followed by the author's uid.
        assertEquals("bugu_2", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));

        idle(50);
        // Once the author is followed, this control unfollows: the follow button returns and the
        // "1:2" row is removed.
        page.findViewById(R.id.mine_btn_add_friend).performClick();
        waitFor("not following", () -> page.findViewById(R.id.btn_follow).getVisibility() == View.VISIBLE);
        assertNull(store.find("follows", "key", "1:2"));
    }

    @Test
    public void opensHerFollowingAndFansLists() {
        // Seeds a follow from user 3 to user 2 in the same uid:touid key form, so the author's
        // fans list has an entry to show.
        store.table("follows").add(new com.alibaba.fastjson.JSONObject().fluentPut("key", "3:2").fluentPut("uid", "3").fluentPut("touid", "2"));
        final View page = openPage();
        page.findViewById(R.id.tv_follow).performClick();
        Intent following = shadowOf(activity).getNextStartedActivity();
        // The following screen receives the author's uid, not the viewer's.
        assertEquals("2", following.getStringExtra("uid"));
        final CuckooUserFollowActivity follows = Robolectric.buildActivity(CuckooUserFollowActivity.class, following).setup().get();
        waitFor("小明 in her following", () -> shows(follows, "小明"));

        page.findViewById(R.id.tv_fans).performClick();
        final CuckooUserFansActivity fans = Robolectric.buildActivity(CuckooUserFansActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor("阿强 in her fans", () -> shows(fans, "阿强"));
    }

    @Test
    public void onesOwnAvatarOpensMyPage() {
        // The video at position 2 belongs to user 1, so the tap goes to HomeChildActivity with tag
        // "mine" instead of the user page.
        Intent next = tapAvatar(2, "家常红烧肉");
        assertEquals(HomeChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("mine", next.getStringExtra("tag"));
    }
}
