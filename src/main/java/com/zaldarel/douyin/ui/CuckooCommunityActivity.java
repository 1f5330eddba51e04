/*
 * Shows the current user's invitation network as ten counts, split into direct invitees (type "1")
 * and indirect invitees (type "2"). Each side has three level groups plus a member group and a
 * normal-member group. initData fetches all counts once with the user's token and writes each into
 * its TextView with the suffix 人. initView wires each of the ten matching rows to
 * jumpCommunityTable, which opens CuckooCommunityTableActivity filtered for that row. The invite
 * button opens a web page at the URL held in the application's init data.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.CommunityBackBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class CuckooCommunityActivity extends CuckooBaseActivity {


    /**
     * Each count TextView below pairs with the RelativeLayout row of the same group further down:
     * the TextView shows the number written by getCommunity, and the row opens the list for that
     * group.
     */
    @BindView(R.id.tv_invite_friend)
    TextView tvInviteFriend;
    @BindView(R.id.tv_direct_big_ka_num)
    TextView tvDirectBigKaNum;
    @BindView(R.id.tv_direct_middle_ka_num)
    TextView tvDirectMiddleKaNum;
    @BindView(R.id.tv_direct_small_ka_num)
    TextView tvDirectSmallKaNum;
    @BindView(R.id.tv_direct_community_member_num)
    TextView tvDirectCommunityMemberNum;
    @BindView(R.id.tv_direct_normal_member_num)
    TextView tvDirectNormalMemberNum;
    @BindView(R.id.tv_indirect_big_ka_num)
    TextView tvIndirectBigKaNum;
    @BindView(R.id.tv_indirect_middle_ka_num)
    TextView tvIndirectMiddleKaNum;
    @BindView(R.id.tv_indirect_small_ka_num)
    TextView tvIndirectSmallKaNum;
    @BindView(R.id.tv_indirect_member_num)
    TextView tvIndirectMemberNum;
    @BindView(R.id.tv_indirect_normal_member_num)
    TextView tvIndirectNormalMemberNum;
    @BindView(R.id.rl_direct_big_ka)
    RelativeLayout rlDirectBigKa;
    @BindView(R.id.rl_direct_middle_ka)
    RelativeLayout rlDirectMiddleKa;
    @BindView(R.id.rl_direct_small_ka)
    RelativeLayout rlDirectSmallKa;
    @BindView(R.id.rl_direct_member)
    RelativeLayout rlDirectMember;
    @BindView(R.id.rl_direct_nomal_member)
    RelativeLayout rlDirectNomalMember;
    @BindView(R.id.rl_indirect_big_ka)
    RelativeLayout rlIndirectBigKa;
    @BindView(R.id.rl_indirect_middle_ka)
    RelativeLayout rlIndirectMiddleKa;
    @BindView(R.id.rl_indirect_small_ka)
    RelativeLayout rlIndirectSmallKa;
    @BindView(R.id.rl_indirect_member)
    RelativeLayout rlIndirectMember;
    @BindView(R.id.rl_indirect_normal_member)
    RelativeLayout rlIndirectNormalMember;

    @Override
    protected void initSet() {

    }

    @Override
    protected void initView() {
        // The status bar is made translucent and the base class's top bar is hidden, so going back
        // is handled by this layout's own iv_top_back arrow, looked up without a binding.
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite URL is read from MyApplication.getInitBean() at tap time, not when
                // the listener is set; the flag true and the title go straight to
                // CuckooWebViewActivity.
                CuckooWebViewActivity.openH5Activity(CuckooCommunityActivity.this, true, "邀请好友", MyApplication.getInitBean().getInvite_url());
            }
        });

        // The filter arguments follow one scheme. The levels "3", "2" and "1" go with the big,
        // middle and small rows. The member rows pass levels "0" with isvip "1", and the
        // normal-member rows pass "0" and "0". For example, this row sends title 大咖, type "1",
        // levels "3", isvip "0".
        rlDirectBigKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("大咖", "1", "3", "0");
            }
        });

        rlDirectMiddleKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("中咖", "1", "2", "0");
            }
        });

        rlDirectSmallKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("小咖", "1", "1", "0");
            }
        });

        rlDirectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("会员", "1", "0", "1");
            }
        });

        rlDirectNomalMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("普通会员", "1", "0", "0");
            }
        });

        // The indirect rows repeat the direct ones with only type changed to "2"; the levels and
        // isvip pairs are the same.
        rlIndirectBigKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("大咖", "2", "3", "0");
            }
        });

        rlIndirectMiddleKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("中咖", "2", "2", "0");
            }
        });

        rlIndirectSmallKa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("小咖", "2", "1", "0");
            }
        });

        rlIndirectMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("会员", "2", "0", "1");
            }
        });

        rlIndirectNormalMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCommunityTable("普通会员", "2", "0", "0");
            }
        });

    }

    @Override
    protected void initData() {
        // Counts are loaded once per initData call; until the response arrives the ten views keep
        // whatever text the layout gives them.
        getCommunity();
    }


    private void getCommunity() {
        // The request is authorised with the stored user model's token. Only onSuccess is
        // overridden, so when the request fails the counts are left as they were.
        CuckooApiUtils.requestCommunityData(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // When getResult returns null for the body, no bean is built and no view is
                // touched.
                String mmResult = new CuckooApiResultUtils<String>().getResult(response.body());
                if (mmResult != null) {
                    CommunityBackBean communityBackBean = CommunityBackBean.objectFromData(mmResult);
                    // Getter names map onto views by number and suffix: Invitation1 feeds the
                    // direct views and Invitation2 the indirect ones. levels3/2/1 feed the three
                    // level rows, and vip and novip the two member rows. For example, a value of 4
                    // from getInvitation1levels3 shows as "4人" in the direct big row.
                    tvDirectBigKaNum.setText(communityBackBean.getInvitation1levels3() + "人");
                    tvDirectMiddleKaNum.setText(communityBackBean.getInvitation1levels2() + "人");
                    tvDirectSmallKaNum.setText(communityBackBean.getInvitation1levels1() + "人");
                    tvDirectCommunityMemberNum.setText(communityBackBean.getInvitation1vip() + "人");
                    tvDirectNormalMemberNum.setText(communityBackBean.getInvitation1novip() + "人");
                    tvIndirectBigKaNum.setText(communityBackBean.getInvitation2levels3() + "人");
                    tvIndirectMiddleKaNum.setText(communityBackBean.getInvitation2levels2() + "人");
                    tvIndirectSmallKaNum.setText(communityBackBean.getInvitation2levels1() + "人");
                    tvIndirectMemberNum.setText(communityBackBean.getInvitation2vip() + "人");
                    tvIndirectNormalMemberNum.setText(communityBackBean.getInvitation2novip() + "人");
                }
            }
        });
    }

    /**
     * Packs the four arguments as string extras under the keys title, type, levels and isvip,
     * which CuckooCommunityTableActivity reads back in its initView, then starts it. Renaming a
     * key on only one side leaves that filter null in the list screen.
     */
    public void jumpCommunityTable(String type, String type2, String type3, String type4) {
        Intent intent = new Intent(this, CuckooCommunityTableActivity.class);
        intent.putExtra("title", type);
        intent.putExtra("type", type2);
        intent.putExtra("levels", type3);
        intent.putExtra("isvip", type4);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity after the base onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        // This layout must contain every id bound above as well as iv_top_back.
        return R.layout.activity_community;
    }
}
