/*
 * Connects CountryChateauDetailActivity's list view and back button fields to views found by id in
 * the given source view. Each lookup fails with an error naming the field if the view is absent or
 * of another type. unbind nulls both fields and the target, and may be called only once.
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

public class CountryChateauDetailActivity_ViewBinding<T extends CountryChateauDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CountryChateauDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.listview_country_chateau_detail = Utils.findRequiredViewAsType(source, R.id.listview_country_chateau_detail, "field 'listview_country_chateau_detail'", ListView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is what makes a repeated unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_country_chateau_detail = null;
    target.rl_back = null;

    this.target = null;
  }
}
