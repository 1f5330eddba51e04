/*
 * Bottom bar for viewers of a live room, with a chat entry and a gift button. Both clicks pass
 * through onClick to the host's OnClickCallback, which decides how to show the input or the gift
 * dialog. If no callback is set, clicks do nothing.
 */
package com.zaldarel.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.dialog.CuckooGiftDialogFragment;

public class RoomLiveBottomView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rl_chat;
    private ImageView iv_gift;
    private OnClickCallback onClickCallback;

    private CuckooGiftDialogFragment giftDialog;

    public RoomLiveBottomView(Context context) {
        super(context);
        init(context);
    }

    public RoomLiveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomLiveBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // Inflated with a null root and added as the only child, so the lookups below search
        // inside it.
        addView(inflate(context, R.layout.view_room_live_bottom, null));

        rl_chat = (RelativeLayout) findViewById(R.id.rl_chat);
        iv_gift = (ImageView) findViewById(R.id.iv_gift);

        rl_chat.setOnClickListener(this);
        iv_gift.setOnClickListener(this);
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the gift icon and the chat area fall through with no action.
        switch (v.getId()){
            case R.id.iv_gift:
                //打赏
                clickGift(v);
                break;
            case R.id.rl_chat: //消息群聊
                clickChat(v);
                break;
        }
    }

    private void clickGift(View view) {
        if(onClickCallback != null){
            onClickCallback.onClickShowGiftDialog(view);
        }
    }

    private void clickChat(View view) {
        if(onClickCallback != null){
            onClickCallback.onClickShowInput(view);
        }
    }

    /**
     * Actions the host provides; both methods receive the view that was tapped, so the gift method
     * gets the gift icon.
     */
    public interface OnClickCallback{
        void onClickShowInput(View inputView);
        void onClickShowGiftDialog(View inputView);
    }
}
