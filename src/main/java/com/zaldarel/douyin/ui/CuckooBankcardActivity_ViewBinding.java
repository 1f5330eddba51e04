/*
 * Fills the six @BindView fields of CuckooBankcardActivity from the source view by resource id,
 * each cast to its declared widget type, and sets them back to null on unbind. A missing view or
 * one of the wrong type makes Utils.findRequiredViewAsType fail with the given field description.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooBankcardActivity_ViewBinding<T extends CuckooBankcardActivity> extends CuckooBaseActivity_ViewBinding<T> {
  @UiThread
  public CuckooBankcardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.dataListRecyclerview = Utils.findRequiredViewAsType(source, R.id.data_list_recyclerview, "field 'dataListRecyclerview'", RecyclerView.class);
    // tv_bind_card and tv_bindcard are separate ids mapped to separate fields; both are needed
    // because the activity sets a listener on each.
    target.tvBindCard = Utils.findRequiredViewAsType(source, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvBindcard = Utils.findRequiredViewAsType(source, R.id.tv_bindcard, "field 'tvBindcard'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the field clearing below does
    // not go through this.target afterwards.
    CuckooBankcardActivity target = (CuckooBankcardActivity) this.target;
    super.unbind();

    target.dataListRecyclerview = null;
    target.tvBindCard = null;
    target.rlData = null;
    target.rlEmpty = null;
    target.tvBindcard = null;
    target.bottomLayout = null;
  }
}
