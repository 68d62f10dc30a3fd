/*
 * Binds the back layout and the order-detail button of a PayOrderSuccessActivity from a root view
 * by id. On unbind it nulls both fields and then the target, so a repeat unbind throws
 * IllegalStateException.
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

public class PayOrderSuccessActivity_ViewBinding<T extends PayOrderSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PayOrderSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the layout or the view is not of the given class.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.btn_order_detail = Utils.findRequiredViewAsType(source, R.id.btn_order_detail, "field 'btn_order_detail'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.btn_order_detail = null;

    this.target = null;
  }
}
