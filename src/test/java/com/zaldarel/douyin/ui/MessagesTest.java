/*
 * Covers the follow tab, the message tab and its shortcuts, the notice lists, official news and
 * chat, each against store rows and a user set by loginAs. Chat goes through the Tencent IM SDK.
 * logIM logs the current user in and waits for the login user "bugu_" plus the uid. A message sent
 * as one user is read after logging in as the other within the same test. shortcut() opens a new
 * message centre for every call.
 */
package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TabWidget;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.chat.ChatActivity;
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.utils.CuckooLoginUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages and attention: the 关注 tab, the 私信 tab and its five shortcuts, the notices, official news and chat. */
public class MessagesTest extends AppTest {

    /** The message centre as HomePageFragment's btn_msg opens it, then one of its shortcuts. */
    private static <T extends Activity> T shortcut(int id, Class<T> screen) {
        // The centre is built fresh on each call, and started() returns the screen the shortcut
        // click opened. The centre is not kept.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeChildActivity.class).putExtra("tag", "msg");
        HomeChildActivity centre = Robolectric.buildActivity(HomeChildActivity.class, intent).setup().get();
        centre.findViewById(id).performClick();
        return started(centre, screen);
    }

    private static void logIM(String uid) {
        CuckooLoginUtils.logIM();
        // The IM login user is the uid prefixed with "bugu_", so logIM("3") waits for "bugu_3".
        waitFor("IM login", () -> ("bugu_" + uid).equals(TIMManager.getInstance().getLoginUser()));
    }

