/*
 * Shows another user's avatar, nickname and id, with buttons to chat with that user or report
 * them. The user is the id last stored with MyApplication.setTouserid, read once in initView into
 * `uid`. The chat button, the report button and requestGetData all use that value. requestGetData
 * loads the profile with the logged-in user's token and fills the three views when the result
 * parses.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.UserCenterInfoBean;
import com.zaldarel.douyin.chat.ChatActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.TIMConversationType;

import de.hdodenhof.circleimageview.CircleImageView;

public class CuckooUserMoreActivity extends CuckooBaseActivity {


    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_douyinhao)
    TextView tvDouyinhao;
    @BindView(R.id.iv_chat)
    ImageView ivChat;
    @BindView(R.id.type_name)
    TextView typeName;
    @BindView(R.id.report_layout)
    RelativeLayout reportLayout;
    /**
     * Set only in initView, from the global target-user id.
     */
    private String uid;
    private UserCenterInfoBean userinfo;
    private String avatar,name,douyinhao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_user_more;
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);

        // Read in initView, so the chat and report listeners and requestGetData all see the id
        // stored before this screen opened.
        uid = MyApplication.getTouserid();

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CuckooUserMoreActivity.this, ChatActivity.class);
                // The chat identity is the user id with a fixed prefix, opened as a one-to-one
                // (C2C) conversation.
                intent.putExtra("identify", "bugu_" + uid);
                intent.putExtra("type", TIMConversationType.C2C);
                startActivity(intent);
            }
        });


        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CuckooUserMoreActivity.this,CuckooVideoReportActivity.class);
                // Type "2" makes CuckooVideoReportActivity title itself as a user report and fetch
                // that type's reasons. The user id travels under the "vid" key that the report
                // screen reads.
                intent.putExtra("type","2");
                intent.putExtra("vid",uid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    public void requestGetData() {
        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(), uid, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils<UserCenterInfoBean>();
                String result = cuckooApiResultUtils.getResult(response.body());
                // A null result leaves the views as the layout set them.
                if (result != null) {
                    userinfo = JSON.parseObject(result, UserCenterInfoBean.class);
                    CuckooUtils.loadNetImgToView(userinfo.getHeadpic(), userHeadPic, R.mipmap.ic_touxiang);
                    tvUserName.setText(userinfo.getNickname());
                    // The id field shows the uid taken from the response.
                    tvDouyinhao.setText(userinfo.getUid());
                }
            }
        });
    }
}
