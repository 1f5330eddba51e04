/*
 * Search screen for goods: it hosts a MyGoodsFragment created with type 1, so the list stays empty
 * until a keyword arrives. It routes the keyboard search action and the cancel button into that
 * fragment's searchKey.
 */
package com.zaldarel.douyin.mallshop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.utils.ToastUtil;

public class SearchGoodsActivity extends MallShopBaseActivity {

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.btn_cancel_search)
    View mBtnCancelSearch;

    MyGoodsFragment mGoodsFragment;
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        getTopBar().setTitle("搜索商品");

        mEtSearch.requestFocus();

        mGoodsFragment = new MyGoodsFragment();
        Bundle bundle = new Bundle();
        // Type 1 makes setType install no loader, leaving searchKey to set up the keyword
        // listener.
        bundle.putInt("type", 1);
        mGoodsFragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layout_list, mGoodsFragment);
        ft.commit();


        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so the editor's
                // default handling runs. Empty text shows a toast and sends no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (mEtSearch.getText().toString().length() == 0) {
                        ToastUtil.showShortToast("内容不能为空");
                        return true;
                    } else {
                        mGoodsFragment.searchKey(mEtSearch.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });

        mBtnCancelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text and passing null empties the fragment's list, and its listener
                // then skips requests while the key is null.
                mEtSearch.setText("");
                mGoodsFragment.searchKey(null);
            }
        });
    }
}
