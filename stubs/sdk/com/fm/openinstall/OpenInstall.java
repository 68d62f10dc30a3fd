// Stand-in for OpenInstall, the install-attribution SDK: init only, with no attribution server.
package com.fm.openinstall;

import android.content.Context;

public class OpenInstall {

    public static void init(Context context) {
    }
}
