/*
 * Binds three views from an AddressManagerActivity's layout into the activity's fields when
 * constructed, and nulls those fields in unbind. Unbind works once: after it, target is null and a
 * second call throws.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

/**
 * Fills the bound view fields of an AddressManagerActivity from its layout and clears them again
 * in unbind.
 */
public class AddressManagerActivity_ViewBinding<T extends AddressManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddressManagerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or the view is not of the given class; the
    // quoted text names the field in that error.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.btn_add_address = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btn_add_address'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.listview = null;
    target.btn_add_address = null;

    // Dropping the reference releases the activity.
    this.target = null;
  }
}
