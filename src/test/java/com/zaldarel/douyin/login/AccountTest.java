/*
 * Walks each account path the way a user takes it: code login from a main-screen tab, password
 * login, registration with an invite code, password reset, and completing a new user's profile.
 * Every test types into the real screens, taps their buttons and waits for the screen to finish.
 * The backend's store is then read to confirm what was saved, and the tests also check the
 * signed-in uid, the chat login and the local copies of the user.
 */
package com.zaldarel.douyin.login;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.tencent.imsdk.TIMManager;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.foundPassword.view.FoundPasswordActivity;
import com.zaldarel.douyin.login.register.view.UseRegActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.login.usePasswordLogin.view.UsePasswordLoginActivity;
import com.zaldarel.douyin.login.userDetailComplete.view.UserDetailCompleteActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, from the main screen's tabs through the login screens, against the replacement. */
public class AccountTest extends AccountBase {

    @Test
    public void codeLoginFromTheFollowTabSignsInAndOpensTheTab() {
        CuckooMainActivity main = startMain();
        // Tab 1 opens the code login screen while nobody is logged in. After login the same tab
        // selects itself instead.
        tab(main, 1);
        UseCodeLoginActivity login = started(main, UseCodeLoginActivity.class);
        type(login, R.id.tel_no_edit, "13800000001");
        type(login, R.id.send_code_edit, sendCode(login, "13800000001"));
        tap(login, R.id.login_btn);
        waitFor("the login screen to close", login::isFinishing);

        assertEquals("1", loggedInUid());
        // The chat login name is "bugu_" followed by the uid, and a non-empty signature is stored
        // with the local user.
        assertEquals("bugu_1", TIMManager.getInstance().getLoginUser());
        assertFalse(DBManager.getUser().getSig().isEmpty());
        tab(main, 1);
        assertEquals(1, ((TabHost) main.findViewById(R.id.tab_host)).getCurrentTab());
    }

    @Test
    public void passwordLoginSignsIn() {
        UsePasswordLoginActivity password = passwordScreen();
        type(password, R.id.tel_no_edit, "13800000002");
        type(password, R.id.password_edit, "123456");
        // Watching starts before the tap so sent.get(0) is the login request. The password must
        // not appear in its URL.
        List<Backend.Request> sent = watch("/api/login/pass_login");
        tap(password, R.id.login_btn);
        waitFor("the password screen to close", password::isFinishing);

        assertEquals("2", loggedInUid());
        assertEquals("bugu_2", TIMManager.getInstance().getLoginUser());
        assertSentSafely(sent.get(0), "password");
    }

    @Test
    public void registerCreatesTheUserWithItsInviterAndOpensProfileCompletion() {
        // passwordScreenTapping returns the password screen after tapping register, so started
        // reads the register screen that screen launched.
        UseRegActivity reg = started(passwordScreenTapping(R.id.btn_register), UseRegActivity.class);
        type(reg, R.id.tel_no_edit, "13900000002");
        type(reg, R.id.send_code_edit, sendCode(reg, "13900000002"));
        // The test expects this invite code to bind uid 1 as the new user's inviter.
        type(reg, R.id.et_invite_code, "A10001");
        List<Backend.Request> sent = watch("/api/login/register");
        tap(reg, R.id.login_btn);
        waitFor("the register screen to close", reg::isFinishing);

        JSONObject user = store.find("users", "tel", "13900000002");
        assertEquals("1", user.getString("inviter"));
        assertEquals(user.getString("uid"), loggedInUid());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertSentSafely(sent.get(0), "password");
        // Registration then hands the new uid to the profile completion screen through the
        // intent's "uid" extra.
        assertEquals(user.getString("uid"), started(reg, UserDetailCompleteActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void resetPasswordSetsTheNewOneForPasswordLogin() {
        UsePasswordLoginActivity password = passwordScreen();
        // The phone number is typed before opening the reset screen. It is still in the field when
        // the test comes back to log in.
        type(password, R.id.tel_no_edit, "13800000003");
        tap(password, R.id.found_pass_btn);
        FoundPasswordActivity found = started(password, FoundPasswordActivity.class);
        type(found, R.id.found_pass_send_code_edit, sendCode(found, "13800000003"));
        type(found, R.id.new_pass_edit, "654321");
        tap(found, R.id.change_pass_btn);
        waitFor("the success toast", () -> "更改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", store.user("3").getString("password"));
        // Closing the reset screen returns to the same password screen, where the new password
        // must now be accepted.
        tap(found, R.id.found_pass_finish);

        type(password, R.id.password_edit, "654321");
        tap(password, R.id.login_btn);
        waitFor("the password screen to close", password::isFinishing);
        assertEquals("3", loggedInUid());
    }

    @Test
    public void aNewUserCompletesTheProfileAfterCodeLogin() {
        UseCodeLoginActivity login = openLogin();
        type(login, R.id.tel_no_edit, "13900000001");
        type(login, R.id.send_code_edit, sendCode(login, "13900000001"));
        tap(login, R.id.login_btn);
        waitFor("the login screen to close", login::isFinishing);
        // A phone number the seed doesn't hold logs in as a new user, and the app then opens
        // profile completion.
        UserDetailCompleteActivity detail = started(login, UserDetailCompleteActivity.class);

        type(detail, R.id.user_name_edt, "新朋友");
        tap(detail, R.id.sex_radio_woman);
        tap(detail, R.id.user_detail_birthday_btn);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so (2000, 0, 2) is 2 January 2000, saved as
        // "2000-01-02".
        picker.updateDate(2000, 0, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posts, so the chosen date is in place before
        // the profile is sent.
        shadowOf(Looper.getMainLooper()).idle();
        tap(detail, R.id.user_detail_ok_btn);
        waitFor("the profile screen to close", detail::isFinishing);

        JSONObject user = store.find("users", "tel", "13900000001");
        assertEquals("新朋友", user.getString("nickname"));
        // Picking the woman button is saved as sex "2".
        assertEquals("2", user.getString("sex"));
        assertEquals("2000-01-02", user.getString("birthday"));
        // The nickname must reach three places: the store, the local database and the in-memory
        // user model.
        assertEquals("新朋友", DBManager.getUser().getNickname());
        assertEquals("新朋友", CuckooModelUtils.getUserInfoModel().getNickname());
    }

    @Test
    public void theInviteCodeTypedAtCodeLoginBindsTheInviter() {
        UseCodeLoginActivity login = openLogin();
        type(login, R.id.tel_no_edit, "13900000003");
        type(login, R.id.send_code_edit, sendCode(login, "13900000003"));
        // An invite code typed at code login binds an inviter just as registration does, here uid
        // 2.
        type(login, R.id.et_invite_code, "A10002");
        tap(login, R.id.login_btn);
        waitFor("the login screen to close", login::isFinishing);

        assertEquals("2", store.find("users", "tel", "13900000003").getString("inviter"));
    }

    private UsePasswordLoginActivity passwordScreen() {
        UseCodeLoginActivity login = openLogin();
        tap(login, R.id.go_to_pass_login);
        return started(login, UsePasswordLoginActivity.class);
    }

    /**
     * Taps a button on the password screen and returns that screen, so a caller can await what it
     * started.
     */
    private UsePasswordLoginActivity passwordScreenTapping(int id) {
        UsePasswordLoginActivity password = passwordScreen();
        tap(password, id);
        return password;
    }
}
