/*
 * A grid layout that never scrolls vertically, so its parent does the scrolling.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动的父布局里的网格：自身不纵向滚动，由父布局滚动。
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // With false, RecyclerView ignores vertical drags and leaves them to the parent.
        return false;
    }
}
