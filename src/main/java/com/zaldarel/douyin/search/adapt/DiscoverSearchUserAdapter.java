/*
 * Renders each DiscoverUserBean of the user search results into a row with avatar, nickname, uid,
 * fan count, an optional signature and a follow-state label. The signature line collapses when it
 * is empty. is_follow decides which of two follow views is visible and what text the second one
 * carries.
 */
package com.zaldarel.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.DiscoverUserBean;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class DiscoverSearchUserAdapter extends BaseQuickAdapter<DiscoverUserBean, BaseViewHolder> {

    private Context context;

    public DiscoverSearchUserAdapter(Context context, @Nullable List<DiscoverUserBean> data) {
        super(R.layout.item_discover_user_search, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, DiscoverUserBean item) {
        // The avatar loads only when the URL is non-null and non-empty; otherwise the view keeps
        // its current image.
        if (item.getHeadpic()  != null && !item.getHeadpic().equals("")) {
            CuckooUtils.loadNetImgToView(item.getHeadpic(),(ImageView)holder.getView(R.id.user_circleimageview));
        }
        holder.setText(R.id.user_name, item.getNickname());
        // uid goes through String.valueOf so it is shown as text rather than used as a string
        // resource id.
        holder.setText(R.id.tv_douyinno, String.valueOf(item.getUid()));
        holder.setText(R.id.tv_fans_num, "粉丝:" +  String.valueOf(item.getFans_count()));

        // Visibility is set on both branches, so a recycled row never keeps the previous user's
        // signature. For example, signature "" gives GONE.
        if (item.getSignature() != null && !item.getSignature().equals("")) {
            holder.getView(R.id.tv_sign).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_sign, item.getSignature());
        } else {
            holder.getView(R.id.tv_sign).setVisibility(View.GONE);
        }

        // is_follow 1 or 4 shows tv_follow alone. 2 shows tv_mutual_follow with 已关注, and 3 shows
        // it with 相互关注. Any other value leaves both views as the recycled row had them.
        if (item.getIs_follow() == 1) {
            holder.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        } else if (item.getIs_follow() == 2) {
            holder.getView(R.id.tv_follow).setVisibility(View.GONE);
            holder.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_mutual_follow, "已关注");
        } else if (item.getIs_follow() == 3) {
            holder.getView(R.id.tv_follow).setVisibility(View.GONE);
            holder.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_mutual_follow, "相互关注");
        } else if (item.getIs_follow() == 4) {
            holder.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        }
    }
}
