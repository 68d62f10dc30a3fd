/*
 * Binds the four view fields of the fill-invite page to the views with matching ids in a layout,
 * and clears them again on unbind.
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

public class FillInviteActivity_ViewBinding<T extends FillInviteActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FillInviteActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch shows up at bind time.
    target.ed_invitecode = Utils.findRequiredViewAsType(source, R.id.ed_invitecode, "field 'ed_invitecode'", ContainsEmojiEditText.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_mine_code = Utils.findRequiredViewAsType(source, R.id.tv_mine_code, "field 'tv_mine_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_invitecode = null;
    target.rl_back = null;
    target.tv_save = null;
    target.tv_mine_code = null;

    this.target = null;
  }
}
