/*
 * Connects SignInActivity's nine annotated fields to views in activity_sign_in. The constructor
 * finds each id under source and casts the view to the field's type, and unbind sets the same
 * fields back to null. SignInActivity calls ButterKnife.bind(this) right after setContentView, and
 * that call creates this object. So every listed id must be in that layout before initData touches
 * tv_yearmonth or gridview.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_signstate = Utils.findRequiredViewAsType(source, R.id.tv_signstate, "field 'tv_signstate'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_yearmonth = Utils.findRequiredViewAsType(source, R.id.tv_yearmonth, "field 'tv_yearmonth'", TextView.class);
    target.img_before = Utils.findRequiredViewAsType(source, R.id.img_before, "field 'img_before'", ImageView.class);
    target.img_next = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'img_next'", ImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tv_jf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'tv_jf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_signstate = null;
    target.tv_sign = null;
    target.tv_yearmonth = null;
    target.img_before = null;
    target.img_next = null;
    target.gridview = null;
    target.rl_back = null;
    target.ll_status = null;
    target.tv_jf = null;

    // Clearing target releases the activity and is what the check above detects.
    this.target = null;
  }
}
