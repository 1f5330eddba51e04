/*
 * Shows the signed-in user's profile page. onCreateView binds the views, sets up two tabbed video
 * lists for the user's uid and asks MinePagePresenter for counts. onResume refills the header from
 * the shared user model each time the page returns. The presenter calls back into
 * onGetUserInfoSuccess with the like, fan and follow counts and the score. Tapping the address
 * opens a province-city picker; the chosen name is mapped to a code through the application's city
 * list and sent by editCity, and the returned city is written to both the local and the shared
 * user object.
 */
package com.zaldarel.douyin.main.mine.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ConvertUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.FragAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.bean.CityBean;
import com.zaldarel.douyin.dialog.CuckooPraiseNumDialogFragment;
import com.zaldarel.douyin.login.useCodeLogin.view.MineInviteActivity;
import com.zaldarel.douyin.login.userBean.UserInfoBean;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.main.mine.bean.MinePageBean;
import com.zaldarel.douyin.main.mine.presenter.MinePagePresenter;
import com.zaldarel.douyin.ui.CuckooCommunityActivity;
import com.zaldarel.douyin.ui.CuckooMyFansActivity;
import com.zaldarel.douyin.ui.CuckooMyFollowActivity;
import com.zaldarel.douyin.ui.CuckooWalletActivity;
import com.zaldarel.douyin.ui.CuckooWebViewActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.CuckooUtils;
import com.zaldarel.douyin.utils.LogUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.TimeUtils;
import com.zaldarel.douyin.utils.UIHelp;
import com.qmuiteam.qmui.widget.QMUITabSegment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import top.wuhaojie.library.MultiScrollNumber;

public class MinePageFragment extends Fragment implements  MinePageViewInterface {

    private View view;

