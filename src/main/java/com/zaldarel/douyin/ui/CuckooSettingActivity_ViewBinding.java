/*
 * Generated-style ButterKnife binding for CuckooSettingActivity. The constructor looks up the four
 * layout views and assigns them to the activity's fields. unbind clears those fields again after
 * the base binding has unbound.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

public class CuckooSettingActivity_ViewBinding<T extends CuckooSettingActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooSettingActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted field name appears in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.iv_top_back, "field 'ivTopBack'", ImageView.class);
        target.rlSetupPaypassword = Utils.findRequiredViewAsType(source, R.id.rl_setup_paypassword, "field 'rlSetupPaypassword'", RelativeLayout.class);
        target.rlOutlogin = Utils.findRequiredViewAsType(source, R.id.rl_outlogin, "field 'rlOutlogin'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind() so the fields below can still be nulled through it
        // afterwards.
        T target = this.target;
        super.unbind();

        // Nulling the fields drops the activity's references to the views once unbound.
        target.title = null;
        target.ivTopBack = null;
        target.rlSetupPaypassword = null;
        target.rlOutlogin = null;
    }
}
