/*
 * Covers the bank-card path under withdraw: choosing a bound card, binding a new card with a bank
 * picked from a dialog list, the certification detour for an uncertified user, and refusals. User
 * 2 is certified and already has a bound card; user 1 has neither, which is why tests pick between
 * them.
 */
package com.zaldarel.douyin.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zaldarel.douyin.R;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WalletBankTest extends WalletTestBase {

    /** 钱包 → 提现 → 银行卡: the card list. */
    private CuckooBankcardActivity openCards(String uid) {
        // pay_psd is set first because without it, withdraw shows a set-password prompt instead of
        // opening its screen.
        store.user(uid).put("pay_psd", "654321");
        CuckooWalletActivity wallet = openWallet(uid);
        wallet.findViewById(R.id.tv_withdraw_cash).performClick();
        CuckooWithdrawCashActivity withdraw = started(wallet, CuckooWithdrawCashActivity.class);
        withdraw.findViewById(R.id.rl_add_card).performClick();
        return started(withdraw, CuckooBankcardActivity.class);
    }

    @Test
    public void pickingABoundCardSelectsItAndCloses() {
        final CuckooBankcardActivity cards = openCards("2");
        waitFor("the card", () -> shows(cards, "中国建设银行") && shows(cards, "6217000010000000002"));
        clickText(cards.getWindow().getDecorView(), "中国建设银行");
        waitFor("the screen to close", cards::isFinishing);
        // Picking the card records its id on the user's wallet account; the card shown has id "1".
        assertEquals("1", store.find("wallet_accounts", "uid", "2").getString("bank_card_id"));
    }

    @Test
    public void aCertifiedUserBindsACardPickedFromTheBankList() {
        final CuckooBankcardActivity cards = openCards("2");
        waitFor("the card", () -> shows(cards, "中国建设银行"));
        cards.findViewById(R.id.tv_bind_card).performClick();
        final CuckooBindBankcardActivity bind = started(cards, CuckooBindBankcardActivity.class);
        // The holder's name is already filled in for a certified user.
        assertTrue(shows(bind, "李红"));
        bind.findViewById(R.id.tv_bank_name).performClick();
        // The bank list is a dialog fragment opened on tap; both the fragment and its dialog must
        // exist before their contents can be searched.
        waitFor("the bank list", () -> bankList(bind) != null && shows(bankList(bind), "招商银行"));
        clickText(bankList(bind), "招商银行");
        assertTrue(shows(bind, "招商银行"));
        type(bind, R.id.et_cardnum, "6225880000000003");
        type(bind, R.id.et_password, "654321");
        // Started before confirm so the binding request is sent.get(0).
        List<Backend.Request> sent = watch("/api/bank/binding_bank");
        bind.findViewById(R.id.tv_confirm).performClick();
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        // The new card row takes the bank picked from the list and the holder name shown on the
        // bind screen.
        JSONObject card = store.find("bank_cards", "bank_number", "6225880000000003");
        assertEquals("招商银行", card.getString("bank_name"));
        assertEquals("李红", card.getString("user_name"));
        assertSentSafely(sent.get(0), "bank_psd");
    }

    private static View bankList(CuckooBindBankcardActivity bind) {
        DialogFragment dialog = (DialogFragment) bind.getSupportFragmentManager().findFragmentByTag("CuckooBankSelectDialogFragment");
        // Returns null while the fragment or its dialog is not yet there, so wait conditions test
        // for null before searching.
        return dialog == null || dialog.getDialog() == null ? null : dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationThenWaitsForReview() {
        final CuckooBankcardActivity cards = openCards("1");
        waitFor("the empty list", () -> shows(cards, "还没有绑定银行卡"));
        cards.findViewById(R.id.tv_bindcard).performClick();
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先进行实名认证"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final CuckooAuthActivity auth = started(cards, CuckooAuthActivity.class);
        type(auth, R.id.et_realname, "王小明");
        type(auth, R.id.et_cardnum, "440305199501010011");
        auth.findViewById(R.id.tv_confirm).performClick();
        waitFor("the screen to close", auth::isFinishing);
        JSONObject cert = store.find("certifications", "uid", "1");
        // A fresh submission is stored with state 3; a tap on bind in that state answers with a
        // review toast.
        assertEquals(3, cert.getIntValue("state"));
        assertEquals("王小明", cert.getString("user_name"));

        cards.findViewById(R.id.tv_bindcard).performClick();
        waitForToast("审核中，请稍后");
        // Switching that row to state 2 makes the next tap offer re-certification.
        cert.put("state", 2);
        cards.findViewById(R.id.tv_bindcard).performClick();
        waitFor("the rejection", () -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "实名认证审核未通过，是否重新认证？"));
    }

    @Test
    public void bindingIsRefusedWhileUncertifiedOrWithAWrongPayPassword() {
        store.user("1").put("pay_psd", "654321");
        loginAs("1");
        // User 1 has no certification and the intent carries no name, so binding fails even with
        // the right password.
        CuckooBindBankcardActivity bind = Robolectric.buildActivity(CuckooBindBankcardActivity.class, new Intent()).setup().get();
        bindWith(bind, "654321");
        waitForToast("绑定失败，请重试");

        store.user("2").put("pay_psd", "654321");
        loginAs("2");
        // User 2 is certified and the name extra is given, so only the wrong password causes this
        // refusal.
        bind = Robolectric.buildActivity(CuckooBindBankcardActivity.class, new Intent().putExtra("name", "李红")).setup().get();
        bindWith(bind, "111111");
        waitForToast("绑定失败，请重试");
        // Neither attempt added a row; the single card is the one present before.
        assertEquals(1, store.table("bank_cards").size());
    }

    private void bindWith(final CuckooBindBankcardActivity bind, String password) {
        // Shared steps: open the bank dialog, wait for its list, pick a bank, fill in the card and
        // password, and confirm.
        bind.findViewById(R.id.tv_bank_name).performClick();
        waitFor("the bank list", () -> bankList(bind) != null && shows(bankList(bind), "招商银行"));
        clickText(bankList(bind), "招商银行");
        type(bind, R.id.et_cardnum, "6225880000000003");
        type(bind, R.id.et_password, password);
        bind.findViewById(R.id.tv_confirm).performClick();
    }
}
