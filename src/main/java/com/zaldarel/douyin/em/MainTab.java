package com.zaldarel.douyin.em;

import android.support.v4.app.Fragment;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.fragment.CuckooTabAttentionFragment;
import com.zaldarel.douyin.fragment.CuckooTabMsgFragment;
import com.zaldarel.douyin.main.homePage.view.HomePageFragment;
import com.zaldarel.douyin.main.mine.view.MinePageFragment;

/**
 * The main screen's five tabs, in the order of their labels {首页, 关注, "", 私信, 我的}. getResName() is the
 * tab's tag; tag 2 is the record tab, which CuckooMainActivity never switches to.
 */
public enum MainTab {
    HOME(0, R.drawable.tab_icon_home, HomePageFragment.class),
    ATTENTION(1, R.drawable.tab_icon_attention, CuckooTabAttentionFragment.class),
    /**
     * Tag 2 has only the base Fragment class behind it.
     */
    RECORD(2, R.drawable.tab_icon_record, Fragment.class),
    MESSAGE(3, R.drawable.tab_icon_msg, CuckooTabMsgFragment.class),
    MINE(4, R.drawable.tab_icon_mine, MinePageFragment.class);

    /**
     * Holds the tab's tag 0–4, not a resource id. It equals the constant's ordinal and its place
     * in the label order.
     */
    private final int resName;
    private final int resIcon;
    private final Class<?> clz;

    MainTab(int resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
