/*
 * Pull-to-refresh container that pages a list into a RecyclerView through a caller's Listener. The
 * host calls setListener and setAdapter, then start. Start, the refresh gesture and the adapter's
 * load-more callback each set mPageNumber and request that page. onTaskFinish takes the result,
 * replacing the list on page 1 and appending later pages. mIsIntercept is shared by both touch
 * handlers so that a mostly horizontal drag is declined.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.utils.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageRecycleView extends SwipeRefreshLayout {
    // 组件
    LoadingLayout mLoadingLayout;
    RecyclerView mRecyclerView;
    BaseQuickAdapter mAdapter;
    LinearLayout mContentLayout;
    // 成员
    Listener mListener;
    protected int mPageNumber = 1;
    boolean mCanLoadMore;
    /**
     * Taken from the adapter's getData in setAdapter; onTaskFinish and Clear edit it in place,
     * then notify the adapter.
     */
    List<JSONObject> mContentList;
    int mMaxPage;
    float mPreX;
    float mPreY;
    float mPreX2;
    float mPreY2;
    /**
     * Latched when a move is more horizontal than vertical; only ACTION_UP clears it, so the rest
     * of that gesture is declined.
     */
    boolean mIsIntercept = false;
    boolean isHide;
    // 当前view的请求队列标识
    String mCurrentTag;

    public PageRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_page_recycleview, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageRecycleView);
        // Attribute index 1 enables refreshing and index 0 enables load-more. Index 2 picks the
        // layout: 1 gives a vertical list, and any other value is the grid span count, e.g. 3
        // gives three columns.
        boolean isRefreshEnabled = typedArray.getBoolean(1, true);
        mCanLoadMore = typedArray.getBoolean(0, true);
        int type = typedArray.getInteger(2, 1);
        typedArray.recycle();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_list);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mContentLayout = findViewById(R.id.linear_content);
        RecyclerView.LayoutManager layoutManager;
        if (type == 1) {
            layoutManager = new LinearLayoutManager(context);
            ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new GridLayoutManager(context, type);
            ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        }

        mRecyclerView.setLayoutManager(layoutManager);
        // 下拉刷新
        setEnabled(isRefreshEnabled);
        // Refresh restarts at page 1 and reloads both the extra data and the list; without a
        // Listener it falls back to the loading layout's retry action.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mPageNumber = 1;
                    mListener.loadOther();
                    mListener.loadList(mPageNumber);
                } else if (mLoadingLayout.getListener() != null) {
                    mLoadingLayout.getListener().onClick();
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 将索引大于1的子view移到内容布局中
        int num = getChildCount();
        // Only the first two children stay; later ones, such as views nested in this tag in XML,
        // move into mContentLayout. Walking backward and inserting at 0 keeps their order:
        // children a,b,c,d give content c,d. After the first pass the loop does nothing.
        for (int i = num - 1; i > 1; i--) {
            View view = getChildAt(i);
            removeView(view);
            mContentLayout.addView(view, 0);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    // 初始化界面(必须调)
    public void start(boolean isRefresh) {
        // setListener must run first, because loadOther is called without a null check. The
        // loading layout's click is bound to reload the current page.
        mPageNumber = 1;
        //加载其他属性
        mListener.loadOther();
        mLoadingLayout.setListener(new LoadingLayout.Listener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.loadList(mPageNumber);
                }
            }
        });
        // When the loading view is hidden, page 1 is requested here; otherwise only the loading
        // layout is shown.
        if (isHide == false) {
            mLoadingLayout.show();    // 显示正在加载
        } else if (mListener != null) {
            mListener.loadList(mPageNumber);
        }
        if (isRefresh == true) {
            // Refreshing starts on the first global layout, and the listener removes itself so it
            // fires once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    setRefreshing(true);
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public void hideLoadingView() {
        isHide = true;
        mLoadingLayout.close();
    }

    public void loadList() {
        mPageNumber = 1;
        mLoadingLayout.show();
    }

    public void setListener(Listener listener, final int maxPage) {
        mListener = listener;
        mMaxPage = maxPage;
    }

    public boolean hasListener() {
        return mListener != null;
    }

    public LoadingLayout getLoadingLayout() {
        return mLoadingLayout;
    }

    /**
     * Must run before onTaskFinish or Clear. Load-more increments mPageNumber before requesting
     * the next page.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        mContentList = mAdapter.getData();
        //加载更多
        mAdapter.setEnableLoadMore(mCanLoadMore);
        if (mCanLoadMore == true) {
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (mListener != null) {
                        mPageNumber++;
                        mListener.loadList(mPageNumber);
                    }
                }
            }, mRecyclerView);
        }
    }

    public void Clear() {
        mContentList.clear();
        mAdapter.notifyDataSetChanged();
    }

    // 任务完成
    public void onTaskFinish(Object rs, String tag) {
        // A non-null tag that differs from mCurrentTag drops the result; a null tag always passes.
        // The refresh spinner and load-more footer stop one second later on every path below.
        if (tag != null && tag.equals(mCurrentTag) == false) {
            return;
        }
        // 加载完成
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //停止刷新
                setRefreshing(false);
                //停止加载更多
                mAdapter.loadMoreComplete();
            }
        }, 1000);
        // An error shows its message only on an empty first load with the loading view visible;
        // otherwise it is dropped.
        if (rs instanceof Error) {
            if (mPageNumber == 1 && mContentList.size() == 0 && isHide == false) {
                mLoadingLayout.showMsg(((Error) rs).getMessage());
            }
            return;
        } else if (mListener == null) {
            return;
        }
        // 处理结果
        JSONArray array;
        if (rs instanceof JSONArray) {
            array = (JSONArray) rs;
        } else {
            array = mListener.getJSONArray((JSONObject) rs);
        }
        if (array == null && mPageNumber == 1 && mContentList.size() == 0 && isHide == false) {
            mLoadingLayout.showMsg(null);
            return;
        }
        // Page 1 replaces the list and re-enables load-more, so paging can resume after a refresh.
        if (mPageNumber == 1) {
            mContentList.clear();
            Utils.jsArrAddToList(array, mContentList);
            mLoadingLayout.close();
            mAdapter.setEnableLoadMore(true);
        }
        // A short page ends paging: with mMaxPage 20, a page of 15 items disables load-more, while
        // a page of exactly 20 leaves it on.
        if (array == null || array.length() < mMaxPage) {
            mAdapter.setEnableLoadMore(false);
        }
        // Later non-empty pages are appended; page 1 was already added above, so the mPageNumber >
        // 1 check keeps it from being added twice.
        if (array == null || array.length() == 0) {
            mAdapter.setEnableLoadMore(false);
            if (mPageNumber == 1 && isHide == false) {
                mLoadingLayout.showMsg(null);
            }
        } else if (mPageNumber > 1) {
            Utils.jsArrAddToList(array, mContentList);
            mLoadingLayout.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    // 拦截左右滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A move whose horizontal distance from the down point exceeds the vertical one returns
        // false and latches mIsIntercept, so the swipe does not drive the refresh. A down at x or
        // y exactly 0 skips the test.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPreX = event.getX();  // 记录按下位置
                mPreY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mIsIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsIntercept) {
                    return false;
                }
                if (mPreX != 0 && mPreY != 0) {
                    if (Math.abs(mPreX - event.getX()) > Math.abs(mPreY - event.getY())) {
                        mIsIntercept = true;
                        return false;
                    }
                }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Same test on the intercept path, but it also moves the reference point to the current
        // position when it fires.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPreX2 = event.getX();  // 记录按下位置
                mPreY2 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                mIsIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsIntercept) {
                    return false;
                }
                if (mPreX2 != 0 && mPreY2 != 0) {
                    if (Math.abs(mPreX2 - event.getX()) > Math.abs(mPreY2 - event.getY())) {
                        mPreX2 = event.getX();
                        mPreY2 = event.getY();
                        mIsIntercept = true;
                        return false;
                    }
                }
        }
        return super.onInterceptTouchEvent(event);
    }

    // 监听事件
    public interface Listener {
        /**
         * loadList fetches a 1-based page whose result comes back through onTaskFinish;
         * getJSONArray pulls the list out of an object result.
         */
        void loadList(int page);

        void loadOther();

        JSONArray getJSONArray(JSONObject js);

    }
}
