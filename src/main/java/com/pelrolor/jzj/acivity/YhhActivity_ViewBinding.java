/*
 * Binds the four views YhhActivity uses: the constructor looks each one up by id in source and
 * stores it, cast, in target. unbind sets those fields and target to null, so a second call throws
 * IllegalStateException. Both run on the UI thread.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

@SuppressWarnings("ALL")
public class YhhActivity_ViewBinding<T extends YhhActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YhhActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted field name is used in that
    // error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'", LinearLayout.class);
    target.hscrollview = Utils.findRequiredViewAsType(source, R.id.hscrollview, "field 'hscrollview'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_back = null;
    target.pager = null;
    target.liear = null;
    target.hscrollview = null;

    this.target = null;
  }
}
