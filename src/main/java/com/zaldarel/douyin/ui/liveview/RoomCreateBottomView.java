/*
 * Bottom bar for the room creation screen, with a chat entry and a tools button. init inflates the
 * layout, makes this view the click listener for both, and creates the tools dialog up front.
 * Tools clicks show that dialog directly, while chat clicks go to the OnClickCallback the host
 * registers. getCuckooRoomLivePushToolsDialog lets the host reach that same dialog instance.
 */
package com.zaldarel.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.dialog.CuckooRoomLivePushToolsDialog;

public class RoomCreateBottomView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout rl_chat;
    private OnClickCallback onClickCallback;

    private CuckooRoomLivePushToolsDialog cuckooRoomLivePushToolsDialog;

    public RoomCreateBottomView(Context context) {
        super(context);

        init(context);
    }

    public RoomCreateBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public RoomCreateBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        // Inflated with a null root and added as a child. rl_chat is found on this view and the
        // tools icon on the inflated view; both lookups resolve within the same tree.
        View inflate = inflate(context, R.layout.view_room_create_bottom, null);
        addView(inflate);
        rl_chat = (RelativeLayout) findViewById(R.id.rl_chat);
        rl_chat.setOnClickListener(this);

        ImageView iv_live_all_tools = inflate.findViewById(R.id.iv_live_all_tools);
        iv_live_all_tools.setOnClickListener(this);

        // Built once per view with getContext(), and every tools click reuses this instance.
        cuckooRoomLivePushToolsDialog = new CuckooRoomLivePushToolsDialog(getContext());
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.iv_live_all_tools:
                cuckooRoomLivePushToolsDialog.show();
                break;
            case R.id.rl_chat: //消息群聊
                clickChat(v);
                break;
        }
    }

    public CuckooRoomLivePushToolsDialog getCuckooRoomLivePushToolsDialog() {
        return cuckooRoomLivePushToolsDialog;
    }

    /**
     * With no registered callback, the chat click is ignored.
     */
    private void clickChat(View view) {
        if(onClickCallback != null){
            onClickCallback.onClickShowInput(view);
        }
    }

    /**
     * Implemented by the host to open text input; the tapped view is passed through.
     */
    public interface OnClickCallback{
        void onClickShowInput(View inputView);
    }
}
