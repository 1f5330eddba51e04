package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Replacement for pickerview's options picker: a small working version with one NumberPicker
 * wheel of the items' texts in a bottom Dialog; "确定" hands the picked position to the listener
 * as options1 (the second and third options are 0: the app uses one level).
 */
public class OptionsPickerView<T> extends PickerDialog {

    private final NumberPicker mWheel;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
        mWheel = addWheel();
    }

    public void setPicker(List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        fill(mWheel, names);
    }

    public void setCyclic(boolean cyclic) {
        mWheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    void onConfirm() {
        mListener.onOptionsSelect(mWheel.getValue(), 0, 0);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
