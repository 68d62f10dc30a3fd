/*
 * Assigns RefundDetailActivity's three text views, its cancel button and its back layout from the
 * given root by id, checking each type, and clears them on unbind. Binding has to happen before
 * initListener attaches click handlers to btn_cancle and rl_back. A missing or mistyped view fails
 * at once instead of leaving a null field.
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

public class RefundDetailActivity_ViewBinding<T extends RefundDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_refund_remark = Utils.findRequiredViewAsType(source, R.id.tv_refund_remark, "field 'tv_refund_remark'", TextView.class);
    target.tv_refundprice = Utils.findRequiredViewAsType(source, R.id.tv_refundprice, "field 'tv_refundprice'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. target is set to null only after every field has been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_refund_remark = null;
    target.tv_refundprice = null;
    target.tv_time = null;
    target.btn_cancle = null;
    target.rl_back = null;

    this.target = null;
  }
}
