/*
 * Binds the two password fields, the confirm button and the back control of PwdChangeAcitvity from
 * the source view by id. unbind clears them again, so the activity stops referencing them.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class PwdChangeAcitvity_ViewBinding<T extends PwdChangeAcitvity> implements Unbinder {
  protected T target;

  @UiThread
  public PwdChangeAcitvity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected type, and the
    // message names the field.
    target.ed_pwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'ed_pwd'", ContainsEmojiEditText.class);
    target.ed_newpwd = Utils.findRequiredViewAsType(source, R.id.ed_newpwd, "field 'ed_newpwd'", ContainsEmojiEditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_pwd = null;
    target.ed_newpwd = null;
    target.btn_ok = null;
    target.rl_back = null;

    this.target = null;
  }
}
