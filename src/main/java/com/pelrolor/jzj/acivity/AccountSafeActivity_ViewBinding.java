/*
 * Links AccountSafeActivity's back bar and its two password entries to views found by id under the
 * source view, and drops those references when unbind is called. The constructor does the binding.
 * unbind may be called only once.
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
 * Fills the bound view fields of an AccountSafeActivity from its layout and clears them again in
 * unbind.
 */
public class AccountSafeActivity_ViewBinding<T extends AccountSafeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AccountSafeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view type
    // differs, so a layout change is caught at bind time.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_loginpwd = Utils.findRequiredViewAsType(source, R.id.tv_loginpwd, "field 'tv_loginpwd'", TextView.class);
    target.tv_paypwd = Utils.findRequiredViewAsType(source, R.id.tv_paypwd, "field 'tv_paypwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeating unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.tv_loginpwd = null;
    target.tv_paypwd = null;

    this.target = null;
  }
}
