/*
 * Links MineFragment's @BindView fields to the views in its inflated layout, and clears those
 * links again. The constructor looks up each id in the given root view, checks its type and
 * assigns it straight into the fragment's package-visible fields. unbind sets the same fields back
 * to null and can run only once per binding. A new @BindView field in MineFragment needs a
 * matching lookup here and a matching null-out in unbind, or it stays null or keeps a dead view.
 */
package com.pelrolor.jzj.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.GridViewForScrollView;

/**
 * T is bounded by MineFragment so that both methods can write the fragment's fields directly; this
 * works because the fields are package-private and both classes share a package.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Doubles as the "still bound" flag: non-null from construction until unbind clears it.
   */
  protected T target;

  @UiThread
  public MineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", ImageView.class);
    target.img_msg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.ll_guanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    target.ll_balance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.ll_refund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    target.ll_footprint = Utils.findRequiredViewAsType(source, R.id.ll_footprint, "field 'll_footprint'", LinearLayout.class);
    // The order of lookups here does not follow the field order in MineFragment, and it does not
    // need to, since each lookup stands on its own.
    target.ll_vouchercenter = Utils.findRequiredViewAsType(source, R.id.ll_vouchercenter, "field 'll_vouchercenter'", LinearLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.ll_dfk = Utils.findRequiredViewAsType(source, R.id.ll_dfk, "field 'll_dfk'", LinearLayout.class);
    target.ll_dfh = Utils.findRequiredViewAsType(source, R.id.ll_dfh, "field 'll_dfh'", LinearLayout.class);
    target.ll_dsh = Utils.findRequiredViewAsType(source, R.id.ll_dsh, "field 'll_dsh'", LinearLayout.class);
    target.ll_dpj = Utils.findRequiredViewAsType(source, R.id.ll_dpj, "field 'll_dpj'", LinearLayout.class);
    target.ll_cz = Utils.findRequiredViewAsType(source, R.id.ll_cz, "field 'll_cz'", LinearLayout.class);
    target.ll_invite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
    target.ll_invitecode = Utils.findRequiredViewAsType(source, R.id.ll_invitecode, "field 'll_invitecode'", LinearLayout.class);
    target.rl_member_center = Utils.findRequiredViewAsType(source, R.id.rl_member_center, "field 'rl_member_center'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_collect_count = Utils.findRequiredViewAsType(source, R.id.tv_collect_count, "field 'tv_collect_count'", TextView.class);
    target.tv_foot_count = Utils.findRequiredViewAsType(source, R.id.tv_foot_count, "field 'tv_foot_count'", TextView.class);
    target.tv_points_count = Utils.findRequiredViewAsType(source, R.id.tv_points_count, "field 'tv_points_count'", TextView.class);
    target.tv_balance_count = Utils.findRequiredViewAsType(source, R.id.tv_balance_count, "field 'tv_balance_count'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.tv_dfkcount = Utils.findRequiredViewAsType(source, R.id.tv_dfkcount, "field 'tv_dfkcount'", TextView.class);
    target.tv_dfhcount = Utils.findRequiredViewAsType(source, R.id.tv_dfhcount, "field 'tv_dfhcount'", TextView.class);
    target.tv_dshcount = Utils.findRequiredViewAsType(source, R.id.tv_dshcount, "field 'tv_dshcount'", TextView.class);
    target.tv_dpjcount = Utils.findRequiredViewAsType(source, R.id.tv_dpjcount, "field 'tv_dpjcount'", TextView.class);
    target.tv_ktkhcount = Utils.findRequiredViewAsType(source, R.id.tv_ktkhcount, "field 'tv_ktkhcount'", TextView.class);
    target.gridview_minelike = Utils.findRequiredViewAsType(source, R.id.gridview_minelike, "field 'gridview_minelike'", GridViewForScrollView.class);
    target.tv_order_all = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tv_order_all'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field stops the fragment from holding on to the old view tree; any callback
    // that touches these fields after this point would see null.
    target.img_setting = null;
    target.img_msg = null;
    target.ll_collect = null;
    target.ll_guanzhu = null;
    target.ll_balance = null;
    target.ll_coupon = null;
    target.ll_refund = null;
    target.ll_footprint = null;
    target.ll_vouchercenter = null;
    target.img_head = null;
    target.ll_feedback = null;
    target.ll_sign = null;
    target.ll_dfk = null;
    target.ll_dfh = null;
    target.ll_dsh = null;
    target.ll_dpj = null;
    target.ll_cz = null;
    target.ll_invite = null;
    target.ll_invitecode = null;
    target.rl_member_center = null;
    target.tv_name = null;
    target.tv_collect_count = null;
    target.tv_foot_count = null;
    target.tv_points_count = null;
    target.tv_balance_count = null;
    target.tv_like = null;
    target.tv_dfkcount = null;
    target.tv_dfhcount = null;
    target.tv_dshcount = null;
    target.tv_dpjcount = null;
    target.tv_ktkhcount = null;
    target.gridview_minelike = null;
    target.tv_order_all = null;
    target.scrollView = null;
    target.rl_nodata = null;
    target.ll_like = null;
    target.ll_login = null;

    // Clearing target is what makes the check above fail on the next call.
    this.target = null;
  }
}
