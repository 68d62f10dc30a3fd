/*
 * Binds and unbinds the views of CreatNewAddressActivity. The constructor looks up each view by id
 * under source and assigns it to the matching field, and unbind clears them all. Every lookup is
 * required, so a layout lacking one of these ids, or holding a view of another type there, fails
 * while binding.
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
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.pelrolor.jzj.customview.SwitchView;

/**
 * The target reference also records whether the bindings are live: it is set by the constructor
 * and cleared by unbind.
 */
public class CreatNewAddressActivity_ViewBinding<T extends CreatNewAddressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CreatNewAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btn_save_address = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btn_save_address'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", ContainsEmojiEditText.class);
    target.ed_phonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'ed_phonenum'", ContainsEmojiEditText.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.ed_address = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'ed_address'", ContainsEmojiEditText.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_commpany = Utils.findRequiredViewAsType(source, R.id.tv_commpany, "field 'tv_commpany'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.sw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'sw'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_save_address = null;
    target.rl_back = null;
    target.ed_name = null;
    target.ed_phonenum = null;
    target.tv_area = null;
    target.ed_address = null;
    target.tv_home = null;
    target.tv_commpany = null;
    target.tv_school = null;
    target.tv_title = null;
    target.tv_delete = null;
    target.sw = null;

    this.target = null;
  }
}
