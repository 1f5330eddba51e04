/*
 * Numeric EditText drawn as a six-cell PIN box. onDraw paints a white rounded background, five
 * separators and one filled dot per entered character. onTextChanged tracks the text length,
 * notifies the Listener when it reaches six, and redraws. About 300 ms after construction, it
 * requests focus and asks the input method to show the keyboard.
 */
package com.zaldarel.douyin.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class PayPwdView extends EditText {
    private Paint mBorderPaint;
    private Paint mLinePaint;
    private Paint mPasswordPaint;
    private static final int PASSWORD_LENGTH = 6;
    private static final int PASSWORD_RADIUS = 15;
    private int mWidth, mHeight;
    private int mPasswordTextLength;
    Listener mListener;

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 边框的画笔
        mBorderPaint = new Paint();
        mBorderPaint.setStrokeWidth(8);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.FILL);
        // 分隔线的画笔
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.parseColor("#838B8B"));
        mLinePaint.setStrokeWidth(4);
        // 黑色的圆点
        setInputType(InputType.TYPE_CLASS_NUMBER);
        mPasswordPaint = new Paint();
        mPasswordPaint.setColor(Color.BLACK);
        mPasswordPaint.setStrokeWidth(12);
        // 弹出键盘
        new Handler().postDelayed(new Runnable() {
            // Runs once, 300 ms after construction, on the Looper of the thread that built the
            // view.
            public void run() {
                PayPwdView.this.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) PayPwdView.this.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(PayPwdView.this, 0);
            }

        }, 300);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Size is read on each draw, so the cells follow any resize.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // 绘制边框
        drawRoundRect(canvas);
        // 绘制分隔线
        drawLine(canvas);
        // 绘制黑点
        drawPassword(canvas);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(0, 0, mWidth, mHeight, 12, 12, mBorderPaint);
    }

    private void drawLine(Canvas canvas) {
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            // Separator i sits at i/6 of the width, inset 12 px top and bottom; a width of 600
            // puts lines at 100, 200, 300, 400 and 500.
            canvas.drawLine(mWidth * i / PASSWORD_LENGTH, 12, mWidth * i / PASSWORD_LENGTH, mHeight - 12, mLinePaint);
        }
    }

    private void drawPassword(Canvas canvas) {
        float cy = mHeight / 2;
        // Dot centres are cell centres: a width of 600 gives cx 50, then 150, 250 and so on.
        // Integer division happens before the float conversion.
        float cx = mWidth / PASSWORD_LENGTH / 2;
        for (int i = 0; i < mPasswordTextLength; i++) {
            canvas.drawCircle(cx + mWidth * i / PASSWORD_LENGTH, cy, PASSWORD_RADIUS, mPasswordPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The listener fires on every change that leaves exactly 6 characters, e.g. after deleting
        // back to 5 and typing again; longer input is not reported.
        mPasswordTextLength = text.toString().length();
        if (mPasswordTextLength == 6 && mListener != null) {
            mListener.onFinish(text.toString());
        }
        invalidate();
    }

    /**
     * Clearing the text triggers onTextChanged, which sets the dot count back to 0.
     */
    public void reset() {
        setText("");
        invalidate();
    }

    public interface Listener {
        void onFinish(String password);
    }
}
