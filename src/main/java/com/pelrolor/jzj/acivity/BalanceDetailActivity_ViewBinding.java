/*
 * Links BalanceDetailActivity's back bar, its XRecyclerView and its no-data panel to views found
 * by id, and sets them back to null in unbind. Only XRecyclerView comes from outside the Android
 * framework.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The type parameter allows a subclass of the activity to be bound with this same class.
 */
public class BalanceDetailActivity_ViewBinding<T extends BalanceDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BalanceDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The list must be declared in the layout as XRecyclerView, because the type check rejects any
    // other view class under this id.
    target.recyclerview_balance = Utils.findRequiredViewAsType(source, R.id.recyclerview_balance, "field 'recyclerview_balance'", XRecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.recyclerview_balance = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
