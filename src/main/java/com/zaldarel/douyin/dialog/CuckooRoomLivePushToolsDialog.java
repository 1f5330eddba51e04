/*
 * A plain Dialog that builds its layout and its window placement in the constructor, so it is
 * ready once created. Both buttons go through one onClick, which calls the matching method on the
 * listener from setClick and then dismisses. setClick must be called before the first tap, because
 * onClick calls the listener without a null check.
 */
package com.zaldarel.douyin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaldarel.douyin.R;

/**
 * Broadcaster's tools panel at the bottom of the screen: switch camera and flash. Each tap is
 * passed to the OnLiveRoomToolsClick set with setClick, then the panel closes.
 */
public class CuckooRoomLivePushToolsDialog extends Dialog implements View.OnClickListener {

    private OnLiveRoomToolsClick onLiveRoomToolsClick;

    public CuckooRoomLivePushToolsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cuckoo_live_push_tools);
        findViewById(R.id.tv_switch_cam).setOnClickListener(this);
        findViewById(R.id.tv_switch_flash).setOnClickListener(this);

        // Placed at the bottom at full width, once, in the constructor.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setClick(OnLiveRoomToolsClick onLiveRoomToolsClick) {
        this.onLiveRoomToolsClick = onLiveRoomToolsClick;
    }

    @Override
    public void onClick(View v) {
        // Only the two registered ids reach here; after either callback the panel closes.
        switch (v.getId()) {
            case R.id.tv_switch_cam:
                onLiveRoomToolsClick.onClickSwitchCam();
                break;
            case R.id.tv_switch_flash:
                onLiveRoomToolsClick.onClickSwitchFlash();
                break;
        }
        dismiss();
    }

    public interface OnLiveRoomToolsClick {
        void onClickSwitchCam();

        void onClickSwitchFlash();
    }
}
