/*
 * Binds live-room cards showing a cover from head_image, the title and the host's nickname, each
 * card forced to a square half the screen wide.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.CuckooLiveListBean;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class CuckooLiveItemAdapter extends BaseQuickAdapter<CuckooLiveListBean, BaseViewHolder> {
    /**
     * Computed once at construction from the screen width, e.g. 1080 px gives 540; later changes
     * in screen size are not picked up.
     */
    private int width = ScreenUtils.getScreenWidth() / 2;

    public CuckooLiveItemAdapter(@Nullable List<CuckooLiveListBean> data) {
        super(R.layout.item_live_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooLiveListBean item) {
        // Replacing the layout params on every bind gives each recycled card the same
        // width-by-width size.
        helper.getConvertView().setLayoutParams(new ViewGroup.LayoutParams(width, width));

        CuckooUtils.loadNetImgToView(item.getHead_image(), helper.<ImageView>getView(R.id.iv_thumb), R.drawable.cover_default);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getNickname());
    }
}
