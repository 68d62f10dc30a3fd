/*
 * Binds the view fields of MainFrgament for ButterKnife: the constructor looks up each view by id
 * inside the source view and writes it straight into the fragment, and unbind sets the same 38
 * fields back to null and drops the fragment reference. The fields are written directly, so they
 * must be visible from this package and must not be private. The constructor must run before the
 * fragment touches any of these views, and unbind must be called only once.
 */
package com.pelrolor.jzj.fragment.mainpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFrgament_ViewBinding<T extends MainFrgament> implements Unbinder {
  /**
   * The bound fragment; it is non-null from construction until unbind, and that null check is how
   * a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public MainFrgament_ViewBinding(T target, View source) {
    // The reference is stored before the lookups, so unbind can reach the same fragment later.
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from the layout or the found
    // view cannot be cast to the given class, so a layout change that removes or retypes any of
    // these views fails here rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The five grid fields share the custom GridViewForScrollView type, so every one of their ids
    // must point to that class in the layout.
    target.gridview_xsg = Utils.findRequiredViewAsType(source, R.id.gridview_xsg, "field 'gridview_xsg'", GridViewForScrollView.class);
    target.gridview_yhh = Utils.findRequiredViewAsType(source, R.id.gridview_yhh, "field 'gridview_yhh'", GridViewForScrollView.class);
    target.gridview_jxhd = Utils.findRequiredViewAsType(source, R.id.gridview_jxhd, "field 'gridview_jxhd'", GridViewForScrollView.class);
    target.gridview_rxgj = Utils.findRequiredViewAsType(source, R.id.gridview_rxgj, "field 'gridview_rxgj'", GridViewForScrollView.class);
    target.gridview_jz = Utils.findRequiredViewAsType(source, R.id.gridview_jz, "field 'gridview_jz'", GridViewForScrollView.class);
    target.ed_serach = Utils.findRequiredViewAsType(source, R.id.ed_serach, "field 'ed_serach'", EditText.class);
    target.img_msg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
    // The two pagers are looked up as support-library ViewPager, so the layout has to use that
    // class for both ids.
    target.viewpager_main_banner = Utils.findRequiredViewAsType(source, R.id.viewpager_main_banner, "field 'viewpager_main_banner'", ViewPager.class);
    target.viewpager_menu = Utils.findRequiredViewAsType(source, R.id.viewpager_menu, "field 'viewpager_menu'", ViewPager.class);
    // Both image views for this section and for img_jz are looked up as Fresco's SimpleDraweeView,
    // not as a plain ImageView.
    target.img_jxhd = Utils.findRequiredViewAsType(source, R.id.img_jxhd, "field 'img_jxhd'", SimpleDraweeView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_product = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tv_product'", TextView.class);
    target.tv_categoryName = Utils.findRequiredViewAsType(source, R.id.tv_categoryName, "field 'tv_categoryName'", TextView.class);
    target.tv_countryName = Utils.findRequiredViewAsType(source, R.id.tv_countryName, "field 'tv_countryName'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_jz_name = Utils.findRequiredViewAsType(source, R.id.tv_jz_name, "field 'tv_jz_name'", TextView.class);
    target.tv_jz_foucs = Utils.findRequiredViewAsType(source, R.id.tv_jz_foucs, "field 'tv_jz_foucs'", TextView.class);
    target.img_jz = Utils.findRequiredViewAsType(source, R.id.img_jz, "field 'img_jz'", SimpleDraweeView.class);
    target.tv_h = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
    target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
    target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tv_starttime'", TextView.class);
    target.rl_recommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rl_recommend'", RelativeLayout.class);
    target.rl_jz = Utils.findRequiredViewAsType(source, R.id.rl_jz, "field 'rl_jz'", RelativeLayout.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.img_xsg = Utils.findRequiredViewAsType(source, R.id.img_xsg, "field 'img_xsg'", ImageView.class);
    target.img_qd = Utils.findRequiredViewAsType(source, R.id.img_qd, "field 'img_qd'", ImageView.class);
    target.img_phb = Utils.findRequiredViewAsType(source, R.id.img_phb, "field 'img_phb'", ImageView.class);
    target.img_xpsf = Utils.findRequiredViewAsType(source, R.id.img_xpsf, "field 'img_xpsf'", ImageView.class);
    target.img_yhh = Utils.findRequiredViewAsType(source, R.id.img_yhh, "field 'img_yhh'", ImageView.class);
    target.img_recommend = Utils.findRequiredViewAsType(source, R.id.img_recommend, "field 'img_recommend'", ImageView.class);
    target.ll_wntj = Utils.findRequiredViewAsType(source, R.id.ll_wntj, "field 'll_wntj'", LinearLayout.class);
    target.ll_jz = Utils.findRequiredViewAsType(source, R.id.ll_jz, "field 'll_jz'", LinearLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // findRequiredView only checks that the view exists and returns a plain View, so this field is
    // typed as View and no cast check is made.
    target.view_red_circle = Utils.findRequiredView(source, R.id.view_red_circle, "field 'view_red_circle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field is set to null so the fragment keeps no views after unbinding; code that reads
    // them afterwards gets null.
    target.refreshLayout = null;
    target.gridview_xsg = null;
    target.gridview_yhh = null;
    target.gridview_jxhd = null;
    target.gridview_rxgj = null;
    target.gridview_jz = null;
    target.ed_serach = null;
    target.img_msg = null;
    target.viewpager_main_banner = null;
    target.viewpager_menu = null;
    target.img_jxhd = null;
    target.img = null;
    target.tv_name = null;
    target.tv_product = null;
    target.tv_categoryName = null;
    target.tv_countryName = null;
    target.tv_price = null;
    target.tv_jz_name = null;
    target.tv_jz_foucs = null;
    target.img_jz = null;
    target.tv_h = null;
    target.tv_m = null;
    target.tv_s = null;
    target.tv_starttime = null;
    target.rl_recommend = null;
    target.rl_jz = null;
    target.tv_gz = null;
    target.img_xsg = null;
    target.img_qd = null;
    target.img_phb = null;
    target.img_xpsf = null;
    target.img_yhh = null;
    target.img_recommend = null;
    target.ll_wntj = null;
    target.ll_jz = null;
    target.rl_nodata = null;
    target.scrollView = null;
    target.view_red_circle = null;

    // Clearing target last both releases the fragment and turns on the repeated-unbind check
    // above.
    this.target = null;
  }
}
