/*
 * Connects SettingActivity's annotated fields to views in its layout. The constructor looks up
 * each id under source and casts the view to the field's type, and unbind sets the same eight
 * fields back to null. ButterKnife.bind(this) in SettingActivity creates this object after
 * setContentView, so the layout must contain every id listed here.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.tv_zhsafe = Utils.findRequiredViewAsType(source, R.id.tv_zhsafe, "field 'tv_zhsafe'", TextView.class);
    target.btn_loginout = Utils.findRequiredViewAsType(source, R.id.btn_loginout, "field 'btn_loginout'", Button.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_aboutus = Utils.findRequiredViewAsType(source, R.id.tv_aboutus, "field 'tv_aboutus'", TextView.class);
    target.rl_changephone = Utils.findRequiredViewAsType(source, R.id.rl_changephone, "field 'rl_changephone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_person = null;
    target.tv_zhsafe = null;
    target.btn_loginout = null;
    target.tv_address = null;
    target.rl_back = null;
    target.tv_phone = null;
    target.tv_aboutus = null;
    target.rl_changephone = null;

    // Dropping the reference releases the activity, and it is what the check above detects on a
    // repeat call.
    this.target = null;
  }
}
