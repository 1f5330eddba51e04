/*
 * Inflates a search box with a clear icon that is visible only while text is present. It reports
 * each text change, each press of the keyboard's search action and each clear tap to an optional
 * CustomSearchListener. Starting a search also hides the soft keyboard.
 */
package com.zaldarel.douyin.search.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.douyin.R;

/**
 * 这个是首页搜索页面和搜索结果页面的搜索框
 */
public class DiscoverMainSearchWidget extends LinearLayout implements View.OnClickListener {

    private Context context;

    private EditText keyInput;
    private ImageView keyDelete;

    private CustomSearchListener customSearchListener;

    public DiscoverMainSearchWidget(Context context) {
        super(context);
        this.context = context;

        // Both constructors inflate and then call initViews, so the widget works when created in
        // code or from XML.
        LayoutInflater.from(context).inflate(R.layout.music_select_search_widget, this);
        initViews();
    }

    public DiscoverMainSearchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.music_select_search_widget, this);
        initViews();
    }

    public void setCustomSearchListener(CustomSearchListener customSearchListener) {
        this.customSearchListener = customSearchListener;
    }

    /**
     * 设置搜索文本框的关键字，同样会触发onInputChange
     */
    public void setKeyInput(String key) {
        // setText runs the TextWatcher, so the clear icon's visibility and onInputChange follow;
        // onSearch is not called.
        keyInput.setText(key);
    }

    private void initViews() {
        //搜索框搜索
        keyInput = (EditText) findViewById(R.id.customSearchKey);
        keyDelete = (ImageView) findViewById(R.id.circle_search_delete);
        keyDelete.setOnClickListener(this);
        // Hidden at first; onTextChanged shows it once any text is present.
        keyDelete.setVisibility(View.GONE);
        // This watcher drives the icon and onInputChange for typing, for setKeyInput and for the
        // clear button alike.
        keyInput.addTextChangedListener(new EditChangeListener());

        keyInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is passed as typed, untrimmed and possibly empty.
                    notifyStartSearching(keyInput.getText().toString());
                }
                // Returns true for every action id, so the default handling of any non-search
                // editor action does not run either.
                return true;
            }
        });

    }


    public String getInputKey() {
        return keyInput.getText().toString();
    }


    private void notifyStartSearching(final String keyword) {
        // The listener is optional, but the keyboard is hidden whether or not one is set.
        if (customSearchListener != null) {
            customSearchListener.onSearch(keyword);
        }
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keyInput.getWindowToken(), 0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_search_delete:
                // Setting "" already triggers onTextChanged, which hides the icon and calls
                // onInputChange. The listener therefore sees onInputChange before the onDelete
                // below.
                keyInput.setText("");
                keyDelete.setVisibility(View.GONE);
                if (customSearchListener != null) {
                    customSearchListener.onDelete();
                }
                break;
            default:
                break;
        }
    }

    private class EditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any non-empty text, even a single space, shows the clear icon.
            if (!"".equals(s.toString())) {
                keyDelete.setVisibility(VISIBLE);

            } else {
                keyDelete.setVisibility(View.GONE);
            }
            if (customSearchListener != null) {
                customSearchListener.onInputChange();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public interface CustomSearchListener {
        /**
         * 点击键盘上的搜索按钮出发
         */
        void onSearch(String key);

        void onDelete();

        /**
         * 输入内容变化时触发
         */
        void onInputChange();
    }
}
