/*
 * Builds the gift panel. initView wires the pager and the send button. initData loads the gift
 * list from the server into giftList and the page adapter. While the dialog is between onStart and
 * onStop, the EventBus subscription records the tapped gift in selectGiftId. sendGift looks that
 * id up in giftList and asks the server to send the gift in room lid to toUserId. On success it
 * posts a custom group message naming the gift through IMMessageMgr and then closes. giftList and
 * selectGiftId are the state these steps share.
 */
package com.zaldarel.douyin.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooGiftListPageAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseDialogFragment;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.event.CuckooSelectGiftEvent;
import com.zaldarel.douyin.im.IMMessageMgr;
import com.zaldarel.douyin.model.CuckooLiveGiftModel;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼物面板: the gift list in pages of 8; a tapped gift (CuckooSelectGiftEvent) is highlighted and
 * 赠送 sends it to the anchor of the room. A sent gift goes to the room's IM group, which hands it
 * to every member's onLiveGiftMessage (the sender's too), for the chat line and the animation. Takes
 * the room through the constructor, hence the suppressed lint check.
 */
@SuppressLint("ValidFragment")
public class CuckooGiftDialogFragment extends CuckooBaseDialogFragment {

    /**
     * Room id and receiving user's id, sent unchanged with every gift request.
     */
    private String lid;
    private String toUserId;
    /**
     * Starts empty, so sendGift finds no gift before the server's list arrives; it is replaced
     * whole when the list arrives.
     */
    private List<CuckooLiveGiftModel> giftList = new ArrayList<>();
    private CuckooGiftListPageAdapter pageAdapter;
    /**
     * g_id of the highlighted gift, 0 while none is picked.
     */
    private int selectGiftId;

    public CuckooGiftDialogFragment(String lid, String toUserId) {
        this.lid = lid;
        this.toUserId = toUserId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_gift;
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reset each time the view is built, so a reopened panel starts with nothing picked.
        selectGiftId = 0;
        pageAdapter = new CuckooGiftListPageAdapter(getActivity());
        ((ViewPager) view.findViewById(R.id.vp_gift_pages)).setAdapter(pageAdapter);
        view.findViewById(R.id.tv_send_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendGift();
            }
        });
    }

    @Override
    public void initData() {
        CuckooApiUtils.requestGetGiftList(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null result leaves giftList and the pages as they were.
                String result = new CuckooApiResultUtils<String>().getResult(response.body());
                if (result != null) {
                    giftList = JSON.parseArray(result, CuckooLiveGiftModel.class);
                    // The adapter gets the new list and is then told to redraw its pages.
                    pageAdapter.updateData(giftList);
                    pageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // A full-width panel pinned to the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Registered here and dropped in onStop, so gift-cell taps reach this dialog only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectGiftEvent(CuckooSelectGiftEvent event) {
        // The adapter gets the same g_id to move the highlight.
        selectGiftId = event.getGiftId();
        pageAdapter.refreshGiftSelectStatus(selectGiftId);
    }

    private void sendGift() {
        CuckooLiveGiftModel gift = null;
        // The whole list is scanned with no break, so of two gifts with the same g_id the later
        // one is used. While selectGiftId is 0, gift stays null unless some gift has g_id 0.
        for (CuckooLiveGiftModel model : giftList) {
            if (model.getG_id() == selectGiftId) {
                gift = model;
            }
        }
        if (gift == null) {
            ToastUtil.showShortToast("请选择礼物");
            return;
        }
        // The name is kept for the callback's chat line; a gift named 玫瑰 gives 送了一个玫瑰.
        final String giftName = gift.getName();
        CuckooApiUtils.requestSendGift(CuckooModelUtils.getUserInfoModel().getToken(), lid, toUserId, selectGiftId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = new CuckooApiResultUtils<String>().getResult(response.body());
                if (result != null) {
                    CustomLiveGiftMsg giftMsg = new CustomLiveGiftMsg();
                    giftMsg.setMsg("送了一个" + giftName);
                    // The IM send starts only after the server accepted the gift; if it fails,
                    // desc is only shown as a toast.
                    new IMMessageMgr(getActivity()).sendGroupCustomMessage(JSON.toJSONString(giftMsg), new IMMessageMgr.Callback() {
                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.showShortToast(desc);
                        }

                        @Override
                        public void onSuccess(Object... args) {
                        }
                    });
                    // Closes as soon as the IM send has been started, without waiting for its
                    // callback.
                    dismiss();
                }
            }
        });
    }
}
