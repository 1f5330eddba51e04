/*
 * Binds follower rows with avatar and nickname and shows at most one of two buttons, chosen by
 * is_follow. Taps on those buttons pass the item to the hosting CuckooMsgFansActivity, so the
 * context given to the constructor must be that activity.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.MsgFansBackBean;
import com.zaldarel.douyin.ui.CuckooMsgFansActivity;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class MsgFansTableAdapter extends BaseQuickAdapter<MsgFansBackBean.DataBean,BaseViewHolder> {
    private Context context;
    public MsgFansTableAdapter(Context context,@Nullable List<MsgFansBackBean.DataBean> data) {
        super(R.layout.item_msg_fans, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MsgFansBackBean.DataBean item) {

        // equals is called on the value, so headpic must not be null; an empty URL loads nothing
        // and leaves the view as it was.
        if (!item.getHeadpic().equals(""))
            CuckooUtils.loadNetImgToView(item.getHeadpic(),(ImageView) helper.getView(R.id.user_circleimageview));

        helper.setText(R.id.fans_name,item.getNickname());
        // is_follow 0 shows the follow button, 3 shows the mutual-follow button, and any other
        // value hides both.
        if(item.getIs_follow()==0){
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        }else if (item.getIs_follow()==3){
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_mutual_follow).setVisibility(View.GONE);
        }

        // Listeners are set again on each bind, replacing those of a recycled view, so a tap acts
        // on the item bound last; the cast throws if context is any other type.
        helper.getView(R.id.tv_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CuckooMsgFansActivity)context).clickFollow(item);
            }
        });
        helper.getView(R.id.tv_mutual_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CuckooMsgFansActivity)context).cancelFollow(item);
            }
        });

    }

}
