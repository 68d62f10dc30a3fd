/*
 * Looks up each view field of MineCouponActivity by its resource id under the given root view and
 * clears them on unbind. findRequiredViewAsType throws when a view is missing or has a different
 * class, so the layout must provide all six ids.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineCouponActivity_ViewBinding<T extends MineCouponActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks a binding already released.
   */
  protected T target;

  @UiThread
  public MineCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerview_minecoupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_minecoupon, "field 'recyclerview_minecoupon'", XRecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_dp = Utils.findRequiredViewAsType(source, R.id.tv_dp, "field 'tv_dp'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.recyclerview_minecoupon = null;
    target.rl_nodata = null;
    target.tv_all = null;
    target.tv_dp = null;
    target.tv_use = null;

    // Dropping the reference lets the activity be garbage collected.
    this.target = null;
  }
}
