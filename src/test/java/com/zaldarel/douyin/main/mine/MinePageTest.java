/*
 * Drives the "mine" tab of the main screen in Robolectric against the store inherited from
 * MineTest. Rows are put into store tables first. openMine then builds the main screen for a user,
 * and each test waits for the replies before it reads views, dialogs, started intents or saved
 * state. getNextStartedActivity removes the intent it returns and peekNextStartedActivity leaves
 * it queued, so the order of clicks and reads matters in every test.
 */
package com.zaldarel.douyin.main.mine;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.fragment.CuckooVipFragment;
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.MineInviteActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.mine.view.MinePageFragment;
import com.zaldarel.douyin.main.mine.view.MinePageVideoFragment;
import com.zaldarel.douyin.main.video.VideoListActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MinePageTest extends MineTest {

    /**
     * Appends one row to the store's "likes" table, keyed by the two ids joined with a colon:
     * like("3", "12") stores key "3:12", uid "3" and vid "12". Nothing looks for an existing row,
     * so the same pair twice adds two rows.
     */
    private void like(String uid, String vid) {
        JSONObject row = new JSONObject();
        row.put("key", uid + ":" + vid);
        row.put("uid", uid);
        row.put("vid", vid);
        store.table("likes").add(row);
    }

    /**
     * Finds the mine page by fragment tag "4", then returns the recycler view of the child
     * fragment whose VIDEO_TYPE argument equals type. The tests use 0 for the user's own works and
     * 1 for the videos the user liked. It fails with an AssertionError when no child matches, so
     * callers reach it through waitFor or after the grids have loaded.
     */
    private RecyclerView grid(CuckooMainActivity main, int type) {
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("4");
        for (Fragment f : mine.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt(MinePageVideoFragment.VIDEO_TYPE) == type) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no grid of type " + type);
    }

    @Test
    public void myPageShowsProfileCountsAndBothGridsAndAVideoOpensTheList() {
        // Three likes: uid 3 on vids 12 and 3, and uid 1 on vid 1. Only the last row has uid 1,
        // and the liked grid of user 1 is expected to hold exactly that one video.
        like("3", "12");
        like("3", "3");
        like("1", "1");
        final CuckooMainActivity main = openMine("1");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("4") instanceof MinePageFragment);
        // The counts come with a reply, so only the first read waits, on like_num reaching "2".
        // The fans and follow counts are read directly once it has appeared.
        waitFor("the counts", () -> "2".contentEquals(((TextView) main.findViewById(R.id.like_num)).getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.fns_num)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.follow_num)).getText().toString());
        assertTrue(shows(main, "记录生活"));
        assertTrue(shows(main, "深圳市"));
        assertTrue(shows(main, "普通用户"));
        // The adapters fill after their own replies, so both grid sizes are polled: four works and
        // one liked video.
        waitFor("my four works", () -> ((BaseQuickAdapter) grid(main, 0).getAdapter()).getData().size() == 4);
        waitFor("the video I liked", () -> ((BaseQuickAdapter) grid(main, 1).getAdapter()).getData().size() == 1);

        // A RecyclerView binds no holders until it is measured and laid out. A 1080 by 1920 pass
        // is needed before findViewHolderForAdapterPosition(1) can return a holder.
        RecyclerView works = grid(main, 0);
        works.measure(1080, 1920);
        works.layout(0, 0, 1080, 1920);
        works.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started list is read from the application's shadow. Its page extra must equal the
        // clicked position 1, and the shared like-video list must hold the clicked video at that
        // index.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("page", -1));
        assertEquals("古镇漫步", MyApplication.getLikevideo().get(1).getTitle());
    }

    @Test
    public void aNewMemberIsLabelledAsMember() {
        loginAs("1");
        // The VIP time is saved in seconds as a string: the current milliseconds divided by 1000,
        // plus 86400, is one day from now. It is saved before the mine page opens.
        SharedPerferenceUtil.saveVipTime(String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        CuckooMainActivity main = openMine("1");
        assertTrue(shows(main, "会员"));
    }

    @Test
    public void aPickedCityIsSavedAndShown() {
        CuckooMainActivity main = openMine("1");
        main.findViewById(R.id.user_address).performClick();
        // The city picker is the latest dialog shown. Confirming its default choice is expected to
        // save code 110100, in the cached user info and in the store row alike, and the page then
        // shows that city's name.
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确定");
        waitFor("the saved city's reply", () -> "110100".equals(CuckooModelUtils.getUserInfoModel().getCity()));
        assertEquals("110100", store.user("1").getString("city"));
        assertTrue(shows(main, "北京市"));
    }

    @Test
    public void myInviteShowsLinkCodeAndQrAndCopies() {
        CuckooMainActivity main = openMine("1");
        main.findViewById(R.id.btn_quan).performClick();
        final MineInviteActivity invite = started(main, MineInviteActivity.class);
        // The invite link is expected to end in the user's code A10001, which the page also shows
        // on its own line.
        final String link = "http://videoapp.example/page/invite?code=A10001";
        waitFor("the link", () -> shows(invite, link));
        assertTrue(shows(invite, "A10001"));
        assertNotNull(((ImageView) invite.findViewById(R.id.img_qr)).getDrawable());
        // Copying shows a toast and puts exactly the link text on the system clipboard.
        invite.findViewById(R.id.btn_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getText().toString());
    }

    @Test
    public void theLikesTotalOpensItsDialog() {
        like("2", "6");
        final CuckooMainActivity main = openMine("1");
        waitFor("the likes total", () -> "1".contentEquals(((TextView) main.findViewById(R.id.like_num)).getText()));
        // The dialog text includes the total, so the click waits until like_num shows "1", and the
        // dialog is then polled because it may appear after a reply.
        main.findViewById(R.id.tv_like).performClick();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\"小明\"共获得1个赞"));
    }

    @Test
    public void theMemberLabelOpensTheVipPage() {
        CuckooMainActivity main = openMine("1");
        main.findViewById(R.id.tv_isvip).performClick();
        // peekNextStartedActivity leaves the intent queued, so started() can still build the VIP
        // screen from it afterwards.
        Intent next = shadowOf(main).peekNextStartedActivity();
        assertEquals("vip", next.getStringExtra("tag"));
        HomeChildActivity vip = started(main, HomeChildActivity.class);
        assertTrue(vip.getSupportFragmentManager().findFragmentById(R.id.layout_content) instanceof CuckooVipFragment);
        assertTrue(shows(vip, "会员"));
    }

    @Test
    public void anExpiredSessionOnMyPageOpensTheLoginScreenWithTheTokenCleared() {
        loginAs("1");
        // The main screen is built directly, and the test waits until the city list and the feed
        // have loaded, so their replies have landed before the session is expired.
        final CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        waitFor("the started screen", () -> MyApplication.getCityBeans() != null && shows(main, "城市夜景"));
        // Emptying the store's tokens makes the logged-in token stale. The loop below drains every
        // intent started so far, so the login intent sought after tapping tab 4 can only come from
        // that tap.
        store.tokens.clear();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        // Each poll pops one started intent and stops when one names the login screen.
        waitFor("the login screen", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && UseCodeLoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Besides opening login, the expired session must leave OkGo's common "token" header
        // empty.
        assertEquals("", OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
    }
}
