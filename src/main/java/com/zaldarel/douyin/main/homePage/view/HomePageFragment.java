/*
 * Runs the home screen. It hosts the recommended and nearby video lists as child fragments in one
 * container and switches between them from two tab labels. It also keeps a VIP watch-progress
 * counter current, toggles a side navigation panel and routes menu buttons to other screens.
 * ButterKnife binds the view fields in onCreateView and releases them in onDestroyView. While
 * registered on the default EventBus, the fragment refreshes the counter on each posted change.
 * The recommended list is added in initView, and the nearby list is created on the first tap of
 * its tab.
 */
package com.zaldarel.douyin.main.homePage.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.UserCenterInfoBean;
import com.zaldarel.douyin.event.WaterVideoNumChangeEvent;
import com.zaldarel.douyin.fragment.HomeChildActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.main.CuckooMainActivity;
import com.zaldarel.douyin.mallshop.MallShopActivity;
import com.zaldarel.douyin.search.CuckooMainSearchActivity;
import com.zaldarel.douyin.ui.CuckooLiveHotActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.wallet.WalletMainActivity;
import com.zaldarel.douyin.widget.HomeNavView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends CuckooBaseFragment implements View.OnClickListener {


    /**
     * Kept across initView calls so that an existing list is shown again instead of being added a
     * second time.
     */
    private RecommendPageFragment recommendPageFragment;
    /**
     * Null until the nearby tab is first tapped; after that it is hidden and shown rather than
     * recreated.
     */
    private NearbyPageFragment nearbyPageFragment;
    @BindView(R.id.home_search)
    ImageView homeSearch;
    @BindView(R.id.btn_home_more)
    View btnHomeMore;
    /**
     * The two click handlers in initView keep this panel and btnHomeMore in opposite visibility.
     */
    @BindView(R.id.hnv_left)
    HomeNavView hnvLeft;
    private View view;
    /**
     * Set in onCreateView and used by onDestroyView to release the bound views.
     */
    Unbinder unbinder;
    public static String SELECT_USER_ID;
    @BindView(R.id.layout_top)
    View topLayout;

    @BindView(R.id.tvNearby)
    TextView tvNearby;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    /**
     * Shows VIP watch progress as watched/needed while a VIP period is running.
     */
    @BindView(R.id.tv_videonum)
    TextView tvVideonum;

    public HomePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void initData() {
        // Registers for EventBus posts so that Event receives WaterVideoNumChangeEvent;
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // User info is fetched only while none is cached in MyApplication, so each resume retries
        // until a request stores one.
        if (MyApplication.getUserAppBean() == null) {
            requestGetData();
        }
    }

    public void requestGetData() {
        // Without both a token and a uid there is nothing to ask for, so no request is made.
        if (TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken()) || TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getUid())) {
            return;
        }

        CuckooApiUtils.requestGetUserInfo(CuckooModelUtils.getUserInfoModel().getToken(), CuckooModelUtils.getUserInfoModel().getUid(), new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils<>();
                String listString = cuckooApiResultUtils.getResult(response.body());
                // On a null result nothing is cached, so the next onResume requests again.
                if (listString != null) {
                    UserCenterInfoBean userAppBean = JSON.parseObject(listString, UserCenterInfoBean.class);
                    MyApplication.setUserAppBean(userAppBean);
                }
            }
        });
    }

    //初始化视图
    @Override
    public void initView(View view) {
        // The tabs are wired here to this fragment's onClick, not through the @OnClick list.
        tvNearby.setOnClickListener(this);
        tvRecommend.setOnClickListener(this);
        homeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooMainSearchActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Reusing the instance avoids stacking a second RecommendPageFragment in homeFramLayout.
        if (recommendPageFragment != null) {
            getChildFragmentManager().beginTransaction().show(recommendPageFragment).commit();
        } else {
            recommendPageFragment = new RecommendPageFragment();
            getChildFragmentManager().beginTransaction().add(com.zaldarel.douyin.R.id.homeFramLayout, recommendPageFragment).commit();
        }

        // No stored VIP time means no VIP, so the counter stays hidden.
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            tvVideonum.setVisibility(View.GONE);
        } else {
            // The stored VIP time is in seconds and is scaled to milliseconds for the comparison,
            // e.g. "100" becomes 100000; it must parse as a long, or Long.parseLong throws.
            if (System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000) {
                // Progress is hidden once the two stored strings are equal, e.g. "10" and "10",
                // and otherwise shown as text like "3/10"; the comparison is on text, not numbers.
                if (SharedPerferenceUtil.getvipWatchNumber().equals(SharedPerferenceUtil.getvipNeedWatchvideoNumber())) {
                    tvVideonum.setVisibility(View.GONE);
                } else {
                    tvVideonum.setVisibility(View.VISIBLE);
                    tvVideonum.setText(SharedPerferenceUtil.getvipWatchNumber() + "/" + SharedPerferenceUtil.getvipNeedWatchvideoNumber());
                }
            } else {
                tvVideonum.setVisibility(View.GONE);
            }
        }
        // Opening the panel hides its trigger; btn_cancel below reverses both.
        btnHomeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hnvLeft.setVisibility(View.VISIBLE);
                btnHomeMore.setVisibility(View.GONE);
            }
        });
        hnvLeft.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hnvLeft.setVisibility(View.GONE);
                btnHomeMore.setVisibility(View.VISIBLE);
            }
        });
        // Assumes the host activity is a CuckooMainActivity; the cast throws for any other host.
        hnvLeft.findViewById(R.id.btn_suipai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CuckooMainActivity) getActivity()).startVideo();
            }
        });

    }

    /**
     * Runs on the main thread because it changes view visibility and text, and it repeats the
     * counter check from initView so the label follows each posted change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WaterVideoNumChangeEvent event) {
        if (TextUtils.isEmpty(SharedPerferenceUtil.getVipTime())) {
            tvVideonum.setVisibility(View.GONE);
        } else {
            if (System.currentTimeMillis() < Long.parseLong(SharedPerferenceUtil.getVipTime()) * 1000) {
                if (SharedPerferenceUtil.getvipWatchNumber().equals(SharedPerferenceUtil.getvipNeedWatchvideoNumber())) {
                    tvVideonum.setVisibility(View.GONE);
                } else {
                    tvVideonum.setVisibility(View.VISIBLE);
                    tvVideonum.setText(SharedPerferenceUtil.getvipWatchNumber() + "/" + SharedPerferenceUtil.getvipNeedWatchvideoNumber());
                }
            } else {
                tvVideonum.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_home, R.id.btn_msg, R.id.btn_mine, R.id.btn_wallet, R.id.btn_live, R.id.btn_collect})
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tvNearby:
                // 更换选中颜色
                tvNearby.setTextColor(getResources().getColor(R.color.colorSelect));
                tvRecommend.setTextColor(Color.WHITE);
                // On the first nearby tap, the recommended list is hidden and a new
                // NearbyPageFragment is added to the same container.
                if (nearbyPageFragment == null) {
                    getChildFragmentManager().beginTransaction().hide(recommendPageFragment).commit();
                    nearbyPageFragment = new NearbyPageFragment();
                    getChildFragmentManager().beginTransaction().add(com.zaldarel.douyin.R.id.homeFramLayout, nearbyPageFragment).commit();
                } else {
                    // Repeated taps while nearby is already showing do nothing.
                    if (nearbyPageFragment.isHidden()) {
                        getChildFragmentManager().beginTransaction().hide(recommendPageFragment).commit();
                        getChildFragmentManager().beginTransaction().show(nearbyPageFragment).commit();
                    }
                }
                break;
            case R.id.tvRecommend:
                // 更换选中颜色
                tvRecommend.setTextColor(getResources().getColor(com.zaldarel.douyin.R.color.colorAccent));
                tvNearby.setTextColor(Color.WHITE);

                // After initView this is non-null, so the else branch is the usual path.
                if (recommendPageFragment == null) {
                    recommendPageFragment = new RecommendPageFragment();
                    getChildFragmentManager().beginTransaction().add(com.zaldarel.douyin.R.id.homeFramLayout, recommendPageFragment).commit();
                } else {
                    if (recommendPageFragment.isHidden()) {
                        // nearbyPageFragment is non-null here, because the recommended list is
                        // only hidden by the nearby branch, which creates it first.
                        getChildFragmentManager().beginTransaction().hide(nearbyPageFragment).commit();
                        getChildFragmentManager().beginTransaction().show(recommendPageFragment).commit();
                    }
                }
                break;
            // Both the collect button and the home icon open the mall page, and neither needs a
            // login.
            case R.id.btn_collect:  // 商城
            case R.id.iv_home:
                MallShopActivity.openActivity(getContext(), "商城", Constant.getMallHomeUrl(), null, null);
                break;

            default:
                // Every other listed button needs a user model with a non-empty token; without
                // one, the code login screen opens instead.
                if (CuckooModelUtils.getUserInfoModel() != null && !TextUtils.isEmpty(CuckooModelUtils.getUserInfoModel().getToken())) {
                    switch (v.getId()) {
                        case R.id.btn_msg:
                            intent = new Intent(getContext(), HomeChildActivity.class);
                            intent.putExtra("tag", "msg");
                            break;
                        case R.id.btn_mine:
                            intent = new Intent(getContext(), HomeChildActivity.class);
                            intent.putExtra("tag", "mine");
                            break;
                        case R.id.btn_wallet:
                            intent = new Intent(getContext(), WalletMainActivity.class);
                            break;
                        case R.id.btn_live:
                            intent = new Intent(getContext(), CuckooLiveHotActivity.class);
                            break;
                    }

                    // An id not matched above leaves intent null, and then nothing starts.
                    if (intent != null) {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(getContext(), UseCodeLoginActivity.class));
                }

                break;
        }
    }

    public int getTopHeight() {
        // Returns the top bar's bottom edge in pixels relative to its parent, which is 0 before
        // layout.
        return topLayout.getBottom();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view comes from the base class; binding it here fills the @BindView fields and keeps
        // the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        // Layout id supplied to CuckooBaseFragment.
        return R.layout.fragment_home_page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The isRegistered check limits unregister to the case where initData did register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
