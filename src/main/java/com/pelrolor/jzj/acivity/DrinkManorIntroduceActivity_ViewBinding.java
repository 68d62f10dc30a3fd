/*
 * Binds the back layout, VideoView and two ImageViews of DrinkManorIntroduceActivity to views
 * found by id in source. Each lookup throws if the id is missing or the view has another class.
 * unbind nulls all four fields and then the target, so a second unbind throws.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class DrinkManorIntroduceActivity_ViewBinding<T extends DrinkManorIntroduceActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DrinkManorIntroduceActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", VideoView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.img_title = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'img_title'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target shows that unbind already ran, so this call fails instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.videoview = null;
    target.img = null;
    target.img_title = null;

    this.target = null;
  }
}
