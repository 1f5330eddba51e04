package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Replacement for pickerview's time picker: a small working version on NumberPickers in a
 * bottom Dialog. YEAR_MONTH (the one type) shows a year wheel and a month wheel; "确定" hands
 * the first day of the picked month to the listener.
 */
public class TimePickerView extends PickerDialog {

    public enum Type {
        YEAR_MONTH
    }

    private final NumberPicker mYearWheel;
    private final NumberPicker mMonthWheel;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        mYearWheel = addWheel();
        mMonthWheel = addWheel();
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        fill(mMonthWheel, months);
    }

    /** Years from startYear to endYear. */
    public void setRange(int startYear, int endYear) {
        mYearWheel.setMinValue(startYear);
        mYearWheel.setMaxValue(endYear);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mYearWheel.setValue(calendar.get(Calendar.YEAR));
        mMonthWheel.setValue(calendar.get(Calendar.MONTH));
    }

    public void setCyclic(boolean cyclic) {
        mYearWheel.setWrapSelectorWheel(cyclic);
        mMonthWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onConfirm() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYearWheel.getValue(), mMonthWheel.getValue(), 1);
        mListener.onTimeSelect(calendar.getTime());
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
