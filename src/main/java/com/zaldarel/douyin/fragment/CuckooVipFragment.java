/*
 * Shows the VIP page: a list of rule items from the server under a header with a banner, a price
 * and either an expiry line or a buy button, above a strip that scrolls through fixed strings.
 * initView wires the static views and a first header. requestVipMainData runs from initData and
 * again from every onResume; it fetches the VIP data and rebuilds the header and the list adapter
 * from it. The fields list_path and vipBean keep the latest response for the banner and its
 * clicks. ButterKnife binds the views in onCreateView and clears them in onDestroyView, so the
 * view fields can be null after that.
 */
package com.zaldarel.douyin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.MyApplication;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooVipAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.bean.VipMainBean;
import com.zaldarel.douyin.ui.CuckooVipBuyActivity;
import com.zaldarel.douyin.ui.CuckooWebViewActivity;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.SharedPerferenceUtil;
import com.zaldarel.douyin.utils.SmoothScrollLayout;
import com.zaldarel.douyin.utils.TimeUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CuckooVipFragment extends CuckooBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private List<VipMainBean.VipRulesBean> list = new ArrayList<>();
    private View headView;
    private CuckooVipAdapter cuckooVipAdapter;
    /**
     * Replaced by a newly inflated banner on each successful response; onDestroy stops auto-play
     * on whichever instance this field last held.
     */
    Banner banner;
    /**
     * The latest parsed response; banner clicks read slide URLs from it by position, so it must
     * stay in step with list_path.
     */
    private VipMainBean vipBean;
    /**
     * Banner image URLs, one per slideshow entry of the latest response and in the same order, so
     * a banner position also indexes vipBean's slideshow.
     */
    private List<String> list_path = new ArrayList<>();
    private List<String> datas = new ArrayList<>();
    @BindView(R.id.rv_content_list)
    RecyclerView mRvContentList;
    @BindView(R.id.smoothScrollLayout)
    SmoothScrollLayout smoothScrollLayout;
    Unbinder unbinder;
    @BindView(R.id.ll_get_coin)
    LinearLayout llGetCoin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void initData() {
        requestVipMainData();
    }

    @Override
    public void initView(View view) {
        // Clearing first keeps the list at 24 entries if initView runs again for a recreated view.
        datas.clear();
        datas.add("188****2346");
        datas.add("178****8345");
        datas.add("138****6854");
        datas.add("188****2089");
        datas.add("139****0385");
        datas.add("158****4125");
        datas.add("178****2845");
        datas.add("183****0385");
        datas.add("188****2346");
        datas.add("178****8345");
        datas.add("138****4356");
        datas.add("178****2847");
        datas.add("139****0385");
        datas.add("158****4125");
        datas.add("188****2445");
        datas.add("139****0385");
        datas.add("158****2346");
        datas.add("147****8345");
        datas.add("138****4345");
        datas.add("188****2298");
        datas.add("139****0385");
        datas.add("187****4625");
        datas.add("178****2844");
        datas.add("139****0375");
        llGetCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL comes from the application's init data, not from this fragment's
                // response.
                CuckooWebViewActivity.openH5Activity(getActivity(), true, "如何赚取豆子", MyApplication.getInitBean().getWin_virtual_coin_img());
            }
        });
        // At this point list_path is still empty until a response arrives, and requestVipMainData
        // later inflates and attaches its own header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_vip_task, null);
        banner = (Banner) headView.findViewById(R.id.banner);
        TextView tv_buy = (TextView) headView.findViewById(R.id.tv_buy);
        RelativeLayout rel = (RelativeLayout) headView.findViewById(R.id.rl_buy);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner entry is a URL string taken from list_path, so the cast to String
                // holds.
                Glide.with(context).load((String) path).into(imageView);
            }
        });
        banner.setImages(list_path);
        smoothScrollLayout.setData(datas);
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                startActivity(intent);
            }
        });
        rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                startActivity(intent);

            }
        });

        // Only the layout manager is set here; the adapter is attached once VIP data arrives.
        mRvContentList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the banner's automatic paging when the fragment is destroyed.
        banner.stopAutoPlay();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from another screen such as
        // CuckooVipBuyActivity shows the server's current state; on first display this runs in
        // addition to initData.
        requestVipMainData();
    }

    /**
     * Fetches the VIP data with the user's token. Only a non-null result rebuilds the banner,
     * header and list; a null result or an error leaves the current views as they are.
     */
    private void requestVipMainData() {
        CuckooApiUtils.requestVipData(CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils<String> result1 = new CuckooApiResultUtils<>();
                String result = result1.getResult(response.body());
                if (result != null) {
                    VipMainBean vipMainBean = VipMainBean.objectFromData(result);
                    vipBean = vipMainBean;

                    // list_path is refilled before the detach check, so it stays in step with
                    // vipBean even when the views are not rebuilt.
                    list_path.clear();
                    if (vipMainBean.getSlideshow().size() > 0) {
                        for (int i = 0; i < vipMainBean.getSlideshow().size(); i++) {
                            list_path.add(vipMainBean.getSlideshow().get(i).getPlug_ad_pic());
                        }
                    }
                    // The callback can arrive after the fragment has left its activity; with no
                    // activity there is no context to inflate from, so the rebuild stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    // A new header for each response, because the adapter built below is also new
                    // and takes this header.
                    headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_vip_task, null);
                    banner = (Banner) headView.findViewById(R.id.banner);
                    TextView tv_vip_time = (TextView) headView.findViewById(R.id.tv_vip_time);
                    TextView tv_buy = (TextView) headView.findViewById(R.id.tv_buy);
                    TextView vip_price = (TextView) headView.findViewById(R.id.tv_vip_price);
                    RelativeLayout rel = (RelativeLayout) headView.findViewById(R.id.rl_buy);
                    vip_price.setText(vipMainBean.getVip_money());
                    // is_vip is compared as the string "1": a member sees the expiry line, anyone
                    // else sees the buy button.
                    if (vipMainBean.getIs_vip().equals("1")) {
                        tv_vip_time.setVisibility(View.VISIBLE);
                        // vip_time is in seconds and Date takes milliseconds, so it is multiplied
                        // by 1000L; for example 1,600,000,000 becomes 1,600,000,000,000 ms, and
                        // the long literal forces long arithmetic.
                        tv_vip_time.setText("到期时间：" + TimeUtils.date2String(new Date(vipBean.getVip_time() * 1000L)));
                        // Stores the raw seconds value, as a string, in shared preferences.
                        SharedPerferenceUtil.saveVipTime(String.valueOf(vipBean.getVip_time()));
                    } else {
                        tv_buy.setVisibility(View.VISIBLE);
                    }
                    //设置图片加载器
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            Glide.with(context).load((String) path).into(imageView);
                        }
                    });
                    banner.setImages(list_path);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // An empty URL shows a toast instead of opening a blank page.
                            if (TextUtils.isEmpty(vipBean.getSlideshow().get(position).getPlug_ad_url())) {
                                ToastUtil.showShortToast("轮播图地址为空");
                            } else {
                                CuckooWebViewActivity.openH5Activity(getContext(), true, "详情", vipBean.getSlideshow().get(position).getPlug_ad_url());
                            }
                        }
                    });
                    tv_buy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                            startActivity(intent);
                        }
                    });
                    rel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), CuckooVipBuyActivity.class);
                            startActivity(intent);

                        }
                    });

                    list.clear();
                    // is_vip is parsed to an int for the adapter, so a non-numeric value would
                    // throw NumberFormatException here.
                    cuckooVipAdapter = new CuckooVipAdapter(vipMainBean.getVip_rules(), Integer.parseInt(vipMainBean.getIs_vip()), getActivity());
                    cuckooVipAdapter.addHeaderView(headView);
                    // mRvContentList is null once onDestroyView has unbound the views, so the
                    // adapter is attached only while the view exists.
                    if (mRvContentList != null) {
                        mRvContentList.setAdapter(cuckooVipAdapter);
                    }
                    // Started only after the images, the loader and the click listener are in
                    // place.
                    banner.start();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void requestBonusTableData() {
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null; a second unbind call throws.
        unbinder.unbind();
    }
}
