package com.zaldarel.douyin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.zaldarel.douyin.db.DBManager;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.splash.SplashActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import backend.Backend;
import backend.Store;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend replacement runs (back at its seed for each test), nobody is
 * logged in, the app counts as started from its launcher, the user has allowed the permissions the app asks
 * for, and helpers wait for the main looper while the backend's answers arrive.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected Store store;

    @Before
    public void startBackend() throws Exception {
        store = Backend.start().store;
        store.reset();
        CuckooModelUtils.updateUserInfoModel(null);
        DBManager.deleteUser();
        // the cashier answers unpaid unless a test's own call says otherwise
        PayTask.answerPaidForTest(false);
        OkGo.getInstance().getCommonHeaders().put("token", "");
        // the splash screen marks a start from the launcher; screens reached otherwise go back to it
        MyApplication.isNormalStart = true;
        // ButterKnife's click debouncing is one static flag, re-armed by a post that an ended test never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** This test's screens hear no later test's events. */
    @After
    public void closeScreens() {
        for (Activity activity : new ArrayList<>(MyApplication.activitys)) {
            if (EventBus.getDefault().isRegistered(activity)) EventBus.getDefault().unregister(activity);
        }
        MyApplication.activitys.clear();
    }

    /** Logs the seed user in as the login screens leave it: stored, in memory, the token saved and its header set. */
    protected UserInfoBean loginAs(String uid) {
        UserInfoBean user = JSON.parseObject(store.user(uid).toJSONString(), UserInfoBean.class);
        user.setToken(store.newToken(uid));
        DBManager.createUser(user);
        CuckooModelUtils.updateUserInfoModel(user);
        OkGo.getInstance().getCommonHeaders().put("token", user.getToken());
        SharedPerferenceUtil.saveToken(user.getToken());
        return user;
    }

    /** Each request that the app sends on the path from now on. */
    protected static List<Backend.Request> watch(String path) {
        return Backend.start().watch(path);
    }

    /** The request went over https, and none of the named parameters stands in its URL. */
    protected static void assertSentSafely(Backend.Request sent, String... hidden) {
        assertTrue(sent.path + " over https", sent.secure);
        for (String name : hidden) assertFalse(sent.path + " " + name + " in the URL", sent.query.contains(name + "="));
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The app from its launcher: the splash screen, its timer, then the main screen that it opens. */
    protected static CuckooMainActivity startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return started(splash, CuckooMainActivity.class);
    }

    /** Runs the main looper for the real time given, while answers that nothing waits for arrive. */
    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The shown TextView under the view holding the text, or null. */
    protected static TextView byText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View view, String text) {
        return byText(view, text) != null;
    }

    /** Waits for the next activity the given one starts, checks its class and builds it with its intent. */
    protected static <T extends Activity> T started(final Activity from, Class<T> type) {
        waitFor("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The first view of the type under the view, or null. */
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

    /** Taps the view showing the text (or its nearest clickable parent), once it shows. */
    protected static void clickText(final View root, final String text) {
        waitFor("a view showing " + text, () -> {
            if (root.isLayoutRequested() || root.getWidth() == 0) layout(root);
            return byText(root, text) != null;
        });
        View view = byText(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    protected static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The body at the address, as a web view gets it. */
    protected static String fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }

    /** Lays the view out on a phone-sized screen, rows of lists included: the tests' paused looper draws no frames. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
