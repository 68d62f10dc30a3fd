/*
 * Binds the DrinkManorActivity view fields to views in its layout and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws naming the field if
 * the view is absent or of the wrong class, and writes the result into the activity. unbind nulls
 * those same fields, then nulls its own target so that a repeated call throws instead of running
 * twice.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DrinkManorActivity_ViewBinding<T extends DrinkManorActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null means the bindings are gone.
   */
  protected T target;

  @UiThread
  public DrinkManorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The manor's product list is an XRecyclerView, the pull-to-refresh and load-more RecyclerView
    // from the xrecyclerview library.
    target.recyclerView_drink = Utils.findRequiredViewAsType(source, R.id.recyclerView_drink, "field 'recyclerView_drink'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // img_drinkmanor is a Fresco SimpleDraweeView, while img_up_price, img_down_price and
    // img_jz_bg below are plain ImageViews, so the layout must use these exact classes for each
    // id.
    target.img_drinkmanor = Utils.findRequiredViewAsType(source, R.id.img_drinkmanor, "field 'img_drinkmanor'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    target.tv_zh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tv_zh'", TextView.class);
    target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.img_up_price = Utils.findRequiredViewAsType(source, R.id.img_up_price, "field 'img_up_price'", ImageView.class);
    target.img_down_price = Utils.findRequiredViewAsType(source, R.id.img_down_price, "field 'img_down_price'", ImageView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.img_jz_bg = Utils.findRequiredViewAsType(source, R.id.img_jz_bg, "field 'img_jz_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, when target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_drink = null;
    target.rl_back = null;
    target.img_drinkmanor = null;
    target.tv_name = null;
    target.tv_gz = null;
    target.tv_introduce = null;
    target.tv_zh = null;
    target.tv_sx = null;
    target.tv_price = null;
    target.tv_xl = null;
    target.img_up_price = null;
    target.img_down_price = null;
    target.rl_nodata = null;
    target.img_jz_bg = null;

    // Cleared after the fields so the guard above rejects any later call.
    this.target = null;
  }
}
