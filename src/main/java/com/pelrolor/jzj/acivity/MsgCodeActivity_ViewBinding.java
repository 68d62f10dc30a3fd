/*
 * Connects the SMS-code screen's views to a MsgCodeActivity. The constructor finds the code input,
 * the resend and next buttons, the title and the back area by id and stores them on the target.
 * unbind sets those fields back to null and releases the target. The activity's listeners and
 * timer depend on these fields being filled first.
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

public class MsgCodeActivity_ViewBinding<T extends MsgCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgCodeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The code input must be the custom ContainsEmojiEditText class in the layout. Any other type
    // makes this lookup throw.
    target.ed_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'ed_code'", ContainsEmojiEditText.class);
    target.btn_getcode = Utils.findRequiredViewAsType(source, R.id.btn_getcode, "field 'btn_getcode'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds the target already cleared and throws rather than
    // clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ed_code = null;
    target.btn_getcode = null;
    target.btn_next = null;
    target.tv_title = null;
    target.rl_back = null;

    this.target = null;
  }
}
