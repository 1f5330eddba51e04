/*
 * Base for presenter-backed screens: it hides the action bar, registers itself in
 * MyApplication.activitys and on the default EventBus, inflates the subclass layout, binds views
 * and creates the presenter. The presenter is attached to this activity on every onResume and
 * detached in onDestroy. isPause tracks the foreground state so that api_event messages appear as
 * dialogs only while the screen is resumed.
 */
package com.zaldarel.douyin.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.manage.EventManager;
import com.zaldarel.douyin.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {
    public T presenter;
    protected boolean isPause;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        MyApplication.activitys.add(this);
        EventBus.getDefault().register(this);
        
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Created after binding; onResume and onDestroy dereference it, so initPresenter must not
        // return null.
        presenter = initPresenter();
    }

    public abstract T initPresenter();
    
    protected abstract int getLayoutId();

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        // Unchecked cast: a subclass must implement V, or the presenter ends up holding a wrong
        // type.
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
        MyApplication.activitys.remove(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            // While any view has focus, a touch reaching the activity hides the keyboard and
            // returns that result, and super is skipped.
            return ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        // Only api_event is handled, and its data must be a String.
        switch ((EventManager.Type) event.type) {
            case api_event:
                if(!isPause)
                    ToastUtil.showMsgDialog(this, (String) event.data);
                break;
        }
    }
}
