/*
 * Top bar of a live room that shows the host's avatar, name, online count and fan count, with a
 * follow button and a close button. The screen pushes data in through the setters. setLiveUserId
 * must be called before a follow click, because clickFollow sends whatever id is stored. Following
 * hides the button at once and calls the follow API with the current user's token, showing a toast
 * only when the parsed result is non-null. Close clicks go to the host through OnClickCallback.
 */
package com.zaldarel.douyin.ui.liveview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoomTopView extends RelativeLayout implements View.OnClickListener {
    //头像
    private CircleImageView iv_live_emcee_nickname;
    //主播昵称
    private TextView tv_live_emcee_name;
    //主播间人数
    private TextView tv_live_nums;
    //关注
    private TextView tv_live_follow;
    //关闭直播间
    private ImageView iv_close;

    //直播收入
    private TextView tv_live_income_name;
    //粉丝数量
    private TextView tv_live_income_count;

    /**
     * Target id for the follow request; it is null until setLiveUserId is called, and clickFollow
     * sends it unchanged.
     */
    private String liveUserId;

    public RoomTopView(Context context) {
        super(context);
        init(context);
    }

    public RoomTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context ){
        addView(inflate(context, R.layout.view_room_live_top, null));
        iv_live_emcee_nickname = (CircleImageView) findViewById(R.id.iv_live_emcee_nickname);
        tv_live_emcee_name = (TextView) findViewById(R.id.tv_live_emcee_name);
        tv_live_nums = (TextView) findViewById(R.id.tv_live_nums);
        tv_live_follow = (TextView) findViewById(R.id.tv_live_follow);
        tv_live_income_name = (TextView) findViewById(R.id.tv_live_income_name);
        tv_live_income_count = (TextView) findViewById(R.id.tv_live_income_count);
        iv_close = (ImageView) findViewById(R.id.iv_close);

        tv_live_follow.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    /**
     * Appends a fixed suffix to the given count, so "12" becomes "12人在线"; the caller supplies the
     * number as text.
     */
    public void setLiveNum(String liveNum) {
        tv_live_nums.setText(liveNum + "人在线");
    }

    /**
     * Same pattern for the fan count: "35" becomes "35人".
     */
    public void setLiveFansNum(String liveFansNum) {
        tv_live_income_count.setText(liveFansNum + "人");
    }

    public void setNickname(String nickname) {
        tv_live_emcee_name.setText(nickname);
    }

    /**
     * Passes the URL, the round avatar view and the ic_touxiang resource to
     * CuckooUtils.loadNetImgToView.
     */
    public void setAvatar(String avatarUrl) {
        CuckooUtils.loadNetImgToView(avatarUrl, iv_live_emcee_nickname, R.mipmap.ic_touxiang);
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setFollowBtnStatus(int visibility){
        tv_live_follow.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_live_follow:
                clickFollow();
                break;
            case R.id.iv_close:
                clickClose(view);
                break;
        }
    }

    private void clickFollow() {
        // Hidden before the request is sent, so a second tap cannot fire while the request is
        // pending; nothing in this class shows the button again.
        setFollowBtnStatus(GONE);
        String userId = liveUserId;
        String token = CuckooModelUtils.getUserInfoModel().getToken();
        CuckooApiUtils.requestFollowUser(userId, token, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A non-null result from getResult counts as success; otherwise no message is
                // shown here.
                if(new CuckooApiResultUtils<>().getResult(response.body()) != null){
                    ToastUtil.showLongToast("关注成功！");
                }
            }
        });
    }

    /**
     * With no registered callback, the close click is ignored; closing the room is left to the
     * host.
     */
    private void clickClose(View view) {
        if(onClickCallback != null){
            onClickCallback.onClickCloseBtn(view);
        }
    }

    private OnClickCallback onClickCallback;

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    public interface OnClickCallback{
        void onClickCloseBtn(View closeBtn);
    }
}
