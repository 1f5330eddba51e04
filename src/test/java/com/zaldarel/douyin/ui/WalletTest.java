/*
 * Checks the wallet screens for user 1 against store-seeded data: balance and totals, the paged
 * income list, withdrawal with its fee, refusals, the set-password gate, and the record tabs on
 * both record screens. Amounts are compared as exact two-decimal strings.
 */
package com.zaldarel.douyin.ui;

import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.R;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends WalletTestBase {

    @Test
    public void walletShowsBalanceTotalsAndIncomeList() {
        // Timestamps are in seconds; each row is i seconds before now, so all eight fall on today.
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 8; i++) {
            store.table("wallet_income").add(JSONObject.parseObject("{\"uid\":\"1\",\"earnings\":\"1.00\",\"style\":4,\"addtime\":" + (now - i) + "}"));
        }
        final CuckooWalletActivity wallet = openWallet("1");
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.tv_use_num)).getText().toString());
        assertEquals("528.00", ((TextView) wallet.findViewById(R.id.tv_all_income_num)).getText().toString());
        // Today's income is the eight seeded rows at 1.00 each: 8.00.
        assertEquals("8.00", ((TextView) wallet.findViewById(R.id.tv_today_income_num)).getText().toString());
        assertEquals("20.00", ((TextView) wallet.findViewById(R.id.tv_consume_num)).getText().toString());
        waitFor("the first page", () -> shows(wallet, "充值奖励") && shows(wallet, "1.00"));
        final RecyclerView list = wallet.findViewById(R.id.data_list_recyclerview);
        // Scrolling near the end of the loaded rows makes the list fetch the next page, after
        // which the adapter holds 12 rows.
        list.scrollToPosition(10);
        waitFor("the second page", () -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 12);
        list.scrollToPosition(11);
        // These rows are not among the eight seeded here and appear only once the second page is
        // in.
        waitFor("the oldest rows", () -> shows(wallet, "平台分红") && shows(wallet, "300.00"));
    }

    private CuckooWithdrawCashActivity openWithdraw() {
        // pay_psd must exist, or withdraw stops at the set-password prompt tested below.
        store.user("1").put("pay_psd", "654321");
        CuckooWalletActivity wallet = openWallet("1");
        wallet.findViewById(R.id.tv_withdraw_cash).performClick();
        CuckooWithdrawCashActivity withdraw = started(wallet, CuckooWithdrawCashActivity.class);
        // Waiting for the balance ensures the screen has loaded before the form is typed into.
        waitFor("the balance", () -> shows(withdraw, "500"));
        return withdraw;
    }

    private void submit(CuckooWithdrawCashActivity withdraw, String money, String password) {
        type(withdraw, R.id.et_name, "王小明");
        type(withdraw, R.id.et_alipay_num, "13800000001");
        type(withdraw, R.id.et_cash_num, money);
        type(withdraw, R.id.et_password, password);
        withdraw.findViewById(R.id.tv_withdraw_cash).performClick();
    }

    @Test
    public void withdrawToAlipayTakesTheAmountAndKeepsTheFee() {
        CuckooWithdrawCashActivity withdraw = openWithdraw();
        List<Backend.Request> sent = watch("/api/alipay/add_alipay_withdrawal");
        submit(withdraw, "100", "654321");
        // For 100 the fee reads 2.00, shown right after the click and before the success toast.
        assertEquals("2.00", ((TextView) withdraw.findViewById(R.id.tv_fee)).getText().toString());
        waitForToast("提现成功,等待审核!");
        assertTrue(withdraw.isFinishing());
        // The whole 100 leaves the 500.00 balance at 400.00. The row records 98.00, the amount
        // less the fee, with status 0, which the records test shows as under review.
        assertEquals("400.00", balance("1"));
        JSONObject row = store.find("alipay_withdrawals", "uid", "1");
        assertEquals("98.00", row.getString("new_money"));
        assertEquals(0, row.getIntValue("status"));
        assertSentSafely(sent.get(0), "bank_psd");
    }

    @Test
    public void withdrawalIsRefusedForAWrongPayPasswordAnAmountAboveTheBalanceOrBelowTheFee() {
        CuckooWithdrawCashActivity withdraw = openWithdraw();
        // Three refused attempts in turn: a wrong password, 600 against a 500.00 balance, and 1,
        // which is below the fee. Each waits for the same failure toast.
        submit(withdraw, "100", "111111");
        waitForToast("提现失败,稍后重试!");
        submit(withdraw, "600", "654321");
        waitForToast("提现失败,稍后重试!");
        submit(withdraw, "1", "654321");
        waitForToast("提现失败,稍后重试!");
        assertFalse(withdraw.isFinishing());
        assertEquals("500.00", balance("1"));
        // None of the attempts changed the balance or wrote a withdrawal row.
        assertTrue(store.table("alipay_withdrawals").isEmpty());
    }

    @Test
    public void withoutAPayPasswordWithdrawAsksToSetOne() {
        CuckooWalletActivity wallet = openWallet("1");
        wallet.findViewById(R.id.tv_withdraw_cash).performClick();
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先设置支付密码"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must lead to the set-password screen.
        started(wallet, CuckooSetPayPasswordActivity.class);
    }

    @Test
    public void recordsShowWithdrawalsTransfersAndSpendingInTheirTabs() {
        addRecords();
        final CuckooWalletActivity wallet = openWallet("1");
        wallet.findViewById(R.id.tv_record).performClick();
        final CuckooWalletRecordActivity records = started(wallet, CuckooWalletRecordActivity.class);
        // The first tab shows the seeded withdrawal: 98.00 with its pending status.
        waitFor("the withdrawal", () -> shows(records, "98.00") && shows(records, "审核中"));
        clickText(records.findViewById(R.id.tab_segment), "转账");
        waitFor("the transfer", () -> shows(records, "转给(小红)") && shows(records, "成功"));
        clickText(records.findViewById(R.id.tab_segment), "消费");
        // The spending tab is page 2 of the pager.
        assertEquals(2, ((ViewPager) records.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor("the spending", () -> shows(records, "翻牌消费") && shows(records, "虚拟币购买"));
    }

    @Test
    public void theOldRecordScreenByIntentShowsWithdrawalsAndTransfers() {
        addRecords();
        loginAs("1");
        final WalletConsumeRecordActivity records = Robolectric.buildActivity(WalletConsumeRecordActivity.class).setup().get();
        waitFor("the withdrawal", () -> shows(records, "98.00"));
        // This screen starts on withdrawals and hides transfers until its transfer control is
        // tapped, which then hides the withdrawal.
        assertFalse(shows(records, "转给(小红)"));
        records.findViewById(R.id.rl_transfer).performClick();
        waitFor("the transfer", () -> shows(records, "转给(小红)") && !shows(records, "98.00"));
    }

    private void addRecords() {
        long now = System.currentTimeMillis() / 1000;
        // One pending withdrawal (100.00 taken, 98.00 paid out) and one successful transfer from
        // user 1 to user 2, both timed now.
        store.table("alipay_withdrawals").add(JSONObject.parseObject("{\"uid\":\"1\",\"money\":\"100.00\",\"new_money\":\"98.00\",\"status\":0,\"addtime\":" + now + "}"));
        store.table("bank_transfers").add(JSONObject.parseObject("{\"uid\":\"1\",\"to_uid\":\"2\",\"transfer_name\":\"小红\",\"money\":\"20.00\",\"status\":1,\"addtime\":" + now + "}"));
    }
}
