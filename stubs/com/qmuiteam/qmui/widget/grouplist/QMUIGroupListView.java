package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for QMUI's group list: a vertical list of sections, each a block of item rows
 * separated by thin lines, with a gap above each section.
 */
public class QMUIGroupListView extends LinearLayout {

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public QMUICommonListItemView createItemView(String text) {
        QMUICommonListItemView itemView = new QMUICommonListItemView(getContext());
        itemView.getTextView().setText(text);
        return itemView;
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public static class Section {
        private final Context mContext;
        private final List<QMUICommonListItemView> mItems = new ArrayList<>();

        Section(Context context) {
            mContext = context;
        }

        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
            mItems.add(itemView);
            return this;
        }

        public void addTo(QMUIGroupListView groupListView) {
            LinearLayout block = new LinearLayout(mContext);
            block.setOrientation(VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                if (i > 0) {
                    View line = new View(mContext);
                    line.setBackgroundColor(0xFFDEDEDE);
                    block.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                block.addView(mItems.get(i), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.topMargin = QMUIDisplayHelper.dp2px(mContext, 20);
            groupListView.addView(block, lp);
        }
    }
}
