/*
 * Links AboutActivity's two annotated view fields to views found by id under the given source
 * view, and sets them back to null in unbind. Binding happens in the constructor. unbind may run
 * once; after that the target reference is gone.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

/**
 * Fills the bound view fields of an AboutActivity from its layout and clears them again in unbind.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field when the id is absent or the
    // view has another type, so a layout mismatch surfaces at bind time.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.tv_version = null;

    this.target = null;
  }
}
