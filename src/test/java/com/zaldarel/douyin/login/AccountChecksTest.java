/*
 * Checks the refusals made by the code login, registration, password login and password reset
 * screens, each built straight from Robolectric. The screens check empty fields themselves, so
 * that toast is asserted at once. Refusals from the replacement arrive later, so the tests wait
 * for the dialog or toast that reports them. assertNotLoggedIn then confirms the stored token is
 * empty and no wait dialog is left over.
 */
package com.zaldarel.douyin.login;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.login.foundPassword.view.FoundPasswordActivity;
import com.zaldarel.douyin.login.register.view.UseRegActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.login.usePasswordLogin.view.UsePasswordLoginActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks the login screens and the replacement make; after each refusal nobody is logged in. */
public class AccountChecksTest extends AccountBase {

    @Test
    public void emptyFieldsAreRefusedOnTheScreens() {
        UseCodeLoginActivity login = Robolectric.buildActivity(UseCodeLoginActivity.class).setup().get();
        tap(login, R.id.login_btn);
        // The phone is checked first; only after it is typed does the empty code produce its own
        // message.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.tel_no_edit, "13800000001");
        tap(login, R.id.login_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        UseRegActivity reg = Robolectric.buildActivity(UseRegActivity.class).setup().get();
        type(reg, R.id.tel_no_edit, "13900000001");
        type(reg, R.id.send_code_edit, "123456");
        tap(reg, R.id.login_btn);
        // Phone and code are filled but the invite code is not, so the refusal concerns that
        // field.
        assertEquals("推荐ID不能为空", ShadowToast.getTextOfLatestToast());

        UsePasswordLoginActivity password = Robolectric.buildActivity(UsePasswordLoginActivity.class).setup().get();
        // Asking for a password reset with no phone typed is refused on the screen itself.
        tap(password, R.id.found_pass_btn);
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        // None of the refusals above reached the replacement: no code was sent to any phone.
        assertTrue(store.codes.isEmpty());
        assertNull(CuckooDialogHelp.waitDialog);
    }

    @Test
    public void aWrongCodeIsRefused() {
        UseCodeLoginActivity login = Robolectric.buildActivity(UseCodeLoginActivity.class).setup().get();
        type(login, R.id.tel_no_edit, "13800000001");
        String code = sendCode(login, "13800000001");
        // Picks a code guaranteed to differ from the one sent: 111111 if the sent code happens to
        // be 000000, else 000000.
        type(login, R.id.send_code_edit, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.login_btn);
        waitForDialog("验证码错误");
        assertNotLoggedIn();
        // A refused login leaves the screen open for another try.
        assertFalse(login.isFinishing());

        // The reset screen takes its phone from the "tel" extra; no code was ever sent to that
        // number, so 000000 is refused and user 2 keeps the password 123456.
        FoundPasswordActivity found = Robolectric.buildActivity(FoundPasswordActivity.class,
                new android.content.Intent().putExtra("tel", "13800000002")).setup().get();
        type(found, R.id.found_pass_send_code_edit, "000000");
        type(found, R.id.new_pass_edit, "654321");
        tap(found, R.id.change_pass_btn);
        waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", store.user("2").getString("password"));
    }

    @Test
    public void aWrongPasswordOrAnUnknownPhoneIsRefused() {
        UsePasswordLoginActivity password = Robolectric.buildActivity(UsePasswordLoginActivity.class).setup().get();
        type(password, R.id.tel_no_edit, "13800000001");
        // 654321 is not user 1's password, so this login is refused.
        type(password, R.id.password_edit, "654321");
        tap(password, R.id.login_btn);
        waitForDialog("密码错误");

        // The wrong password stays typed; only the phone changes, to a number with no account.
        type(password, R.id.tel_no_edit, "13900000009");
        tap(password, R.id.login_btn);
        waitForDialog("该手机号未注册");
        assertNotLoggedIn();
    }

    @Test
    public void aPhoneAlreadyRegisteredIsRefused() {
        UseRegActivity reg = Robolectric.buildActivity(UseRegActivity.class).setup().get();
        type(reg, R.id.tel_no_edit, "13800000001");
        type(reg, R.id.send_code_edit, sendCode(reg, "13800000001"));
        // A valid code and invite code get past the screen's own checks, so the refusal comes from
        // the replacement because the phone is taken; the users table keeps its 3 rows.
        type(reg, R.id.et_invite_code, "A10002");
        tap(reg, R.id.login_btn);
        waitForDialog("该手机号已注册");
        assertEquals(3, store.table("users").size());
        assertNotLoggedIn();
    }

    @Test
    public void anUnknownInviteCodeStopsTheLogin() {
        UseCodeLoginActivity login = Robolectric.buildActivity(UseCodeLoginActivity.class).setup().get();
        type(login, R.id.tel_no_edit, "13800000001");
        type(login, R.id.send_code_edit, sendCode(login, "13800000001"));
        // The code is valid but the invite code is unknown, so the login stops there and user 1's
        // inviter stays empty.
        type(login, R.id.et_invite_code, "B99999");
        tap(login, R.id.login_btn);
        waitFor("the refusal", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(CuckooDialogHelp.waitDialog);
        assertNotLoggedIn();
        assertEquals("", store.user("1").getString("inviter"));
    }

    /**
     * An empty token means no session was stored; a leftover wait dialog would mean the refusal
     * path never dismissed it.
     */
    private void assertNotLoggedIn() {
        assertEquals("", CuckooModelUtils.getUserInfoModel().getToken());
        assertNull(CuckooDialogHelp.waitDialog);
    }
}
