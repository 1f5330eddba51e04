package com.zaldarel.douyin.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.HomePageFragment;
import com.zaldarel.douyin.splash.SplashActivity;
import com.zaldarel.douyin.widget.PayPwdView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The second wallet reached as a user reaches it: the app's start, then the home drawer's 钱包. */
public abstract class WalletTestBase extends AppTest {

    /** The cashier answers unpaid again. */
    @After
    public void unpaidAgain() {
        PayTask.answerPaidForTest(false);
    }

    /** Logs the user in, starts the app and opens the wallet from the home drawer, its overview loaded. */
    protected WalletMainActivity openWallet(String uid) {
        loginAs(uid);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) f.getView().findViewById(R.id.btn_wallet).performClick();
        }
        final WalletMainActivity wallet = next(main, WalletMainActivity.class);
        waitFor("the overview", () -> wallet.mResult != null);
        return wallet;
    }

    /** The screen the activity started last, built from its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen started once the reply to a request came back. */
    protected static <T extends Activity> T nextAfterReply(final Activity from, Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    protected static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the six digits into the pay-password dialog. */
    protected static void payPassword(String digits) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View pwd = find(dialog.getWindow().getDecorView(), PayPwdView.class);
            if (pwd != null && dialog.isShowing()) {
                ((PayPwdView) pwd).setText(digits);
                return;
            }
        }
        throw new AssertionError("no pay-password dialog");
    }

    /** Whether a shown dialog holds the text (the app's message dialog for a refused request). */
    protected static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    protected static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected double cash(String uid) {
        return store.find("wallet2", "userId", uid).getDoubleValue("cash");
    }
}
