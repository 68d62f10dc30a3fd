/*
 * Connects PayPwdSettingActivity's four view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each id under source with Utils.findRequiredViewAsType,
 * which throws if a view is missing or has another type. unbind sets the fields to null and drops
 * the target.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class PayPwdSettingActivity_ViewBinding<T extends PayPwdSettingActivity> implements Unbinder {
  /**
   * Null once unbind has run.
   */
  protected T target;

  @UiThread
  public PayPwdSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btn_finish'", Button.class);
    target.ed_new_pwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'ed_new_pwd'", EditText.class);
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.btn_finish = null;
    target.ed_new_pwd = null;
    target.ed_pwd = null;

    this.target = null;
  }
}
