/*
 * Butter Knife view binding for LogisticsActivity. The constructor finds the list, the two text
 * views and the close icon in the given root and writes them into the activity's fields. unbind()
 * sets those four fields back to null and clears its target.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class LogisticsActivity_ViewBinding<T extends LogisticsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is a required, typed one, so the layout must contain every id with the expected
    // widget class.
    target.listview_logistics = Utils.findRequiredViewAsType(source, R.id.listview_logistics, "field 'listview_logistics'", ListView.class);
    target.tv_logisticsnum = Utils.findRequiredViewAsType(source, R.id.tv_logisticsnum, "field 'tv_logisticsnum'", TextView.class);
    target.tv_expressname = Utils.findRequiredViewAsType(source, R.id.tv_expressname, "field 'tv_expressname'", TextView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find the fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_logistics = null;
    target.tv_logisticsnum = null;
    target.tv_expressname = null;
    target.img_close = null;

    this.target = null;
  }
}
