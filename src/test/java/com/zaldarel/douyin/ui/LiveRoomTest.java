/*
 * Exercises live streaming end to end under Robolectric: the hot list, watching a room, following,
 * chat, gifts and broadcasting. startApp launches from the splash screen and waits until the IM
 * SDK reports bugu_ plus the uid as its login user. The viewer tests go through the hot list into
 * CuckooLivePlayerActivity and wait for the group-joined toast before acting. The broadcast tests
 * go through the setup screen into CuckooLivePushActivity. Results are checked on screen after
 * forcing layout, in store tables, and through private fields of the player and pusher read by
 * reflection.
 */
package com.zaldarel.douyin.ui;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooLiveItemAdapter;
import com.zaldarel.douyin.bean.CuckooLiveListBean;
import com.zaldarel.douyin.main.CuckooMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveRoomTest extends AppTest {

    /** The app started from its splash for the logged-in seed user, who the main screen logs in to IM too. */
    private CuckooMainActivity startApp(final String uid) {
        loginAs(uid);
        CuckooMainActivity main = startFromSplash();
        // The IM user id is the uid with the bugu_ prefix; room group joins need this login to be
        // done first.
        waitFor("the IM login", () -> ("bugu_" + uid).equals(TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** The hot list as the home drawer's 直播 opens it. */
    private static CuckooLiveHotActivity openHotList(CuckooMainActivity main) {
        main.findViewById(R.id.btn_live).performClick();
        return started(main, CuckooLiveHotActivity.class);
    }

    /**
     * Titles are read from the adapter's data, not its views, so rooms that are scrolled off
     * screen are counted too.
     */
    private static List<String> titles(CuckooLiveHotActivity hot) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = hot.findViewById(R.id.rv_content_list);
        for (CuckooLiveListBean room : ((CuckooLiveItemAdapter) list.getAdapter()).getData()) titles.add(room.getTitle());
        return titles;
    }

    /** Whether the view, laid out on a phone-sized screen (rows of lists included), shows the text. */
    private static boolean sees(View root, String text) {
        // The layout has to run before the search, because a list's rows only exist after layout.
        layout(root);
        return byText(root, text) != null;
    }

    private static boolean dialogSees(String text) {
        // Only the latest dialog is checked, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && sees(dialog.getWindow().getDecorView(), text);
    }

    /** Opens the room with the title from the hot list and waits until its IM group is joined. */
    private static CuckooLivePlayerActivity enterRoom(CuckooMainActivity main, String title) {
        CuckooLiveHotActivity hot = openHotList(main);
        clickText(hot.getWindow().getDecorView(), title);
        CuckooLivePlayerActivity room = started(hot, CuckooLivePlayerActivity.class);
        // The joined group is seen only through this toast, so later chat and gift actions wait
        // for it.
        waitFor("the IM group joined", () -> "加入房间群组成功！".equals(ShadowToast.getTextOfLatestToast()));
        return room;
    }

    /** From the main screen's 开直播 to the broadcast setup screen. */
    private static CuckooLivePushSettingActivity openSetup(CuckooMainActivity main) {
        // The start button opens a chooser dialog whose 开直播 entry leads to the setup screen.
        main.findViewById(R.id.iv_start_video).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开直播");
        return started(main, CuckooLivePushSettingActivity.class);
    }

    private static CuckooLivePushActivity startBroadcast(CuckooLivePushSettingActivity setting, String title) {
        ((EditText) setting.findViewById(R.id.et_title)).setText(title);
        // Running the main looper's queued work after the text change lets it finish before the
        // start click.
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.tv_start_live).performClick();
        // The setup screen finishes once the broadcast has been started, which is when the push
        // screen can be taken.
        waitFor("the push screen", setting::isFinishing);
        return started(setting, CuckooLivePushActivity.class);
    }

    private static View giftPanel(final CuckooLivePlayerActivity room) {
        room.findViewById(R.id.iv_gift).performClick();
        final DialogFragment[] panel = new DialogFragment[1];
        // The panel is a DialogFragment found by its tag. Its dialog may not exist at first, and
        // the wait also needs the rose gift laid out.
        waitFor("the gifts", () -> (panel[0] = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("CuckooGiftDialogFragment")) != null
                && panel[0].getDialog() != null && sees(panel[0].getDialog().getWindow().getDecorView(), "玫瑰"));
        return panel[0].getDialog().getWindow().getDecorView();
    }

    @Test
    public void theHotListShowsTheLiveRoomsRefreshesAndLoadsTheNextPage() {
        final CuckooLiveHotActivity hot = openHotList(startApp("1"));
        // The fixture holds two live rooms, in this order.
        waitFor("the live rooms", () -> titles(hot).equals(Arrays.asList("做一道红烧肉", "晚上跳舞")));
        assertTrue(sees(hot.getWindow().getDecorView(), "阿强"));
        // Nine copies of one room, with lids 11 to 19 and titles 新房间1 to 新房间9, raise the total to
        // 11 rooms. That is more than the 10 the first page is expected to hold.
        for (int i = 1; i <= 9; i++) {
            // The JSON round trip gives each copy its own object, so changing lid and title leaves
            // the original row untouched.
            JSONObject room = JSON.parseObject(store.find("lives", "lid", "2").toJSONString());
            room.put("lid", String.valueOf(10 + i));
            room.put("title", "新房间" + i);
            store.table("lives").add(room);
        }
        hot.onRefresh();
        // The first page is expected to hold 10 rooms, newest first: 新房间9 down to 新房间1, then
        // 做一道红烧肉.
        waitFor("the first page", () -> titles(hot).size() == 10 && "新房间9".equals(titles(hot).get(0)));
        hot.onLoadMoreRequested();
        // Loading more adds only the 11th room, which is 晚上跳舞 at index 10.
        waitFor("the second page", () -> titles(hot).size() == 11);
        assertEquals("晚上跳舞", titles(hot).get(10));
    }

    @Test
    public void watchingARoomJoinsItAndPlaysItsStream() {
        // A follow of user 2 by user 3, added before entering, is what the room's 1人 count is
        // expected to show.
        JSONObject fan = new JSONObject();
        fan.put("key", "3:2");
        fan.put("uid", "3");
        fan.put("touid", "2");
        store.table("follows").add(fan);
        final CuckooLivePlayerActivity room = enterRoom(startApp("1"), "晚上跳舞");
        waitFor("the counts", () -> shows(room, "1人在线"));
        assertTrue(shows(room, "小红"));
        assertTrue(shows(room, "1人"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_live_follow).getVisibility());
        // A live_members row keyed 1:1 records user 1 as a member of the room.
        assertNotNull(store.find("live_members", "key", "1:1"));
        // The player's playing state and URL are private fields, read by reflection.
        TXLivePlayer player = ReflectionHelpers.getField(room, "mLivePlayer");
        assertTrue(player.isPlaying());
        assertEquals("http://play.videoapp.example/live/room_1.flv", ReflectionHelpers.getField(player, "playUrl"));
    }

    @Test
    public void followingTheAnchorHidesTheButtonAlsoOnTheNextVisit() {
        CuckooMainActivity main = startApp("1");
        final CuckooLivePlayerActivity room = enterRoom(main, "做一道红烧肉");
        waitFor("the counts", () -> shows(room, "0人"));
        // Following adds a follows row keyed 1:3 and hides the follow button.
        room.findViewById(R.id.tv_live_follow).performClick();
        waitFor("the follow", () -> "关注成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(store.find("follows", "key", "1:3"));
        assertEquals(View.GONE, room.findViewById(R.id.tv_live_follow).getVisibility());
        room.finish();
        // Re-entering creates a new activity, so the hidden button must come from the stored
        // follow, not from the old screen's state.
        final CuckooLivePlayerActivity again = enterRoom(main, "做一道红烧肉");
        waitFor("the counts", () -> shows(again, "1人"));
        assertEquals(View.GONE, again.findViewById(R.id.tv_live_follow).getVisibility());
    }

    @Test
    public void aChatMessageReachesTheRoomsChatWithTheSendersName() {
        final CuckooLivePlayerActivity room = enterRoom(startApp("1"), "晚上跳舞");
        // Tapping the chat bar shows the input view; sending hides it again and adds a line
        // prefixed with the sender's name.
        room.findViewById(R.id.rl_chat).performClick();
        assertEquals(View.VISIBLE, room.findViewById(R.id.room_input_view).getVisibility());
        ((EditText) room.findViewById(R.id.et_input)).setText("主播好");
        room.findViewById(R.id.iv_send).performClick();
        waitFor("my line in the chat", () -> sees(room.findViewById(R.id.rv_chat_list), "小明: 主播好"));
        assertEquals(View.GONE, room.findViewById(R.id.room_input_view).getVisibility());
    }

    @Test
    public void aSentGiftMovesTheCoinsAndShowsInTheChatAndTheAnimation() {
        final CuckooLivePlayerActivity room = enterRoom(startApp("1"), "晚上跳舞");
        View panel = giftPanel(room);
        // The gift panel is expected to have two pages.
        assertEquals(2, ((ViewPager) panel.findViewById(R.id.vp_gift_pages)).getAdapter().getCount());
        final boolean[] played = {false};
        ((ViewGroup) room.findViewById(R.id.gift_animation_view)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View strip) {
                played[0] |= byText(strip, "小明") != null && byText(strip, "送了一个玫瑰") != null;
            }

            @Override
            public void onChildViewRemoved(View parent, View strip) {
            }
        });
        clickText(panel, "玫瑰");
        panel.findViewById(R.id.tv_send_gift).performClick();
        waitFor("the gift line", () -> sees(room.findViewById(R.id.rv_chat_list), "小明: 送了一个玫瑰"));
        waitFor("the gift animation", () -> {
            // Each poll advances the main looper by 300 ms, so delayed animation steps get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return played[0];
        });
        // The fixture coins (100 for the sender, 50 for the anchor) make the rose's cost 1: the
        // sender drops to 99 and the anchor rises to 51.
        assertEquals(99, store.user("1").getIntValue("coin"));
        assertEquals(51, store.user("2").getIntValue("coin"));
        assertNotNull(store.find("live_gifts", "g_id", 1));
    }

    @Test
    public void noGiftPickedOrOneTheCoinsCannotPayIsNotSent() {
        final CuckooLivePlayerActivity room = enterRoom(startApp("1"), "晚上跳舞");
        final View panel = giftPanel(room);
        // Sending with no gift selected is refused with a toast.
        panel.findViewById(R.id.tv_send_gift).performClick();
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        ((ViewPager) panel.findViewById(R.id.vp_gift_pages)).setCurrentItem(1);
        clickText(panel, "城堡");
        panel.findViewById(R.id.tv_send_gift).performClick();
        // When the coins can't pay, a dialog refuses the gift. Both balances stay at 100 and 50,
        // no live_gifts row is added, and no chat line appears.
        waitFor("the refusal", () -> dialogSees("余额不足，请先充值"));
        assertEquals(100, store.user("1").getIntValue("coin"));
        assertEquals(50, store.user("2").getIntValue("coin"));
        assertTrue(store.table("live_gifts").isEmpty());
        assertFalse(sees(room.findViewById(R.id.rv_chat_list), "小明: 送了一个城堡"));
    }

    @Test
    public void aBroadcastIsSetUpFromTheMainScreenWithATitleAndAnEmptyOneIsRefused() {
        CuckooLivePushSettingActivity setting = openSetup(startApp("1"));
        // An empty title is refused with a toast, and the lives table keeps its 3 rows.
        setting.findViewById(R.id.tv_start_live).performClick();
        assertEquals("请输入直播标题！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, store.table("lives").size());
        CuckooLivePushActivity push = startBroadcast(setting, "周末露营");
        JSONObject room = store.find("lives", "title", "周末露营");
        assertEquals("1", room.getString("user_id"));
        // The new room's live_in is 1 while it broadcasts; ending the broadcast sets it to 0.
        assertEquals(1, room.getIntValue("live_in"));
        TXLivePusher pusher = ReflectionHelpers.getField(push, "mLivePusher");
        // The pusher must push to the push_rtmp address stored on the new room's row.
        assertEquals(room.getString("push_rtmp"), ReflectionHelpers.getField(pusher, "pushUrl"));
    }

    @Test
    public void theBroadcastsToolsWorkAndEndingItTakesTheRoomOffTheHotList() {
        CuckooMainActivity main = startApp("1");
        final CuckooLivePushActivity push = startBroadcast(openSetup(main), "周末露营");
        // The anchor's push screen joins the room's IM group too, signalled by the same toast.
        waitFor("the IM group joined", () -> "加入房间群组成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shows(push, "0人在线"));
        TXLivePusher pusher = ReflectionHelpers.getField(push, "mLivePusher");
        // The tools dialog is opened again before each toggle. After the switch the pusher's
        // frontCamera is false and flashOn is true.
        push.findViewById(R.id.iv_live_all_tools).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch_cam).performClick();
        assertFalse((Boolean) ReflectionHelpers.getField(pusher, "frontCamera"));
        push.findViewById(R.id.iv_live_all_tools).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch_flash).performClick();
        assertTrue((Boolean) ReflectionHelpers.getField(pusher, "flashOn"));

        // Back asks for confirmation; only the positive button ends the broadcast.
        push.onBackPressed();
        assertTrue(dialogSees("是否关闭直播!"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the broadcast closed", push::isFinishing);
        assertEquals(0, store.find("lives", "title", "周末露营").getIntValue("live_in"));
        final CuckooLiveHotActivity hot = openHotList(main);
        // After the broadcast ends, the hot list again shows only the two fixture rooms.
        waitFor("the live rooms", () -> titles(hot).equals(Arrays.asList("做一道红烧肉", "晚上跳舞")));
    }
}
