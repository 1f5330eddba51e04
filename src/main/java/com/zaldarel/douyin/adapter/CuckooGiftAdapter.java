/*
 * Renders one gift per item_gift cell with its icon and name, and marks the selected gift with a
 * different background.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.model.CuckooLiveGiftModel;
import com.zaldarel.douyin.utils.CuckooStringUtils;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

/**
 * 礼物适配器
 */

public class CuckooGiftAdapter extends BaseQuickAdapter<CuckooLiveGiftModel, BaseViewHolder> {
    public CuckooGiftAdapter(@Nullable List<CuckooLiveGiftModel> data) {
        super(R.layout.item_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooLiveGiftModel item) {
        // A placeholder of 0 is passed, so no fallback drawable id is given for the icon.
        CuckooUtils.loadNetImgToView(item.getIcon(), helper.<ImageView>getView(R.id.item_iv_icon), 0);
        helper.setText(R.id.item_tv_name, item.getName());

        // is_select is converted with CuckooStringUtils.toInt; only 1 gives bg_select_gift and
        // every other value gives bg_unselect_gift, so a recycled cell always gets its background
        // reset.
        if (CuckooStringUtils.toInt(item.getIs_select())==1){
            helper.setBackgroundRes(R.id.ll_gift_bg,R.drawable.bg_select_gift);
        }else {
            helper.setBackgroundRes(R.id.ll_gift_bg,R.drawable.bg_unselect_gift);
        }
    }
}
