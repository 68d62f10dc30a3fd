/*
 * Links RefundActivity's listview, rl_back and rl_nodata fields to the views with those ids under
 * the given root, and nulls them on unbind. Each lookup is required and type-checked, so a missing
 * id or a wrong view class fails as soon as binding runs.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    target.rl_back = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
