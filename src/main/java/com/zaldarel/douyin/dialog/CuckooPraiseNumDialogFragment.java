/*
 * A small dialog showing one line built from the constructor's nickname and count, with a confirm
 * button that closes it.
 */
package com.zaldarel.douyin.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseDialogFragment;

/**
 * Shows how many likes the user has received in total. Takes its text through the constructor,
 * hence the suppressed lint check.
 */
@SuppressLint("ValidFragment")
public class CuckooPraiseNumDialogFragment extends CuckooBaseDialogFragment {

    private String nickname;
    private String praiseNum;

    public CuckooPraiseNumDialogFragment(String nickname, String praiseNum) {
        this.nickname = nickname;
        this.praiseNum = praiseNum;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_praise_num;
    }

    @Override
    public void initView(View view) {
        // For nickname abc and count 12 the text reads "abc"共获得12个赞; both strings are used as
        // given.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tv_praise_num)).setText("\"" + nickname + "\"共获得" + praiseNum + "个赞");
        // Confirm only closes the dialog; nothing is reported back.
        view.findViewById(R.id.tv_praise_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
