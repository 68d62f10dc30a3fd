/*
 * Binds the views for RevokeRefundActivity's @BindView fields. ButterKnife.bind(this) in onCreate
 * reaches this constructor, which looks up each of the 17 views by id in the source view and
 * stores it in the matching field of the activity. unbind sets every one of those fields back to
 * null and then drops the target. A second call to unbind throws instead of running again.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class RevokeRefundActivity_ViewBinding<T extends RevokeRefundActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards is what marks the bindings as already
   * cleared.
   */
  protected T target;

  @UiThread
  public RevokeRefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class. The quoted field name goes into that error message.
    target.tv_drinkname = Utils.findRequiredViewAsType(source, R.id.tv_drinkname, "field 'tv_drinkname'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_allprice = Utils.findRequiredViewAsType(source, R.id.tv_allprice, "field 'tv_allprice'", TextView.class);
    target.tv_allcount = Utils.findRequiredViewAsType(source, R.id.tv_allcount, "field 'tv_allcount'", TextView.class);
    target.img_jz = Utils.findRequiredViewAsType(source, R.id.img_jz, "field 'img_jz'", SimpleDraweeView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_couponprice = Utils.findRequiredViewAsType(source, R.id.tv_couponprice, "field 'tv_couponprice'", TextView.class);
    target.tv_refund_price = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tv_refund_price'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", ContainsEmojiEditText.class);
    target.btn_commint = Utils.findRequiredViewAsType(source, R.id.btn_commint, "field 'btn_commint'", Button.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise write nulls into fields that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_drinkname = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_allprice = null;
    target.tv_allcount = null;
    target.img_jz = null;
    target.img = null;
    target.rl_back = null;
    target.tv_order = null;
    target.tv_content = null;
    target.tv_couponprice = null;
    target.tv_refund_price = null;
    target.rl_coupon = null;
    target.ed_remark = null;
    target.btn_commint = null;
    target.gridview = null;
    target.tv_select = null;

    // Cleared last, after the fields, so the null check above rejects any later call.
    this.target = null;
  }
}
