/*
 * Shows a platform bonus total in a scrolling number view and grows it by a fixed step. setBouns
 * adds addvalue to bonusvalue and, after mins milliseconds, shows a toast and the new number, then
 * calls itself again, so it keeps repeating. mHandler does the same addition, with rounding,
 * whenever it receives message 1, which the timer task posts from the timer's thread. The back
 * icon finishes the activity.
 */
package com.zaldarel.douyin.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooVipPaySelectAdapter;
import com.zaldarel.douyin.base.CuckooBaseActivity;
import com.zaldarel.douyin.utils.SmoothScrollLayout;
import com.zaldarel.douyin.utils.ToastUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import top.wuhaojie.library.MultiScrollNumber;

/**
 * 平台分红
 */
public class CuckooPlatformBonusActivity extends CuckooBaseActivity {

    @BindView(R.id.scroll_number)
    MultiScrollNumber scrollNumber;
    @BindView(R.id.ll_platform_bonus)
    LinearLayout llPlatformBonus;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_bonus_num)
    TextView tvBonusNum;
    private CuckooVipPaySelectAdapter adapter;
    private List<String> list = new ArrayList<>();
    private int page = 1;
    private SmoothScrollLayout smoothScrollLayout;
    private String currentBonus;

    private void requestBonusTableData() {

    }
    /**
     * Running total shown by scrollNumber; both update paths add addvalue to it through
     * BigDecimal.
     */
    private double bonusvalue;
    private double addvalue;

    public void setBouns(final int mins) {
        // Double.toString gives the shortest decimal form, so a total of 0.1 enters the sum as
        // exactly 0.1 and not as its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(bonusvalue));
        BigDecimal b2 = new BigDecimal(addvalue);
        bonusvalue = b1.add(b2).doubleValue();
        // A Handler made without a looper uses the calling thread's looper, so setBouns must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(bonusvalue + "");
                scrollNumber.setNumber(bonusvalue);
                setBouns(mins);
            }
        }, mins);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_platform_bonus;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);
        getTopBar().setVisibility(View.GONE);
        smoothScrollLayout = (SmoothScrollLayout) findViewById(R.id.smoothScrollLayout);
        findViewById(R.id.iv_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 1 is handled, the code the timer task sends.
            if (msg.what == 1) {
                BigDecimal b1 = new BigDecimal(Double.toString(bonusvalue));
                BigDecimal b2 = new BigDecimal(Double.toString(addvalue));
                bonusvalue = b1.add(b2).doubleValue();
                BigDecimal bigDecimal = new BigDecimal(bonusvalue);
                // Rounds half up to 12 decimal places before display; for example, a total of
                // 0.30000000000000004 becomes 0.3.
                bonusvalue = bigDecimal.setScale(12, BigDecimal.ROUND_HALF_UP).doubleValue();
                scrollNumber.setNumber(bonusvalue);

            }

        }
    };
    Timer timer = new Timer();
    /**
     * Runs on the Timer's background thread, so it only posts message 1. mHandler, created with
     * the activity on the main thread, then changes the view there.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            try {
                Message message = mHandler.obtainMessage(1);
                message.obj = "";
                mHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initSet() {

    }

    @Override
    protected void initData() {
        requestBonusTableData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
