/*
 * Shows a chosen user's profile: avatar, name, ID, signature, sex, city, constellation, counts,
 * follow and message buttons, and a pager of works and liked videos. onCreateView binds views and
 * adjusts the layout. initView picks the target user id and builds the pager and tabs, then
 * initData calls requestGetData, which fills the header once the user info arrives. The is_follow
 * value decides whether the follow button or the message and unfollow buttons are shown, and
 * clickFollow and cancelFollow switch that state after a successful request. userInfo stays null
 * until the profile loads, and the follow and fans links check it.
 */
package com.zaldarel.douyin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.FragAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.CityBean;
import com.zaldarel.douyin.bean.UserCenterInfoBean;
import com.zaldarel.douyin.chat.ChatActivity;
import com.zaldarel.douyin.main.homePage.view.HomePageFragment;
import com.zaldarel.douyin.main.mine.view.MinePageVideoFragment;
import com.zaldarel.douyin.ui.CuckooUserFansActivity;
import com.zaldarel.douyin.ui.CuckooUserFollowActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooStringUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.TimeUtils;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.tencent.imsdk.TIMConversationType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页
 *
 *
 */
public class CuckooHomePageFragment extends CuckooBaseFragment {

    public static final String TO_USER_ID = "TO_USER_ID";

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;

