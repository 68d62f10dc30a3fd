/*
 * A dialog whose only content is a spinning progress bar.
 */
package com.pelrolor.jzj.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载框：居中的转圈进度条。
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        // A touch outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false);
    }
}
