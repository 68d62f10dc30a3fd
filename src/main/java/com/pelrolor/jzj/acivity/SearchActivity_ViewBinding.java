/*
 * Connects SearchActivity's four view fields to views looked up by id in the given root view, and
 * unbind sets those fields back to null. A second unbind call throws IllegalStateException.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is used in that error message.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.ed_serach = Utils.findRequiredViewAsType(source, R.id.ed_serach, "field 'ed_serach'", ContainsEmojiEditText.class);
    target.listview_serachistory = Utils.findRequiredViewAsType(source, R.id.listview_serachistory, "field 'listview_serachistory'", ListView.class);
    target.rl_clear_history = Utils.findRequiredViewAsType(source, R.id.rl_clear_history, "field 'rl_clear_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.ed_serach = null;
    target.listview_serachistory = null;
    target.rl_clear_history = null;

    // Clearing the target makes any later unbind call fail the check above.
    this.target = null;
  }
}
