/*
 * Fills the five @BindView fields of ChangePhoneActivity from the inflated layout and clears them
 * again on unbind.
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

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view or a wrong type fails with the quoted field description, so the layout must contain all
    // five ids.
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", ContainsEmojiEditText.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_code = null;
    target.btn_getcode = null;
    target.tv_title = null;
    target.rl_back = null;
    target.btn_next = null;

    // Clearing target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
