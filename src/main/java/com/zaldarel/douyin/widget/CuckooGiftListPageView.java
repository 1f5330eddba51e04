/*
 * Shows a page of gifts as a four-column grid and reports a tapped gift's id on the EventBus as a
 * CuckooSelectGiftEvent. Gifts are appended to one in-place list through setList, and that list is
 * handed to the adapter at construction. refreshList later marks which gift is selected, and each
 * change is followed by a notifyDataSetChanged call. Item clicks are handled only once setList has
 * been called, because that is where this view registers itself as the click listener.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooGiftAdapter;
import com.zaldarel.douyin.event.CuckooSelectGiftEvent;
import com.zaldarel.douyin.model.CuckooLiveGiftModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooGiftListPageView extends RelativeLayout implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The same list instance is handed to the adapter in init, so it is changed in place rather
     * than replaced.
     */
    private List<CuckooLiveGiftModel> giftList = new ArrayList<>();
    private RecyclerView rv_content_list;
    private CuckooGiftAdapter cuckooGiftAdapter;

    public CuckooGiftListPageView(Context context) {
        super(context);
        init(context);
    }

    public CuckooGiftListPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooGiftListPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The page layout is inflated with no parent and then added as a child of this layout.
        View view = inflate(context, R.layout.view_gift_list_page, null);
        addView(view);
        rv_content_list = (RecyclerView) view.findViewById(R.id.rv_content_list);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        rv_content_list.setLayoutManager(layoutManager);
        cuckooGiftAdapter = new CuckooGiftAdapter(giftList);
        rv_content_list.setAdapter(cuckooGiftAdapter);
    }

    public void setList(final List<CuckooLiveGiftModel> list) {
        // Items are appended, not replaced, so calling setList twice with the same gifts leaves
        // duplicates.
        giftList.addAll(list);
        cuckooGiftAdapter.notifyDataSetChanged();
        cuckooGiftAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CuckooSelectGiftEvent event = new CuckooSelectGiftEvent();
        // The click position indexes straight into giftList, so the event carries that gift's
        // G_id.
        event.setGiftId(giftList.get(position).getG_id());
        EventBus.getDefault().post(event);
    }

    /**
     * Sets is_select to 1 on every gift whose id matches and 0 on all others. For example, id 5
     * over gifts [3, 5, 7] gives 0, 1, 0, and an id not in the list clears every selection.
     */
    public void refreshList(int id) {
        for (int i = 0; i < giftList.size(); i++) {
            if (id == giftList.get(i).getG_id()) {
                giftList.get(i).setIs_select(1);
            } else {
                giftList.get(i).setIs_select(0);
            }
        }
        cuckooGiftAdapter.notifyDataSetChanged();
    }
}
