/*
 * Links UserAgreementActivity's WebView and back bar to views found by id under the source view,
 * and clears both references when unbind is called. The constructor binds, and unbind may run only
 * once.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

/**
 * Fills the bound view fields of a UserAgreementActivity from its layout and clears them again in
 * unbind.
 */
public class UserAgreementActivity_ViewBinding<T extends UserAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws an exception that names the field if the layout lacks this id or declares
    // it as something other than a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;
    target.rl_back = null;

    this.target = null;
  }
}
