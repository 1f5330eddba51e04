/*
 * Lists pay options with icon and name and marks one as selected. The row whose adapter position
 * equals the stored position gets the checked image, and every other row gets the unchecked one.
 */
package com.zaldarel.douyin.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.PayVipDataBean;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class CuckooVipPaySelectAdapter extends BaseQuickAdapter<PayVipDataBean.PayVipBean, BaseViewHolder> {

    /**
     * Index of the selected row, 0 until set; setPosition does not redraw, so the check marks
     * change only when rows are bound again.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CuckooVipPaySelectAdapter(@Nullable List<PayVipDataBean.PayVipBean> data) {
        super(R.layout.item_vip_pay_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayVipDataBean.PayVipBean item) {

        CuckooUtils.loadNetImgToView(item.getIcon(),(ImageView)helper.getView(R.id.iv_pay_select),R.drawable.app_icon);
        helper.setText(R.id.tv_pay_select_name,item.getName().toString());
        // Both branches set an image so that a recycled row never keeps the check mark of the item
        // it showed before.
        if(position==helper.getPosition()){
            ((ImageView)helper.getView(R.id.iv_check)).setImageResource(R.drawable.vip_pay_checked);
        }else {
            ((ImageView)helper.getView(R.id.iv_check)).setImageResource(R.drawable.vip_pay_unchecked);
        }
    }
}
