/*
 * Looks up the three views a MineGuanZhuActivity uses (the list, the back button and the no-data
 * panel) in the given source view and stores them in its fields. unbind nulls those fields and
 * drops the target.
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

public class MineGuanZhuActivity_ViewBinding<T extends MineGuanZhuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineGuanZhuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks the id or holds another view type there
    // fails at bind time rather than later.
    target.recyclerview_gz = Utils.findRequiredViewAsType(source, R.id.recyclerview_gz, "field 'recyclerview_gz'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_gz = null;
    target.rl_back = null;
    target.rl_nodata = null;
  }
}
