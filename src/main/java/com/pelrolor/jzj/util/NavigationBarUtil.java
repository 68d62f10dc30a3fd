/*
 * Gives the virtual navigation bar's height in pixels.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.content.res.Resources;

public class NavigationBarUtil {

    //虚拟导航栏高度，没有导航栏时为0
    public static int getNavigationBarHeight(Context context) {
        if (!AndroidWorkaround.checkDeviceHasNavigationBar(context)) {
            return 0;
        }
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        // The result is also 0 when the config shows a bar but the framework has no height
        // resource.
        return id > 0 ? rs.getDimensionPixelSize(id) : 0;
    }
}
