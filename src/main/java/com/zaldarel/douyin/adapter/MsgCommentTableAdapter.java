/*
 * Binds comment notifications: the commenter's avatar, the work image, the name, the comment text,
 * and a fixed phrase followed by a friendly time since the comment.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.MsgCommentBean;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.List;

public class MsgCommentTableAdapter extends BaseQuickAdapter<MsgCommentBean, BaseViewHolder> {
    private Context context;

    public MsgCommentTableAdapter(Context context, @Nullable List<MsgCommentBean> data) {
        super(R.layout.item_msg_comment, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgCommentBean item) {
        // An avatar or image is loaded only when its URL is neither null nor empty; otherwise the
        // view is cleared.
        if (item.getHeadpic() != null && !item.getHeadpic().equals(""))
            CuckooUtils.loadNetImgToView(item.getHeadpic(), (ImageView) helper.getView(R.id.user_circleimageview));
        else
            ((ImageView) helper.getView(R.id.user_circleimageview)).setImageDrawable(null);
        // The else branch clears the view so that a recycled row does not keep the image of the
        // item it showed before.
        if (item.getImg() != null && !item.getImg().equals("")) {
            CuckooUtils.loadNetImgToView(item.getImg(), (ImageView) helper.getView(R.id.msg_comment_img));
        } else {
            ((ImageView) helper.getView(R.id.msg_comment_img)).setImageDrawable(null);
        }
        helper.setText(R.id.msg_comment_name, item.getFull_name());
        helper.setText(R.id.msg_comment_content, item.getC_content());
        // createtime is in seconds; multiplying by 1000L gives the milliseconds the friendly span
        // needs, e.g. 1700000000 becomes 1700000000000.
        helper.setText(R.id.msg_comment_time, "评论了你的作品  " + TimeUtils.getFriendlyTimeSpanByNow(item.getCreatetime() * 1000L));
    }

}
