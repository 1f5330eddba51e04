/*
 * Helpers that start the app and reach the home tab's recommend feed. home searches the activity's
 * fragments, child searches a fragment's child fragments, and pager goes through both to the
 * RecommendPageFragment's VerticalViewPager. current and shown pick the VideoFragment whose
 * user-visible hint is set. Except pager, the finders return null while fragments or views are not
 * yet there, so they can sit inside waitFor conditions.
 */
package com.zaldarel.douyin.main.homePage;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;


import com.zaldarel.douyin.AppTest;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.homePage.view.HomePageFragment;
import com.zaldarel.douyin.main.homePage.view.RecommendPageFragment;
import com.zaldarel.douyin.main.homePage.view.VideoFragment;
import com.zaldarel.douyin.viewpager.VerticalViewPager;





/** The app from its start to the home tab's recommend feed, and the feed's pages. */
public abstract class HomeFeedBase extends AppTest {

    /** Splash, then the main screen it opens, with the first feed page shown. */
    protected CuckooMainActivity startApp() {
        final CuckooMainActivity main = startFromSplash();
        // The app counts as started once a video page is visible and has its view.
        waitFor("the first video", () -> current(main) != null && current(main).getView() != null);
        return main;
    }

    protected static HomePageFragment home(CuckooMainActivity main) {
        // The first HomePageFragment found is returned; null if the tab has not been added yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) return (HomePageFragment) f;
        }
        return null;
    }

    protected static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    protected static VerticalViewPager pager(CuckooMainActivity main) {
        // Unlike current, this dereferences every step, so it throws if the feed is not yet built;
        // call it only after startApp.
        return child(home(main), RecommendPageFragment.class).getView().findViewById(R.id.vvp);
    }

    /** The video page the feed shows now. */
    protected static VideoFragment current(CuckooMainActivity main) {
        HomePageFragment home = home(main);
        RecommendPageFragment feed = home == null ? null : child(home, RecommendPageFragment.class);
        if (feed == null || feed.getView() == null) return null;
        // Several VideoFragments may be attached at once; the one with its user-visible hint set
        // is taken as the one on screen.
        return shown(feed.getChildFragmentManager());
    }

    protected static VideoFragment shown(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof VideoFragment && f.getUserVisibleHint()) return (VideoFragment) f;
        }
        return null;
    }

    /** A tap (or two quick taps) on the view, as the finger sends them. */
    protected static void tap(View view, boolean twice) {
        // Each tap is a down and an up 50 ms apart at (50, 50); a second tap starts 150 ms after
        // the first, so two taps give downs at t and t+150 and ups at t+50 and t+200.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < (twice ? 2 : 1); i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 150, MotionEvent.ACTION_DOWN, 50, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 150 + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        }
    }

}
