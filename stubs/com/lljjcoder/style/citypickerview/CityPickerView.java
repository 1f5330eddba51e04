package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Replacement for citypicker's picker: a small working version. init reads the provinces and
 * their cities from assets/city2.json (a JSON array of {"name","id","cityList":[{"name","id",
 * ...}]}); showCityPicker opens a bottom Dialog with a province wheel and a city wheel (the
 * PRO_CITY wheel type). "确定" hands the picked province and city to the listener, with no
 * district; "取消" or closing the dialog calls onCancel.
 */
public class CityPickerView {

    private List<ProvinceBean> mProvinces;
    private Context mContext;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;

    public void init(Context context) {
        mContext = context;
        try {
            InputStream in = context.getAssets().open("city2.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            mProvinces = new Gson().fromJson(out.toString("UTF-8"), new TypeToken<List<ProvinceBean>>() {
            }.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(mContext);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = new TextView(mContext);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(0xFF888888);
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mContext);
        title.setText(mConfig.getTitle());
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(mContext);
        confirm.setText("确定");
        confirm.setTextSize(16);
        confirm.setTextColor(Color.parseColor(mConfig.getConfirmTextColor()));
        confirm.setPadding(padding, padding, padding, padding);
        header.addView(cancel);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(confirm);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(mContext);
        final NumberPicker provincePicker = newWheel(wheels);
        final NumberPicker cityPicker = newWheel(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        String[] provinceNames = new String[mProvinces.size()];
        for (int i = 0; i < provinceNames.length; i++) {
            provinceNames[i] = mProvinces.get(i).getName();
        }
        fill(provincePicker, provinceNames);
        provincePicker.setValue(indexOf(provinceNames, mConfig.getDefaultProvinceName()));
        provincePicker.setWrapSelectorWheel(mConfig.isProvinceCyclic());
        fillCities(cityPicker, mProvinces.get(provincePicker.getValue()));
        cityPicker.setWrapSelectorWheel(mConfig.isCityCyclic());
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(cityPicker, mProvinces.get(newVal));
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mListener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = mProvinces.get(provincePicker.getValue());
                CityBean city = province.getCityList().get(cityPicker.getValue());
                dialog.dismiss();
                mListener.onSelected(province, city, null);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void fillCities(NumberPicker cityPicker, ProvinceBean province) {
        List<CityBean> cities = province.getCityList();
        String[] cityNames = new String[cities.size()];
        for (int i = 0; i < cityNames.length; i++) {
            cityNames[i] = cities.get(i).getName();
        }
        fill(cityPicker, cityNames);
        cityPicker.setValue(indexOf(cityNames, mConfig.getDefaultCityName()));
    }

    private NumberPicker newWheel(LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, String[] names) {
        // Displayed values are cleared first so the range may change size.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
    }

    /** Index of the first name starting with prefix, or 0. */
    private static int indexOf(String[] names, String prefix) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].startsWith(prefix)) {
                return i;
            }
        }
        return 0;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
