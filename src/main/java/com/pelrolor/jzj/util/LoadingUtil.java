/*
 * Shows and hides one shared full-screen loading dialog, and dims an activity window.
 */
package com.pelrolor.jzj.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;

import com.pelrolor.jzj.R;

public class LoadingUtil {
    public static DialogUtils loading;
    //全屏加载框
    public static void showCloseLoading(Context context, boolean isShow){
        if(isShow){
            loading=new DialogUtils(context, R.style.CustomDialog);
            loading.show();
        }else{
            // The current dialog is captured now, so a new one shown during the one-second delay
            // is not the one dismissed. The Handler posts to the calling thread's looper.
            final DialogUtils shown = loading;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shown.dismiss();
                }
            },1000);
        }

    }
    public static void setBackgroundAlpha(Context context, float bgAlpha)
    {
        // The context must be an Activity; alpha runs from 0 (transparent) to 1 (opaque).
        Activity activity=(Activity)context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

}
