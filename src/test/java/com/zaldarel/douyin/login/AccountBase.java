package com.zaldarel.douyin.login;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TabWidget;

import com.lzy.okgo.OkGo;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;

/** Base of the account tests: the main screen, the login screens it opens, typing, tapping and codes. */
public abstract class AccountBase extends AppTest {

    @Before
    public void signOutOfIm() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /** The app from its start: the splash screen, then the main screen it opens. */
    protected CuckooMainActivity startMain() {
        CuckooMainActivity main = startFromSplash();
        // Waiting for the city list keeps later steps from racing the start-up requests.
        waitFor("the city list", () -> MyApplication.getCityBeans() != null);
        return main;
    }

    /**
     * The click goes through the real TabWidget, which the TabHost shadows leave running. Index 1
     * is the 关注 tab.
     */
    protected static void tab(CuckooMainActivity main, int index) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
    }

    /** The code login screen, as the 关注 tab opens it without a token. */
    protected UseCodeLoginActivity openLogin() {
        CuckooMainActivity main = startMain();
        // Without a token, this tab opens the login screen instead of switching.
        tab(main, 1);
        return started(main, UseCodeLoginActivity.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the screen's send-code button and gives back the code the replacement sent to tel. */
    protected String sendCode(Activity activity, String tel) {
        tap(activity, R.id.get_send_code_btn);
        // The request is asynchronous. The store records each sent code under its phone number.
        waitFor("the SMS code", () -> store.codes.containsKey(tel));
        return store.codes.get(tel);
    }

    protected static void waitForDialog(String text) {
        waitFor("a dialog saying " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
        });
    }

    /** The uid the app's stored token belongs to on the replacement, with the token header the same. */
    protected String loggedInUid() {
        String token = CuckooModelUtils.getUserInfoModel().getToken();
        // The token header must match the stored token, or later requests would go out under
        // another user.
        assertEquals(token, OkGo.getInstance().getCommonHeaders().headersMap.get("token"));
        return store.tokens.get(token);
    }
}
