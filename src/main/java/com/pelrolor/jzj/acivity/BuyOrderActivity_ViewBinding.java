/*
 * Links BuyOrderActivity's order-form views to views found by id under the source view: the back
 * and top bars, the address block, the remark box, the product list, the price and freight labels,
 * the count label and the submit button. unbind sets each of them back to null.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ListViewForScrollView;

/**
 * Binding for BuyOrderActivity that fills and later clears its thirteen bound views.
 */
public class BuyOrderActivity_ViewBinding<T extends BuyOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BuyOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field when the id is missing or the view type
    // differs, so a layout edit that drops one of these views fails at bind time.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
    // The type check requires the layout to declare ListViewForScrollView under this id; a plain
    // ListView would be rejected.
    target.listview_pro = Utils.findRequiredViewAsType(source, R.id.listview_pro, "field 'listview_pro'", ListViewForScrollView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.btn_order_commit = Utils.findRequiredViewAsType(source, R.id.btn_order_commit, "field 'btn_order_commit'", Button.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_totalcount = Utils.findRequiredViewAsType(source, R.id.tv_totalcount, "field 'tv_totalcount'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views once the binding is
    // released.
    target.rl_back = null;
    target.rl_top = null;
    target.tv_add_address = null;
    target.ed_remark = null;
    target.listview_pro = null;
    target.tv_order_price = null;
    target.tv_freight = null;
    target.btn_order_commit = null;
    target.ll_address = null;
    target.tv_totalcount = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;

    // Setting target to null last is what makes a later unbind call fail the check above.
    this.target = null;
  }
}
