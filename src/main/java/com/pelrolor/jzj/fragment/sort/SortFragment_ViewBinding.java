/*
 * Butter Knife binding for SortFragment. The constructor looks up each bound view id in the
 * inflated layout and assigns it to the matching fragment field, and unbind clears those fields
 * again. Utils.findRequiredViewAsType throws, naming the field, when an id is missing or the view
 * has another type. unbind works once; a second call throws because the target has already been
 * cleared.
 */
package com.pelrolor.jzj.fragment.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.GridViewForScrollView;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SortFragment_ViewBinding<T extends SortFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind.
   */
  protected T target;

  @UiThread
  public SortFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.gridview_zdj = Utils.findRequiredViewAsType(source, R.id.gridview_zdj, "field 'gridview_zdj'", GridViewForScrollView.class);
    target.ed_serach = Utils.findRequiredViewAsType(source, R.id.ed_serach, "field 'ed_serach'", EditText.class);
    target.listview_country = Utils.findRequiredViewAsType(source, R.id.listview_country, "field 'listview_country'", ListViewForScrollView.class);
    target.viewpager_menu = Utils.findRequiredViewAsType(source, R.id.viewpager_menu, "field 'viewpager_menu'", ViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.gridview_zdj = null;
    target.ed_serach = null;
    target.listview_country = null;
    target.viewpager_menu = null;
    target.viewGroup = null;
    target.scrollView = null;

    // Clearing the target is what makes any later unbind throw.
    this.target = null;
  }
}
