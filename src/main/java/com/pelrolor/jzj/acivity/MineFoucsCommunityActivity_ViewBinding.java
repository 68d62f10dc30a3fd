/*
 * Binds the views of a MineFoucsCommunityActivity from its inflated layout into the activity's
 * fields and clears them again on unbind. The constructor must run before unbind, and unbind may
 * run only once.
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

public class MineFoucsCommunityActivity_ViewBinding<T extends MineFoucsCommunityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineFoucsCommunityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView_community = Utils.findRequiredViewAsType(source, R.id.recyclerView_community, "field 'recyclerView_community'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings are released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_community = null;
    target.rl_back = null;
  }
}
