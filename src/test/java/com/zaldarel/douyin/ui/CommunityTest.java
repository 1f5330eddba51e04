/*
 * Reaches the community screen from the main screen's fifth tab (我的). It checks the invite counts,
 * the member list each count row opens, and the invite web page. openCommunity logs in and
 * switches tabs, then waits for the user's nickname before clicking the community entry. It then
 * waits until a count text is no longer empty, so later reads see loaded counts. Tests may change
 * a store user before opening, because the counts are computed when the screen loads.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community screen (我的 → 社区): the invite network's counts, its member lists and the invite page. */
public class CommunityTest extends PublishShopBase {

    private CuckooCommunityActivity openCommunity(String uid) {
        UserInfoBean me = loginAs(uid);
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        waitFor("my page", () -> shows(main, me.getNickname()));
        main.findViewById(R.id.ll_community).performClick();
        CuckooCommunityActivity community = started(main, CuckooCommunityActivity.class);
        // An empty count text means the counts have not arrived yet; contentEquals compares the
        // CharSequence without converting it.
        waitFor("the counts", () -> !"".contentEquals(text(community, R.id.tv_direct_big_ka_num)));
        return community;
    }

    private static CharSequence text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    @Test
    public void countsComeFromTheInvitesAndARowListsItsMembersWhoOpenTheirPage() {
        // Puts user 3's vip_time one day (86400 seconds) past the current time in seconds, before
        // the screen loads, so the counts below include that change.
        store.user("3").put("vip_time", System.currentTimeMillis() / 1000 + 86400);
        CuckooCommunityActivity community = openCommunity("1");
        assertEquals("1人", text(community, R.id.tv_direct_big_ka_num).toString());
        assertEquals("0人", text(community, R.id.tv_direct_small_ka_num).toString());
        assertEquals("1人", text(community, R.id.tv_direct_normal_member_num).toString());
        assertEquals("1人", text(community, R.id.tv_indirect_member_num).toString());
        assertEquals("0人", text(community, R.id.tv_indirect_normal_member_num).toString());

        // The direct big-ka row opens the member table for that group, which shows the member's
        // phone number and level.
        community.findViewById(R.id.rl_direct_big_ka).performClick();
        CuckooCommunityTableActivity members = started(community, CuckooCommunityTableActivity.class);
        waitFor("the member", () -> shows(members, "小红"));
        assertTrue(shows(members, "13800000002") && shows(members, "大咖"));
        // Tapping a member stores "2" as the target user id and starts that user's page.
        clickText(members, "小红");
        assertEquals(CuckooUserPageActivity.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", MyApplication.getTouserid());
    }

    @Test
    public void anEmptyRowSaysSoAndInviteFriendsOpensTheInvitePage() throws Exception {
        CuckooCommunityActivity community = openCommunity("1");
        community.findViewById(R.id.rl_direct_small_ka).performClick();
        CuckooCommunityTableActivity members = started(community, CuckooCommunityTableActivity.class);
        // A group with no members shows the empty-data text instead of rows.
        waitFor("the empty list", () -> shows(members, "数据为空"));

        community.findViewById(R.id.tv_invite_friend).performClick();
        Intent web = shadowOf(community).getNextStartedActivity();
        assertEquals(CuckooWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The invite page URL comes from the init section of the store's config.
        assertEquals(store.config.getJSONObject("init").getString("invite_url"), web.getStringExtra("url"));
        // The web activity is built from that same intent so its WebView loads the url extra; find
        // locates the WebView in the decor view.
        View page = find(Robolectric.buildActivity(CuckooWebViewActivity.class, web).setup().get().getWindow().getDecorView(), WebView.class);
        String url = shadowOf((WebView) page).getLastLoadedUrl();
        assertTrue(fetch(url).contains("注册时填写好友的邀请码"));
        // Adding a code query parameter makes the page show the inviter's name and that code.
        assertTrue(fetch(url + "?code=A10001").contains("小明 邀请你加入</p><p>邀请码：A10001"));
    }
}
