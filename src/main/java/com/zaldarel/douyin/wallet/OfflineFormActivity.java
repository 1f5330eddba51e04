/*
 * Shows an offline payment order passed in as the JSON string extra "js", with its coin type,
 * amount and coin address. One button copies the address to the clipboard and the other confirms
 * the order. Confirming posts the "userId" extra to an audit-status request, with the token in the
 * query string. On a non-null result it opens WaitPayResultActivity with that result as its own
 * "js" extra. The screen closes when an apply_scucce event reaches onEventMainThread.
 */
package com.zaldarel.douyin.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.zaldarel.douyin.BaseEvent;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.api.CuckooApiResultUtils;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.dialog.CuckooDialogHelp;
import com.zaldarel.douyin.manage.EventManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineFormActivity extends TranslucentActivity {
    private TextView mName;
    private TextView mType;
    private TextView mNumber;
    private TextView mNo;
    private Button mCopy;
    private Button mCompelate;

    private ClipboardManager mClipboardManager;
    private ClipData mClipData;


    @Override
    protected void initSet() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_offline_form;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("线下报单");
        // bindViews reads the order extra as well as binding views and listeners.
        bindViews();
    }
    @Override
    protected void initData() {

    }
    private void bindViews() {
        JSONObject obj = null;
        try {
            obj = new JSONObject(getIntent().getStringExtra("js"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mName = (TextView) findViewById(R.id.name);
        mType = (TextView) findViewById(R.id.type);
        mNumber = (TextView) findViewById(R.id.number);
        // The name and type fields both show coinType.
        mName.setText(obj.optString("coinType"));
        mType.setText(obj.optString("coinType"));
        // The amount is formatted to two decimals, so 12.5 shows as "12.50"; a missing key makes
        // optDouble return NaN, which prints as "NaN".
        mNumber.setText(String.format("%.2f",obj.optDouble("consumeMoney")));
        mNo = (TextView) findViewById(R.id.no);
        mNo.setText(obj.optString("coinAddress"));
        mCopy = (Button) findViewById(R.id.copy);
        mCompelate = (Button) findViewById(R.id.compelate);

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 将文本内容放到系统剪贴板里。
                mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever the address field currently shows, under the clip label "账号".
                mClipData = ClipData.newPlainText("账号", mNo.getText().toString());
                mClipboardManager.setPrimaryClip(mClipData);
                Toast.makeText(getApplicationContext(), "文本已经复制成功！", Toast.LENGTH_SHORT).show();
            }
        });
        mCompelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CuckooDialogHelp.showWaitTextDialog(OfflineFormActivity.this,"确认中...");
                JSONObject js = new JSONObject();
                try {
                    // The user id sent comes from the launching intent's "userId" extra, not from
                    // mUserInfo.
                    js.put("userId",getIntent().getStringExtra("userId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The token goes in the query string, while the body carries only the userId JSON.
                OkGo.<String>post("https://api.example/boluo_charge/form/queryAuditStatus?token="+mUserInfo.getToken())
                        .upJson(js)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The dialog is closed before parsing, so it closes whether or not
                                // the result is null.
                                CuckooDialogHelp.hideWaitDialog();
                                String data = new CuckooApiResultUtils<String>().getResult(response.body());
                                // A null result leaves the user on this screen with no message.
                                if(data != null){
                                    JSONObject obj = null;
                                    try {
                                        obj = new JSONObject(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Intent it = new Intent();
                                    // The parsed result is serialized again and forwarded
                                    // unchanged as the next screen's "js" extra.
                                    it.putExtra("js",obj.toString());
                                    it.setClass(OfflineFormActivity.this,WaitPayResultActivity.class);
                                    startActivity(it);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                CuckooDialogHelp.hideWaitDialog();
                            }
                        });
            }
        });
    }


    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // Only apply_scucce is handled, which closes this screen; every other event type is
        // ignored here after the base class has seen it.
        switch ((EventManager.Type) event.type) {
            case apply_scucce:
                finish();
                break;
        }
    }
}
