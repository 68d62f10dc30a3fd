/*
 * Binds the view fields of a DrinkDetailActivity to views in an inflated layout and later clears
 * them. The constructor looks up each view by its resource id with Utils.findRequiredViewAsType
 * and stores it straight into the activity's package-visible field, so the activity can use those
 * fields as soon as the binding is built. unbind reverses this: it nulls the same fields on the
 * activity and then drops its own target reference. After that, a second unbind call throws
 * instead of running again.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Generic over T so subclasses of DrinkDetailActivity can reuse this binding; the Unbinder
 * interface is what callers hold to release the views later.
 */
public class DrinkDetailActivity_ViewBinding<T extends DrinkDetailActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it stays non-null from construction until unbind, and
   * its null value is how unbind detects that it already ran.
   */
  protected T target;

  /**
   * Must run on the UI thread, because it reads the view hierarchy under source, which is normally
   * the activity's inflated content view.
   */
  @UiThread
  public DrinkDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message when the id is missing from
    // source or the view is not of the given class, so a layout change shows up here instead of as
    // a later null.
    target.girdview_drinkdetailjz = Utils.findRequiredViewAsType(source, R.id.girdview_drinkdetailjz, "field 'girdview_drinkdetailjz'", GridViewForScrollView.class);
    target.viewpager_drinkdetail = Utils.findRequiredViewAsType(source, R.id.viewpager_drinkdetail, "field 'viewpager_drinkdetail'", ViewPager.class);
    target.tv_all_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tv_all_evaluate'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", TextView.class);
    // SimpleDraweeView is the Fresco image view, so these image fields are filled from image URLs
    // rather than local drawables.
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", SimpleDraweeView.class);
    target.tv_vipname = Utils.findRequiredViewAsType(source, R.id.tv_vipname, "field 'tv_vipname'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.img_jz = Utils.findRequiredViewAsType(source, R.id.img_jz, "field 'img_jz'", SimpleDraweeView.class);
    target.tv_jz_name = Utils.findRequiredViewAsType(source, R.id.tv_jz_name, "field 'tv_jz_name'", TextView.class);
    target.tv_jz_sale = Utils.findRequiredViewAsType(source, R.id.tv_jz_sale, "field 'tv_jz_sale'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.img_brand = Utils.findRequiredViewAsType(source, R.id.img_brand, "field 'img_brand'", SimpleDraweeView.class);
    target.img_kjsp = Utils.findRequiredViewAsType(source, R.id.img_kjsp, "field 'img_kjsp'", SimpleDraweeView.class);
    // ListViewForScrollView and GridViewForScrollView are the project's own list and grid types;
    // they are bound by their exact class, so the layout must declare those types and not the
    // plain widgets.
    target.listview_img = Utils.findRequiredViewAsType(source, R.id.listview_img, "field 'listview_img'", ListViewForScrollView.class);
    target.tv_add_buycar = Utils.findRequiredViewAsType(source, R.id.tv_add_buycar, "field 'tv_add_buycar'", TextView.class);
    // The page's ScrollView is bound like any other view; the nested list and grid above are
    // inside its hierarchy as laid out in the XML.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.rl_jzdetail = Utils.findRequiredViewAsType(source, R.id.rl_jzdetail, "field 'rl_jzdetail'", RelativeLayout.class);
    target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.tv_carcount = Utils.findRequiredViewAsType(source, R.id.tv_carcount, "field 'tv_carcount'", TextView.class);
    target.tv_hd_price = Utils.findRequiredViewAsType(source, R.id.tv_hd_price, "field 'tv_hd_price'", TextView.class);
    target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
    target.rl_evaluate = Utils.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rl_evaluate'", RelativeLayout.class);
    target.rl_kf = Utils.findRequiredViewAsType(source, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.rl_bottom_xsg = Utils.findRequiredViewAsType(source, R.id.rl_bottom_xsg, "field 'rl_bottom_xsg'", RelativeLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_countdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'll_countdown'", LinearLayout.class);
    target.tv_xsgbuy = Utils.findRequiredViewAsType(source, R.id.tv_xsgbuy, "field 'tv_xsgbuy'", TextView.class);
    // tv_h, tv_m and tv_s are three separate TextViews bound next to ll_countdown, each found by
    // its own id.
    target.tv_h = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here; a field added there must also be nulled
    // here or its view stays referenced.
    target.girdview_drinkdetailjz = null;
    target.viewpager_drinkdetail = null;
    target.tv_all_evaluate = null;
    target.tv_buy = null;
    target.tv_price = null;
    target.tv_name = null;
    target.tv_evaluate_count = null;
    target.img_vip = null;
    target.tv_vipname = null;
    target.tv_content = null;
    target.rl_back = null;
    target.img_jz = null;
    target.tv_jz_name = null;
    target.tv_jz_sale = null;
    target.tv_product = null;
    target.tv_brand = null;
    target.img_brand = null;
    target.img_kjsp = null;
    target.listview_img = null;
    target.tv_add_buycar = null;
    target.scrollView = null;
    target.rl_jzdetail = null;
    target.rl_collect = null;
    target.img_share = null;
    target.img_collect = null;
    target.tv_carcount = null;
    target.tv_hd_price = null;
    target.ll_coupon = null;
    target.rl_evaluate = null;
    target.rl_kf = null;
    target.ll_evaluate = null;
    target.rl_car = null;
    target.rl_bottom_xsg = null;
    target.ll_bottom = null;
    target.ll_countdown = null;
    target.tv_xsgbuy = null;
    target.tv_h = null;
    target.tv_m = null;
    target.tv_s = null;
    target.viewGroup = null;

    // Clearing the target last is what makes the check above reject any later call.
    this.target = null;
  }
}
