package com.zaldarel.douyin.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity;

/**
 * In-app H5 page: loads the "url" extra in a WebView under the shared top bar titled with the
 * "title" extra; the bar is hidden when "is_show_title" is false.
 */
public class CuckooWebViewActivity extends CuckooBaseActivity {

    private WebView mWebView;

    public static void openH5Activity(Context context, boolean isShowTitle, String title, String url) {
        Intent intent = new Intent(context, CuckooWebViewActivity.class);
        intent.putExtra("is_show_title", isShowTitle);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {
        // A missing "is_show_title" extra counts as true, so the bar shows unless a caller turns
        // it off.
        if (getIntent().getBooleanExtra("is_show_title", true)) {
            getTopBar().setTitle(getIntent().getStringExtra("title"));
            // Only the back button in the bar closes the page here; the system back key is left to
            // the activity's default.
            getTopBar().findViewById(R.id.all_backbtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            getTopBar().setVisibility(View.GONE);
        }
        // Added under the top bar into the base layout's root_layout.
        mWebView = new WebView(this);
        setContentView(mWebView);
        // Scripts in the loaded page run only with this on.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The "url" extra is loaded as given, with no check of its scheme.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initSet() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; mWebView must not be used after destroy().
        mWebView.destroy();
    }
}
