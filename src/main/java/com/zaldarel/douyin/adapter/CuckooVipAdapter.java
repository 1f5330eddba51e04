/*
 * Binds each VIP rule row with its icon, name and description, and routes row taps by the
 * membership flag and the row position. For members, rows 1 and 2 open a web page whose URL comes
 * from the app's init data. A non-member tap only shows a toast asking the user to join.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.VipMainBean;
import com.zaldarel.douyin.ui.CuckooWebViewActivity;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.List;

public class CuckooVipAdapter extends BaseQuickAdapter<VipMainBean.VipRulesBean,BaseViewHolder> {
    /**
     * Membership flag fixed at construction; 1 is the member case, checked both when binding and
     * on each tap.
     */
    private int is_vip;
    private Context context;
    public CuckooVipAdapter(@Nullable List<VipMainBean.VipRulesBean> data, int vip, Context context) {
        super(R.layout.item_vip_task_table, data);
        this.is_vip=vip;
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, VipMainBean.VipRulesBean item) {

        CuckooUtils.loadNetImgToView(item.getVip_icon(),(ImageView)helper.getView(R.id.iv_task),R.drawable.app_icon);
        helper.setText(R.id.tv_task_name,item.getVip_name());
        helper.setText(R.id.tv_task_content,item.getVip_center());
        // For members the tv_vip label is blanked; for any other flag value it keeps the text the
        // layout gives it.
        if(is_vip==1){
            helper.setText(R.id.tv_vip,"");
        }
        helper.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(is_vip==1){
                   // The position is read at tap time, not at bind time: row 1 opens the video
                   // task page, row 2 the invite page, and any other row does nothing for a
                   // member.
                   if(helper.getPosition()==1){
                       CuckooWebViewActivity.openH5Activity(context,true,"观看小视频", MyApplication.getInitBean().getVip_page_look_video_url());
                   }else if (helper.getPosition()==2){
                       CuckooWebViewActivity.openH5Activity(context,true,"邀请好友任务", MyApplication.getInitBean().getVip_page_invite_user_url());
                   }
               }else {
                   ToastUtil.showShortToast("请先开通会员");
               }
            }
        });

    }
}
