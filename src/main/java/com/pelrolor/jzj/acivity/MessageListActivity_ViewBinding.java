/*
 * Binds MessageListActivity's notice list, back bar, read-all image and empty-data view to views
 * in a source view, and nulls those four fields on unbind.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class MessageListActivity_ViewBinding<T extends MessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    target.listview_message = Utils.findRequiredViewAsType(source, R.id.listview_message, "field 'listview_message'", ListView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.img_read = Utils.findRequiredViewAsType(source, R.id.img_read, "field 'img_read'", ImageView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once target is cleared at the end of unbind, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_message = null;
    target.rl_back = null;
    target.img_read = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
