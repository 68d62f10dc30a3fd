/*
 * Binds the four view fields of the footprint page to the views with matching ids in a layout, and
 * clears them again on unbind.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FootPrintActivity_ViewBinding<T extends FootPrintActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FootPrintActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the field name in the
    // message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The list field must be an XRecyclerView, not a plain RecyclerView, for the cast to succeed.
    target.recyclerview_zj = Utils.findRequiredViewAsType(source, R.id.recyclerview_zj, "field 'recyclerview_zj'", XRecyclerView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.img_clear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'img_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.recyclerview_zj = null;
    target.rl_nodata = null;
    target.img_clear = null;

    this.target = null;
  }
}
