package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Replacement for QMUI's dialog action: a text button at the bottom of a QMUIDialog that hands
 * the dialog and its own index to its listener.
 */
public class QMUIDialogAction {

    private final String mText;
    private final ActionListener mListener;

    QMUIDialogAction(String text, ActionListener listener) {
        mText = text;
        mListener = listener;
    }

    TextView buildView(Context context, final QMUIDialog dialog, final int index) {
        TextView button = new TextView(context);
        button.setText(mText);
        button.setTextSize(15);
        button.setTextColor(0xFF2E7BF6);
        button.setGravity(Gravity.CENTER);
        int padding = QMUIDisplayHelper.dp2px(context, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(dialog, index);
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
