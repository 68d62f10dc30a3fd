/*
 * Binds the views of XsgListActivity: the constructor looks up each view by id in source, casts it
 * and stores it in the matching field of target. unbind sets all those fields and the held target
 * to null, so a second unbind call throws IllegalStateException. It must run on the UI thread.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

@SuppressWarnings("ALL")
public class XsgListActivity_ViewBinding<T extends XsgListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public XsgListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the quoted field name goes into that error message.
        target.girdview_time = Utils.findRequiredViewAsType(source, R.id.girdview_time, "field 'girdview_time'", GridView.class);
        target.recyclerView_xsg = Utils.findRequiredViewAsType(source, R.id.recyclerView_xsg, "field 'recyclerView_xsg'", XRecyclerView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", SimpleDraweeView.class);
        target.tv_h = Utils.findRequiredViewAsType(source, R.id.tv_h, "field 'tv_h'", TextView.class);
        target.tv_m = Utils.findRequiredViewAsType(source, R.id.tv_m, "field 'tv_m'", TextView.class);
        target.tv_s = Utils.findRequiredViewAsType(source, R.id.tv_s, "field 'tv_s'", TextView.class);
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        target.rl_countdown = Utils.findRequiredViewAsType(source, R.id.rl_countdown, "field 'rl_countdown'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran once, and calling it again is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.girdview_time = null;
        target.recyclerView_xsg = null;
        target.rl_back = null;
        target.img = null;
        target.tv_h = null;
        target.tv_m = null;
        target.tv_s = null;
        target.rl_nodata = null;
        target.rl_countdown = null;

        // Dropping target lets the activity be collected and marks the binding as cleared.
        this.target = null;
    }
}
