/*
 * Shows the message tab. Five entries each open their own message screen, and a child
 * ConversationFragment fills the msgTab container. initView sets the click listeners and commits
 * the child transaction. onCreateView binds the annotated view fields to the view returned by the
 * base class, and onDestroyView releases that binding.
 */
package com.zaldarel.douyin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseFragment;
import com.zaldarel.douyin.chat.ConversationFragment;
import com.zaldarel.douyin.ui.CuckooMsgAtMeActivity;
import com.zaldarel.douyin.ui.CuckooMsgCommentActivity;
import com.zaldarel.douyin.ui.CuckooMsgFansActivity;
import com.zaldarel.douyin.ui.CuckooMsgPraiseActivity;
import com.zaldarel.douyin.ui.CuckooOfficialMsgActivity;

public class CuckooTabMsgFragment extends CuckooBaseFragment {
    @BindView(R.id.iv_praise)
    ImageView ivPraise;
    @BindView(R.id.iv_at_me)
    ImageView ivAtMe;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.msg_tab)
    FrameLayout msgTab;
    @BindView(R.id.iv_fans)
    ImageView ivFans;
    @BindView(R.id.rl_official)
    RelativeLayout rlOfficial;
    /**
     * Set in onCreateView and released in onDestroyView. A second unbind on the same binding
     * throws.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cuckoo_tab_msg;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        ivFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CuckooMsgFansActivity.class);
                startActivity(intent);
            }
        });

        ivPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CuckooMsgPraiseActivity.class);
                startActivity(intent);
            }
        });

        ivAtMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CuckooMsgAtMeActivity.class);
                startActivity(intent);
            }
        });

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CuckooMsgCommentActivity.class);
                startActivity(intent);
            }
        });

        rlOfficial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CuckooOfficialMsgActivity.class);
                startActivity(intent);
            }
        });

        // The child fragment manager ties the conversation list to this fragment. replace keeps a
        // single child in msgTab even if initView runs again.
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.msg_tab, new ConversationFragment());
        transaction.commit();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding to the view returned by the base class makes the @BindView fields point into
        // that layout.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base cleanup nulls the view fields, so they stop holding the
        // destroyed view hierarchy.
        unbinder.unbind();
    }
}
