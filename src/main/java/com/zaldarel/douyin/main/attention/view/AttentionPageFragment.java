/*
 * Shows the attention tab as a fragment that only inflates its fixed layout and adds no logic of
 * its own.
 */
package com.zaldarel.douyin.main.attention.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaldarel.douyin.R;

/**
 * @Description:关注
 */
public class AttentionPageFragment extends Fragment {

    public AttentionPageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attention_page, container, false);
        return view;
    }

}
