/*
 * Keeps the content view's first child as tall as the visible window area. A global-layout
 * listener rechecks the visible frame after each layout and resizes the child when it has changed.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的设备上，让页面内容高度随可见区域变化，不被导航栏遮挡。
 */
public class AndroidWorkaround {
    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout always sets the height.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        // The content view must be a ViewGroup with at least one child.
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The frame's bottom edge becomes the height, not bottom minus top; a bottom of 1800 gives
        // a height of 1800.
        int usableHeightNow = r.bottom;
        // Acting only on a change keeps requestLayout from setting the same height again on every
        // layout pass.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    //系统配置是否显示虚拟导航栏
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing framework resource gives id 0, which is read as no navigation bar.
        return id > 0 && rs.getBoolean(id);
    }
}
