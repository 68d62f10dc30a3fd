/*
 * Looks up seven views of a MyFocusActivity in a root view by resource id and stores them in the
 * activity's fields, then clears those fields on unbind. Each lookup goes through Butter Knife's
 * findRequiredViewAsType, so a missing view or a view of another class makes construction fail
 * instead of leaving a null field.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyFocusActivity_ViewBinding<T extends MyFocusActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  protected T target;

  @UiThread
  public MyFocusActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview_focus = Utils.findRequiredViewAsType(source, R.id.listview_focus, "field 'listview_focus'", ListView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_foucs = Utils.findRequiredViewAsType(source, R.id.tv_foucs, "field 'tv_foucs'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.recyclerview_share = Utils.findRequiredViewAsType(source, R.id.recyclerview_share, "field 'recyclerview_share'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_focus = null;
    target.img = null;
    target.tv_name = null;
    target.tv_foucs = null;
    target.tv_share = null;
    target.recyclerview_share = null;
    target.rl_back = null;

    this.target = null;
  }
}
