/*
 * Connects CountryDrinkBrandActivity's annotated fields to its views. The constructor looks up
 * each required view by id in source and assigns it to the target's field; unbind clears those
 * fields and the target reference.
 */
package com.pelrolor.jzj.acivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolor.jzj.R;
import com.pelrolor.jzj.customview.ContainsEmojiEditText;

public class CountryDrinkBrandActivity_ViewBinding<T extends CountryDrinkBrandActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CountryDrinkBrandActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type. The description
        // string names the field in that error.
        target.ed_serach =
                Utils.findRequiredViewAsType(source, R.id.ed_serach, "field " +
                        "'ed_serach'", ContainsEmojiEditText.class);
        target.rl_back =
                Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'",
                        RelativeLayout.class);

        target.hscrollview =
                Utils.findRequiredViewAsType(source, R.id.hscrollview, "field " +
                        "'hscrollview'", HorizontalScrollView.class);
        target.liear = Utils.findRequiredViewAsType(source, R.id.liear, "field 'liear'",
                LinearLayout.class);

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'",
                ViewPager.class);

    }

    @Override
    @CallSuper

    public void unbind() {
        T target = this.target;
        // The target is cleared at the end, so a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ed_serach = null;
        target.rl_back = null;

        target.hscrollview = null;
        target.liear = null;

        target.pager = null;
        this.target = null;
    }
}
