/*
 * Spinner filled either from a plain string list or from a JSONArray of two-element arrays, whose
 * element 1 is shown and element 0 is returned. setJSONArray puts an empty pair first, so getValue
 * returns element 0 of the selected pair; with a string list it returns the selected string
 * itself. Once a JSONArray has been set, getValue keeps using it even after a later setList.
 * TestArrayAdapter draws the closed spinner in a fixed style and highlights the selected row in
 * the drop-down.
 */
package com.zaldarel.douyin.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaldarel.douyin.R;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SpinnerItemView extends RelativeLayout {
    // 组件
    public Spinner mSpinner;
    TextView mCurrTv;
    // 成员
    List<String> mList;
    JSONArray mJSArr;

    public SpinnerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_spinner_item, this);
        // 组件
        mSpinner = (Spinner) findViewById(R.id.spinner);
    }

    // 从外部拿到List<String>
    public void setList(List<String> list) {
        mList = list;
        // Copied to an array for the adapter; selection resets to the first entry.
        String[] array = new String[list.size()];
        int i = 0;
        for (String s : list) {
            array[i] = s;
            i++;
        }
        TestArrayAdapter arrayAdapter = new TestArrayAdapter(getContext(), array);
        mSpinner.setAdapter(arrayAdapter); // 下拉菜单控件绑定适配器
        mSpinner.setSelection(0); // 下拉菜单初始显示选项
        mSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.y30));  // 选项最顶部下来距离
    }

    // 从外部拿到JSONArray，注意，不是每种类型都可用
    public void setJSONArray(JSONArray jsonArray) {
        // A null array is ignored and the previous data stays.
        if (jsonArray == null) {
            return;
        }
        mJSArr = jsonArray;
        // One extra slot holds the leading blank choice: 3 pairs give 4 entries, with position 0
        // blank.
        String[] array = new String[jsonArray.length() + 1];
        JSONArray newArray = new JSONArray();
        // 对JSArr赋值
        JSONArray optionEmpty = new JSONArray();
        optionEmpty.put("");
        optionEmpty.put("");
        // Only put(0, ...) declares JSONException here; each later put appends after it.
        try {
            newArray.put(0, optionEmpty);
            array[0] = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                newArray.put(jsonArray.optJSONArray(i));
                array[i + 1] = jsonArray.optJSONArray(i).optString(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Positions in newArray now match spinner positions, which getValue relies on.
        mJSArr = newArray;
        TestArrayAdapter arrayAdapter = new TestArrayAdapter(getContext(), array);
        mSpinner.setAdapter(arrayAdapter); // 下拉菜单控件绑定适配器
        mSpinner.setSelection(0); // 下拉菜单初始显示选项
        mSpinner.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.y30));  // 选项最顶部下来距离
    }

    public String getValue() {
        if (mJSArr != null) {
            // Position 0 yields an empty string from the padding entry.
            return mJSArr.optJSONArray(mSpinner.getSelectedItemPosition()).optString(0);
        } else if (mList == null || mList.size() == 0) {
            return null;
        }
        return mList.get(mSpinner.getSelectedItemPosition());
    }

    public int getSelectedPosition() {
        return mSpinner.getSelectedItemPosition();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mSpinner.setOnItemSelectedListener(listener);
    }

    public void setSelection(int position) {
        mSpinner.setSelection(position);
    }

    public class TestArrayAdapter extends ArrayAdapter<String> {
        private Context mContext;
        private String[] mStringArray;

        public TestArrayAdapter(Context context, String[] strings) {
            super(context, android.R.layout.simple_spinner_item, strings);
            this.mContext = context;
            this.mStringArray = strings;
        }

        @Override
        // 适配器中的总数
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            // Empty labels, such as the leading blank, show a placeholder only in the drop-down;
            // the closed spinner shows them blank.
            tv.setText(TextUtils.isEmpty(mStringArray[position]) ? "(空)" : mStringArray[position]);
            // Rows other than the selected one are set back to white because convertView may be
            // reused.
            if (SpinnerItemView.this.mSpinner.getSelectedItemPosition() == position) {
                convertView.setBackgroundColor(Color.parseColor("#BBBBBB"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setText(mStringArray[position]);
            tv.setTextSize(14);   // 最终展示样式
            tv.setGravity(Gravity.LEFT);
            tv.setTextColor(Color.parseColor("#333333"));
            // Holds whichever closed-state TextView was bound most recently.
            mCurrTv = tv;
            return convertView;
        }
    }

}
