/*
 * Binds each @BindView field of SearchDrinkActivity to the view with the matching id inside a
 * source view, and clears those fields again in unbind. ButterKnife.bind in onCreate reaches this
 * class. Unbind may run only once, because a second call finds target already null and throws.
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

public class SearchDrinkActivity_ViewBinding<T extends SearchDrinkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchDrinkActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given type. The quoted text names the
    // field in that error.
    target.recyclerView_country_drink = Utils.findRequiredViewAsType(source, R.id.recyclerView_country_drink, "field 'recyclerView_country_drink'", XRecyclerView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_zh = Utils.findRequiredViewAsType(source, R.id.tv_zh, "field 'tv_zh'", TextView.class);
    target.tv_sx = Utils.findRequiredViewAsType(source, R.id.tv_sx, "field 'tv_sx'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_xl = Utils.findRequiredViewAsType(source, R.id.tv_xl, "field 'tv_xl'", TextView.class);
    target.img_up_price = Utils.findRequiredViewAsType(source, R.id.img_up_price, "field 'img_up_price'", ImageView.class);
    target.img_down_price = Utils.findRequiredViewAsType(source, R.id.img_down_price, "field 'img_down_price'", ImageView.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views.
    target.recyclerView_country_drink = null;
    target.rl_back = null;
    target.tv_zh = null;
    target.tv_sx = null;
    target.tv_price = null;
    target.tv_xl = null;
    target.img_up_price = null;
    target.img_down_price = null;
    target.rl_nodata = null;

    this.target = null;
  }
}
