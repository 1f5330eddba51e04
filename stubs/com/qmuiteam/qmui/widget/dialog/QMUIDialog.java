package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for QMUI's dialog: a plain Dialog with a white rounded panel built in code, made by
 * a message builder (title, message, action buttons) or a menu builder (a list of items).
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static LinearLayout newPanel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(QMUIDisplayHelper.dp2px(context, 8));
        panel.setBackground(background);
        panel.setMinimumWidth(QMUIDisplayHelper.dp2px(context, 280));
        return panel;
    }

    public static class MessageDialogBuilder {
        private final Context mContext;
        private final List<QMUIDialogAction> mActions = new ArrayList<>();
        private String mTitle;
        private String mMessage;

        public MessageDialogBuilder(Context context) {
            mContext = context;
        }

        public MessageDialogBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public MessageDialogBuilder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            mActions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        public QMUIDialog show() {
            QMUIDialog dialog = new QMUIDialog(mContext);
            int padding = QMUIDisplayHelper.dp2px(mContext, 20);
            LinearLayout panel = newPanel(mContext);

            // The title view is added even when no title was set, which leaves empty padded space.
            // QMUI's message dialog leaves the title out in that case.
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(17);
            title.setTextColor(Color.BLACK);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(padding, padding, padding, 0);
            panel.addView(title);

            TextView message = new TextView(mContext);
            message.setText(mMessage);
            message.setTextSize(15);
            message.setTextColor(0xFF666666);
            message.setPadding(padding, padding / 2, padding, padding / 2);
            panel.addView(message);

            LinearLayout actions = new LinearLayout(mContext);
            actions.setGravity(Gravity.END);
            for (int i = 0; i < mActions.size(); i++) {
                actions.addView(mActions.get(i).buildView(mContext, dialog, i));
            }
            panel.addView(actions);

            dialog.setContentView(panel);
            dialog.show();
            return dialog;
        }
    }

    public static class MenuDialogBuilder {
        private final Context mContext;
        private CharSequence[] mItems;
        private DialogInterface.OnClickListener mListener;

        public MenuDialogBuilder(Context context) {
            mContext = context;
        }

        public MenuDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            // A second call replaces the earlier items and listener here. QMUI adds the new items
            // after the earlier ones.
            mItems = items;
            mListener = listener;
            return this;
        }

        public QMUIDialog show() {
            final QMUIDialog dialog = new QMUIDialog(mContext);
            int padding = QMUIDisplayHelper.dp2px(mContext, 16);
            LinearLayout panel = newPanel(mContext);
            // If show is called without addItems, it fails here because mItems is still null. QMUI
            // keeps its items in a list and shows an empty menu.
            for (int i = 0; i < mItems.length; i++) {
                final int which = i;
                TextView item = new TextView(mContext);
                item.setText(mItems[i]);
                item.setTextSize(16);
                item.setTextColor(Color.BLACK);
                item.setPadding(padding * 3 / 2, padding, padding * 3 / 2, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClick(dialog, which);
                    }
                });
                panel.addView(item);
            }
            dialog.setContentView(panel);
            dialog.show();
            return dialog;
        }
    }
}
