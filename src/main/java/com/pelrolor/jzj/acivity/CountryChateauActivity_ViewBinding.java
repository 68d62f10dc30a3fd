/*
 * Connects CountryChateauActivity's six annotated view fields to views found by id inside the
 * given source view, and clears them again on unbind. Each lookup fails with an error naming the
 * field if the id is missing from the layout or the view is of another type. The binding keeps
 * target until unbind, which may run only once.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CountryChateauActivity_ViewBinding<T extends CountryChateauActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CountryChateauActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.img_country = Utils.findRequiredViewAsType(source, R.id.img_country, "field 'img_country'", SimpleDraweeView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views.
    target.hscrollview = null;
    target.rl_back = null;
    target.tv_title = null;
    target.img_country = null;
    target.pager = null;
    target.liear = null;

    // Releasing target lets the activity be collected and marks the bindings as cleared.
    this.target = null;
  }
}
