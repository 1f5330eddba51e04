/*
 * Shows a message dialog with a rounded white card sized to four fifths of the screen, with up to
 * two buttons whose corners follow which buttons remain. Callers construct it, set the click
 * listeners, then call showDialog. onCreate runs on the first show and reads the listeners and
 * texts to choose the visible buttons. showDialog then picks a style: normal, progress or input.
 * In progress style, confirm swaps the buttons for a progress bar that updateProgressBar drives.
 * getInputContent, setBtnText and setContentLayout need the views that exist only after the dialog
 * has been shown.
 */
package com.zaldarel.douyin.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldarel.douyin.R;

public class MsgDialog extends AlertDialog {
    private final int NORMAL_COLOR = Color.parseColor("#ffffff");
    private final int PRESSED_COLOR = Color.parseColor("#e5e5e5");
    /**
     * Theme used only by the four-argument constructor; the one-argument constructor keeps the
     * default theme.
     */
    private static int theme = R.style.AwardDialog;

    private String mTitleText;
    private String mMsgText;
    private String mBtnText;

    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private CancelClickListener mCancelClickListener;
    private ConfirmClickListener mConfirmClickListener;
    private Context mContext;
    private View mMainLayout;
    /**
     * Corner radius in pixels, set only by the four-argument constructor; with the one-argument
     * constructor it stays 0 and every corner is square.
     */
    private float mRadius;
    private TextView mTextProgress;
    private ProgressBar mProgressBar;
    private EditText mEtInput;
    /**
     * Chosen by showDialog and read by changeLayout and the click handler; it is one of the three
     * Style_ constants below.
     */
    private int mStyle = Style_Normal;
    public static final int Style_Normal = 0;
    public static final int Style_Progress = 1;
    public static final int Style_Input = 2;
    /**
     * Only affects the confirm button outside progress style: when false, the dialog stays open
     * after confirm. The cancel button always closes it.
     */
    boolean mCancelable = true;

    public MsgDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MsgDialog(Context context, String confirmText, String title, String text) {
        super(context, theme);
        mTitleText = title;
        mMsgText = text;
        mBtnText = confirmText;
        mContext = context;
        mRadius = dipToPixels(mContext, 5);
    }

