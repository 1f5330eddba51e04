package com.zaldarel.douyin.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.HomePageFragment;
import com.zaldarel.douyin.widget.PayPwdView;

import org.robolectric.shadows.ShadowDialog;



/** The second wallet reached as a user reaches it: the app's start, then the home drawer's 钱包. */
public abstract class WalletTestBase extends AppTest {

    /** Logs the user in, starts the app and opens the wallet from the home drawer, its overview loaded. */
    protected WalletMainActivity openWallet(String uid) {
        loginAs(uid);
        CuckooMainActivity main = startFromSplash();
        // Only the home fragment has the button; without it nothing is clicked and started()
        // fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) f.getView().findViewById(R.id.btn_wallet).performClick();
        }
        final WalletMainActivity wallet = started(main, WalletMainActivity.class);
        // mResult is set once the overview answer arrives; assertions read it before anything
        // else.
        waitFor("the overview", () -> wallet.mResult != null);
        return wallet;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the six digits into the pay-password dialog. */
    protected static void payPassword(String digits) {
        // The shown-dialog list keeps dismissed dialogs too, so only one still showing is used.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View pwd = find(dialog.getWindow().getDecorView(), PayPwdView.class);
            if (pwd != null && dialog.isShowing()) {
                ((PayPwdView) pwd).setText(digits);
                return;
            }
        }
        // Fails at once rather than letting a later wait time out without a reason.
        throw new AssertionError("no pay-password dialog");
    }

    /** Whether a shown dialog holds the text (the app's message dialog for a refused request). */
    protected static boolean dialogShows(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    protected double cash(String uid) {
        // The stored cash, not the overview total shown on screen.
        return store.find("wallet2", "userId", uid).getDoubleValue("cash");
    }
}
