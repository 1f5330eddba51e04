/*
 * Checks the wallet overview and its daily red packet. User 2's totals and partner level are read
 * from their text views. For user 1, the packet dialog's share button credits the packet once,
 * reloads the totals, hides the packet and opens the share sheet, whose copy button puts the
 * invite link on the clipboard. A packet already marked as taken today, written into the store
 * behind the screen's back, must be refused without moving money or adding a transfer row, and a
 * reopened wallet hides the button.
 */
package com.zaldarel.douyin.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.zaldarel.douyin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WalletMainTest extends WalletTestBase {

    private static DialogFragment openPacket(WalletMainActivity wallet) {
        wallet.findViewById(R.id.redPacket).performClick();
        // The dialog is shown through a fragment transaction, and executing pending transactions
        // commits it so the tag lookup finds it at once.
        wallet.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("RedPacketDialog");
    }

    @Test
    public void theOverviewShowsTheTotalsLevelAndTheRedPacket() {
        WalletMainActivity wallet = openWallet("2");
        assertEquals("100.000", text(wallet, R.id.wallet_money_number));
        assertEquals("100.000", text(wallet, R.id.wallet_money_repacket_number));
        assertEquals("10.000", text(wallet, R.id.wallet_money_repacket_voucher_number));
        assertEquals("0.300", text(wallet, R.id.yesterday_contribution_number));
        assertEquals("市级事业合伙人", text(wallet, R.id.tv_lv));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.redPacket).getVisibility());
    }

    @Test
    public void theDailyRedPacketIsCreditedOnceAndOpensTheShareSheet() {
        final WalletMainActivity wallet = openWallet("1");
        assertEquals("520.000", text(wallet, R.id.wallet_money_number));
        DialogFragment packet = openPacket(wallet);
        packet.getView().findViewById(R.id.shareBtn).performClick();
        waitFor("the share sheet", () -> wallet.getSupportFragmentManager().findFragmentByTag("VideoCopyDialogFragment") != null);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After the reload the total rises by the 0.888 packet, from 520.000 to 520.888.
        waitFor("the reloaded totals", () -> "520.888".equals(text(wallet, R.id.wallet_money_number)));
        assertEquals(View.GONE, wallet.findViewById(R.id.redPacket).getVisibility());
        // Once claimed, the packet button is gone and the packet dialog has been removed.
        assertNull(wallet.getSupportFragmentManager().findFragmentByTag("RedPacketDialog"));

        DialogFragment share = (DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("VideoCopyDialogFragment");
        share.getView().findViewById(R.id.btn_copy_url).performClick();
        ClipboardManager clip = (ClipboardManager) wallet.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://videoapp.example/page/invite?code=A10001", clip.getText().toString());
    }

    @Test
    public void aSecondRedPacketTheSameDayIsRefused() {
        final WalletMainActivity wallet = openWallet("1");
        // taken meanwhile on another device
        store.find("wallet2", "userId", "1").put("redPacketDay", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        openPacket(wallet).getView().findViewById(R.id.shareBtn).performClick();
        waitFor("the refusal", () -> dialogShows("今天的红包已经领取过了"));
        // The refusal leaves cash at 500 and writes no transfer row.
        assertEquals(500, cash("1"), 0);
        assertEquals(0, store.table("wallet2Transfers").size());

        WalletMainActivity again = openWallet("1");
        // A freshly opened wallet reads today's mark and hides the packet button.
        assertEquals(View.GONE, again.findViewById(R.id.redPacket).getVisibility());
    }
}
