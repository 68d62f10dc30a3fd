// Stand-in for MobSDK (ShareSDK's base): nothing is set up, sharing goes through Android's share sheet.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
