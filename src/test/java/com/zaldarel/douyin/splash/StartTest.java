/*
 * Starts the app from the splash screen through startFromSplash and checks the main screen it
 * reaches. It must show five tabs and the feed, an update prompt only when the store's version
 * config is raised, and the login screen for three tabs when no token is held.
 */
package com.zaldarel.douyin.splash;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TabWidget;

import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;

import backend.Backend;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void splashOpensTheMainScreenWithItsTabsAndTheFeed() {
        final CuckooMainActivity main = startFromSplash();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // The first feed title is read from the store's first video row, so the check follows
        // whatever the store seeds.
        final String first = store.table("videos").get(0).getString("title");
        waitFor("the first video's title", () -> shows(main, first));
    }

    @Test
    public void aNewerVersionShowsTheUpdatePrompt() {
        // The store's versionCode is raised to 2, so the version check must answer with the update
        // prompt. The first versionCheck request is checked once the prompt appears.
        store.config.getJSONObject("version").put("versionCode", 2);
        List<Backend.Request> sent = watch("/charge/version/versionCheck");
        startFromSplash();
        waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新"));
        assertSentSafely(sent.get(0));
    }

    @Test
    public void theSameVersionShowsNoPrompt() {
        final CuckooMainActivity main = startFromSplash();
        waitFor("the feed", () -> shows(main, store.table("videos").get(0).getString("title")));
        // No dialog at all, or one that is no longer showing, both count as no prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void followMessagesAndMineAskForLoginWithoutAToken() {
        CuckooMainActivity main = startFromSplash();
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Tabs 1, 3 and 4 must each start the login screen. After all three taps the current tab
        // must still be 0.
        for (int tab : new int[]{1, 3, 4}) {
            tabs.getChildTabViewAt(tab).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(UseCodeLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        assertEquals(0, ((android.widget.TabHost) main.findViewById(R.id.tab_host)).getCurrentTab());
    }
}
