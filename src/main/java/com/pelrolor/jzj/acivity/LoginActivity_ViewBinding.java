/*
 * Butter Knife view binding for LoginActivity. The constructor resolves six views from the given
 * root and assigns them straight to the activity's fields, which is why those fields must not be
 * private. unbind() nulls the same six fields and then drops its target.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_pwdlogin = Utils.findRequiredViewAsType(source, R.id.tv_pwdlogin, "field 'tv_pwdlogin'", TextView.class);
    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    target.tv_reg = Utils.findRequiredViewAsType(source, R.id.tv_reg, "field 'tv_reg'", TextView.class);
    // The view with id ed_phone must really be a ContainsEmojiEditText, because the lookup is
    // typed and the field expects that class.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ContainsEmojiEditText.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled at the end, a second unbind hits this check and throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_pwdlogin = null;
    target.tv_welcome = null;
    target.tv_reg = null;
    target.ed_phone = null;
    target.btn_getcode = null;
    target.rl_back = null;

    this.target = null;
  }
}
