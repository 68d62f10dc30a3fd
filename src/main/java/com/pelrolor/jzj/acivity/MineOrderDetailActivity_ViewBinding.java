/*
 * Connects the order-detail screen's views to the fields of a MineOrderDetailActivity. The
 * constructor finds each required view by id in the source view and assigns it to the target's
 * field. These views include the status and contact text, the action buttons, the layout
 * containers and a list from the XRecyclerView library. unbind reverses this by setting each field
 * to null, then forgets the target. The constructor must run before the activity touches these
 * fields. unbind may be called once per binding, because a repeat call throws.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineOrderDetailActivity_ViewBinding<T extends MineOrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails fast with an exception if the id is missing from the inflated layout or
    // the view is not of the requested class. So a layout change that drops or retypes one of
    // these views shows up as soon as the screen opens, not later as a null field.
    target.tv_order_status = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tv_order_status'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.btn_logistics = Utils.findRequiredViewAsType(source, R.id.btn_logistics, "field 'btn_logistics'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.btn_receivi = Utils.findRequiredViewAsType(source, R.id.btn_receivi, "field 'btn_receivi'", Button.class);
    target.btn_evaluate = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'btn_evaluate'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_kf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tv_kf'", TextView.class);
    target.tv_mineaddress = Utils.findRequiredViewAsType(source, R.id.tv_mineaddress, "field 'tv_mineaddress'", TextView.class);
    target.ll_wl = Utils.findRequiredViewAsType(source, R.id.ll_wl, "field 'll_wl'", LinearLayout.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    // The list view comes from the XRecyclerView library, so the layout must declare that class at
    // this id, not a plain RecyclerView.
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is read into a local first. A null value here means the bindings were already
    // cleared, and that is reported as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_order_status = null;
    target.tv_phone = null;
    target.tv_refund = null;
    target.btn_logistics = null;
    target.rl_back = null;
    target.tv_name = null;
    target.btn_pay = null;
    target.btn_cancle = null;
    target.btn_receivi = null;
    target.btn_evaluate = null;
    target.btn_delete = null;
    target.rl_bottom = null;
    target.rl_top = null;
    target.tv_kf = null;
    target.tv_mineaddress = null;
    target.ll_wl = null;
    target.tv_order = null;
    target.tv_copy = null;
    target.xrecyclerview = null;

    // Dropping the target both releases the activity and makes any later unbind call hit the check
    // above.
    this.target = null;
  }
}
