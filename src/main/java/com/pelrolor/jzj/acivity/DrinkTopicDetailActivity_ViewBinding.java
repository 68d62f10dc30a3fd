/*
 * Binds the topic detail activity's ListView and back layout to views found by id, throwing if
 * either is missing or has another type. unbind nulls both fields and its target, and a repeated
 * unbind throws.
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

public class DrinkTopicDetailActivity_ViewBinding<T extends DrinkTopicDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkTopicDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview_topicdetail = Utils.findRequiredViewAsType(source, R.id.listview_topicdetail, "field 'listview_topicdetail'", ListView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_topicdetail = null;
    target.rl_back = null;

    this.target = null;
  }
}
