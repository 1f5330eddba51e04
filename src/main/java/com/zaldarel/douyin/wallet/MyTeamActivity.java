/*
 * Shows the user's team in two tabs, fed by the "levelOne" and "levelTwo" arrays of one network
 * response. initView binds the views and click listeners, initData builds the adapter and two
 * empty lists, and getNetData then fetches both levels behind a wait dialog. A tab click sets
 * mCurType, restyles the headers through switchType and passes that tab's cached list to the
 * adapter without refetching. The lists are filled only by the response callback, so a tab clicked
 * before the response arrives shows an empty list.
 */
package com.zaldarel.douyin.wallet;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends TranslucentActivity {


    /**
     * Tab identifiers stored in mCurType; the first tab is selected by default.
     */
    public static final int TYPE_ZUITUI = 1;
    public static final int TYPE_MEMBER = 2;

    private int mCurType = TYPE_ZUITUI;

    private LinearLayout mZhituiLayout;
    private LinearLayout mMemberLayout;
    private RecyclerView mRecyclerView;
    private TextView mTitleTypeOne;
    private TextView mTitleTypeTwo;
    private TextView mTitleTypeOneLine;
    private TextView mTitleTypeTwoLine;
    private MyTeamAdapter mAdapter;

    /**
     * Per-tab caches, created in initData and cleared and refilled on each successful response.
     */
    private List<JSONObject> mZhiTuiDatas;
    private List<JSONObject> mMemberDatas;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("我的团队");
        // Order matters: initData's switchType and RecyclerView setup need the bound views, and
        // the lists must exist before the callback clears them.
        bindViews();
        initData();
        getNetData();
    }

    private void bindViews() {
        mZhituiLayout = (LinearLayout)findViewById(R.id.zhituiLayout);
        mMemberLayout = (LinearLayout)findViewById(R.id.memberLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.myTeamList);
        mTitleTypeOne = (TextView) findViewById(R.id.titleTypeOne);
        mTitleTypeTwo = (TextView) findViewById(R.id.titleTypeTwo);
        mTitleTypeOneLine = (TextView) findViewById(R.id.titleTypeOneLine);
        mTitleTypeTwoLine = (TextView) findViewById(R.id.titleTypeTwoLine);

        mZhituiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurType = TYPE_ZUITUI;
                switchType();
                updateData(mZhiTuiDatas);
            }
        });

        mMemberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCurType = TYPE_MEMBER;
                switchType();
                updateData(mMemberDatas);
            }
        });
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        // Styles the headers for the default tab before any click.
        switchType();
        mAdapter = new MyTeamAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mZhiTuiDatas = new ArrayList<>();
        mMemberDatas = new ArrayList<>();
    }

    private void switchType() {
        // The selected header gets a pink-to-red gradient and a selected underline, and the other
        // gets flat grey (#999999 at both ends) with its underline deselected.
        if(mCurType == TYPE_ZUITUI){
            setTextViewStyles(mTitleTypeOne,"#FF00B9","#FF2F2F");
            mTitleTypeOneLine.setSelected(true);
            setTextViewStyles(mTitleTypeTwo,"#999999","#999999");
            mTitleTypeTwoLine.setSelected(false);
        }else{
            setTextViewStyles(mTitleTypeTwo,"#FF00B9","#FF2F2F");
            mTitleTypeTwoLine.setSelected(true);
            setTextViewStyles(mTitleTypeOne,"#999999","#999999");
            mTitleTypeOneLine.setSelected(false);
        }
    }

    private void getNetData(){
        CuckooDialogHelp.showWaitTextDialog(this,"获取中...");
        OkGo.<String>get("https://api.example/boluo_charge/form/relationship")
                .params("userId",mUserInfo.getUid())
                .params("token",mUserInfo.getToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = new CuckooApiResultUtils<String>().getResult(response.body());
                        // The wait dialog is closed on a null result too, leaving both lists as
                        // they were.
                        if(data == null){
                            CuckooDialogHelp.hideWaitDialog();
                            return;
                        }
                        JSONObject result = null;
                        try {
                            result = new JSONObject(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Each array is copied into the map under its own key; a missing key
                        // leaves no entry, and that tab's list ends up empty after the clear
                        // below.
                        Map<String,List<JSONObject>> map = new HashMap<>();
                        if(result.has("levelOne")){
                            JSONArray zhiTui = result.optJSONArray("levelOne");
                            List<JSONObject> datas = new ArrayList<>();
                            for(int i = 0;i<zhiTui.length();i++){
                                // Each array element is cast to JSONObject, so entries are
                                // expected to be objects.
                                JSONObject js = (JSONObject) zhiTui.opt(i);
                                datas.add(js);
                            }
                            map.put("levelOne",datas);
                        }
                        if(result.has("levelTwo")){
                            JSONArray member = result.optJSONArray("levelTwo");
                            List<JSONObject> datas = new ArrayList<>();
                            for(int i = 0;i<member.length();i++){
                                JSONObject js = (JSONObject) member.opt(i);
                                datas.add(js);
                            }
                            map.put("levelTwo",datas);
                        }

                        // Clearing before addAll makes a repeated response replace the cached
                        // members rather than append to them.
                        mZhiTuiDatas.clear();
                        if(map.get("levelOne") != null) mZhiTuiDatas.addAll(map.get("levelOne"));
                        mMemberDatas.clear();
                        if(map.get("levelTwo") != null) mMemberDatas.addAll(map.get("levelTwo"));

                        // Only the visible tab is pushed to the adapter; the other list waits
                        // until its tab is clicked.
                        if(mCurType == TYPE_ZUITUI){
                            updateData(mZhiTuiDatas);
                        }else{
                            updateData(mMemberDatas);
                        }

                        CuckooDialogHelp.hideWaitDialog();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The error path only closes the dialog, so the earlier data stays on
                        // screen.
                        CuckooDialogHelp.hideWaitDialog();
                    }
                });
    }

    private void updateData(List<JSONObject> data){
        // Guards against a click or response reaching here before initData has created the
        // adapter.
        if(mAdapter != null){
            mAdapter.update(data);
        }
    }

    private void setTextViewStyles(TextView textViewStyles,String startColor,String endColor){
        // The gradient spans the text size in pixels horizontally: with a 42px text size, the
        // color runs from start at x=0 to end at x=42, and CLAMP holds the end color for the rest
        // of the text.
        float width=textViewStyles.getPaint().getTextSize();
        LinearGradient shader = new LinearGradient(0, 0, width, 0, Color.parseColor(startColor),Color.parseColor(endColor), Shader.TileMode.CLAMP);
        textViewStyles.getPaint().setShader(shader);
        // Forces a redraw so the new shader shows at once.
        textViewStyles.invalidate();
    }
}
