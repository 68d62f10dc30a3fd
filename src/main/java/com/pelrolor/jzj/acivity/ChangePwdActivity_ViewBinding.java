/*
 * Connects ChangePwdActivity's six view fields to the views in its layout and releases them again.
 * The constructor finds each id in source and assigns it to the matching field of target;
 * Utils.findRequiredViewAsType fails when a view is missing or has another type. unbind nulls all
 * six fields and drops target.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_phone = null;
    target.btn_ok = null;
    target.btn_getcode = null;
    target.ed_code = null;
    target.tv_title = null;
    target.rl_back = null;

    this.target = null;
  }
}
