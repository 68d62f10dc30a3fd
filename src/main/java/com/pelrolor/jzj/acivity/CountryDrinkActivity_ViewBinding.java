/*
 * Connects the view fields of CountryDrinkActivity to views found in a source view, and clears
 * them again. The constructor looks up each field's id in source and casts it to the field's type,
 * so all nine fields are set before it returns. unbind nulls the same nine fields and the stored
 * target. A second call to unbind finds target null and throws IllegalStateException.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CountryDrinkActivity_ViewBinding<T extends CountryDrinkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CountryDrinkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised when the view is absent or has another type.
    target.recyclerView_country_drink = Utils.findRequiredViewAsType(source, R.id.recyclerView_country_drink, "field 'recyclerView_country_drink'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_zh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tv_zh'", TextView.class);
    target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.img_up_price = Utils.findRequiredViewAsType(source, R.id.img_up_price, "field 'img_up_price'", ImageView.class);
    target.img_down_price = Utils.findRequiredViewAsType(source, R.id.img_down_price, "field 'img_down_price'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView_country_drink = null;
    target.rl_back = null;
    target.tv_zh = null;
    target.tv_sx = null;
    target.tv_price = null;
    target.tv_xl = null;
    target.img_up_price = null;
    target.img_down_price = null;
    target.tv_title = null;

    this.target = null;
  }
}
