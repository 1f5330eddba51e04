/*
 * Hosts mall web pages in a WebView with a JavaScript bridge. The intent supplies a title, a URL,
 * an optional tag and a params string, usually through openActivity. Page scripts can ask the
 * native side for the user token, and with the "spxq" tag they can also ask for the params string.
 * finish first steps back through web history, while the close button sets a flag that makes
 * finish leave at once.
 */
package com.zaldarel.douyin.mallshop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.TranslucentActivity;
import com.zaldarel.douyin.login.useCodeLogin.view.UseCodeLoginActivity;
import com.zaldarel.douyin.widget.MallShopWebView;

public class MallShopActivity extends TranslucentActivity {

    @BindView(R.id.web)
    MallShopWebView mWebView;

    /**
     * Set only by the close button; it makes finish skip the web history and close the screen.
     */
    boolean mIsForceExit;
    
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_mallshop;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle(getIntent().getStringExtra("title"));

        getTopBar().addLeftImageButton(R.mipmap.im_icon_titlebar_white_close,
                R.id.tv_left_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsForceExit = true;
                finish();
            }
        });

        // The tag is optional; with no tag, only the user-info handler is registered.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            String tag = getIntent().getStringExtra("tag");
            switch (tag) {
                case "spxq":
                    // With the "spxq" tag, the page can call productInfoAction and gets the params
                    // extra back unchanged, whatever data it sends.
                    mWebView.registerHandler("productInfoAction", new BridgeHandler() {
                        @Override
                        public void handler(String data, CallBackFunction function) {
                            function.onCallBack(getIntent().getStringExtra("params"));
                        }
                    });
                    break;
            }
        }
        mWebView.registerHandler("userInfoAction", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // With no token, the user is sent to code login and the callback is not answered,
                // so the page gets no reply to that call.
                if(TextUtils.isEmpty(mUserInfo.getToken())) {
                    Intent intent = new Intent(MallShopActivity.this, UseCodeLoginActivity.class);
                    startActivity(intent);
                }else {
                    function.onCallBack(mUserInfo.getToken());
                }
            }
        });
        // The URL is loaded last, after both handlers are registered.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initSet() {

    }

    @Override
    public void finish() {
        // Example: two pages deep, back returns to the first page, and the next back finishes
        // because canGoBack is then false. The close button always finishes.
        if(mIsForceExit || !mWebView.canGoBack()) {
            super.finish();
        }else {
            mWebView.goBack();
        }
    }

    /**
     * Starts this screen with the extras that initView reads. With a null tag no product handler
     * is registered, and with null data the params extra is null.
     */
    public static void openActivity(Context context, String title, String url, String tag, String data) {
        Intent intent = new Intent(context, MallShopActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("tag", tag);
        intent.putExtra("params", data);
        context.startActivity(intent);
    }
}
