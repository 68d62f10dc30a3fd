/*
 * Connects the eight view fields of a NetRedProActivity to views found by id in a root view, and
 * undoes that on unbind. The activity's fields stay null until this constructor has run, so it has
 * to come before any code that uses them. unbind nulls all eight fields and then the stored
 * target, so it can succeed only once.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NetRedProActivity_ViewBinding<T extends NetRedProActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null left behind is the already-cleared
   * marker.
   */
  protected T target;

  @UiThread
  public NetRedProActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The three grids share one view class, so only the resource id tells them apart; the quoted
    // string names the field in the error raised when a view is missing.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.gridview_type = Utils.findRequiredViewAsType(source, R.id.gridview_type, "field 'gridview_type'", GridView.class);
    target.gridview_adproduct = Utils.findRequiredViewAsType(source, R.id.gridview_adproduct, "field 'gridview_adproduct'", GridView.class);
    target.xrecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'xrecyclerview'", XRecyclerView.class);
    target.viewpager_banner = Utils.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'viewpager_banner'", ViewPager.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;
    target.gridview_type = null;
    target.gridview_adproduct = null;
    target.xrecyclerview = null;
    target.viewpager_banner = null;
    target.tv_more = null;
    target.rl_back = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
