/*
 * Binds the seven CommunityFragment view fields for ButterKnife by looking up each view by id in
 * the source view, and clears them again in unbind. The fields are assigned directly, so they must
 * not be private in CommunityFragment.
 */
package com.pelrolor.jzj.fragment.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sum.slike.SuperLikeLayout;

public class CommunityFragment_ViewBinding<T extends CommunityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type.
    target.recyclerView_community = Utils.findRequiredViewAsType(source, R.id.recyclerView_community, "field 'recyclerView_community'", XRecyclerView.class);
    target.img_msg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'img_msg'", ImageView.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.tv_sy = Utils.findRequiredViewAsType(source, R.id.tv_sy, "field 'tv_sy'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.super_like_layout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'super_like_layout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_community = null;
    target.img_msg = null;
    target.tv_gz = null;
    target.tv_sy = null;
    target.img = null;
    target.rl_nodata = null;
    target.super_like_layout = null;

    // Dropping the fragment reference marks the bindings as cleared.
    this.target = null;
  }
}
