/*
 * Runs the home tab's feeds against the store's seeded videos: playback and paging, the nearby
 * grid, likes, follows, the VIP watch count, goods and ad links. Tests that need a special video
 * edit its store row before startApp, so the first page served carries the change. Actions are
 * made on the views of the current VideoFragment, and results are checked both on screen and in
 * the store's tables. Activities the app starts are read from Robolectric's queue of started
 * intents and, where needed, built from them.
 */
package com.zaldarel.douyin.main.homePage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.rtmp.TXLiveConstants;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.NearbyPageFragment;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.mallshop.MallShopActivity;
import com.zaldarel.douyin.ui.CuckooWebViewActivity;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFeedTest extends HomeFeedBase {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendFeedPlaysAndLoadsTheNextPageNearItsEnd() {
        final CuckooMainActivity main = startApp();
        View page = current(main).getView();
        assertEquals("@小红", text(page, R.id.video_owner_nick_name));
        assertEquals("夜色", text(page, R.id.music_name));
        // The first page of the feed holds 10 videos.
        assertEquals(10, pager(main).getAdapter().getCount());

        // one tap pauses the clip, and the pause icon shows
        tap(page.findViewById(R.id.rl_back), false);
        // Advancing the main looper 400 ms lets anything the single tap posted with a delay run
        // before the pause icon is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_video_pause).getVisibility());

        // Near the end of the 10 loaded pages, the next page is fetched and appended, bringing the
        // count to 12.
        pager(main).setCurrentItem(8);
        waitFor("page 2 appended", () -> pager(main).getAdapter().getCount() == 12);
        pager(main).setCurrentItem(11);
        // Row 11 of the store's videos table is the 12th video, the last of the appended page.
        final String last = store.table("videos").get(11).getString("title");
        waitFor("the 12th video", () -> current(main) != null && current(main).getView() != null && shows(current(main).getView(), last));
    }

    @Test
    public void nearbyFeedOpensTheTappedVideoInTheListPlayer() {
        CuckooMainActivity main = startApp();
        main.findViewById(R.id.tvNearby).performClick();
        final NearbyPageFragment[] nearby = new NearbyPageFragment[1];
        waitFor("the nearby grid", () -> (nearby[0] = child(home(main), NearbyPageFragment.class)) != null
                && nearby[0].getView() != null
                && ((RecyclerView) nearby[0].getView().findViewById(R.id.recyclerview)).getChildCount() > 1);
        RecyclerView grid = nearby[0].getView().findViewById(R.id.recyclerview);
        assertTrue(shows(grid, "周末爬山"));
        grid.getChildAt(1).findViewById(R.id.video_img).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("page", 0));
        // Robolectric only records the intent, so the list player is built from it to see which
        // video it plays.
        final VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, next).setup().get();
        waitFor("the tapped video playing", () -> shown(list.getSupportFragmentManager()) != null
                && shows(shown(list.getSupportFragmentManager()).getView(), "周末爬山"));
    }

    @Test
    public void heartLikesAndUnlikesAndDoubleTapOnlyLikes() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        final View page = current(main).getView();
        // reco_dislike is the heart; each press toggles the like and the count beside it.
        assertEquals("0", text(page, R.id.reco_like_num));

        page.findViewById(R.id.reco_dislike).performClick();
        waitFor("liked", () -> "1".equals(text(page, R.id.reco_like_num)));
        // The like row is stored under key "1:1".
        assertTrue(store.find("likes", "key", "1:1") != null);

        page.findViewById(R.id.reco_dislike).performClick();
        waitFor("unliked", () -> "0".equals(text(page, R.id.reco_like_num)));
        assertNull(store.find("likes", "key", "1:1"));

        tap(page.findViewById(R.id.rl_back), true);
        waitFor("liked by double tap", () -> "1".equals(text(page, R.id.reco_like_num)));
        // A second double tap does not unlike: the count stays 1 after the looper advances 400 ms,
        // and video 1 has only one like row.
        tap(page.findViewById(R.id.rl_back), true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("1", text(page, R.id.reco_like_num));
        assertEquals(1, store.all("likes", "vid", "1").size());
    }

    @Test
    public void likingOrFollowingWithoutLoginOpensTheLoginScreen() {
        CuckooMainActivity main = startApp();
        View page = current(main).getView();
        page.findViewById(R.id.reco_dislike).performClick();
        // Each blocked action opens the code login screen and stores nothing.
        assertEquals(UseCodeLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.reco_video_owner_follow).performClick();
        assertEquals(UseCodeLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(store.table("likes").isEmpty());
    }

    @Test
    public void followsTheAuthorFromThePlayer() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        final View follow = current(main).getView().findViewById(R.id.reco_video_owner_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        // Following hides the button; the replacement stores a follow row keyed "1:2".
        waitFor("the follow button gone", () -> follow.getVisibility() == View.GONE);
        assertTrue(store.find("follows", "key", "1:2") != null);
    }

    @Test
    public void aVipUserCountsEachFinishedClipOncePerDay() {
        // VIP runs one day past now, in seconds, and is set both on the server's user row and
        // locally.
        long vipUntil = System.currentTimeMillis() / 1000 + 86400;
        store.user("1").put("vip_time", vipUntil);
        SharedPerferenceUtil.saveVipTime(String.valueOf(vipUntil));
        loginAs("1");
        final CuckooMainActivity main = startApp();
        final TextView badge = main.findViewById(R.id.tv_videonum);
        waitFor("the badge", () -> badge.isShown() && "0/10".contentEquals(badge.getText()));

        VideoFragment video = current(main);
        // Sending the play-end event directly stands for the clip finishing.
        video.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        waitFor("the count toast", () -> "今天已观看了1个视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1/10", badge.getText().toString());

        // The same clip ending again is not counted: the watch row's count stays 1.
        video.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        idle(300);
        assertEquals(1, store.table("vip_watches").get(0).getIntValue("count"));
    }

    @Test
    public void aCountThatTheServerRefusesOrAnEndedSessionLeavesTheBadgeAsItWas() {
        // VIP is set only locally, not on the server's user row, so the server refuses the count
        // and the badge stays 0/10.
        SharedPerferenceUtil.saveVipTime(String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        loginAs("1");
        final CuckooMainActivity main = startApp();
        final TextView badge = main.findViewById(R.id.tv_videonum);
        waitFor("the badge", () -> badge.isShown() && "0/10".contentEquals(badge.getText()));
        current(main).onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        idle(300);
        assertEquals("0/10", badge.getText().toString());

        store.tokens.clear();
        // The saved video record is emptied before the second try; with the tokens cleared, the
        // request meets an ended session, and the badge and watch table stay as they were.
        SharedPerferenceUtil.saveVideoRecord("");
        current(main).onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        idle(300);
        assertEquals("0/10", badge.getText().toString());
        assertTrue(store.table("vip_watches").isEmpty());
    }

    @Test
    public void aUserWithoutVipHasNoBadgeAndNoCount() {
        loginAs("1");
        CuckooMainActivity main = startApp();
        // Lets start-up settle so a badge that would appear late is not missed.
        idle(300);
        assertFalse(main.findViewById(R.id.tv_videonum).isShown());
        current(main).onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, new Bundle());
        idle(300);
        assertTrue(store.table("vip_watches").isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsOnAVideoOpenTheMallDetailPage() {
        // Prices 39.9 and 29.9 are expected on screen with two decimals, as ¥39.90 and ¥29.90.
        store.find("videos", "vid", "1").fluentPut("goods_id", "1").fluentPut("goods_name", "手工红糖")
                .fluentPut("counter_price", "39.9").fluentPut("retail_price", "29.9");
        CuckooMainActivity main = startApp();
        View buy = current(main).getView().findViewById(R.id.btn_buy);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(popup, "来自小红的分享"));
        assertTrue(shows(popup, "原价¥39.90"));
        assertTrue(shows(popup, "¥29.90"));
        popup.findViewById(R.id.btn_buy).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MallShopActivity.class.getName(), next.getComponent().getClassName());
        // The mall screen is given the goods detail URL for goods id 1.
        assertEquals(Constant.getMallGooodsDetailUrl("1"), next.getStringExtra("url"));

        pager(main).setCurrentItem(1);
        waitFor("the second video", () -> current(main).getView() != null && shows(current(main).getView(), "周末爬山"));
        // The second video has no goods, so its buy button is hidden.
        assertEquals(View.GONE, current(main).getView().findViewById(R.id.btn_buy).getVisibility());
    }

    @Test
    public void anAdVideosTitleOpensItsLink() {
        // With is_ads 2 and an ads_url, video 1's title becomes a link to that URL.
        store.find("videos", "vid", "1").fluentPut("is_ads", 2).fluentPut("ads_url", "http://news.example/ad1");
        CuckooMainActivity main = startApp();
        current(main).getView().findViewById(R.id.video_title).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CuckooWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://news.example/ad1", next.getStringExtra("url"));

        pager(main).setCurrentItem(1);
        waitFor("the second video", () -> current(main).getView() != null && shows(current(main).getView(), "周末爬山"));
        current(main).getView().findViewById(R.id.video_title).performClick();
        // Every queued intent is drained; the second video is not an ad, so none may open the web
        // view.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(CuckooWebViewActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
