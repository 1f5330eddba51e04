package com.zaldarel.douyin.fragment;

import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.zaldarel.douyin.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

/**
 * Index tab holding the view_page pager, as its ViewBinding binds it.
 */
public class CuckooIndexTabFragment extends Fragment {

    /**
     * Set by ButterKnife when the view is bound; null before that.
     */
    @BindView(R.id.view_page)
    QMUIViewPager view_page;
}
