/*
 * Robolectric tests that drive the wallet's recharge and application screens against the backend
 * replacement's in-memory store, then check both the screens and the rows the app wrote. Each test
 * opens the wallet for a user, clicks through to a started activity and polls with waitFor until
 * asynchronous network or payment work shows up in a toast, dialog, stored row or view text.
 */
package com.zaldarel.douyin.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zaldarel.douyin.R;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletPayTest extends WalletTestBase {

    /**
     * Fires the pay-way list's item-click listener with a row view from its adapter, using the
     * position as both position and id, so a way is chosen without laying out the list.
     */
    private static void pick(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.payWayList);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void anUnpaidRechargeLeavesTheBalanceAsItWas() {
        WalletMainActivity wallet = openWallet("1");
        wallet.findViewById(R.id.wallet_money_recharge).performClick();
        RechargeActivity recharge = started(wallet, RechargeActivity.class);
        type(recharge, R.id.et_amount, "50");
        recharge.findViewById(R.id.btn_confirm).performClick();
        // The cashier stub has not been told to answer paid here, so the attempt ends in this
        // toast while its order row stays unpaid.
        waitFor("the cashier's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = store.table("wallet2Orders").get(0);
        assertEquals(50, order.getDoubleValue("money"), 0);
        assertEquals(4, order.getIntValue("paymentId"));
        assertFalse(order.getBooleanValue("paid"));

        // Switching to the second way and confirming again writes a second order before the dialog
        // appears, so the size check below counts two rows.
        pick(recharge, 1);
        recharge.findViewById(R.id.btn_confirm).performClick();
        waitFor("WeChat missing", () -> dialogShows("请安装微信！"));
        assertEquals(2, store.table("wallet2Orders").size());
        // Two seconds of idle time gives any delayed navigation the chance to start a screen; none
        // should start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(recharge).peekNextStartedActivity());
        // Balance and transfers must both be unchanged, because neither attempt was paid.
        assertEquals(500, cash("1"), 0);
        assertTrue(store.table("wallet2Transfers").isEmpty());
    }

    @Test
    public void aPaidRechargeShowsTheAmountAndReloadsTheOverview() {
        final WalletMainActivity wallet = openWallet("1");
        wallet.findViewById(R.id.wallet_money_recharge).performClick();
        final RechargeActivity recharge = started(wallet, RechargeActivity.class);
        // The payment stub now answers paid, but the success screen still waits for the stored
        // order to be marked paid.
        PayTask.answerPaidForTest(true);
        type(recharge, R.id.et_amount, "50");
        recharge.findViewById(R.id.btn_confirm).performClick();
        waitFor("the order", () -> !store.table("wallet2Orders").isEmpty());
        // Marks the order paid directly in the store, standing in for the server confirming the
        // payment.
        store.table("wallet2Orders").get(0).put("paid", true);
        waitFor("the success screen", () -> {
            // Each poll advances the main looper by half a second, so scheduled status checks can
            // run and start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(recharge).peekNextStartedActivity() != null;
        });
        PaySuccessActivity success = started(recharge, PaySuccessActivity.class);
        assertEquals("50", text(success, R.id.tv_amount));
        assertEquals(550, cash("1"), 0);
        // The wallet overview reloads on its own after the payment, so its text is polled rather
        // than read once.
        waitFor("the reloaded overview", () -> "570.000".equals(text(wallet, R.id.wallet_money_number)));
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void aCoFounderApplicationStaysUnpaidByAlipayAndGoesToAuditOffline() {
        WalletMainActivity wallet = openWallet("1");
        wallet.findViewById(R.id.top_start).performClick();
        OriginatorApplyActivity apply = started(wallet, OriginatorApplyActivity.class);
        assertEquals("10000.000", text(apply, R.id.tv_price));
        // Choosing the second card raises the price shown from the default card's value.
        apply.findViewById(R.id.btn_2).performClick();
        assertEquals("30000.000", text(apply, R.id.tv_price));
        apply.findViewById(R.id.btn_apply).performClick();
        ChoosePayActivity pay = started(apply, ChoosePayActivity.class);
        assertEquals("30000.000", text(pay, R.id.payMoney));

        pay.findViewById(R.id.sure).performClick();
        waitFor("the cashier's answer", () -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(store.table("wallet2Orders").get(0).getBooleanValue("paid"));
        // After the failed cashier attempt the application row exists but has not entered audit.
        assertEquals(-1, store.table("wallet2Applies").get(0).getIntValue("auditStatus"));

        // The fourth way leads to the offline transfer form instead of the cashier.
        pick(pay, 3);
        pay.findViewById(R.id.sure).performClick();
        OfflineFormActivity offline = started(pay, OfflineFormActivity.class);
        assertEquals("USDT", text(offline, R.id.name));
        // The offline form shows the amount with two decimals, where the other screens use three.
        assertEquals("30000.00", text(offline, R.id.number));
        offline.findViewById(R.id.copy).performClick();
        assertEquals("TQ7wallet2offlineAddress0001",
                ((ClipboardManager) offline.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // Requests are collected from this point, so the first entry is the one that completing
        // the form sends.
        List<Backend.Request> sent = watch("/boluo_charge/form/queryAuditStatus");
        offline.findViewById(R.id.compelate).performClick();
        WaitPayResultActivity result = started(offline, WaitPayResultActivity.class);
        assertSentSafely(sent.get(0));
        assertEquals("申请审核中", text(result, R.id.state));
        assertEquals("400-800-1234", text(result, R.id.serviceNumber));
        // Completing the offline form finishes every screen of the application flow, leaving only
        // the result screen.
        assertTrue(apply.isFinishing() && pay.isFinishing() && offline.isFinishing());
        assertEquals(2, store.table("wallet2Applies").get(0).getIntValue("roleId"));

        // Reopening the wallet reports the pending application in a toast.
        openWallet("1");
        assertEquals("你提交的高级联合创始人申请审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServiceCentreApplicationTakesTheAreaFromTheCityPicker() {
        WalletMainActivity wallet = openWallet("1");
        wallet.findViewById(R.id.top_end).performClick();
        CityApplyActivity apply = started(wallet, CityApplyActivity.class);
        assertTrue(shows(apply, "服务中心申请"));
        assertEquals("50000.000", text(apply, R.id.tv_price));
        // This button both changes the price and opens the city picker dialog read just below.
        apply.findViewById(R.id.btn_down_d).performClick();
        assertEquals("8000.000", text(apply, R.id.tv_price));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheels share one parent; the third child is set to its first value before
        // confirming.
        ViewGroup wheels = (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        ((NumberPicker) wheels.getChildAt(2)).setValue(0);
        clickText(picker.getWindow().getDecorView(), "确定");
        assertEquals("罗湖区", ((TextView) ((ViewGroup) apply.findViewById(R.id.btn_d)).getChildAt(0)).getText().toString());
        // Lets queued main-thread work from the picker settle before applying.
        shadowOf(Looper.getMainLooper()).idle();
        apply.findViewById(R.id.btn_apply).performClick();
        ChoosePayActivity pay = started(apply, ChoosePayActivity.class);
        assertEquals("8000.000", text(pay, R.id.payMoney));
        JSONObject row = store.table("wallet2Applies").get(0);
        assertEquals(5, row.getIntValue("roleId"));
        assertEquals("440303", row.getString("areaId"));
    }

    @Test
    public void anApplicationOpensOnTheFirstCardWhoseRoleTheServerOffers() {
        // Removing the third configured role hides its card, so the screen opens on the next card
        // and shows that card's price.
        store.config.getJSONObject("wallet2").getJSONArray("roles").remove(2);
        WalletMainActivity wallet = openWallet("1");
        wallet.findViewById(R.id.top_end).performClick();
        CityApplyActivity apply = started(wallet, CityApplyActivity.class);
        assertFalse(apply.findViewById(R.id.btn_p).isShown());
        assertEquals("20000.000", text(apply, R.id.tv_price));
    }
}
