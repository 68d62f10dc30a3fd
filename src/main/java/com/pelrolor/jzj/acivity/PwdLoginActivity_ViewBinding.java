/*
 * Looks up the phone and password fields, login button, reset link and back control of
 * PwdLoginActivity by id in the source view and stores them in its fields. unbind nulls those five
 * fields and the stored target.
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

public class PwdLoginActivity_ViewBinding<T extends PwdLoginActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PwdLoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the quoted field name
    // in the message, so the login layout must define all five.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ContainsEmojiEditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", ContainsEmojiEditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_resetpwd = Utils.findRequiredViewAsType(source, R.id.tv_resetpwd, "field 'tv_resetpwd'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_phone = null;
    target.ed_pwd = null;
    target.btn_login = null;
    target.tv_resetpwd = null;
    target.rl_back = null;

    this.target = null;
  }
}
