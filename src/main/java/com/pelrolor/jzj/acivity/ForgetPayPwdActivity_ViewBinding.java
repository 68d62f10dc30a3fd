/*
 * Binds the five view fields of the forgot-payment-password page to the views with matching ids in
 * a layout, and clears them again on unbind.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class ForgetPayPwdActivity_ViewBinding<T extends ForgetPayPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is missing or the view is
    // not of the stated type; ed_code must be a ContainsEmojiEditText.
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", ContainsEmojiEditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_next = null;
    target.btn_getcode = null;
    target.ed_code = null;
    target.tv_title = null;
    target.rl_back = null;

    this.target = null;
  }
}