    private static View row(Activity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        // findViewHolderForAdapterPosition gives null for a row not laid out, so callers reach it
        // only after a waitFor has seen the row's text.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void followedTabShowsFollowedUsersVideosInTwoColumns() {
        loginAs("2");
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        // The follow tab's list exists only after the tab has been opened, so the poll checks for
        // the view before reading its text.
        waitFor("小明's videos", () -> main.findViewById(R.id.rv_content_list) != null && shows(main.findViewById(R.id.rv_content_list), "新年烟花"));
        RecyclerView list = main.findViewById(R.id.rv_content_list);
        // The adapter has one row beyond the data, so four videos give a count of 5, laid out two
        // to a row.
        assertEquals(4, list.getAdapter().getItemCount() - 1);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertFalse(shows(list, "城市夜景"));
        // Row 1 must open the video list at page 1.
        row(main, R.id.rv_content_list, 1).performClick();
        assertEquals(1, started(main, VideoListActivity.class).getIntent().getIntExtra("page", -1));
        main.findViewById(R.id.rl_hot_live).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debounce open again for later clicks
        assertEquals(CuckooLiveHotActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageTabListsConversationsAndOpensItsShortcuts() {
        loginAs("3");
        // User 3 logs in to IM and sends to bugu_1 first, so a conversation is waiting when user
        // 1's main screen logs in to IM itself.
        logIM("3");
        send(chatWith("1"), "周末一起爬山吗");
        loginAs("1");
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        waitFor("IM login", () -> "bugu_1".equals(TIMManager.getInstance().getLoginUser()));
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        waitFor("阿强's message", () -> shows(main, "周末一起爬山吗") && shows(main, "bugu_3"));
        // The first conversation must open chat with identify "bugu_3" and type C2C.
        row(main, R.id.rv_im_conversation, 0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("bugu_3", chat.getStringExtra("identify"));
        assertEquals(TIMConversationType.C2C, chat.getSerializableExtra("type"));
        // ids and screens pair by index, and each click's intent is popped in turn before the next
        // click.
        int[] ids = {R.id.iv_fans, R.id.iv_praise, R.id.iv_at_me, R.id.iv_comment, R.id.rl_official};
        Class<?>[] screens = {CuckooMsgFansActivity.class, CuckooMsgPraiseActivity.class, CuckooMsgAtMeActivity.class,
                CuckooMsgCommentActivity.class, CuckooOfficialMsgActivity.class};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void newFansListsWhoFollowsMe() {
        loginAs("1");
        CuckooMsgFansActivity fans = shortcut(R.id.iv_fans, CuckooMsgFansActivity.class);
        waitFor("小红 as a fan", () -> shows(fans, "小红"));
        // One fan gives an item count of 2 with the extra row, and that fan's row shows the follow
        // button.
        assertEquals(1, ((RecyclerView) fans.findViewById(R.id.data_list_recyclerview)).getAdapter().getItemCount() - 1);
        assertTrue(row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_follow).isShown());
    }

    @Test
    public void followingBackThenUnfollowingReturnsTheRowToItsFirstState() {
        loginAs("1");
        CuckooMsgFansActivity fans = shortcut(R.id.iv_fans, CuckooMsgFansActivity.class);
        waitFor("小红 as a fan", () -> shows(fans, "小红"));
        // Following back must show the mutual label and add the follows row "1:2". Tapping the
        // label must undo both, showing the follow button again and removing the row.
        row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_follow).performClick();
        waitFor("mutual follow", () -> row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_mutual_follow).isShown());
        assertFalse(row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_follow).isShown());
        assertNotNull(store.find("follows", "key", "1:2"));
        row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_mutual_follow).performClick();
        waitFor("follow back again", () -> row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_follow).isShown());
        assertFalse(row(fans, R.id.data_list_recyclerview, 0).findViewById(R.id.tv_mutual_follow).isShown());
        assertNull(store.find("follows", "key", "1:2"));
    }

    @Test
    public void likesMentionsAndCommentsOnMyWorksAreListed() {
        // The like row uses the same "uid:vid" key form, user 2 on vid 3. The comment is by user 3
        // on vid 3 and names at_uid 1, so both reach user 1's notices.
        store.table("likes").add(JSON.parseObject("{\"key\":\"2:3\",\"uid\":\"2\",\"vid\":\"3\",\"addtime\":1765100000}"));
        store.table("comments").add(JSON.parseObject("{\"c_id\":\"1\",\"vid\":\"3\",\"uid\":\"3\",\"c_content\":\"看着好香 @小明\","
                + "\"at_uid\":\"1\",\"at_name\":\"小明\",\"createtime\":\"1765100000\"}"));
        loginAs("1");
        CuckooMsgPraiseActivity praise = shortcut(R.id.iv_praise, CuckooMsgPraiseActivity.class);
        waitFor("小红's like", () -> shows(praise, "小红") && shows(praise, "赞了你的作品"));
        CuckooMsgAtMeActivity atMe = shortcut(R.id.iv_at_me, CuckooMsgAtMeActivity.class);
        waitFor("阿强's mention", () -> shows(atMe, "阿强"));
        CuckooMsgCommentActivity comments = shortcut(R.id.iv_comment, CuckooMsgCommentActivity.class);
        waitFor("阿强's comment", () -> shows(comments, "阿强") && shows(comments, "看着好香 @小明"));
    }

    @Test
    public void noticeListsWithNothingShowTheirEmptyTexts() {
        // User 3 has no likes or mentions, so both lists must show their empty texts and hide the
        // swipe list.
        loginAs("3");
        CuckooMsgPraiseActivity praise = shortcut(R.id.iv_praise, CuckooMsgPraiseActivity.class);
        waitFor("no likes", () -> shows(praise, "你还没有赞"));
        CuckooMsgAtMeActivity atMe = shortcut(R.id.iv_at_me, CuckooMsgAtMeActivity.class);
        waitFor("no mentions", () -> shows(atMe, "赶快去和好友互动起来吧"));
        assertFalse(atMe.findViewById(R.id.data_list_swipe).isShown());
    }

    @Test
    public void officialNewsOpensTheArticlePage() throws Exception {
        loginAs("1");
        CuckooOfficialMsgActivity news = shortcut(R.id.rl_official, CuckooOfficialMsgActivity.class);
        waitFor("the news", () -> shows(news, "新年创作活动开启") && shows(news, "平台社区公约更新"));
        // Row 0 must open the web page whose loaded URL carries id=2. The article text is then
        // fetched from that URL and checked.
        row(news, R.id.data_list_recyclerview, 0).performClick();
        CuckooWebViewActivity page = started(news, CuckooWebViewActivity.class);
        String url = shadowOf((WebView) find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertEquals("https://news.example/api/content/news?id=2", url);
        String html = fetch(url);
        assertTrue(html.contains("新年创作活动现已开启"));
    }

    @Test
    public void chatFromTheUserPageSendsAndTheOtherSideReceives() {
        loginAs("2");
        logIM("2");
        // The user page is built without an intent, so the user to show is set through
        // MyApplication before it is built.
        MyApplication.setTouserid("1");
        CuckooUserPageActivity page = Robolectric.buildActivity(CuckooUserPageActivity.class).setup().get();
        waitFor("the chat button", () -> page.findViewById(R.id.sendmessage).isShown());
        page.findViewById(R.id.sendmessage).performClick();
        // The chat must target "bugu_1". After sending, the message must appear marked as the
        // user's own.
        ChatActivity chat = started(page, ChatActivity.class);
        assertEquals("bugu_1", chat.getIntent().getStringExtra("identify"));
        send(chat, "你好，我是小红");
        assertTrue(shows(chat, "我"));

        // Now as user 1 with its own IM login, a freshly built centre must list the conversation
        // from bugu_2, and opening it must show the message.
        loginAs("1");
        logIM("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeChildActivity.class).putExtra("tag", "msg");
        HomeChildActivity centre = Robolectric.buildActivity(HomeChildActivity.class, intent).setup().get();
        waitFor("the conversation", () -> shows(centre, "bugu_2") && shows(centre, "你好，我是小红"));
        row(centre, R.id.rv_im_conversation, 0).performClick();
        ChatActivity received = started(centre, ChatActivity.class);
        waitFor("the message from bugu_2", () -> shows(received, "你好，我是小红") && shows(received, "bugu_2"));
    }

    private static ChatActivity chatWith(String uid) {
        // The chat is opened directly with the identify and C2C type extras that a conversation
        // row is expected to put on its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "bugu_" + uid).putExtra("type", TIMConversationType.C2C);
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_im_chat_input)).setText(text);
        // The send completes only when the text appears in the chat, so callers can switch users
        // right after it.
        chat.findViewById(R.id.tv_im_chat_send).performClick();
        waitFor("the sent message", () -> shows(chat, text));
    }
}
