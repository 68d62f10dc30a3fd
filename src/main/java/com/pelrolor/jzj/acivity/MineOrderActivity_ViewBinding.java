/*
 * Connects the order-list screen's views to the fields of a MineOrderActivity. The constructor
 * looks up each view by id inside the source view and stores it in the matching field of the
 * target. unbind later sets those fields to null and drops the target. Binding has to happen
 * before the activity reads any of these fields, and unbind works only once.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class MineOrderActivity_ViewBinding<T extends MineOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view has a different
    // type. The quoted text names the field in that error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_dfk = Utils.findRequiredViewAsType(source, R.id.tv_dfk, "field 'tv_dfk'", TextView.class);
    target.tv_dfh = Utils.findRequiredViewAsType(source, R.id.tv_dfh, "field 'tv_dfh'", TextView.class);
    target.tv_dsh = Utils.findRequiredViewAsType(source, R.id.tv_dsh, "field 'tv_dsh'", TextView.class);
    target.tv_dpj = Utils.findRequiredViewAsType(source, R.id.tv_dpj, "field 'tv_dpj'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.tv_all = null;
    target.tv_dfk = null;
    target.tv_dfh = null;
    target.tv_dsh = null;
    target.tv_dpj = null;
    target.rl_back = null;
    target.rl_nodata = null;

    // Clearing the reference stops this binder from keeping the activity alive and marks the
    // binding as used up.
    this.target = null;
  }
}
