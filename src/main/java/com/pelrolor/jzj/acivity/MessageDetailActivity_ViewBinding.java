/*
 * Binds MessageDetailActivity's menu grid, add and send images, edit, voice and back bars, and
 * chat list to views in a source view, and nulls them again on unbind. Click handling is left to
 * the activity.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;

public class MessageDetailActivity_ViewBinding<T extends MessageDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MessageDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view has another type, for
    // example if message_girdview_menu is not a GridView.
    target.message_girdview_menu = Utils.findRequiredViewAsType(source, R.id.message_girdview_menu, "field 'message_girdview_menu'", GridView.class);
    target.img_add = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'img_add'", ImageView.class);
    target.img_picsend = Utils.findRequiredViewAsType(source, R.id.img_picsend, "field 'img_picsend'", ImageView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.rl_voice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rl_voice'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.listview_message_chat = Utils.findRequiredViewAsType(source, R.id.listview_message_chat, "field 'listview_message_chat'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so any further call throws IllegalStateException
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.message_girdview_menu = null;
    target.img_add = null;
    target.img_picsend = null;
    target.rl_edit = null;
    target.rl_voice = null;
    target.rl_back = null;
    target.listview_message_chat = null;

    this.target = null;
  }
}