    /**
     * Scales by screen density and truncates toward zero, e.g. 5 dip at density 1.5 gives 7.5,
     * returned as 7; at density 3 it gives 15.
     */
    public static int dipToPixels(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches are ignored here, so the buttons are the way to close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        final int width = mContext.getResources().getDisplayMetrics().widthPixels;
        mMainLayout = (LinearLayout) ViewGroup.inflate(mContext, R.layout.msg_dialog, null);
        mMainLayout.setBackgroundDrawable(getBgStateDrawable());
        setContentView(mMainLayout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMainLayout.getLayoutParams();
        // The card takes four fifths of the screen width, e.g. 1080 px wide gives 864 px.
        layoutParams.width = width * 4 / 5;
        mMainLayout.setLayoutParams(layoutParams);

        mConfirmBtn = (TextView) findViewById(R.id.confirm_btn);
        mConfirmBtn.setBackgroundDrawable(getLeftStateDrawable());
        mCancelBtn = (TextView) findViewById(R.id.cancel_btn);
        mCancelBtn.setBackgroundDrawable(getRightStateDrawable());


        // Each absent listener hides its button. The cases below then re-show a single button with
        // both bottom corners rounded; with no listeners at all, confirm is the button kept.
        if (mConfirmClickListener == null) {
            mConfirmBtn.setVisibility(View.GONE);
            findViewById(R.id.center_line).setVisibility(View.GONE);
        }
        if (mCancelClickListener == null) {
            mCancelBtn.setVisibility(View.GONE);
            findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        }
        if (mConfirmClickListener == null && mCancelClickListener == null) {
            mConfirmBtn.setVisibility(View.VISIBLE);
            mConfirmBtn.setBackgroundDrawable(getBottomStateDrawable());
            mCancelBtn.setVisibility(View.GONE);
        }
        if (mConfirmClickListener == null && mCancelClickListener != null) {
            mCancelBtn.setVisibility(View.VISIBLE);
            mCancelBtn.setBackgroundDrawable(getBottomStateDrawable());
            findViewById(R.id.center_line).setVisibility(View.GONE);
        }
        if (mConfirmClickListener != null && mCancelClickListener == null) {
            mConfirmBtn.setVisibility(View.VISIBLE);
            mConfirmBtn.setBackgroundDrawable(getBottomStateDrawable());
            findViewById(R.id.center_line).setVisibility(View.GONE);
        }

        if (mTitleText != null) {
            ((TextView) findViewById(R.id.title)).setText(mTitleText);
        } else {
            findViewById(R.id.title).setVisibility(View.GONE);
        }

        if (mMsgText != null) {
            ((TextView) findViewById(R.id.message)).setText(mMsgText);
        }

        // A non-empty confirm text forces a single-button dialog: cancel and the divider are
        // hidden, and the title is hidden even if one was given.
        if (mBtnText != null && mBtnText.length() > 0) {
            mConfirmBtn.setText(mBtnText);
            mConfirmBtn.setBackgroundDrawable(getBottomStateDrawable());
            mCancelBtn.setVisibility(View.GONE);
            findViewById(R.id.title).setVisibility(View.GONE);
            findViewById(R.id.center_line).setVisibility(View.GONE);
        }

        mConfirmBtn.setOnClickListener(onClickListener);
        mCancelBtn.setOnClickListener(onClickListener);
        // AlertDialog sets this flag when it sees no text input, which keeps the soft keyboard
        // from opening; clearing it lets the input field use the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    /**
     * Replaces whatever is in the content frame with the given view, filling the frame.
     */
    public void setContentLayout(View view) {
        FrameLayout fl = (FrameLayout) findViewById(R.id.layout_content);
        fl.removeAllViews();
        fl.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Both buttons are null until onCreate has run, so this works only after the dialog has been
     * shown.
     */
    public void setBtnText(String btn1, String btn2) {
        mConfirmBtn.setText(btn1);
        mCancelBtn.setText(btn2);
    }

    public void setCanCance(boolean canCance) {
        mCancelable = canCance;
    }

    /**
     * Both showDialog methods end up here; calling it again after the first show only changes the
     * style, because onCreate does not run again.
     */
    public void showDialog(int style) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);
        show();
        // These lookups come after show(), because mMainLayout is inflated in onCreate, which runs
        // during the first show.
        mTextProgress = (TextView) mMainLayout.findViewById(R.id.text_progress);
        mProgressBar = (ProgressBar) mMainLayout.findViewById(R.id.progressBar);
        mEtInput = (EditText) mMainLayout.findViewById(R.id.et_input);
        mStyle = style;
        changeLayout(false);
    }

    public String getInputContent() {
        return mEtInput.getText().toString();
    }

    /**
     * isLoading matters only in progress style, where true hides the buttons and shows the
     * progress text and bar; false gives the normal layout.
     */
    private void changeLayout(boolean isLoading) {
        switch (mStyle) {
            case Style_Normal:
                mMainLayout.findViewById(R.id.layout_btn).setVisibility(View.VISIBLE);
                mTextProgress.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mMainLayout.findViewById(R.id.et_input).setVisibility(View.GONE);
                break;
            case Style_Progress:
                if (isLoading) {
                    mMainLayout.findViewById(R.id.layout_btn).setVisibility(View.GONE);
                    mTextProgress.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mMainLayout.findViewById(R.id.et_input).setVisibility(View.GONE);
                } else {
                    mMainLayout.findViewById(R.id.layout_btn).setVisibility(View.VISIBLE);
                    mTextProgress.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    mMainLayout.findViewById(R.id.et_input).setVisibility(View.GONE);
                }
                break;
            // Unlike the other styles, input style leaves the input field's visibility as the
            // layout file sets it.
            case Style_Input:

                mMainLayout.findViewById(R.id.layout_btn).setVisibility(View.VISIBLE);
                mTextProgress.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                break;

        }

    }

    public void updateProgressBar(int completeBytes, int totalBytes) {
        // The percentage is truncated, e.g. 512 of 2048 shows 25%; the bar's max is set in bytes,
        // so no scaling is needed. With 0 of 0 the float division is NaN, which casts to 0, so it
        // shows 0%.
        mTextProgress.setText((int) (completeBytes / (float) totalBytes * 100) + "%");
        mProgressBar.setMax(totalBytes);
        mProgressBar.setProgress(completeBytes);
    }

    public void showDialog() {
        showDialog(Style_Normal);
    }


    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm_btn:
                    if (mConfirmClickListener != null) {
                        mConfirmClickListener.onClick();
                    }
                    // In progress style, confirm does not close the dialog; it switches to the
                    // loading layout so updateProgressBar can show progress.
                    if (mStyle != Style_Progress) {
                        if (mCancelable) {
                            cancel();
                        }
                    } else {
                        changeLayout(true);
                    }
                    break;
                case R.id.cancel_btn:
                    if (mCancelClickListener != null) {
                        mCancelClickListener.onClick();
                    }
                    // Cancel closes the dialog even when mCancelable is false.
                    cancel();
                    break;
            }
        }
    };

    public void setConfirmClickListener(ConfirmClickListener listener) {
        mConfirmClickListener = listener;
    }

    public void setCancelClickListener(CancelClickListener listener) {
        mCancelClickListener = listener;
    }

    private StateListDrawable getLeftStateDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // GradientDrawable radii are x/y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the bottom-left corner is rounded here.
        float[] radii = new float[]{0, 0, 0, 0, 0, 0, mRadius, mRadius};
        GradientDrawable drawable_Default = new GradientDrawable();
        drawable_Default.setColor(NORMAL_COLOR);
        drawable_Default.setCornerRadii(radii);
        GradientDrawable drawable_Focus = new GradientDrawable();
        drawable_Focus.setColor(PRESSED_COLOR);
        drawable_Focus.setCornerRadii(radii);
        //下面代码是点击色实现
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_Focus);
        // StateListDrawable uses the first state that matches, so the pressed state must come
        // before enabled; otherwise a pressed button, which is also enabled, would keep the normal
        // color.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable_Default);
        return stateListDrawable;
    }

    private StateListDrawable getRightStateDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Only the bottom-right corner is rounded, to match the cancel button's position.
        float[] radii = new float[]{0, 0, 0, 0, mRadius, mRadius, 0, 0};
        GradientDrawable drawable_Default = new GradientDrawable();
        drawable_Default.setColor(NORMAL_COLOR);
        drawable_Default.setCornerRadii(radii);
        GradientDrawable drawable_Focus = new GradientDrawable();
        drawable_Focus.setColor(PRESSED_COLOR);
        drawable_Focus.setCornerRadii(radii);
        //下面代码是点击色实现
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_Focus);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable_Default);
        return stateListDrawable;
    }

    private StateListDrawable getBottomStateDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Both bottom corners are rounded, for a single button spanning the card's width.
        float[] radii = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
        GradientDrawable drawable_Default = new GradientDrawable();
        drawable_Default.setColor(NORMAL_COLOR);
        drawable_Default.setCornerRadii(radii);
        GradientDrawable drawable_Focus = new GradientDrawable();
        drawable_Focus.setColor(PRESSED_COLOR);
        drawable_Focus.setCornerRadii(radii);
        //下面代码是点击色实现
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable_Focus);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable_Default);
        return stateListDrawable;
    }

    private StateListDrawable getBgStateDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();

        // All four corners are rounded, and there is no pressed state because the card itself is
        // not clickable.
        float[] radii = new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
        GradientDrawable drawable_Default = new GradientDrawable();
        drawable_Default.setColor(NORMAL_COLOR);
        drawable_Default.setCornerRadii(radii);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, drawable_Default);
        return stateListDrawable;
    }


    public interface ConfirmClickListener {
        void onClick();
    }


    public interface CancelClickListener {
        void onClick();
    }
}
