/*
 * Lists report reasons for a video or a user and passes the chosen one on to
 * VideoReportUploadActivity. The Intent's "type" picks the title and which reason list
 * requestGetData fetches, and "vid" is the id of the item being reported. Both are read in
 * initView and forwarded unchanged. When the upload screen comes back with result code 201, this
 * screen closes as well, which returns the user to where the report began.
 */
package com.zaldarel.douyin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.VideoReportTypeAdapter;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.api.CuckooApiUtils;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.bean.ReportTypeBackBean;
import com.zaldarel.douyin.utils.CuckooModelUtils;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class CuckooVideoReportActivity extends CuckooBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_top_back)
    ImageView ivTopBack;
    @BindView(R.id.data_list_recyclerview)
    RecyclerView dataListRecyclerview;
    private VideoReportTypeAdapter videoReportTypeAdapter;

    private String type;
    private String vid;
    /**
     * Handed to the adapter as it is, so requestGetData refills it in place.
     */
    private List<ReportTypeBackBean.ReportTypeBean> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_video_report;
    }

    @Override
    protected void initSet() {
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        type = getIntent().getStringExtra("type");
        vid = getIntent().getStringExtra("vid");

        // Only "1" gets the video title. Any other value, such as the "2" sent for users, gets the
        // user title.
        if (type.equals("1")) {
            title.setText("视频举报");
        } else {
            title.setText("用户举报");
        }

        ivTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dataListRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        videoReportTypeAdapter = new VideoReportTypeAdapter(this, list);
        dataListRecyclerview.setAdapter(videoReportTypeAdapter);

        videoReportTypeAdapter.setOnItemClickListener(this);


    }

    private void requestGetData() {
        CuckooApiUtils.requestVideoType(type, CuckooModelUtils.getUserInfoModel().getToken(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CuckooApiResultUtils cuckooApiResultUtils = new CuckooApiResultUtils<ReportTypeBackBean>();
                String result = cuckooApiResultUtils.getResult(response.body());
                if (result != null) {
                    ReportTypeBackBean reportTypeBackBean = ReportTypeBackBean.objectFromData(result);
                    // Each successful load replaces the whole list.
                    list.clear();
                    list.addAll(reportTypeBackBean.getReport_type());
                    videoReportTypeAdapter.notifyDataSetChanged();
                } else {
                    // A null parsed result leaves the list unchanged and shows a short failure
                    // toast.
                    ToastUtil.showShortToast("获取数据失败！");
                }
            }
        });
    }

    @Override
    protected void initData() {
        requestGetData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 is the only result code acted on. Other results, including cancellation, keep this
        // screen open so another reason can be picked.
        if (resultCode == 201) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The reason's numeric id is sent as a string, together with its title.
        jumpUploadPage(String.valueOf(list.get(position).getId()), list.get(position).getTitle());
    }

    private void jumpUploadPage(String id, String typename) {
        Intent intent = new Intent(this, VideoReportUploadActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("typeid", id);
        intent.putExtra("vid", vid);
        intent.putExtra("typename", typename);
        // Request code 101 isn't checked in onActivityResult; only the result code matters.
        startActivityForResult(intent, 101);
    }
}
