/*
 * Covers withdrawal, transfer and the transaction history of user 1's wallet. openWithdrawal sets
 * pay password 123456 in the store, opens the wallet and keeps it in a field for later reload
 * checks, then waits for the withdrawal channels. Withdrawals and transfers end at the pay
 * password prompt, and results are checked on the result screens, in store balances and in
 * transfer rows. The history tests seed transfer rows with row() and check month filtering, the
 * type picker and paging without duplicates.
 */
package com.zaldarel.douyin.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletMoneyTest extends WalletTestBase {

    /**
     * Kept so tests can wait for the overview to reload after a child screen finishes.
     */
    private WalletMainActivity wallet;

    private WithdrawalActivity openWithdrawal() {
        store.user("1").put("pay_psd", "123456");
        wallet = openWallet("1");
        wallet.findViewById(R.id.wallet_money_withdraw).performClick();
        final WithdrawalActivity withdrawal = started(wallet, WithdrawalActivity.class);
        // The form is only used once mCoinTypes has been filled with the loaded channels.
        waitFor("the channels", () -> withdrawal.mCoinTypes != null);
        return withdrawal;
    }

    @Test
    public void aWithdrawalAsksThePayPasswordAndShowsTheAuditState() {
        WithdrawalActivity withdrawal = openWithdrawal();
        assertEquals("500.000", text(withdrawal, R.id.tv_balance));
        type(withdrawal, R.id.et_wallet, "wallet09");
        type(withdrawal, R.id.et_amount, "100");
        type(withdrawal, R.id.et_account, "13800000009");
        // A withdrawal of 100 shows a fee of 5.00 and a final amount of 95.00, that is, 100 − 5.
        assertEquals("5.00", text(withdrawal, R.id.tv_sxf));
        assertEquals("95.00", text(withdrawal, R.id.tv_final));
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        payPassword("123456");
        RechargeResultActivity result = started(withdrawal, RechargeResultActivity.class);
        assertEquals("待处理", text(result, R.id.state));
        assertEquals("400-800-1234", text(result, R.id.serviceNumber));
        assertTrue(withdrawal.isFinishing());
        // Withdrawing 100 from 500 leaves 400.000 in this overview field after the reload.
        waitFor("the reloaded overview", () -> "400.000".equals(text(wallet, R.id.wallet_money_repacket_number)));
        assertEquals("120.000", text(wallet, R.id.tv_freeze));
        JSONObject row = store.table("wallet2Transfers").get(0);
        // The withdrawal is stored as a negative amount under "transferMoeny", as the store spells
        // it, with transactionType 3.
        assertEquals(-100, row.getDoubleValue("transferMoeny"), 0);
        assertEquals(3, row.getIntValue("transactionType"));
        // The new address is the wallet and account joined by a hyphen, read at index 1 among the
        // rows with paymentId 4.
        assertEquals("wallet09-13800000009", store.all("wallet2Addresses", "paymentId", 4).get(1).getString("address"));
    }

    @Test
    public void aWrongPayPasswordOrAnAmountAboveTheBalanceIsRefused() {
        WithdrawalActivity withdrawal = openWithdrawal();
        type(withdrawal, R.id.et_wallet, "wallet09");
        type(withdrawal, R.id.et_amount, "100");
        type(withdrawal, R.id.et_account, "13800000009");
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        payPassword("654321");
        // The wrong password is refused first. The same form is then retried with 1000, above the
        // 500 balance.
        waitFor("the refusal", () -> dialogShows("支付密码错误"));

        type(withdrawal, R.id.et_amount, "1000");
        withdrawal.findViewById(R.id.btn_confirm).performClick();
        payPassword("123456");
        waitFor("the refusal", () -> dialogShows("余额不足"));
        // Neither refusal moves money or writes a transfer row.
        assertEquals(500, cash("1"), 0);
        assertTrue(store.table("wallet2Transfers").isEmpty());
    }

    @Test
    public void aPastAddressFillsTheWithdrawalForm() {
        WithdrawalActivity withdrawal = openWithdrawal();
        withdrawal.findViewById(R.id.btn_record).performClick();
        WalletAddressActivity addresses = started(withdrawal, WalletAddressActivity.class);
        // Lets the address list load on the main looper before its items are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = addresses.findViewById(R.id.prv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // Tapping the single past address fills the withdrawal form and closes the address list.
        list.getChildAt(0).performClick();
        assertEquals("wallet01", text(withdrawal, R.id.et_wallet));
        assertEquals("13800000001", text(withdrawal, R.id.et_account));
        assertTrue(addresses.isFinishing());
    }

    @Test
    public void aTransferToAScannedPayeeMovesTheMoney() {
        store.user("1").put("pay_psd", "123456");
        wallet = openWallet("1");
        wallet.findViewById(R.id.wallet_transfer).performClick();
        TransferActivity transfer = started(wallet, TransferActivity.class);
        transfer.findViewById(R.id.tv_right_sao).performClick();
        Intent scan = shadowOf(transfer).getNextStartedActivity();
        // The scanner screen is built by hand from the recorded intent. The typed text stands in
        // for the scanned code: JSON with tel and nickName fields, which fill the account and name
        // fields.
        ZxingActivity scanner = Robolectric.buildActivity(ZxingActivity.class, scan).setup().get();
        type(scanner, R.id.et_scan_text, "{\"tel\":\"13800000002\",\"nickName\":\"小红\"}");
        scanner.findViewById(R.id.btn_scan_done).performClick();
        // The result is delivered by hand with the scan intent as the request.
        shadowOf(transfer).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("13800000002", text(transfer, R.id.et_account));
        assertEquals("小红", text(transfer, R.id.et_name));
        type(transfer, R.id.et_num, "30");
        type(transfer, R.id.et_remark, "饭钱");
        transfer.findViewById(R.id.btn_confirm).performClick();
        payPassword("123456");
        TransferSuccessActivity success = started(transfer, TransferSuccessActivity.class);
        assertEquals("-30.000", text(success, R.id.tv_amount));
        assertEquals("交易类型-转账", text(success, R.id.tv_type));
        assertEquals("当前状态：成功", text(success, R.id.tv_status));
        assertEquals("交易说明：饭钱", text(success, R.id.tv_detail));
        // 30 leaves user 1 (500 → 470) and reaches user 2.
        assertEquals(470, cash("1"), 0);
        assertEquals(130, cash("2"), 0);
        // The overview total drops by the same 30, from 520.000 to 490.000.
        waitFor("the reloaded overview", () -> "490.000".equals(text(wallet, R.id.wallet_money_number)));
    }

    @Test
    public void theHistoryListsTheMonthByTypeAndOpensADetail() {
        wallet = openWallet("1");
        // The first two rows fall in the current month and the 2020 row does not, so only two rows
        // are listed.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        store.table("wallet2Transfers").add(row(-30, 1, month + "-01 10:00:00", "饭钱"));
        store.table("wallet2Transfers").add(row(0.888, 4, month + "-02 09:00:00", "每日红包"));
        store.table("wallet2Transfers").add(row(50, 2, "2020-01-05 09:00:00", "充值"));
        wallet.findViewById(R.id.layout_money).performClick();
        final TransferListActivity history = started(wallet, TransferListActivity.class);
        final RecyclerView list = history.findViewById(R.id.recyclerView_list);
        waitFor("two rows", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() >= 2);
        // Rows appear newest first: the packet from day 02 sits above the transfer from day 01.
        assertTrue(shows(list.getChildAt(0), "+0.888"));
        assertTrue(shows(list.getChildAt(1), "交易类型-转账"));

        list.getChildAt(1).performClick();
        TransferDetailActivity detail = started(history, TransferDetailActivity.class);
        assertEquals("-30.000", text(detail, R.id.tv_amount));
        assertEquals("交易说明：饭钱", text(detail, R.id.tv_detail));

        history.findViewById(R.id.btn_type).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).setValue(4);
        clickText(picker.getWindow().getDecorView(), "确定");
        waitFor("the red packets only", () -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && shows(list.getChildAt(0), "交易类型-红包"));
        assertEquals("交易类型-红包 ▾", text(history, R.id.btn_type));
    }

    @Test
    public void aMonthOfMoreThanAPageShowsEachRowOnce() throws Exception {
        wallet = openWallet("1");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // 25 rows, 10 through 34, which keeps the minute part two digits and the times sortable.
        for (int i = 10; i < 35; i++) store.table("wallet2Transfers").add(row(-i, 1, month + "-01 10:" + i + ":00", "饭钱"));
        wallet.findViewById(R.id.layout_money).performClick();
        final RecyclerView list = started(wallet, TransferListActivity.class).findViewById(R.id.recyclerView_list);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first load brings exactly one page of 20 rows.
        waitFor("the first page", () -> adapter.getData().size() == 20);
        // Each pass scrolls to the end and idles 1100 ms to trigger more loading. Five passes give
        // repeated loads a chance to add rows twice, so the final count of 25 shows each row
        // appears once.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Thread.sleep(200);
        }
        assertEquals(25, adapter.getData().size());
    }

    /**
     * Builds a transfer row with the store's field names for user 1; JSONObject(true) keeps
     * insertion order. The transaction number is "T" followed by the digits of the time, so a time
     * of month-01 10:15:00 gives "T", then the year and month digits, then "01101500".
     */
    private static JSONObject row(double money, int type, String time, String remark) {
        JSONObject row = new JSONObject(true);
        row.put("userId", "1");
        row.put("transferMoeny", money);
        row.put("transactionType", type);
        row.put("transactionStatus", 1);
        row.put("remark", remark);
        row.put("createTime", time);
        row.put("paymentId", 0);
        row.put("transactionNumber", "T" + time.replaceAll("\\D", ""));
        return row;
    }
}
