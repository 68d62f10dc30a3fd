/*
 * Binds the four views of DayUpNewsActivity by id when constructed and nulls them on unbind, which
 * also clears target so a second unbind throws. Each lookup is required, so a missing id or a view
 * of the wrong type fails while binding.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DayUpNewsActivity_ViewBinding<T extends DayUpNewsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DayUpNewsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView_dayupnew = Utils.findRequiredViewAsType(source, R.id.recyclerView_dayupnew, "field 'recyclerView_dayupnew'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_dayupnew = null;
    target.rl_back = null;
    target.img = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
