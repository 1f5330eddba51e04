package top.wuhaojie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/** Replacement for MultiScrollNumber: a view showing a number (without the rolling digits). */
public class MultiScrollNumber extends TextView {

    public MultiScrollNumber(Context context) {
        super(context);
    }

    public MultiScrollNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(double number) {
        setText(BigDecimal.valueOf(number).toPlainString());
    }
}
