package com.zaldarel.douyin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows put each tab's indicator into the TabHost instead of its
 * TabWidget; these empty shadows take their place (robolectric.properties), so the real code runs, as on a
 * device.
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {
    /**
     * This shadow must be empty as well. Otherwise every TabSpec call would not run the real
     * framework method.
     */
    @Implements(TabHost.TabSpec.class)
    public static class TabSpecShadow {
    }
}
