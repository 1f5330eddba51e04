/*
 * Walks the launch as a user would: starts the backend replacement, grants the storage
 * permissions, builds SplashActivity, advances the looper clock so the splash's timer fires,
 * checks that the intent it records names CuckooMainActivity and builds that screen from the same
 * intent. shot saves a PNG of each screen after AppTest.idle has let real time pass for backend
 * answers. Unlike AppTest subclasses, it resets no store, login or token state first.
 */
package com.zaldarel.douyin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: the start command): runs the backend replacement, launches SplashActivity with its
 * storage permissions allowed, lets its timer open the main screen, and writes a PNG of each screen reached to target/screens/.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Started first so the splash's own requests find a server.
        backend.Backend.start();
        // the user allows the storage permissions that the splash asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Real time on the paused looper lets backend answers arrive and be handled before the
        // splash is drawn.
        AppTest.idle(2000);
        shot(splash, "1-splash");
        // idleFor moves the looper's clock 3 s ahead and runs the posts due in that time,
        // including the splash timer; the shot above is taken first so the splash is still on
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Robolectric records a started activity instead of launching it; this call takes the
        // intent off the record, so the main screen is built by hand from it, extras included.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("the screen that the splash opens", CuckooMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(CuckooMainActivity.class, next).setup().get();
        AppTest.idle(4000);
        shot(main, "2-main");
    }

    static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sized from the laid-out decor view: w360dp-h640dp at xhdpi (density 2) gives 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; mkdirs does nothing if it exists, and a same-named
        // file is overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getPath());
    }
}
