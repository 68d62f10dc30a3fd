/*
 * Fills the five @BindView fields of ChanegNewPhoneActivity from the inflated layout and clears
 * them again on unbind.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class ChanegNewPhoneActivity_ViewBinding<T extends ChanegNewPhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChanegNewPhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view or a wrong type fails with the quoted field description, so the layout must contain all
    // five ids.
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ContainsEmojiEditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", ContainsEmojiEditText.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_phone = null;
    target.btn_ok = null;
    target.btn_getcode = null;
    target.ed_code = null;
    target.rl_back = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
