// Stand-in for BottomTabBar: MainActivity only binds it, so it is a plain LinearLayout.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomTabBar extends LinearLayout {

    public BottomTabBar(Context context) {
        super(context);
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
