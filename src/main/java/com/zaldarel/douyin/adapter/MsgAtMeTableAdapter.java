/*
 * Binds mention notifications: the mentioner's avatar, the work image, the name, and a line that
 * joins the name, a fixed mention phrase and a friendly time since creation.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.MsgAtMeBackBean;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.List;

public class MsgAtMeTableAdapter extends BaseQuickAdapter<MsgAtMeBackBean.DataBean, BaseViewHolder> {
    private Context context;

    public MsgAtMeTableAdapter(Context context, @Nullable List<MsgAtMeBackBean.DataBean> data) {
        super(R.layout.item_msg_at_me, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgAtMeBackBean.DataBean item) {
        // An avatar or image is loaded only when its URL is neither null nor empty; otherwise the
        // view is cleared.
        if (item.getC_headpic() != null && !item.getC_headpic().equals(""))
            CuckooUtils.loadNetImgToView(item.getC_headpic(), (ImageView) helper.getView(R.id.user_circleimageview));
        else
            ((ImageView) helper.getView(R.id.user_circleimageview)).setImageDrawable(null);
        // Clearing matters because rows are recycled; without it, an item with no image would keep
        // the picture of an earlier item.
        if (item.getImg() != null && !item.getImg().equals("")) {
            CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.msg_comment_img));
        } else {
            ((ImageView) helper.getView(R.id.msg_comment_img)).setImageDrawable(null);
        }
        helper.setText(R.id.msg_at_me_name, item.getFull_name());
        // createtime is in seconds, so it is scaled by 1000L to milliseconds before the friendly
        // span is computed; the name appears both here and in the name view.
        helper.setText(R.id.msg_at_me_time, item.getFull_name() + "在作品中提到了你！ " + TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime() * 1000L));
    }

}
