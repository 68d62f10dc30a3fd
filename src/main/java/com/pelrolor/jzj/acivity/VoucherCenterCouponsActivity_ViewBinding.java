/*
 * Fills the five view fields of VoucherCenterCouponsActivity by id from a root view, and sets them
 * back to null on unbind so they no longer hold the views.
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

public class VoucherCenterCouponsActivity_ViewBinding<T extends VoucherCenterCouponsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VoucherCenterCouponsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has a different type.
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_dp = Utils.findRequiredViewAsType(source, R.id.tv_dp, "field 'tv_dp'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerview_mallcoupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_mallcoupon, "field 'recyclerview_mallcoupon'", XRecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of unbind, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_all = null;
    target.tv_dp = null;
    target.rl_back = null;
    target.recyclerview_mallcoupon = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
