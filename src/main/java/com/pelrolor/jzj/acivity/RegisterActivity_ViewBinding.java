/*
 * Connects RegisterActivity's eight annotated fields to views found in a layout and clears them
 * again. The constructor looks up each id in source and assigns it to the matching field of
 * target. unbind nulls the same fields and drops target, so each binding can be cleared once.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegisterActivity_ViewBinding(T target, View source) {
    // Each lookup requires the view to exist with the given type. The quoted field name is the
    // label ButterKnife uses in the error it raises otherwise.
    this.target = target;

    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ContainsEmojiEditText.class);
    target.btn_reg = Utils.findRequiredViewAsType(source, R.id.btn_reg, "field 'btn_reg'", Button.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", ContainsEmojiEditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", ContainsEmojiEditText.class);
    target.ed_invite = Utils.findRequiredViewAsType(source, R.id.ed_invite, "field 'ed_invite'", ContainsEmojiEditText.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_phone = null;
    target.btn_reg = null;
    target.btn_getcode = null;
    target.ed_code = null;
    target.ed_pwd = null;
    target.ed_invite = null;
    target.rl_back = null;
    target.ll_agreement = null;

    // Clearing target last arms the check above and releases the activity reference.
    this.target = null;
  }
}
