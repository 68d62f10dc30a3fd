/*
 * Looks up each view field of MineCollectActivity by its resource id under the given root view,
 * and clears those fields again on unbind. findRequiredViewAsType throws if a view is missing or
 * has the wrong type, so the layout must contain all seven ids with matching widget classes.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineCollectActivity_ViewBinding<T extends MineCollectActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  protected T target;

  @UiThread
  public MineCollectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerview_collect = Utils.findRequiredViewAsType(source, R.id.recyclerview_collect, "field 'recyclerview_collect'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_manager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tv_manager'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails at this point instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview_collect = null;
    target.rl_back = null;
    target.rl_bottom = null;
    target.tv_manager = null;
    target.rl_nodata = null;
    target.img_all = null;
    target.btn_delete = null;

    // Dropping the reference lets the activity be collected and makes any further unbind throw.
    this.target = null;
  }
}
