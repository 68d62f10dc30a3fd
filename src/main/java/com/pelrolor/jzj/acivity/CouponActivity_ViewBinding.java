/*
 * Connects CouponActivity's two annotated fields to their views by id, failing with an error that
 * names the field if either is missing. unbind clears both fields and the target.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CouponActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.recyclerview_coupon = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupon, "field 'recyclerview_coupon'", XRecyclerView.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);

    }

    @Override
    @CallSuper

    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerview_coupon = null;
        target.rl_back = null;

        this.target = null;
    }
}
