/*
 * Supplies the four fixed payment-method rows for RechargeActivity's list, each built from the
 * same position in three parallel arrays, and marks one row selected. setCurSelectedPos stores the
 * new position and calls notifyDataSetChanged. The list then calls getView again, so the seleteImg
 * selected state moves to the new row.
 */
package com.zaldarel.douyin.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.douyin.R;

public class PayWayListAdapter extends BaseAdapter {
    private Context context;

    private int curSelectedPos = 0;
    /**
     * icons, payWays and payWayDescs are indexed by the same position and getCount uses
     * icons.length, so the other arrays must be at least as long or makeItemView throws.
     */
    private int[] icons = {R.mipmap.alipay, R.mipmap.wechat, R.mipmap.yinlian, R.mipmap.wodedanju};
    private String[] payWays = {"支付宝", "微信支付", "银行卡支付", "线下报单"};
    private String[] payWayDescs = {"推荐有支付宝账号的用户使用", "推荐安装微信5.0及以上版本的用户使用", "支持储蓄卡、信用卡", "推荐大额度交易用户使用"};

    public PayWayListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    /**
     * Rows carry no item object; callers work with the position, which getItemId also returns.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated only when there is no view to recycle; a recycled view keeps its
        // icon and texts and only has its selected flag set for this position.
        if (view == null) {
            view = makeItemView(position);
        } else {
            if (curSelectedPos == position) {
                view.findViewById(R.id.seleteImg).setSelected(true);
            } else {
                view.findViewById(R.id.seleteImg).setSelected(false);
            }
        }
        return view;
    }

    private View makeItemView(int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pay_way_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView payWay = (TextView) view.findViewById(R.id.payWay);
        TextView payDescripe = (TextView) view.findViewById(R.id.payDescripe);
        ImageView seleteImg = (ImageView) view.findViewById(R.id.seleteImg);
        icon.setImageResource(icons[position]);
        payWay.setText(payWays[position]);
        payDescripe.setText(payWayDescs[position]);
        if (curSelectedPos == position) {
            seleteImg.setSelected(true);
        } else {
            seleteImg.setSelected(false);
        }
        return view;
    }

    public void setCurSelectedPos(int curSelectedPos) {
        this.curSelectedPos = curSelectedPos;
        notifyDataSetChanged();
    }

}