    @BindView(R.id.mine_user_nickname)
    TextView userDouyinName;
    /**
     * Not annotated, so it is looked up by R.id.user_douyin_no in initView.
     */
    TextView userBuguNo;


    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_constellation)
    TextView userConstellation;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.fns_num)
    TextView fnsNum;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;


    @BindView(R.id.mine_bg_layout)
    LinearLayout mineBgLayout;
    @BindView(R.id.mine_btn_add_friend)
    ImageButton mineBtnAddFriend;
    @BindView(R.id.btn_follow)
    TextView btn_follow;
    @BindView(R.id.sendmessage)
    Button sendmessage;

    @BindView(R.id.main_tab_segment)
    QMUITabSegment mainTabSegment;

    /**
     * Id of the profile being shown. It is set in initView and used for the info request, the
     * video lists, follow and unfollow, and the chat peer.
     */
    private String toUserId;

    /**
     * Order must match the tabs added in initView: works at index 0, likes at index 1.
     */
    private List<Fragment> videoFragmentList = new ArrayList<>();
    private MinePageVideoFragment likeVideoListFragment;
    private MinePageVideoFragment worksVideoListFragment;
    private ViewPager viewPager;

    /**
     * Null until requestGetData succeeds; the follow and fans links do nothing while it is null.
     */
    private UserCenterInfoBean userInfo = null;
    /**
     * Groups that each hold a city list, searched to turn the user's numeric city code into a
     * name.
     */
    private List<CityBean> cityBeans;

    /**
     * Kept so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;



    @Override
    public void onResume() {
        super.onResume();

    }

    public void initView(View view) {
        tvTitle.setText("Ta的主页");
        // With no target id stored in MyApplication, the logged-in user's own uid is shown
        // instead.
        if (MyApplication.getTouserid() == null) {
            toUserId = CuckooModelUtils.getUserInfoModel().getUid();

        } else {
            toUserId = MyApplication.getTouserid();
        }


        cityBeans = MyApplication.getCityBeans();

        if (MyApplication.getTouserid() == null) {
            toUserId = CuckooModelUtils.getUserInfoModel().getUid();

        } else {
            toUserId = MyApplication.getTouserid();
        }

        // These two views have no @BindView, so they are found by id here.
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        userBuguNo = (TextView) view.findViewById(R.id.user_douyin_no);

        // The first argument selects the list kind: 0 for works, 1 for likes, both for the same
        // user.
        worksVideoListFragment = MinePageVideoFragment.newInstance(0, toUserId);
        likeVideoListFragment = MinePageVideoFragment.newInstance(1, toUserId);

        videoFragmentList.add(worksVideoListFragment);
        videoFragmentList.add(likeVideoListFragment);

        FragAdapter fragAdapter = new FragAdapter(getChildFragmentManager(), videoFragmentList);

        viewPager.setAdapter(fragAdapter);

        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(14));

        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorAccent));


        // The tabs are added by hand after linking, in the same order as videoFragmentList.
        mainTabSegment.setupWithViewPager(viewPager, false);
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "作品", true, true));
        mainTabSegment.addTab(new QMUITabSegment.Tab(null, null, "喜欢", true, true));
        mainTabSegment.selectTab(0);
        mainTabSegment.setHasIndicator(true);

    }

    @Override
    public void initData() {

        requestGetData();
    }

    @OnClick({R.id.tv_follow, R.id.tv_fans, R.id.btn_back, R.id.btn_follow, R.id.mine_btn_add_friend,R.id.sendmessage
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                // The follow and fans screens need the uid from the loaded profile, so a tap
                // before loading is ignored.
                if(userInfo !=null){
                    Intent intent = new Intent(getActivity(), CuckooUserFollowActivity.class);
                    intent.putExtra("uid",String.valueOf(userInfo.getUid()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_fans:
                if(userInfo !=null){
                    Intent intent = new Intent(getActivity(), CuckooUserFansActivity.class);
                    intent.putExtra("uid",String.valueOf(userInfo.getUid()));
                    startActivity(intent);
                }
                break;
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.sendmessage:
                // The chat peer is "bugu_" plus toUserId, opened as a one-to-one (C2C)
                // conversation; this does not wait for userInfo.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("identify", "bugu_" + toUserId);
                intent.putExtra("type", TIMConversationType.C2C);
                getActivity().startActivity(intent);
                break;
            case R.id.btn_follow:
                clickFollow();
                break;
            // This button is shown only in the followed state, and tapping it unfollows.
            case R.id.mine_btn_add_friend:
                cancelFollow();
                break;
        }
    }

    /**
     * On a non-null result the buttons switch to the followed state; a failed request leaves the
     * UI unchanged.
     */
    private void clickFollow() {
        CuckooApiUtils.requestFollowUser(toUserId, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                CuckooApiResultUtils<String> result = new CuckooApiResultUtils<>();
                String data = result.getResult(response.body());

                if (data != null) {

                    btn_follow.setVisibility(View.GONE);
                    sendmessage.setVisibility(View.VISIBLE);
                    mineBtnAddFriend.setVisibility(View.VISIBLE);

                }
            }
        });

    }

    /**
     * Reverse of clickFollow: a non-null result restores the follow button and hides the message
     * and unfollow buttons.
     */
    private void cancelFollow() {

        CuckooApiUtils.cancelFollowUser(toUserId, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                CuckooApiResultUtils<String> result = new CuckooApiResultUtils<>();
                String data = result.getResult(response.body());

                if (data != null) {

                    btn_follow.setVisibility(View.VISIBLE);
                    sendmessage.setVisibility(View.GONE);
                    mineBtnAddFriend.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both lists reload with HomePageFragment.SELECT_USER_ID rather than toUserId.
        if (isVisibleToUser) {
            worksVideoListFragment.refreshData(HomePageFragment.SELECT_USER_ID);
            likeVideoListFragment.refreshData(HomePageFragment.SELECT_USER_ID);
        }
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    public void requestGetData() {

        // No request is made without a target id, so the header keeps its layout defaults.
        if (toUserId == null) {
            return;
        }


        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(), toUserId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                CuckooApiResultUtils<String> result = new CuckooApiResultUtils<>();
                String data = result.getResult(response.body());
                Log.d("ly", String.valueOf(data));

                // The response can arrive after the view is gone; the getView() check skips every
                // widget update in that case.
                if (data != null && getView() != null) {

                    userInfo = JSON.parseObject(data, UserCenterInfoBean.class);

                    CuckooUtils.loadNetImgToView(userInfo.getHeadpic(), userHeadPic, R.mipmap.ic_touxiang);

                    userDouyinName.setText(userInfo.getNickname());

                    userBuguNo.setText("ID：" + userInfo.getDouyinhao());

                    // A missing or empty signature shows a placeholder.
                    if (userInfo.getSignature() == null || userInfo.getSignature().equals("")) {

                        userSignature.setText("他还没有设置个性签名");

                    } else {
                        userSignature.setText(userInfo.getSignature());
                    }


                    // 1 shows the male icon and 2 the female icon; any other value hides the icon.
                    if (userInfo.getSex() == 1) {
                        userSex.setBackgroundResource(R.drawable.mine_page_male_icon);

                    } else if (userInfo.getSex() == 2) {
                        userSex.setBackgroundResource(R.drawable.mine_page_female_icon);

                    } else {
                        userSex.setVisibility(View.GONE);
                    }

                    // 0 means no city is chosen. Otherwise the code is compared as a string (city
                    // 42 matches code "42") with each city in each group. The break leaves only
                    // the inner loop, and if nothing matches, the address keeps its previous text.
                    if (userInfo.getCity() == 0) {
                        userAddress.setText("未选择城市");
                    } else {

                        for (int i = 0; i < cityBeans.size(); i++) {

                            for (int j = 0; j < cityBeans.get(i).getCitylist().size(); j++) {

                                if (cityBeans.get(i).getCitylist().get(j).getCode().equals(String.valueOf(userInfo.getCity()))) {
                                    userAddress.setText(cityBeans.get(i).getCitylist().get(j).getName());
                                    break;
                                }
                            }
                        }
                    }

                    // A null birthday or "0000-00-00" hides the constellation; any other date is
                    // passed to TimeUtils.getConstellations.
                    if (userInfo.getBirthday() != null) {
                        if (userInfo.getBirthday().equals("0000-00-00")) {

                            userConstellation.setText("");
                            userConstellation.setVisibility(View.GONE);
                        } else {
                            userConstellation.setText(TimeUtils.getConstellations(userInfo.getBirthday()));
                        }
                    } else {
                        userConstellation.setText("");
                        userConstellation.setVisibility(View.GONE);
                    }


                    followNum.setText(String.valueOf(userInfo.getFollow_count()));
                    fnsNum.setText(String.valueOf(userInfo.getFans_count()));
                    likeNum.setText(String.valueOf(userInfo.getLike_count()));

                    // is_follow is parsed with CuckooStringUtils.toInt; 2 or 3 count as followed
                    // and show message and unfollow, while any other value shows only the follow
                    // button.
                    if(CuckooStringUtils.toInt(userInfo.getIs_follow())==2 ||CuckooStringUtils.toInt(userInfo.getIs_follow())==3){
                        btn_follow.setVisibility(View.GONE);
                        sendmessage.setVisibility(View.VISIBLE);
                        mineBtnAddFriend.setVisibility(View.VISIBLE);
                    }else{
                        btn_follow.setVisibility(View.VISIBLE);
                        sendmessage.setVisibility(View.GONE);
                        mineBtnAddFriend.setVisibility(View.GONE);
                    }


                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();


    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bindings are made on the view returned by the base class, so every @BindView field is
        // available from here on.
        unbinder = ButterKnife.bind(this, view);

        // The shared fragment_mine_page layout is adjusted for this page: the message row is shown
        // and the edit, setting and cv_quan views are hidden.
        view.findViewById(R.id.send_message_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
        view.findViewById(R.id.btn_setting).setVisibility(View.GONE);
        view.findViewById(R.id.cv_quan).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_page;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //ButterKnife解绑
        unbinder.unbind();
    }


}
