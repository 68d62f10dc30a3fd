/*
 * Binds the cart fragment's view fields. The constructor looks up each of the fourteen ids in the
 * given root view, checks the view's type and stores it on target, and unbind clears those fields
 * again. It must be built on the UI thread once the layout is inflated. unbind may run once per
 * instance, since it clears target at the end and a second call throws IllegalStateException.
 */
package com.pelrolor.jzj.fragment.shoppingcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShoppingCarFragment_ViewBinding<T extends ShoppingCarFragment> implements Unbinder {
  /**
   * The fragment whose fields are bound; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public ShoppingCarFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the library's error message if the id is missing or the
    // view has another type.
    target.gridview_shoppingcar_drink = Utils.findRequiredViewAsType(source, R.id.gridview_shoppingcar_drink, "field 'gridview_shoppingcar_drink'", GridViewForScrollView.class);
    target.recyclerView_shoppingcar = Utils.findRequiredViewAsType(source, R.id.recyclerView_shoppingcar, "field 'recyclerView_shoppingcar'", XRecyclerView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rl_buy = Utils.findRequiredViewAsType(source, R.id.rl_buy, "field 'rl_buy'", RelativeLayout.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
    target.img_all = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'img_all'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_hj = Utils.findRequiredViewAsType(source, R.id.tv_hj, "field 'tv_hj'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the old view tree, so those views are
    // not reached after unbinding.
    target.gridview_shoppingcar_drink = null;
    target.recyclerView_shoppingcar = null;
    target.rl_bottom = null;
    target.tv_edit = null;
    target.tv_price = null;
    target.rl_buy = null;
    target.btn_pay = null;
    target.img_all = null;
    target.scrollView = null;
    target.ll_shop = null;
    target.tv_buy = null;
    target.tv_hj = null;
    target.tv_like = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
