/*
 * Connects PayPassFrogetSetActivity's five view fields to the views of an inflated layout and
 * later releases them. The constructor looks up each id under source with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has another type, and
 * writes the result into the target's fields. unbind sets those fields back to null and drops the
 * target.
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

public class PayPassFrogetSetActivity_ViewBinding<T extends PayPassFrogetSetActivity> implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings are already cleared.
   */
  protected T target;

  @UiThread
  public PayPassFrogetSetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
    target.ed_new_pwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'ed_new_pwd'", EditText.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_resetpaypwd = Utils.findRequiredViewAsType(source, R.id.tv_resetpaypwd, "field 'tv_resetpaypwd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_pwd = null;
    target.ed_new_pwd = null;
    target.btn_finish = null;
    target.rl_back = null;
    target.tv_resetpaypwd = null;

    this.target = null;
  }
}
