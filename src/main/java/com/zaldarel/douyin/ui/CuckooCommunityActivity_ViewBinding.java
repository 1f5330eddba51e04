/*
 * Binds the activity's twenty-one view fields for ButterKnife. The constructor looks up each id in
 * the source view and stores it, cast to its declared class, in the matching field of the target.
 * unbind sets those same fields back to null. The base binding runs first in both directions, so
 * its fields are bound before these and released before these are cleared.
 */
package com.zaldarel.douyin.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaldarel.douyin.R;
import com.zaldarel.douyin.base.CuckooBaseActivity_ViewBinding;

/**
 * T is bounded by the activity, so the constructor can assign its package-level fields directly
 * without a cast.
 */
public class CuckooCommunityActivity_ViewBinding<T extends CuckooCommunityActivity> extends CuckooBaseActivity_ViewBinding<T> {
    @UiThread
    public CuckooCommunityActivity_ViewBinding(T target, View source) {
        // The base binding is set up first, with the same target and source.
        super(target, source);

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, so every id listed here has to exist in activity_community. The quoted field name
        // is what its error message reports.
        target.tvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
        target.tvDirectBigKaNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_big_ka_num, "field 'tvDirectBigKaNum'", TextView.class);
        target.tvDirectMiddleKaNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_middle_ka_num, "field 'tvDirectMiddleKaNum'", TextView.class);
        target.tvDirectSmallKaNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_small_ka_num, "field 'tvDirectSmallKaNum'", TextView.class);
        target.tvDirectCommunityMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_community_member_num, "field 'tvDirectCommunityMemberNum'", TextView.class);
        target.tvDirectNormalMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_direct_normal_member_num, "field 'tvDirectNormalMemberNum'", TextView.class);
        target.tvIndirectBigKaNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_big_ka_num, "field 'tvIndirectBigKaNum'", TextView.class);
        target.tvIndirectMiddleKaNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_middle_ka_num, "field 'tvIndirectMiddleKaNum'", TextView.class);
        target.tvIndirectSmallKaNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_small_ka_num, "field 'tvIndirectSmallKaNum'", TextView.class);
        target.tvIndirectMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_member_num, "field 'tvIndirectMemberNum'", TextView.class);
        target.tvIndirectNormalMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_indirect_normal_member_num, "field 'tvIndirectNormalMemberNum'", TextView.class);
        // The ten rows are bound as RelativeLayout; changing a row's view class in the layout
        // would make this lookup fail when the activity is bound.
        target.rlDirectBigKa = Utils.findRequiredViewAsType(source, R.id.rl_direct_big_ka, "field 'rlDirectBigKa'", RelativeLayout.class);
        target.rlDirectMiddleKa = Utils.findRequiredViewAsType(source, R.id.rl_direct_middle_ka, "field 'rlDirectMiddleKa'", RelativeLayout.class);
        target.rlDirectSmallKa = Utils.findRequiredViewAsType(source, R.id.rl_direct_small_ka, "field 'rlDirectSmallKa'", RelativeLayout.class);
        target.rlDirectMember = Utils.findRequiredViewAsType(source, R.id.rl_direct_member, "field 'rlDirectMember'", RelativeLayout.class);
        target.rlDirectNomalMember = Utils.findRequiredViewAsType(source, R.id.rl_direct_nomal_member, "field 'rlDirectNomalMember'", RelativeLayout.class);
        target.rlIndirectBigKa = Utils.findRequiredViewAsType(source, R.id.rl_indirect_big_ka, "field 'rlIndirectBigKa'", RelativeLayout.class);
        target.rlIndirectMiddleKa = Utils.findRequiredViewAsType(source, R.id.rl_indirect_middle_ka, "field 'rlIndirectMiddleKa'", RelativeLayout.class);
        target.rlIndirectSmallKa = Utils.findRequiredViewAsType(source, R.id.rl_indirect_small_ka, "field 'rlIndirectSmallKa'", RelativeLayout.class);
        target.rlIndirectMember = Utils.findRequiredViewAsType(source, R.id.rl_indirect_member, "field 'rlIndirectMember'", RelativeLayout.class);
        target.rlIndirectNormalMember = Utils.findRequiredViewAsType(source, R.id.rl_indirect_normal_member, "field 'rlIndirectNormalMember'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is cast and held in a local before super.unbind() runs, so the nulling below
        // does not depend on what the base unbind does to this.target.
        CuckooCommunityActivity target = (CuckooCommunityActivity) this.target;

        super.unbind();

        // After unbind, every one of these fields is null, so any code still running on the
        // activity must not read them.
        target.tvInviteFriend = null;
        target.tvDirectBigKaNum = null;
        target.tvDirectMiddleKaNum = null;
        target.tvDirectSmallKaNum = null;
        target.tvDirectCommunityMemberNum = null;
        target.tvDirectNormalMemberNum = null;
        target.tvIndirectBigKaNum = null;
        target.tvIndirectMiddleKaNum = null;
        target.tvIndirectSmallKaNum = null;
        target.tvIndirectMemberNum = null;
        target.tvIndirectNormalMemberNum = null;
        target.rlDirectBigKa = null;
        target.rlDirectMiddleKa = null;
        target.rlDirectSmallKa = null;
        target.rlDirectMember = null;
        target.rlDirectNomalMember = null;
        target.rlIndirectBigKa = null;
        target.rlIndirectMiddleKa = null;
        target.rlIndirectSmallKa = null;
        target.rlIndirectMember = null;
        target.rlIndirectNormalMember = null;
    }
}
