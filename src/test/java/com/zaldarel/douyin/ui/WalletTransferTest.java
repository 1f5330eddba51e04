/*
 * Tests transfers from user 1 to a user found by phone. A success moves money between both
 * balances. Refusals cover a wrong password, the per-transfer limit, the balance, an unknown payee
 * and an allowed count of zero; the limit and count are changed in the store's wallet config.
 */
package com.zaldarel.douyin.ui;

import com.zaldarel.douyin.R;

import backend.Backend;
import java.util.List;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTransferTest extends WalletTestBase {

    private CuckooTransferAccountsActivity openTransfer() {
        store.user("1").put("pay_psd", "654321");
        CuckooWalletActivity wallet = openWallet("1");
        wallet.findViewById(R.id.tv_transfer).performClick();
        final CuckooTransferAccountsActivity transfer = started(wallet, CuckooTransferAccountsActivity.class);
        // Setting pay_psd first opens the transfer screen instead of the prompt; the wait confirms
        // the 500.00 balance has loaded.
        waitFor("the balance", () -> shows(transfer, "500.00"));
        return transfer;
    }

    private static void send(CuckooTransferAccountsActivity transfer, String money, String tel, String password) {
        type(transfer, R.id.et_num, money);
        type(transfer, R.id.et_phone_num, tel);
        type(transfer, R.id.et_password, password);
        transfer.findViewById(R.id.tv_transfer_accounts).performClick();
    }

    @Test
    public void transferByPhoneMovesMoneyToTheOtherUser() {
        CuckooTransferAccountsActivity transfer = openTransfer();
        assertTrue(shows(transfer, "温馨提示:\n1.请仔细核对你的信息，由于信息错误会导致到账延迟与资产损失，由用户个人承担\n2.最高额度5000！"));
        List<Backend.Request> sent = watch("/api/bank/add_transfer");
        send(transfer, "30", "13800000002", "654321");
        waitForToast("提交转账成功");
        assertTrue(transfer.isFinishing());
        // Sending 30 leaves user 1 at 470.00 and raises user 2 from 50.00 to 80.00; the transfer
        // row carries the payee's name.
        assertEquals("470.00", balance("1"));
        assertEquals("80.00", balance("2"));
        assertEquals("小红", store.find("bank_transfers", "uid", "1").getString("transfer_name"));
        assertSentSafely(sent.get(0), "bank_psd");
    }

    @Test
    public void transferIsRefusedForAWrongPayPasswordAnAmountAboveTheBalanceOrALimitOrAnUnknownPayee() {
        // The limit is lowered to 100 so the 200 attempt fails on it; the first attempt, 30 with a
        // wrong password, fails only on the password.
        store.config.getJSONObject("wallet").put("internal_transfer_high", "100");
        CuckooTransferAccountsActivity transfer = openTransfer();
        send(transfer, "30", "13800000002", "111111");
        // settle() runs after every attempt, before the config is changed for the next one.
        settle();
        send(transfer, "200", "13800000002", "654321");
        settle();
        store.config.getJSONObject("wallet").put("internal_transfer_high", "5000");
        // With the limit back at 5000, 600 fails only on the 500.00 balance.
        send(transfer, "600", "13800000002", "654321");
        settle();
        send(transfer, "30", "13900000009", "654321");
        settle();
        // A count of 0 refuses an otherwise valid transfer; it is restored to 3 before the closing
        // checks.
        store.config.getJSONObject("wallet").put("internal_transfer_times", "0");
        send(transfer, "30", "13800000002", "654321");
        settle();
        store.config.getJSONObject("wallet").put("internal_transfer_times", "3");
        assertFalse(transfer.isFinishing());
        assertEquals("500.00", balance("1"));
        assertEquals("50.00", balance("2"));
        assertTrue(store.table("bank_transfers").isEmpty());
        // The same valid transfer now succeeds, so the refusals came from the settings changed
        // above.
        send(transfer, "30", "13800000002", "654321");
        waitForToast("提交转账成功");
        assertEquals("470.00", balance("1"));
    }
}
