/*
 * Binds six views from an inflated layout into the fields of a ProRankingActivity and releases
 * them again. The constructor looks each view up by id in the source view and casts it to the
 * field's type. unbind nulls the same fields, so the activity no longer holds the views.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProRankingActivity_ViewBinding<T extends ProRankingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProRankingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain all six ids.
    target.gridview_type = Utils.findRequiredViewAsType(source, R.id.gridview_type, "field 'gridview_type'", GridView.class);
    target.recyclerView_proranking = Utils.findRequiredViewAsType(source, R.id.recyclerView_proranking, "field 'recyclerView_proranking'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails at this check because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview_type = null;
    target.recyclerView_proranking = null;
    target.rl_back = null;
    target.hscrollview = null;
    target.pager = null;
    target.liear = null;

    this.target = null;
  }
}
