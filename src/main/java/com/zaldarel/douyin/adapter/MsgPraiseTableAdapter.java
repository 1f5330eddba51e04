/*
 * Binds praise notifications: avatar, nickname, the praised image, a phrase chosen by the praise
 * type, and a friendly time since the last edit.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.MsgPraiseBackBean;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.TimeUtils;

import java.util.List;

public class MsgPraiseTableAdapter extends BaseQuickAdapter<MsgPraiseBackBean.DataBean,BaseViewHolder> {
    private Context context;
    public MsgPraiseTableAdapter(Context context, @Nullable List<MsgPraiseBackBean.DataBean> data) {
        super(R.layout.item_msg_praise, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgPraiseBackBean.DataBean item) {
        // The avatar and the praised image each load only when the URL is neither null nor empty;
        // otherwise the view is left untouched.
        if (item.getC_headpic()!=null&&!item.getC_headpic().equals("")) CuckooUtils.loadNetImgToView(item.getC_headpic().toString(),(ImageView)helper.getView(R.id.user_imageview));
        helper.setText(R.id.msg_praise_name,item.getC_nickname());
        if(item.getImg()!=null&&!item.getImg().equals(""))
            CuckooUtils.loadNetImgToView(item.getImg(),(ImageView)helper.getView(R.id.msg_praise_img));
        // l_type 1 means the praise was for a work; any other value is shown as praise for a
        // comment.
        if(item.getL_type()==1){
            helper.setText(R.id.msg_praise_content,"赞了你的作品");
        }else {
            helper.setText(R.id.msg_praise_content,"赞了你的评论");
        }

        // l_edittime is in seconds, so it is scaled by 1000L to milliseconds.
        helper.setText(R.id.msg_praise_time,TimeUtils.getFriendlyTimeSpanByNow(item.getL_edittime()*1000L));
    }

}
