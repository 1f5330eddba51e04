package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replacement for the pickerview fork's city picker: a small working version with province,
 * city and district NumberPicker wheels in a bottom Dialog, over a JSONArray of provinces
 * {"name","id","cityList":[{"name","id","cityList":[{"name","id"}]}]} (the app's
 * assets/city2.json). setOnlyCity shows the province wheel alone, with the city wheel, or with
 * both; "确定" always hands on the picked province, city and district, names and ids each joined
 * by "-".
 */
public class CityPickerView extends PickerDialog {

    public enum OnlyShow {
        Province, City, District
    }

    private final NumberPicker mProvinceWheel;
    private final NumberPicker mCityWheel;
    private final NumberPicker mDistrictWheel;
    private JSONArray mProvinces;
    private OnCitySelectListener mListener;

    public CityPickerView(Context context) {
        super(context);
        mProvinceWheel = addWheel();
        mCityWheel = addWheel();
        mDistrictWheel = addWheel();
        mProvinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
                fillDistricts();
            }
        });
        mCityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts();
            }
        });
    }

    public void setJson(JSONArray provinces) {
        mProvinces = provinces;
        fill(mProvinceWheel, names(provinces));
        fillCities();
        fillDistricts();
    }

    public void setSelectOptions(int province, int city, int district) {
        mProvinceWheel.setValue(province);
        fillCities();
        mCityWheel.setValue(city);
        fillDistricts();
        mDistrictWheel.setValue(district);
    }

    public void setOnlyCity(OnlyShow onlyShow) {
        mCityWheel.setVisibility(onlyShow == OnlyShow.Province ? View.GONE : View.VISIBLE);
        mDistrictWheel.setVisibility(onlyShow == OnlyShow.District ? View.VISIBLE : View.GONE);
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        mListener = listener;
    }

    private JSONObject province() {
        return mProvinces.optJSONObject(mProvinceWheel.getValue());
    }

    private JSONObject city() {
        return province().optJSONArray("cityList").optJSONObject(mCityWheel.getValue());
    }

    private JSONObject district() {
        return city().optJSONArray("cityList").optJSONObject(mDistrictWheel.getValue());
    }

    private void fillCities() {
        fill(mCityWheel, names(province().optJSONArray("cityList")));
    }

    private void fillDistricts() {
        fill(mDistrictWheel, names(city().optJSONArray("cityList")));
    }

    private static String[] names(JSONArray entries) {
        String[] names = new String[entries.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.optJSONObject(i).optString("name");
        }
        return names;
    }

    @Override
    void onConfirm() {
        JSONObject province = province();
        JSONObject city = city();
        JSONObject district = district();
        mListener.onCitySelect(
                province.optString("name") + "-" + city.optString("name") + "-" + district.optString("name"),
                province.optString("id") + "-" + city.optString("id") + "-" + district.optString("id"));
    }

    public interface OnCitySelectListener {
        void onCitySelect(String result, String ids);
    }
}
