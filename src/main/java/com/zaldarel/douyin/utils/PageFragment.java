package com.zaldarel.douyin.utils;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the paged list fragments: inflates getContentView (by default the plain list with a
 * PageRecycleView), binds the views, then calls initView. It receives BaseEvents while its view
 * exists.
 */
public abstract class PageFragment extends Fragment {

    protected int getContentView() {
        return R.layout.fragment_normal_list;
    }

    protected abstract void initView();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        // Bound before initView so the bound fields it uses are already set.
        ButterKnife.bind(this, view);
        initView();
        // Registered after initView so no event arrives before the views are ready; onDestroyView
        // unregisters to match.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
    }
}
