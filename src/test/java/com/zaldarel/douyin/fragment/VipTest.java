/*
 * Drives the VIP page and its coin purchase against the backend replacement, with the seed users
 * logged in and the app started from its splash screen. startApp, openVip, openBuy and pay each
 * build on the one before, so every test reaches its screen by the same path a user takes. The
 * tests check three things: the rows and buttons the page shows, what the store holds after a
 * payment or a refusal, and which screen or cashier intent the app starts.
 */
package com.zaldarel.douyin.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.ui.CuckooSetPayPasswordActivity;
import com.zaldarel.douyin.ui.CuckooVipBuyActivity;
import com.zaldarel.douyin.ui.CuckooWebViewActivity;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.TimeUtils;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VipTest extends AppTest {
    /**
     * Kept from openVip so the purchase test can pause and resume the same VIP page and see it
     * reload the new expiry.
     */
    private ActivityController<HomeChildActivity> vipController;

    /**
     * Pops the next activity started anywhere in the app, or null if none was started, so each
     * call consumes one intent and a second call returns the following one.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app started from its splash for the logged-in seed user, with the app's settings loaded. */
    private CuckooMainActivity startApp(String uid) {
        loginAs(uid);
        // Clearing the settings makes the wait below depend on this start's own load, not on
        // settings left over from an earlier test.
        MyApplication.setInitBean(null);
        CuckooMainActivity main = startFromSplash();
        waitFor("the app's settings", () -> MyApplication.getInitBean() != null);
        return main;
    }

    /** The VIP page as the main screen's jumpvip() opens it, for the logged-in seed user. */
    private HomeChildActivity openVip(String uid) {
        // jumpvip's intent is read off the application's record rather than through started(main,
        // ...), then checked by class name.
        startApp(uid).jumpvip();
        Intent next = next();
        assertEquals(HomeChildActivity.class.getName(), next.getComponent().getClassName());
        vipController = Robolectric.buildActivity(HomeChildActivity.class, next).setup();
        final HomeChildActivity vip = vipController.get();
        // The page counts as loaded only once the adapter is set and the "观看小视频" task row has been
        // bound and laid out.
        waitFor("the VIP offer", () -> list(vip).getAdapter() != null && shows(list(vip), "观看小视频"));
        return vip;
    }

    private static RecyclerView list(HomeChildActivity vip) {
        RecyclerView list = vip.findViewById(R.id.rv_content_list);
        // Re-measured on every call because the paused looper draws no frames, so rows bound after
        // an answer arrives would otherwise have no size and stay hidden from byText.
        layout(list);
        return list;
    }

    /** From the VIP page's buy button to the buy screen with its pay methods. */
    private CuckooVipBuyActivity openBuy(String uid) {
        HomeChildActivity vip = openVip(uid);
        clickText(list(vip), "立即开通");
        final CuckooVipBuyActivity buy = started(vip, CuckooVipBuyActivity.class);
        // The pay methods arrive from the backend, so the whole window is laid out again on each
        // poll until "金币支付" shows.
        waitFor("the pay methods", () -> {
            layout(buy.getWindow().getDecorView());
            return shows(buy, "金币支付");
        });
        return buy;
    }

    /** Pays the selected method; with coins, types the password into the pay dialog. */
    private static void pay(final CuckooVipBuyActivity buy, String password) {
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor("the pay password dialog", () -> buy.getSupportFragmentManager().findFragmentByTag("CuckooPayDialogFragment") != null);
        // The dialog is found by the tag "CuckooPayDialogFragment". Setting the password field's
        // text is all it takes to submit, since the method itself sends nothing further.
        DialogFragment dialog = (DialogFragment) buy.getSupportFragmentManager().findFragmentByTag("CuckooPayDialogFragment");
        ((EditText) dialog.getDialog().findViewById(R.id.pay_pwd_view)).setText(password);
    }

    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog counts as not showing, so waitFor keeps polling until the
        // answer's dialog appears.
        if (dialog == null || !dialog.isShowing()) return false;
        layout(dialog.getWindow().getDecorView());
        return shows(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void theVipPageOffersVipToOthersAndShowsAMembersExpiry() {
        HomeChildActivity vip = openVip("1");
        assertTrue(shows(list(vip), "立即开通"));
        assertTrue(shows(list(vip), "30"));
        assertTrue(shows(list(vip), "会员专享"));

        // vip_time is in seconds: now / 1000 plus 10 × 86400 = 864000 s, ten days ahead.
        long expiry = System.currentTimeMillis() / 1000 + 10 * 86400;
        store.user("2").put("vip_time", expiry);
        final HomeChildActivity member = openVip("2");
        // Multiplied by 1000L to make the millisecond Date that TimeUtils formats, matching how
        // the page renders the expiry.
        assertTrue(shows(list(member), "到期时间：" + TimeUtils.date2String(new Date(expiry * 1000L))));
        assertNull(byText(list(member), "立即开通"));
        assertNull(byText(list(member), "会员专享"));
        // The page also stores the server's expiry, and the stored value must match its decimal
        // string exactly.
        assertEquals(String.valueOf(expiry), SharedPerferenceUtil.getVipTime());
    }

    @Test
    public void theTaskRowsOpenTheirPagesForMembersOnly() {
        HomeChildActivity vip = openVip("1");
        clickText(list(vip), "观看小视频");
        assertEquals("请先开通会员", ShadowToast.getTextOfLatestToast());
        // A non-member's tap leaves only the toast; no screen is started.
        assertNull(next());

        // One day of VIP is enough to unlock the task rows.
        store.user("2").put("vip_time", System.currentTimeMillis() / 1000 + 86400);
        HomeChildActivity member = openVip("2");
        clickText(list(member), "观看小视频");
        assertEquals("http://videoapp.example/page/vip_look", next().getStringExtra("url"));
        clickText(list(member), "邀请好友");
        Intent invite = next();
        assertEquals(CuckooWebViewActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("http://videoapp.example/page/vip_invite", invite.getStringExtra("url"));
    }

    @Test
    public void buyingVipWithCoinsAndThePayPasswordExtendsItAndThePageShowsTheExpiry() {
        store.user("1").put("pay_psd", "246810");
        CuckooVipBuyActivity buy = openBuy("1");
        assertTrue(shows(buy, "有效期：30天"));
        assertTrue(shows(buy, "需支付：30"));
        // Watching starts before paying, so the coin check request is the first one recorded.
        List<Backend.Request> sent = watch("/api/pay/vip_coin_check");
        pay(buy, "246810");
        waitFor("the payment", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        long expiry = store.user("1").getLongValue("vip_time");
        assertTrue(expiry > System.currentTimeMillis() / 1000 + 29 * 86400);
        // The seed user starts with 100 coins and the offer costs 30, leaving 100 − 30 = 70.
        assertEquals(70, store.user("1").getIntValue("coin"));
        assertSentSafely(sent.get(0), "pay_psd");

        buy.finish();
        // Pausing and resuming the VIP page makes it fetch the user again, and the wait below
        // shows the expiry it then displays.
        vipController.pause().resume();
        final HomeChildActivity vip = vipController.get();
        final String shown = "到期时间：" + TimeUtils.date2String(new Date(expiry * 1000L));
        waitFor("the new expiry", () -> shows(list(vip), shown));
    }

    @Test
    public void aWrongPasswordOrTooFewCoinsIsRefusedAndVipStaysUnchanged() {
        store.user("1").put("pay_psd", "246810");
        CuckooVipBuyActivity buy = openBuy("1");
        pay(buy, "111111");
        waitFor("the refusal", () -> dialogShows("支付密码错误"));
        assertEquals(0, store.user("1").getLongValue("vip_time"));
        // A refused password changes neither vip_time nor the seed balance of 100.
        assertEquals(100, store.user("1").getIntValue("coin"));

        store.user("3").put("pay_psd", "246810");
        // User 3 has the right password but too few coins for the 30 the offer costs.
        CuckooVipBuyActivity poor = openBuy("3");
        pay(poor, "246810");
        waitFor("the refusal", () -> dialogShows("余额不足，请先充值"));
        assertEquals(0, store.user("3").getLongValue("vip_time"));
    }

    @Test
    public void withoutAPayPasswordTheUserIsSentToSetOne() {
        // The store is back at its seed and no pay_psd is set here, so paying asks the user to set
        // one first.
        final CuckooVipBuyActivity buy = openBuy("1");
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor("the prompt", () -> dialogShows("请先设置支付密码"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the pay password screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(CuckooSetPayPasswordActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void anotherPayMethodOpensItsCashierAndLeavesTheUserUnpaid() {
        final CuckooVipBuyActivity buy = openBuy("1");
        clickText(buy.getWindow().getDecorView(), "支付宝支付");
        // Choosing Alipay switches the price label from a coin amount to "￥30".
        assertTrue(shows(buy, "需支付：￥30"));
        buy.findViewById(R.id.tv_pay).performClick();
        waitFor("the cashier", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent cashier = next();
        assertEquals(Intent.ACTION_VIEW, cashier.getAction());
        assertTrue(cashier.getDataString().startsWith("https://pay.example/cashier/vip?orderid="));
        // The cashier only opens; the order stays unpaid and no coins move, because the base setup
        // makes PayTask answer unpaid.
        assertEquals(0, store.find("vip_orders", "uid", "1").getIntValue("paid"));
        assertEquals(0, store.user("1").getLongValue("vip_time"));
        assertEquals(100, store.user("1").getIntValue("coin"));
    }

}
