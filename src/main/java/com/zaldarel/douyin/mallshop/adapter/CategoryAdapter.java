/*
 * Adapter for category tiles laid out by item_gategory: each JSONObject supplies an icon URL,
 * loaded into img_icon by Glide, and a name set as text.
 */
package com.zaldarel.douyin.mallshop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldarel.douyin.R;

import java.util.List;

import org.json.JSONObject;

public class CategoryAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
    public CategoryAdapter(@Nullable List<JSONObject> data) {
        super(R.layout.item_gategory, data);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject data) {
        // Missing keys do not throw here, since optString falls back to a default instead.
        Glide.with(mContext).load(data.optString("iconUrl")).into((ImageView) helper.getView(R.id.img_icon));
        helper.setText(R.id.tv_name, data.optString("name"));
    }


}
