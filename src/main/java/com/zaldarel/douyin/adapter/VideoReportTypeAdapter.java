/*
 * Lists report types, one row per ReportTypeBackBean.ReportTypeBean, showing only each type's
 * title.
 */
package com.zaldarel.douyin.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.ReportTypeBackBean;

import java.util.List;

public class VideoReportTypeAdapter extends BaseQuickAdapter<ReportTypeBackBean.ReportTypeBean, BaseViewHolder>{

    private Context context;
    public VideoReportTypeAdapter(Context context, @Nullable List<ReportTypeBackBean.ReportTypeBean> data) {
        super(R.layout.item_video_report_type, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeBackBean.ReportTypeBean item) {
        // Each row binds just the type title into the type_name text view; the stored context is
        // not read here.
        helper.setText(R.id.type_name,item.getTitle());
    }
}
