/*
 * Connects MainActivity's bottom bar, tab layouts, icons and labels to views found in a source
 * view, and routes touches on the five tab layouts (ll_home, ll_fl, ll_sq, ll_gwc, ll_mine) to
 * target.onTouch. The constructor looks up each id and stores the view in the activity's field.
 * For the touchable layouts it also keeps the view in a private field, so unbind can later detach
 * the listener. unbind reverses all of this and may run only once; a second call throws.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.hjm.bottomtabbar.BottomTabBar;

/**
 * The type parameter lets one binding serve MainActivity and its subclasses; target holds the
 * activity until unbind clears it.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_home view so unbind can remove its touch listener; the four view fields below do
   * the same for ll_fl, ll_sq, ll_gwc and ll_mine, in that order.
   */
  private View view2131296645;

  private View view2131296641;

  private View view2131296661;

  private View view2131296644;

  private View view2131296653;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view is not a BottomTabBar, so a layout mismatch surfaces here rather than as a later null.
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", BottomTabBar.class);
    // Each tab layout is looked up once, then cast, stored and given a listener; the local view is
    // reused for all five layouts.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onTouch'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    view2131296645 = view;
    // Each listener returns whatever target.onTouch returns; a true result consumes the touch, so
    // the layout does no further handling of that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fl, "field 'll_fl' and method 'onTouch'");
    target.ll_fl = Utils.castView(view, R.id.ll_fl, "field 'll_fl'", LinearLayout.class);
    view2131296641 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sq, "field 'll_sq' and method 'onTouch'");
    target.ll_sq = Utils.castView(view, R.id.ll_sq, "field 'll_sq'", LinearLayout.class);
    view2131296661 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gwc, "field 'll_gwc' and method 'onTouch'");
    target.ll_gwc = Utils.castView(view, R.id.ll_gwc, "field 'll_gwc'", LinearLayout.class);
    view2131296644 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'll_mine' and method 'onTouch'");
    target.ll_mine = Utils.castView(view, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    view2131296653 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // Icons and labels are bound as plain fields with no listeners.
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    target.img_fl = Utils.findRequiredViewAsType(source, R.id.img_fl, "field 'img_fl'", ImageView.class);
    target.img_sq = Utils.findRequiredViewAsType(source, R.id.img_sq, "field 'img_sq'", ImageView.class);
    target.img_gwc = Utils.findRequiredViewAsType(source, R.id.img_gwc, "field 'img_gwc'", ImageView.class);
    target.img_mine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'img_mine'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_fl = Utils.findRequiredViewAsType(source, R.id.tv_fl, "field 'tv_fl'", TextView.class);
    target.tv_gwc = Utils.findRequiredViewAsType(source, R.id.tv_gwc, "field 'tv_gwc'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking target first makes a second unbind throw instead of touching the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottom_bar = null;
    target.ll_home = null;
    target.ll_fl = null;
    target.ll_sq = null;
    target.ll_gwc = null;
    target.ll_mine = null;
    target.img_home = null;
    target.img_fl = null;
    target.img_sq = null;
    target.img_gwc = null;
    target.img_mine = null;
    target.tv_home = null;
    target.tv_fl = null;
    target.tv_gwc = null;
    target.tv_mine = null;

    // Removing each touch listener drops the anonymous class that holds the final target, so the
    // views stop referencing the activity; each view field is nulled right after.
    view2131296645.setOnTouchListener(null);
    view2131296645 = null;
    view2131296641.setOnTouchListener(null);
    view2131296641 = null;
    view2131296661.setOnTouchListener(null);
    view2131296661 = null;
    view2131296644.setOnTouchListener(null);
    view2131296644 = null;
    view2131296653.setOnTouchListener(null);
    view2131296653 = null;

    // Clearing target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
