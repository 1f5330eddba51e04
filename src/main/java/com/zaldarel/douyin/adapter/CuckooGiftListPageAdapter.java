/*
 * Pages the gift list for a pager: updateData slices the gifts into CuckooGiftListPageView pages
 * of up to eight, and the QMUIPagerAdapter hooks then show the stored page views by position.
 * hydrate returns the page view itself as the pager item, populate attaches it and destroy
 * detaches it, which is why isViewFromObject compares by identity.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.douyin.model.CuckooLiveGiftModel;
import com.zaldarel.douyin.widget.CuckooGiftListPageView;
import com.qmuiteam.qmui.widget.QMUIPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CuckooGiftListPageAdapter extends QMUIPagerAdapter {

    private Context context;
    /**
     * Pages are kept across pager calls; the pager only adds them to and removes them from the
     * container.
     */
    private List<CuckooGiftListPageView> giftPageItemList = new ArrayList<>();

    public CuckooGiftListPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Object hydrate(ViewGroup container, int position) {
        return giftPageItemList.get(position);
    }

    @Override
    protected void populate(ViewGroup container, Object item, int position) {
        container.addView(giftPageItemList.get(position));
    }

    @Override
    protected void destroy(ViewGroup container, int position, Object item) {
        container.removeView((View) item);
    }

    @Override
    public int getCount() {
        return giftPageItemList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void updateData(List<CuckooLiveGiftModel> lists) {
        // 每页8个礼物，不足一页的也占一页
        int size = ((lists.size() % 8) > 0) ? (lists.size() / 8 + 1) : lists.size() / 8;
        for (int i = 0; i < size; i++) {
            CuckooGiftListPageView cuckooGiftListPageView = new CuckooGiftListPageView(context);
            // Each call appends pages to those already held; nothing is cleared first.
            giftPageItemList.add(cuckooGiftListPageView);
            // The last page takes whatever remains: with 19 gifts it gets subList(16, 19), three
            // gifts, while earlier pages get slices of exactly eight.
            if (i == size - 1) {
                // Each slice is copied into a new ArrayList, so the page does not hold a view
                // backed by the caller's list.
                cuckooGiftListPageView.setList(new ArrayList<>(lists.subList(i * 8, lists.size())));
            } else {
                cuckooGiftListPageView.setList(new ArrayList<>(lists.subList(i * 8, i * 8 + 8)));
            }
        }
    }

    /**
     * Every page receives the same position; how each page applies it is up to refreshList.
     */
    public void refreshGiftSelectStatus(int position) {
        for (CuckooGiftListPageView listPageView : giftPageItemList) {
            listPageView.refreshList(position);
        }
    }
}
