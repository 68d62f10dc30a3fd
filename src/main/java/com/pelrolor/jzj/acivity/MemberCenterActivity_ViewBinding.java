/*
 * Binds MemberCenterActivity's back bar, sign and open images and four VIP text views to views
 * found in a source view, and clears those fields on unbind. No listeners are attached here; the
 * activity registers its own in initListener.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class MemberCenterActivity_ViewBinding<T extends MemberCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MemberCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has the wrong type, so
    // binding stops at the first mismatch.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.img_sign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'img_sign'", ImageView.class);
    target.img_open = Utils.findRequiredViewAsType(source, R.id.img_open, "field 'img_open'", ImageView.class);
    target.tv_hy_level = Utils.findRequiredViewAsType(source, R.id.tv_hy_level, "field 'tv_hy_level'", TextView.class);
    target.tv_hy_level_points = Utils.findRequiredViewAsType(source, R.id.tv_hy_level_points, "field 'tv_hy_level_points'", TextView.class);
    target.tv_hy_points = Utils.findRequiredViewAsType(source, R.id.tv_hy_points, "field 'tv_hy_points'", TextView.class);
    target.tv_hy_next_level = Utils.findRequiredViewAsType(source, R.id.tv_hy_next_level, "field 'tv_hy_next_level'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any further call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.img_sign = null;
    target.img_open = null;
    target.tv_hy_level = null;
    target.tv_hy_level_points = null;
    target.tv_hy_points = null;
    target.tv_hy_next_level = null;

    this.target = null;
  }
}
