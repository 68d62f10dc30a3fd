/*
 * Connects YhhDetailActivity's view fields to its layout. The constructor looks up each view by id
 * in the source view and assigns it, typed, to the matching field, and unbind sets the same fields
 * back to null. ButterKnife.bind in the activity's onCreate creates this binding, so it must run
 * before the activity touches any of these fields.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The target is kept until unbind, and a non-null target means the bindings are live.
 */
public class YhhDetailActivity_ViewBinding<T extends YhhDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another type throws, with the quoted field
   * name in the error message. All 18 fields are set before the constructor returns.
   */
  @UiThread
  public YhhDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewpager_drinkdetail = Utils.findRequiredViewAsType(source, R.id.viewpager_drinkdetail, "field 'viewpager_drinkdetail'", ViewPager.class);
    target.viewGroup = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'viewGroup'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.img_jz = Utils.findRequiredViewAsType(source, R.id.img_jz, "field 'img_jz'", SimpleDraweeView.class);
    target.tv_jz_name = Utils.findRequiredViewAsType(source, R.id.tv_jz_name, "field 'tv_jz_name'", TextView.class);
    target.tv_jz_sale = Utils.findRequiredViewAsType(source, R.id.tv_jz_sale, "field 'tv_jz_sale'", TextView.class);
    target.rl_jzdetail = Utils.findRequiredViewAsType(source, R.id.rl_jzdetail, "field 'rl_jzdetail'", RelativeLayout.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.rl_pl = Utils.findRequiredViewAsType(source, R.id.rl_pl, "field 'rl_pl'", RelativeLayout.class);
    target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.img_collect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'img_collect'", ImageView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.btn_buy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btn_buy'", Button.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", SimpleDraweeView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Clears every bound field so the activity no longer refers to its views. A second call finds
   * the target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager_drinkdetail = null;
    target.viewGroup = null;
    target.tv_content = null;
    target.img_jz = null;
    target.tv_jz_name = null;
    target.tv_jz_sale = null;
    target.rl_jzdetail = null;
    target.tv_gz = null;
    target.rl_back = null;
    target.rl_like = null;
    target.rl_pl = null;
    target.rl_collect = null;
    target.img_like = null;
    target.img_collect = null;
    target.img_share = null;
    target.btn_buy = null;
    target.img_logo = null;
    target.scrollView = null;

    // Nulling the target last marks the binding as cleared, which the check above relies on.
    this.target = null;
  }
}
