/*
 * Live-room overlay that combines a gift animation area with a scrolling chat list. init inflates
 * view_room_content, connects the chat RecyclerView to an adapter over msgList, and starts the
 * gift animation loop. addGift and addCustomMsg feed those two parts. The owner calls onDestroy to
 * stop the animation that init started.
 */
package com.zaldarel.douyin.ui.liveview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooRoomChatListAdapter;
import com.zaldarel.douyin.bean.custom.CustomLiveGiftMsg;
import com.zaldarel.douyin.bean.custom.ICustomMsg;
import com.zaldarel.douyin.widget.GiftAnimationContentView;

import java.util.ArrayList;
import java.util.List;

public class CuckooRoomContentView extends RelativeLayout  {
    private Context context;

    private GiftAnimationContentView gift_animation_view;
    //聊天内容
    private RecyclerView rv_chat_list;

    private CuckooRoomChatListAdapter chatListAdapter;
    /**
     * Shared with chatListAdapter, so adding to this list and then notifying the adapter is how
     * new messages reach the screen.
     */
    private List<ICustomMsg> msgList = new ArrayList<>();

    public CuckooRoomContentView(Context context) {
        super(context);
        init(context);
    }

    public CuckooRoomContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooRoomContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        this.context = context;
        // Inflated with a null root and then added as a single child, so the layout's root ends up
        // wrapped inside this RelativeLayout.
        View mainView = inflate(context, R.layout.view_room_content,null);
        addView(mainView);

        // Looked up on this view rather than on mainView; either works because mainView is already
        // a child.
        gift_animation_view = findViewById(R.id.gift_animation_view);

        rv_chat_list = mainView.findViewById(R.id.rv_chat_list);

        //设置布局管理器
        rv_chat_list.setLayoutManager(new LinearLayoutManager(context));

        chatListAdapter = new CuckooRoomChatListAdapter(context, msgList);
        rv_chat_list.setAdapter(chatListAdapter);

        //开始播放礼物动画
        gift_animation_view.startHandel();
    }

    public void addGift(CustomLiveGiftMsg customLiveGiftMsg) {
        gift_animation_view.addGift(customLiveGiftMsg);
    }

    public void addCustomMsg(ICustomMsg iCustomMsg) {
        msgList.add(iCustomMsg);

        // Refreshes the whole list, then scrolls to the last index so the newest message shows;
        // with one message the target is 1 - 1 = 0.
        chatListAdapter.notifyDataSetChanged();
        rv_chat_list.scrollToPosition(chatListAdapter.getItemCount() - 1);
    }

    public void onDestroy(){
        // Stops the handler started in init; call it when the hosting screen is torn down.
        if(gift_animation_view != null){
            gift_animation_view.stopHandel();
        }
    }
}
