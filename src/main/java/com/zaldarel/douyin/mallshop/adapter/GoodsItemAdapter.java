/*
 * Lists goods rows in which a tapped row reveals a bind button and a star toggles the collected
 * state on the server. A tap stores the row position and redraws, so only that row shows btn_bind,
 * whose click posts a bindGoods event carrying the row. The star calls addCollect or cancelCollect
 * according to the row's current "collect" flag. Only after the request succeeds does an event
 * come back through onEventMainThread to flip the flag and redraw. Event bus registration depends
 * on the constructor flag and is undone by destroy.
 */
package com.zaldarel.douyin.mallshop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods rows with a collect star and a per-row bind button. Collect events carry the goods row, and
 * every adapter marks its own row of the same goodsId.
 */
public class GoodsItemAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    /**
     * Adapter position whose bind button is visible; the start value -1 matches no row, so none
     * shows until a tap.
     */
    public int preBingPos = -1;

    /**
     * The list passed to the constructor; rowOf searches it when collect events arrive.
     */
    List<JSONObject> mList;
    String mToken;

    public GoodsItemAdapter(@Nullable List<JSONObject> data, String token, boolean needRegister) {
        super(R.layout.item_goods, data);
        // Only registered adapters receive collect events; one built with needRegister false never
        // updates its stars from them.
        if (needRegister) {
            EventBus.getDefault().register(this);
        }
        mList = data;
        mToken = token;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping row 2, for example, sets preBingPos to 2, and the full redraw hides
                // btn_bind on the earlier row and shows it on row 2.
                preBingPos = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject data) {
        Glide.with(mContext).load(data.optString("picUrl")).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.tv_title, data.optString("name"));
        helper.setText(R.id.tv_name, data.optString("userName"));
        // retailPrice is printed with two decimals, so 12.5 becomes ¥12.50; a missing value gives
        // NaN from optDouble.
        helper.setText(R.id.tv_price, "¥" + String.format("%.2f", data.optDouble("retailPrice")));
        helper.getView(R.id.btn_bind).setVisibility(preBingPos == helper.getAdapterPosition() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row object itself is sent as the bindGoods payload.
                EventManager.post(EventManager.Type.bindGoods, data);
            }
        });
        // The star drawn here reflects the flag at bind time; it changes only when an event
        // updates the flag and notifyDataSetChanged rebinds the row.
        helper.setImageResource(R.id.img_clt, data.optBoolean("collect") ? R.drawable.icon_collection_star_select : R.drawable.icon_collection_star_default);
        helper.getView(R.id.img_clt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the flag and the position are read at click time, not bind time, so a click
                // after an event update picks the opposite call.
                if (data.optBoolean("collect")){
                    cancelCollect(helper.getAdapterPosition(), data);

                } else {
                    addCollect(helper.getAdapterPosition(), data);

                }

            }
        });
    }

    /**
     * The request body and URL are the same as in cancelCollect; only the posted event type
     * differs. The wait dialog is hidden in onSuccess and in onError.
     */
    public void addCollect(int pos, JSONObject data) {
        CuckooDialogHelp.showWaitTextDialog(mContext, "收藏...");
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("valueId", data.optString("goodsId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://mall-api.example/mall/wx/videoGoods/addordelete")
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        // The event, not this callback, updates the star: every registered
                        // adapter, this one included, sets collect true on its row with the same
                        // goodsId.
                        EventManager.post(EventManager.Type.goodsClt, data);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On failure no event is posted, so the flag and the star keep their old
                        // state.
                        CuckooDialogHelp.hideWaitDialog();
                        Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Shows its own wait text and, on success, posts goodsCancelCtl, so the matching rows are set
     * to not collected.
     */
    public void cancelCollect(int pos, JSONObject data) {
        CuckooDialogHelp.showWaitTextDialog(mContext, "取消...");
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("valueId", data.optString("goodsId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://mall-api.example/mall/wx/videoGoods/addordelete")
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        EventManager.post(EventManager.Type.goodsCancelCtl, data);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        CuckooDialogHelp.hideWaitDialog();
                        Toast.makeText(mContext, "取消失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Every registered adapter receives these events and updates its own row of that goodsId.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent msg) {
        JSONObject obj = null;
        // The type is cast to EventManager.Type; enum values other than the two below fall through
        // with no change and no redraw.
        switch ((EventManager.Type) msg.type) {
            case goodsCancelCtl:
                obj = rowOf((JSONObject) msg.data);
                try {
                    obj.put("collect", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // notifyDataSetChanged redraws every row even when rowOf found no match and the
                // flag went into a detached object.
                notifyDataSetChanged();
                break;
            case goodsClt:
                obj = rowOf((JSONObject) msg.data);
                try {
                    obj.put("collect", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyDataSetChanged();
                break;
        }

    }

    /** The row of the same goodsId as the given one; a new row, marked nowhere, if this list has none. */
    private JSONObject rowOf(JSONObject goods) {
        for (JSONObject row : mList) {
            // goodsId is compared as strings, and the first row with an equal id wins when
            // duplicates exist.
            if (row.optString("goodsId").equals(goods.optString("goodsId"))) {
                return row;
            }
        }
        return new JSONObject();
    }

    public void destroy() {
        // Pairs with the constructor's register; MyGoodsFragment calls it from onDestroyView.
        EventBus.getDefault().unregister(this);
    }
}
