/*
 * Tests the pay-password screen reached from settings. A phone code is requested and read back
 * from the store, and the form is validated locally. The backend refuses a wrong code. A saved
 * password lets the wallet open its withdraw screen, while a missing one gets a prompt instead.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.widget.EditText;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.mine.MineTest;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayPasswordTest extends MineTest {

    /**
     * Path through the UI: the main screen's settings button, then the pay-password row in
     * settings.
     */
    private CuckooSetPayPasswordActivity openFromSettings(CuckooMainActivity main) {
        main.findViewById(R.id.btn_setting).performClick();
        CuckooSettingActivity settings = started(main, CuckooSettingActivity.class);
        settings.findViewById(R.id.rl_setup_paypassword).performClick();
        return started(settings, CuckooSetPayPasswordActivity.class);
    }

    private void fill(CuckooSetPayPasswordActivity screen, String password, String confirm, String code) {
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_confirm_password)).setText(confirm);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        // Validation runs on this click; the form test reads the toast right after it without
        // waiting.
        screen.findViewById(R.id.tv_confirm).performClick();
    }

    private String sendCode(CuckooSetPayPasswordActivity screen) {
        screen.findViewById(R.id.get_send_code_btn).performClick();
        // Codes are kept in the store keyed by phone number, so the key appearing means the send
        // request was handled.
        waitFor("the code", () -> store.codes.containsKey("13800000001"));
        return store.codes.get("13800000001");
    }

    @Test
    public void thePayPasswordIsSetWithThePhoneCodeAndTheWalletGateThenPasses() {
        CuckooMainActivity main = openMine("1");
        CuckooSetPayPasswordActivity screen = openFromSettings(main);
        // The phone is shown masked, with only its first three and last four digits visible.
        assertTrue(shows(screen, "接收手机号：138****0001"));
        // Watching starts before the submit so the save request is the first captured entry,
        // sent.get(0).
        List<Backend.Request> sent = watch("/api/bank/upd_pay_psd");
        fill(screen, "246810", "246810", sendCode(screen));
        waitFor("the saved password", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        // The backend stored the value both password fields held.
        assertEquals("246810", store.user("1").getString("pay_psd"));
        assertSentSafely(sent.get(0), "password");

        // With the password set, withdraw must pass the gate; the wait ends once the next started
        // activity is the withdraw screen.
        main.findViewById(R.id.ll_wallet).performClick();
        CuckooWalletActivity wallet = started(main, CuckooWalletActivity.class);
        wallet.findViewById(R.id.tv_withdraw_cash).performClick();
        waitFor("the withdraw screen", () -> {
            Intent next = shadowOf(wallet).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(CuckooWithdrawCashActivity.class.getName());
        });
    }

    @Test
    public void withoutAPayPasswordTheWalletAsksForOne() {
        CuckooMainActivity main = openMine("1");
        main.findViewById(R.id.ll_wallet).performClick();
        CuckooWalletActivity wallet = started(main, CuckooWalletActivity.class);
        wallet.findViewById(R.id.tv_transfer).performClick();
        // Without pay_psd, transfer raises a dialog instead of opening its screen.
        waitFor("the prompt", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请先设置支付密码"));
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsSet() {
        CuckooSetPayPasswordActivity screen = openFromSettings(openMine("1"));
        String code = sendCode(screen);
        // Picks a code certain to differ from the one sent: if the real code is 000000 it sends
        // 111111, otherwise it sends 000000.
        fill(screen, "246810", "246810", code.equals("000000") ? "111111" : "000000");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "验证码错误"));
        // After the refusal the screen stays open and no pay_psd is stored.
        assertFalse(screen.isFinishing());
        assertNull(store.user("1").getString("pay_psd"));
    }

    @Test
    public void theFormChecksPasswordConfirmationAndCodeBeforeSending() {
        CuckooSetPayPasswordActivity screen = openFromSettings(openMine("1"));
        // Checks run in this order: empty password, empty confirmation, mismatch, empty code. Each
        // call fills just enough to pass the earlier checks and trip the next one.
        fill(screen, "", "", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        fill(screen, "246810", "", "");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        fill(screen, "246810", "135790", "");
        assertEquals("确认密码和密码不一致", ShadowToast.getTextOfLatestToast());
        fill(screen, "246810", "246810", "");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // None of the four invalid forms leaves a password stored.
        assertNull(store.user("1").getString("pay_psd"));
    }
}
