package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

import top.wuhaojie.library.MultiScrollNumber;

/**
 * Binds the four views of the bonus screen on top of the base activity binding.
 */
public class CuckooPlatformBonusActivity_ViewBinding<T extends CuckooPlatformBonusActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooPlatformBonusActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if scroll_number is missing or is not a MultiScrollNumber. Each lookup below follows
    // the same rule for its own id and type.
    target.scrollNumber = Utils.findRequiredViewAsType(source, R.id.scroll_number, "field 'scrollNumber'", MultiScrollNumber.class);
    target.llPlatformBonus = Utils.findRequiredViewAsType(source, R.id.ll_platform_bonus, "field 'llPlatformBonus'", LinearLayout.class);
    target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
    target.tvBonusNum = Utils.findRequiredViewAsType(source, R.id.tv_bonus_num, "field 'tvBonusNum'", TextView.class);
  }

  @Override public void unbind() {
    // Held before super.unbind() so the fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.scrollNumber = null;
    target.llPlatformBonus = null;
    target.tvYesterdayIncome = null;
    target.tvBonusNum = null;
  }
}
