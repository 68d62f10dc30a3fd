/*
 * Binds the evaluation list activity's RecyclerView and back layout to views found by id in
 * source, throwing if either is missing or has another type. unbind nulls both fields and the
 * target, and it throws if it is called a second time.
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

public class DrinkDetailEvaluateListActivity_ViewBinding<T extends DrinkDetailEvaluateListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkDetailEvaluateListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView_evaluate = Utils.findRequiredViewAsType(source, R.id.recyclerView_evaluate, "field 'recyclerView_evaluate'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind, which is what this check rejects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_evaluate = null;
    target.rl_back = null;

    this.target = null;
  }
}
