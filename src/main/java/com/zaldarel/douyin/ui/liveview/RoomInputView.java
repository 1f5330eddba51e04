/*
 * Chat text entry bar with a send button. The host registers an OnClickCallback, and each send
 * click hands it the current text without clearing it. The host can then clear or preset the text
 * with clearContent and setContent. Making the view visible also focuses the field and opens the
 * soft keyboard after a short delay.
 */
package com.zaldarel.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zaldarel.douyin.R;

public class RoomInputView extends RelativeLayout implements View.OnClickListener{

    private ImageView iv_send;
    private EditText et_input;
    private OnClickCallback onClickCallback;

    public RoomInputView(Context context) {
        super(context);
        init(context);
    }

    public RoomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View inflate = inflate(context, R.layout.view_room_input, null);
        addView(inflate);
        iv_send = (ImageView) inflate.findViewById(R.id.iv_send);
        et_input = inflate.findViewById(R.id.et_input);
        iv_send.setOnClickListener(this);
    }

    public void setContent(String content) {
        et_input.setText(content);
    }

    public void clearContent() {
        et_input.setText("");
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_send:
                clickSend(view);
                break;
        }
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * Text is read only when a callback exists and is passed as-is, including empty or
     * whitespace-only strings; clearing after a send is left to the host.
     */
    private void clickSend(View view) {
        if(onClickCallback != null){
            String str = et_input.getText().toString();
            onClickCallback.onClickSendMsg(view, str);
        }
    }

    /**
     * Becoming visible pulls up the keyboard. Changing to INVISIBLE or GONE only changes
     * visibility and leaves any open keyboard as it is.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if(visibility == VISIBLE){
            // The 100 ms delay lets the view be laid out and shown before focus is requested,
            // since the keyboard may not open for a view that is not yet visible.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Focusability is enabled before requestFocus, because requestFocus returns
                    // false for a view that cannot take focus.
                    et_input.setFocusable(true);
                    et_input.setFocusableInTouchMode(true);
                    et_input.requestFocus();
                    KeyboardUtils.showSoftInput(et_input);
                }
            }, 100);
        }
    }

    public interface OnClickCallback{
        void onClickSendMsg(View sendView, String str);
    }
}