    @BindView(R.id.btn_quan)
    View layoutQuan;
    @BindView(R.id.cv_quan)
    View mCvQuan;
    @BindView(R.id.user_head_pic)
    CircleImageView userHeadPic;
    @BindView(R.id.mine_user_nickname)
    TextView mineUserNickname;
    @BindView(R.id.user_douyin_no)
    TextView userDouyinNo;
    @BindView(R.id.user_signature)
    TextView userSignature;
    @BindView(R.id.like_num)
    TextView likeNum;
    @BindView(R.id.follow_num)
    TextView followNum;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.fns_num)
    TextView fnsNum;
    @BindView(R.id.viewPager)
    ViewPager mviewPager;
    @BindView(R.id.main_tab_segment)
    QMUITabSegment mainTabSegment;
    @BindView(R.id.mine_bg_layout)
    LinearLayout mineBgLayout;
    @BindView(R.id.ll_community)
    LinearLayout llCommunity;
    @BindView(R.id.rl_wallet)
    RelativeLayout rlWallet;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.user_birthday)
    TextView userBirthday;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.user_constellation)
    TextView userConstellation;
    @BindView(R.id.tv_isvip)
    TextView tvIsvip;
    /**
     * Re-read from CuckooModelUtils on every onResume; click handlers and editCity read and update
     * this copy.
     */
    private UserInfoBean userInfo;
    /**
     * A field that outlives the view, so it is cleared before being filled again in initView.
     */
    private List<Fragment> videoFragmentList = new ArrayList<>();
    private ViewPager viewPager;
    private MultiScrollNumber scrollNumber;

    private MinePagePresenter presenter;
    private double bonusvalue;
    private double addvalue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_page, container, false);
        // Binding must come before initView, which uses the bound tab segment and address view.
        ButterKnife.bind(this, view);
        initView(view);
        // Starts the count request; its results come back through the MinePageViewInterface
        // callbacks below.
        initData();
        return view;
    }

    /**
     * Created once per view and reconfigured on each selectAddress call.
     */
    private CityPickerView mCityPickerView;
    /**
     * Provinces with nested city lists, taken from the application. onResume searches them by city
     * code and getCityCode searches them by city name.
     */
    private List<CityBean> cityBeans;

    private void initView(View view) {

        mCityPickerView = new CityPickerView();
        mCityPickerView.init(getActivity());
        cityBeans = MyApplication.getCityBeans();
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Both tab fragments are scoped to the signed-in uid and differ only in the first
        // argument, 0 then 1, in the same order as the tabs added below.
        String uid= CuckooModelUtils.getUserInfoModel().getUid();
        Fragment mMinePageVideoFragment = MinePageVideoFragment.newInstance(0,uid);
        Fragment mMinePageLikeFragment = MinePageVideoFragment.newInstance(1,uid);
        // Without the clear, a recreated view would append two more fragments to the list and the
        // pager would show four pages.
        videoFragmentList.clear();
        videoFragmentList.add(mMinePageVideoFragment);
        videoFragmentList.add(mMinePageLikeFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragAdapter mFragAdapter = new FragAdapter(getChildFragmentManager(), videoFragmentList);
        viewPager.setAdapter(mFragAdapter);

        mainTabSegment.setTabTextSize(ConvertUtils.dp2px(16));
        mainTabSegment.setDefaultSelectedColor(getResources().getColor(R.color.colorAccent));
        // With false, the segment does not take titles from the adapter; the two addTab calls
        // below supply the tabs, in pager order.
        mainTabSegment.setupWithViewPager(viewPager, false);
        mainTabSegment.addTab(new QMUITabSegment.Tab(null,
                null,
                "作品", true, true));
        mainTabSegment.addTab(new QMUITabSegment.Tab(null,
                null,
                "喜欢", true, true));
        mainTabSegment.selectTab(0);
        mainTabSegment.setHasIndicator(true);
        // Tapping the address opens the city picker; the picked city is saved through editCity.
        userAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();

            }
        });

    }

    private void initData() {
        // Built with the page-view constructor, so this presenter serves getUserInfo only.
        presenter = new MinePagePresenter(this);
        presenter.getUserInfo();
        LogUtils.d("=======> " + userInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the shared model on every resume makes edits done in other screens, such as the
        // profile editor, appear when this page comes back.
        userInfo = CuckooModelUtils.getUserInfoModel();
        if (userInfo != null) {
            CuckooUtils.loadNetImgToView(userInfo.getHeadpic(), userHeadPic, R.mipmap.ic_touxiang);
            mineUserNickname.setText(userInfo.getNickname());
            userDouyinNo.setText(userInfo.getFormatId());
            // A null or empty signature is replaced by a fixed prompt. Tapping the signature opens
            // the profile editor in either case.
            if (userInfo.getSignature() != null && !userInfo.getSignature().equals("")) {
                userSignature.setText(userInfo.getSignature());
            } else {
                userSignature.setText("来一句地表最强的自我介绍吧");
            }
            userSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProfile();
                }
            });
            if (userInfo != null) {
                // Sex code "1" shows mine_page_male_icon and "2" shows mine_page_female_icon. Null
                // or any other code hides the icon.
                if (userInfo.getSex() != null) {
                    if (userInfo.getSex().equals("1")) {
                        userSex.setBackgroundResource(R.drawable.mine_page_male_icon);
                        userSex.setVisibility(View.VISIBLE);
                    } else if (userInfo.getSex().equals("2")) {
                        userSex.setBackgroundResource(R.drawable.mine_page_female_icon);
                        userSex.setVisibility(View.VISIBLE);
                    } else {
                        userSex.setVisibility(View.GONE);
                    }
                } else {
                    userSex.setVisibility(View.GONE);
                }
            }

            // A null birthday or the "0000-00-00" value hides the age label. Otherwise TimeUtils
            // derives the age from the date and the label shows it with a suffix.
            if (userInfo.getBirthday() == null) {
                userBirthday.setText(" ");
                userBirthday.setVisibility(View.GONE);
            } else {
                if (!userInfo.getBirthday().equals("0000-00-00")) {
                    userBirthday.setText(TimeUtils.getAgeFromBirthTime(userInfo.getBirthday()) + "岁");
                    userBirthday.setVisibility(View.VISIBLE);
                } else {
                    userBirthday.setText(" ");
                    userBirthday.setVisibility(View.GONE);
                }
            }
            // the stored vip time is in seconds
            if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())){
                tvIsvip.setText("普通用户");
            }else {
                // The stored value is turned into milliseconds before comparing. For example,
                // 2000000000 becomes 2000000000000 ms, and the member label shows only while the
                // current time is below that.
                if (System.currentTimeMillis()<Long.parseLong(SharedPerferenceUtil.getVipTime())*1000){
                    tvIsvip.setText("会员");
                }else {
                    tvIsvip.setText("普通用户");
                }
            }

            // Uses the same null and "0000-00-00" rules as the age label, with TimeUtils giving
            // the constellation for the date.
            if (userInfo.getBirthday() == null) {
                userConstellation.setText("");
                userConstellation.setVisibility(View.GONE);
            } else {
                if (!userInfo.getBirthday().equals("0000-00-00")) {
                    userConstellation.setText(TimeUtils.getConstellations(userInfo.getBirthday()));
                    userConstellation.setVisibility(View.VISIBLE);
                } else {
                    userConstellation.setText("");
                    userConstellation.setVisibility(View.GONE);
                }
            }
            // Finds the city whose code equals the user's city and shows its name. The break
            // leaves only the inner loop, so the remaining provinces are still scanned. If nothing
            // matches, the label keeps its previous text.
            for (int i = 0; i < cityBeans.size(); i++) {
                for (int n = 0; n < cityBeans.get(i).getCitylist().size(); n++) {
                    if (cityBeans.get(i).getCitylist().get(n).getCode().equals(userInfo.getCity())) {
                        userAddress.setText(cityBeans.get(i).getCitylist().get(n).getName());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Butter Knife routes taps on all listed ids to this method. A number and its label share a
     * case, so both open the same target.
     */
    @OnClick({R.id.like_num, R.id.tv_like, R.id.follow_num, R.id.tv_follow, R.id.tv_fans, R.id.fns_num,R.id.tv_isvip, R.id.btn_quan, R.id.btn_setting, R.id.btn_edit, R.id.ll_wallet, R.id.btn_back, R.id.ll_community, R.id.iv_game})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                openProfile();
                break;
            case R.id.btn_quan:
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
                break;
            case R.id.ll_wallet:
                openWallet();
                break;
            case R.id.btn_setting:
                openSetting();
                break;
            case R.id.btn_back:
                // Closes the host activity rather than switching tabs.
                getActivity().finish();
                break;
            case R.id.ll_community:
                startActivity(new Intent(getActivity(), CuckooCommunityActivity.class));
                break;
            case R.id.like_num:
            case R.id.tv_like:
                // The dialog receives the like count as currently displayed, which is whatever
                // onGetUserInfoSuccess last wrote.
                CuckooPraiseNumDialogFragment dialogFragment = new CuckooPraiseNumDialogFragment(userInfo.getNickname(), likeNum.getText().toString());
                dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                break;
            case R.id.follow_num:
            case R.id.tv_follow:
                startActivity(new Intent(getActivity(), CuckooMyFollowActivity.class));
                break;
            case R.id.fns_num:
            case R.id.tv_fans:

                startActivity(new Intent(getActivity(), CuckooMyFansActivity.class));
                break;
            case R.id.iv_game:
                // The page URL comes from the application's init data, read at tap time.
                CuckooWebViewActivity.openH5Activity(getContext(), true, "红包游戏", MyApplication.getInitBean().getPalace_url());
                break;
            case R.id.tv_isvip:
                // Only a CuckooMainActivity host can open the VIP page; in any other host the tap
                // does nothing.
                if (getActivity() instanceof CuckooMainActivity) {
                    ((CuckooMainActivity) getActivity()).jumpvip();
                }
                break;
        }
    }


    /**
     * Item positions 0, 1 and 2 map to profile, wallet and settings, so they must stay in the same
     * order as the entries of user_center_page_more.
     */
    private void clickEditList() {
        new MaterialDialog
                .Builder(getContext())
                .itemsColorRes(R.color.black)
                .items(R.array.user_center_page_more)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                openProfile();
                                break;
                            case 1:
                                openWallet();
                                break;
                            case 2:
                                openSetting();
                                break;
                        }
                    }
                }).show();
    }

    private void openWallet() {
        Intent intent = new Intent(getActivity(), CuckooWalletActivity.class);
        getActivity().startActivity(intent);
    }

    private void openSetting() {
        UIHelp.showSettingActivity(getContext());
    }

    private void selectAddress() {


        // PRO_CITY shows only province and city wheels, which is why district is empty. The wheels
        // start at the given province and city, with seven rows visible.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("请选择城市")//标题
                .visibleItemsCount(7)
                .province("北京")
                .city("东城")
                .district("")
                .confirTextColor("#000000")//确定按钮字体颜色
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)//显示类型
                .setShowGAT(true)//显示港澳台
                .build();
        mCityPickerView.setConfig(cityConfig);
        // Setting the listener on each call replaces the earlier one, so a selection is handled
        // once.
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, com.lljjcoder.bean.CityBean city, DistrictBean district) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                if (province != null) {

                    sb.append(province.getName() + " " + province.getId() + "\n");
                }
                if (city != null) {
                    sb.append(city.getName() + " " + city.getId() + "\n");
                }
                if (district != null) {
                    sb.append(district.getName() + " " + district.getId() + "\n");
                }
                // Only the city name is used. getCityCode maps it to a code and also updates the
                // address label, and a result of "0" means no match, so nothing is sent.
                String citycode = getCityCode(city.getName());
                if (!citycode.equals("0")) {
                    editCity(citycode);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        mCityPickerView.showCityPicker();
    }

    @Override
    public void onGetUserInfoSuccess(MinePageBean minePageBean) {
        // The counts arrive as numeric strings and are truncated to whole numbers: "12.0" shows as
        // 12 and "3.7" shows as 3.
        likeNum.setText("" + (int) Double.parseDouble(minePageBean.getLike_count()));
        fnsNum.setText("" + (int) Double.parseDouble(minePageBean.getFans_count()));
        followNum.setText("" + (int) Double.parseDouble(minePageBean.getFollow_count()));

        // Reveals the score card and writes the score into the tv_count view inside btn_quan.
        mCvQuan.setVisibility(View.VISIBLE);
        ((TextView) layoutQuan.findViewById(R.id.tv_count)).setText(String.valueOf(minePageBean.getScore()));
    }

    @Override
    public void onGetUserInfoFailed() {

    }

    public void openProfile() {
        UIHelp.showProfileActivity(getContext());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Sends the city code with the session token. On success, the "city" field of the result data
     * is copied into both userInfo and the shared model, so the next onResume lookup shows it. If
     * the result data is null or has no "city", neither copy changes.
     */
    private void editCity(String val) {
        CuckooApiUtils.requestUserEditCity(val, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils apiResultUtils = new CuckooApiResultUtils();
                String data = apiResultUtils.getResult(response.body());
                if (data != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        userInfo.setCity(jsonObject.getString("city"));
                        CuckooModelUtils.getUserInfoModel().setCity(jsonObject.getString("city"));

                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Matching is by substring: a picked name matches when it contains a list entry's name, so a
     * picked "Abc City" matches the entry "Abc". The first match in province-then-city order wins,
     * its name is written to the address label, and its code is returned. "0" is returned when
     * nothing matches.
     */
    private String getCityCode(String name) {
        for (int i = 0; i < cityBeans.size(); i++) {
            for (int n = 0; n < cityBeans.get(i).getCitylist().size(); n++) {
                int isIndex = name.indexOf(cityBeans.get(i).getCitylist().get(n).getName());
                if (isIndex != -1) {
                    userAddress.setText(cityBeans.get(i).getCitylist().get(n).getName());
                    return cityBeans.get(i).getCitylist().get(n).getCode();
                }
            }
        }
        return "0";
    }


}
