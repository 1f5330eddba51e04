/*
 * Base dialog fragment that inflates getLayoutId, binds views and runs init, initView and
 * initData, in that order, inside onCreateView. It loads lazily: fetchData runs once the fragment
 * is both marked visible through setUserVisibleHint and past onActivityCreated. It does not run
 * again unless prepareFetchData(true) is called. The three flags are the shared state that both
 * events check.
 */
package com.zaldarel.douyin.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class CuckooBaseDialogFragment extends DialogFragment implements CuckooBaseFragmentInterface {
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Override
    public View onCreateView( @NonNull LayoutInflater inflater,  @Nullable ViewGroup container,  @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init();
        initView(view);
        initData();
        return view;
    }


    protected abstract int getLayoutId();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    public boolean prepareFetchData(boolean forceUpdate) {
        // Example: a true hint arriving first fails on isViewInitiated; onActivityCreated then
        // sets it and fetchData runs. Later hints do nothing because isDataInitiated is true. If
        // no hint ever arrives, isVisibleToUser stays false and fetchData never runs.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // Set after fetchData returns, so an exception thrown from fetchData leaves it false.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    public void fetchData() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
