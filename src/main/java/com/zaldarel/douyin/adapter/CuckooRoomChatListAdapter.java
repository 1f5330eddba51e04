/*
 * Binds live-room chat lines, each an ICustomMsg whose getType() selects its concrete class. Plain
 * messages and gift messages both show the sender's avatar and "nickname: text", but in different
 * text colours.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.bean.custom.CustomLiveMsg;
import com.zaldarel.douyin.bean.custom.ICustomMsg;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.List;

public class CuckooRoomChatListAdapter extends BaseQuickAdapter<ICustomMsg, BaseViewHolder> {
    private Context context;

    public CuckooRoomChatListAdapter(Context context, @Nullable List<ICustomMsg> data) {
        super(R.layout.item_room_chat, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ICustomMsg item) {
        // The cast in each branch depends on type 0 being a CustomLiveMsg and type 1 a
        // CustomLiveGiftMsg, and a mismatch throws ClassCastException; any other type sets
        // nothing, so the row keeps what it was last bound to.
        switch (item.getType()) {
            case 0: // 普通消息
                CustomLiveMsg customLiveMsg = (CustomLiveMsg) item;
                helper.setText(R.id.item_tv_name, customLiveMsg.getSender().getNickname() + ": " + customLiveMsg.getMsg());
                // The colour is set in both branches, so a recycled row never keeps the other
                // kind's colour.
                helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.white));
                CuckooUtils.loadNetImgToView(customLiveMsg.getSender().getHeadpic(), helper.<ImageView>getView(R.id.item_iv_avatar), R.mipmap.ic_touxiang);
                break;
            case 1: // 礼物消息
                CustomLiveGiftMsg customLiveGiftMsg = (CustomLiveGiftMsg) item;
                helper.setText(R.id.item_tv_name, customLiveGiftMsg.getSender().getNickname() + ": " + customLiveGiftMsg.getMsg());
                // Gift lines use live_room_text_send_gift_color instead of white, which sets them
                // apart from plain chat.
                helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.live_room_text_send_gift_color));
                CuckooUtils.loadNetImgToView(customLiveGiftMsg.getSender().getHeadpic(), helper.<ImageView>getView(R.id.item_iv_avatar), R.mipmap.ic_touxiang);
                break;
        }
    }
}
