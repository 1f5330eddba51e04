package com.zaldarel.douyin.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The first wallet's tests: a logged-in user goes 我的 → 钱包; helpers for its screens. */
public abstract class WalletTestBase extends AppTest {

    /** The user logged in, the main screen on tab 我的, then 钱包 tapped: the wallet with its balance shown. */
    protected CuckooWalletActivity openWallet(String uid) {
        // The store is checked only after login, so the user's pay password and wallet row set by
        // a test before this call are already in place.
        loginAs(uid);
        final CuckooMainActivity main = Robolectric.buildActivity(CuckooMainActivity.class).setup().get();
        waitFor("the city list", () -> MyApplication.getCityBeans() != null);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(4).performClick();
        waitFor("my page", () -> shows(main, "钱包"));
        main.findViewById(R.id.ll_wallet).performClick();
        final CuckooWalletActivity wallet = started(main, CuckooWalletActivity.class);
        // Read from the store rather than fixed, so the wait matches whatever income the user's
        // account holds.
        final String balance = balance(uid);
        waitFor("the balance", () -> shows(wallet, balance));
        return wallet;
    }

    protected String balance(String uid) {
        return store.find("wallet_accounts", "uid", uid).getString("income");
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }


    protected static void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that a later wait for the same text cannot be satisfied by this toast.
        ShadowToast.reset();
    }

    /** Lets a request whose answer changes nothing on screen come back. */
    protected static void settle() {
        // Ten rounds of 50 ms of looper time plus 50 ms of real sleep, about half a second of
        // each: the sleep lets a background answer arrive, and the idle runs what it posts.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
