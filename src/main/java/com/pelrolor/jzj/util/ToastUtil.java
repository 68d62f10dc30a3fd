/*
 * Shows short toasts from any thread.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    //可在任意线程调用，提示总在主线程显示
    public static void showToast(final Context context, final String msg) {
        // On the main thread the toast shows at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Other threads post it to the main looper. The toast appears later, and the caller
            // does not wait for it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showErroeNet(Context context) {
        // Every network failure shows this one fixed message.
        showToast(context, "网络异常，请稍后重试");
    }
}
