/*
 * Feeds a RecyclerView with team members held as JSONObjects, followed by one trailing bottom row.
 * update() rebuilds the list through initData(), which always appends a null entry.
 * getItemViewType() maps null entries to the bottom layout and other entries to the member layout.
 * onBindViewHolder() fills only member rows, reading a masked name, a phone number and a role
 * label from each object.
 */
package com.zaldarel.douyin.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.douyin.Constant;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.utils.CuckooUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private List<JSONObject> mDatas;

    public static final int TYPE_DATA = 1;
    public static final int TYPE_BOTTOM = 2;

    public MyTeamAdapter(Context context){
        this.mContext = context;
        this.mDatas = new ArrayList<>();
    }

    /**
     * Replaces the whole contents and redraws every row; no per-item change notifications are
     * sent.
     */
    public void update(List<JSONObject> datas){
        this.initData(datas);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType() only returns TYPE_DATA or TYPE_BOTTOM, so in practice one of the two
        // branches always builds the holder.
        RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_BOTTOM){
            final View view = LayoutInflater.from(mContext).inflate(R.layout.myteam_no_data, parent, false);
            holder = new MyTeamNoDataHolder(view);
        }else if(viewType == TYPE_DATA){
            final View view = LayoutInflater.from(mContext).inflate(R.layout.myteam_item, parent, false);
            holder = new MyTeamDataHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bottom rows use a fixed layout and get no binding.
        int type = getItemViewType(position);
        if(type == TYPE_DATA){
            ((MyTeamDataHolder)holder).bindData(mDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        Log.d("-----------",""+mDatas.size());
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the appended null entry gives TYPE_BOTTOM. For example, two members give a list of
        // size 3, so positions 0 and 1 are data and position 2 is bottom.
        boolean ret = mDatas != null && position <= mDatas.size() && mDatas.get(position) != null;
        return ret ? TYPE_DATA : TYPE_BOTTOM;
    }

    private void initData(List<JSONObject> datas){
        // A null argument keeps the previous rows, but update() still notifies.
        if(datas == null)return;
        if(mDatas == null){
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        // An empty list still yields one null entry, so only the bottom row is shown.
        if(datas.size() == 0){
            mDatas.add(null);
        }else{
            mDatas.addAll(datas);
            mDatas.add(null);
        }
    }

    /**
     * Keeps the first and last characters: "abcde" becomes "a***e", while names of one or two
     * characters are returned unchanged.
     */
    private String dealName(String name){
        if(TextUtils.isEmpty(name)){
            return name;
        }
        if(name.length() > 2){
            return name.substring(0,1)+"***"+name.substring(name.length()-1,name.length());
        }else{
            return name;
        }
    }

    /**
     * roleId is used directly as an index into Constant.roleIds. A negative or too-large value
     * throws ArrayIndexOutOfBoundsException.
     */
    private String matchRole(int roleId){
        String[] roles = Constant.roleIds;
        return roles[roleId];
    }

    class MyTeamNoDataHolder extends RecyclerView.ViewHolder{

        public MyTeamNoDataHolder(View itemView) {
            super(itemView);
        }
    }

    class MyTeamDataHolder extends RecyclerView.ViewHolder{
        ImageView iconImg;
        TextView nameTxt;
        TextView telTxt;
        TextView typeTxt;

        public MyTeamDataHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            // findViewById fills the fields once per holder, and bindData() reuses them on every
            // rebind.
            if(itemView == null)return;
            iconImg = (ImageView) itemView.findViewById(R.id.icon);
            nameTxt = (TextView) itemView.findViewById(R.id.name);
            telTxt = (TextView) itemView.findViewById(R.id.telNumber);
            typeTxt = (TextView) itemView.findViewById(R.id.typeLevel);
        }

        public void bindData(JSONObject jsObj){
            if(jsObj == null)return;
            // All keys are read before any view is set. If one is missing, JSONException skips
            // every setText, so a recycled holder keeps the previous member's text.
            try {
                String headpic = jsObj.getString("headpic");
                String userName = jsObj.getString("userName");
                String addTime = jsObj.getString("addTime");
                String tel = jsObj.getString("tel");
                int roleId = jsObj.getInt("roleId");
                CuckooUtils.loadNetImgToView(headpic, iconImg, R.mipmap.ic_touxiang);
                nameTxt.setText(dealName(userName));
                telTxt.setText(tel);
                typeTxt.setText(matchRole(roleId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
