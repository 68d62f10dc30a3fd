/*
 * Connects FeedBackActivity's annotated view fields to the views of its layout, and clears them
 * again. The constructor looks up each id in the source view and casts the result to the declared
 * field type, except for the plain view field. It fails, naming the field, when a view is missing
 * or has the wrong type. unbind nulls all fields and the target, and throws IllegalStateException
 * if it runs twice.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    // No cast is needed because the field is declared as View; popWindowFeedback uses this view as
    // the popup anchor.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", ContainsEmojiEditText.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", ContainsEmojiEditText.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.ll_callphone = Utils.findRequiredViewAsType(source, R.id.ll_callphone, "field 'll_callphone'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tv_select = null;
    target.view = null;
    target.ed_remark = null;
    target.rl_back = null;
    target.ed_phone = null;
    target.tv_commit = null;
    target.gridview = null;
    target.ll_callphone = null;

    this.target = null;
  }
}
