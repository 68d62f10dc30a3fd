/*
 * Connects EvaluateDetailActivity's annotated view fields to the views of its inflated layout, and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type. It fails with the quoted field name in its message when a view is missing or has
 * another type. unbind nulls every field and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class EvaluateDetailActivity_ViewBinding<T extends EvaluateDetailActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The fields are written directly, so they must stay non-private in the activity.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ed_remark = Utils.findRequiredViewAsType(source, R.id.ed_remark, "field 'ed_remark'", EditText.class);
    target.checkbox_hp = Utils.findRequiredViewAsType(source, R.id.checkbox_hp, "field 'checkbox_hp'", CheckBox.class);
    target.checkbox_zp = Utils.findRequiredViewAsType(source, R.id.checkbox_zp, "field 'checkbox_zp'", CheckBox.class);
    target.checkbox_cp = Utils.findRequiredViewAsType(source, R.id.checkbox_cp, "field 'checkbox_cp'", CheckBox.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_back = null;
    target.ed_remark = null;
    target.checkbox_hp = null;
    target.checkbox_zp = null;
    target.checkbox_cp = null;
    target.tv_commit = null;
    target.img = null;

    this.target = null;
  }
}
