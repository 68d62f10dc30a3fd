/*
 * Connects each bound view field of CommunityDetailActivity to its view, found by id under a given
 * root, and later clears those fields. The constructor looks up every id and casts the view to the
 * field's type. unbind sets every field to null and then drops its own target, so the activity
 * must not touch its views afterwards, and a second unbind call throws.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ListViewForScrollView;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommunityDetailActivity_ViewBinding<T extends CommunityDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled, so unbind clears the same instance; null once
   * unbound.
   */
  protected T target;

  @UiThread
  public CommunityDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.listview_comment = Utils.findRequiredViewAsType(source, R.id.listview_comment, "field 'listview_comment'", ListViewForScrollView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.tv_gz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tv_gz'", TextView.class);
    target.ll_like = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.img_sq_dz = Utils.findRequiredViewAsType(source, R.id.img_sq_dz, "field 'img_sq_dz'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is refused, so a repeated call is caught rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.listview_comment = null;
    target.scrollView = null;
    target.tv_name = null;
    target.tv_time = null;
    target.webview = null;
    target.tv_comment = null;
    target.tv_like = null;
    target.img = null;
    target.ed_content = null;
    target.tv_gz = null;
    target.ll_like = null;
    target.ll_share = null;
    target.ll_comment = null;
    target.btn_send = null;
    target.rl_bottom = null;
    target.img_sq_dz = null;

    // Dropping the reference lets the activity be collected and arms the guard against a second
    // unbind.
    this.target = null;
  }
}
