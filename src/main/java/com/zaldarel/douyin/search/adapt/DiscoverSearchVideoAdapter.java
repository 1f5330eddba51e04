/*
 * Lays out each DiscoverVideoBean of the video search results as a card with the uploader's
 * avatar, nickname and a cover image. The card size is computed once from the screen width in the
 * constructor and reapplied to every row in convert.
 */
package com.zaldarel.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.DiscoverVideoBean;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class DiscoverSearchVideoAdapter extends BaseQuickAdapter<DiscoverVideoBean, BaseViewHolder> {

    private Context context;

    private int dp1;
    private int margin;
    private int itemWidth;
    private int itemHeight;

    public DiscoverSearchVideoAdapter(Context context, @Nullable List<DiscoverVideoBean> data) {
        super(R.layout.item_discover_video_search, data);
        this.context = context;

        // One dp in pixels, the unit for the margin and the width inset below.
        dp1 = ConvertUtils.dp2px(1);

        margin = dp1 * 2;

        // Half the screen width minus 8dp. For example, a 1080px screen at 3px per dp gives 540 -
        // 24 = 516px, and then itemHeight = 516 + 172 = 688px.
        itemWidth = ScreenUtils.getScreenWidth()/2 - dp1*8;
        itemHeight = itemWidth + itemWidth/3;
    }


    @Override
    protected void convert(BaseViewHolder holder, DiscoverVideoBean item) {

        // Each row gets full width, a height of itemWidth and a 2dp margin on every side,
        // replacing the params the inflated layout had.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
        params.setMargins(margin, margin, margin, margin);
        holder.getConvertView().setLayoutParams(params);


        // 用戶頭像
        if (item.getHeadpic() != null && !item.getHeadpic().equals("")) {
            // The avatar and the cover each load only for a non-empty URL, each with its own
            // fallback resource.
            CuckooUtils.loadNetImgToView(item.getHeadpic(), (ImageView) holder.getView(R.id.user_circle_img), R.mipmap.ic_touxiang);
        }
        // 用戶昵名
        holder.setText(R.id.user_name, item.getNickname());


        // 视频截圖
        if (item.getImg() != null && !item.getImg().equals("")) {
            CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) holder.getView(R.id.video_img), R.drawable.app_icon);
        }

    }
}
