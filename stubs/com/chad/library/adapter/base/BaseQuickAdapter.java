package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: one row layout bound by
 * convert, header views above the rows, item clicks, and a load-more footer. When the footer
 * binds while load-more is on and not ended, the listener is asked for the next page once,
 * until loadMoreComplete. After loadMoreFail the footer asks again when it is tapped.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_END = 2;
    private static final int LOAD_FAIL = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mFullPageOnly;
    private int mLoadMoreStatus = LOAD_IDLE;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data;
        mLoadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
        mLoadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        if (enable && mLoadMoreStatus == LOAD_END) {
            mLoadMoreStatus = LOAD_IDLE;
        }
        if (before != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        }
    }

    /** From now on the next page is asked for only while the rows fill the RecyclerView. */
    public void disableLoadMoreIfNotFullPage() {
        mFullPageOnly = true;
    }

    public void loadMoreComplete() {
        mLoadMoreStatus = LOAD_IDLE;
        notifyLoadMoreChanged();
    }

    public void loadMoreEnd() {
        mLoadMoreStatus = LOAD_END;
        notifyLoadMoreChanged();
    }

    public void loadMoreFail() {
        mLoadMoreStatus = LOAD_FAIL;
        notifyLoadMoreChanged();
    }

    private void notifyLoadMoreChanged() {
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && mData.size() > 0 ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (position - getHeaderLayoutCount() < mData.size()) {
            return 0;
        }
        return LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (mHeaderLayout.getParent() != null) {
                ((ViewGroup) mHeaderLayout.getParent()).removeView(mHeaderLayout);
            }
            return (K) new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(mContext);
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            footer.setPadding(0, padding, 0, padding);
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLoadMoreStatus == LOAD_FAIL) {
                        loadMoreComplete();
                    }
                }
            });
            return (K) new BaseViewHolder(footer);
        }
        final K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getLayoutPosition() - getHeaderLayoutCount());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(mLoadMoreStatus == LOAD_END ? "没有更多数据"
                        : mLoadMoreStatus == LOAD_FAIL ? "加载失败，点击重试" : "正在加载...");
                if (mLoadMoreStatus == LOAD_IDLE) {
                    mLoadMoreStatus = LOAD_LOADING;
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mFullPageOnly && !mRecyclerView.canScrollVertically(1) && !mRecyclerView.canScrollVertically(-1)) {
                                mLoadMoreStatus = LOAD_IDLE;
                                return;
                            }
                            mRequestLoadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
                break;
            default:
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == LOADING_VIEW ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
