/*
 * Fills each row of the challenge search list from a DiscoverChallengeBean. The quick-adapter base
 * class inflates item_discover_challenge_search for each row and calls convert once per item.
 */
package com.zaldarel.douyin.search.adapt;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.bean.DiscoverChallengeBean;

import java.util.List;

public class DiscoverSearchChallengeAdapter extends BaseQuickAdapter<DiscoverChallengeBean, BaseViewHolder> {

    private Context context;



    /**
     * data may be null; the base class then starts with an empty list of its own.
     */
    public DiscoverSearchChallengeAdapter(Context context, @Nullable List<DiscoverChallengeBean> data) {
        super(R.layout.item_discover_challenge_search, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, DiscoverChallengeBean item) {
        holder.setText(R.id.challenge_name, item.getC_title());
        holder.setText(R.id.challenge_content, item.getC_content());
        holder.setText(R.id.challenge_num, "人数:" + item.getC_content());
    }
}
