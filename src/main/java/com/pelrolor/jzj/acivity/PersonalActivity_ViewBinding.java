/*
 * Butter Knife binder for PersonalActivity: the constructor looks up every bound id in source and
 * assigns the view to the matching field, and unbind sets those fields back to null. Each lookup
 * requires the view to exist with the given type, and the quoted field name is used in the error
 * raised when it does not. The binding has to run before any code reads the fields, which is why
 * PersonalActivity binds right after setContentView.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PersonalActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.ed_name = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'ed_name'", ContainsEmojiEditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ContainsEmojiEditText.class);
    target.rl_chooseimg = Utils.findRequiredViewAsType(source, R.id.rl_chooseimg, "field 'rl_chooseimg'", RelativeLayout.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.rl_sex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rl_sex'", RelativeLayout.class);
    target.rl_phone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.img = null;
    target.ed_name = null;
    target.tv_sex = null;
    target.ed_phone = null;
    target.rl_chooseimg = null;
    target.rl_name = null;
    target.rl_sex = null;
    target.rl_phone = null;
    target.tv_save = null;

    this.target = null;
  }
}
