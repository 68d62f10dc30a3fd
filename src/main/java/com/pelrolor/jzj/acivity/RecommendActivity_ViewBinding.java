/*
 * Connects RecommendActivity's four view fields to the views with matching ids under a given root
 * and clears them again on unbind. The constructor must run before the activity touches rl_back,
 * liear, pager or hscrollview. Each lookup is required and type-checked, so a layout lacking one
 * of the ids fails at bind time instead of leaving a null field.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.liear = null;
    target.pager = null;
    target.hscrollview = null;

    this.target = null;
  }
}
