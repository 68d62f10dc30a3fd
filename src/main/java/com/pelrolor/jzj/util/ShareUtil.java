/*
 * Shares through the system chooser, and both public entries use the same plain-text intent.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：通过系统分享面板发送标题、文字和链接。
 */
public class ShareUtil {

    public static void showShare(Context context, String title, String titleUrl, String text, String url) {
        share(context, title, text, url);
    }

    //图片不随文字发送
    public static void showShareDetail(Context context, String imgUrl, String title, String titleUrl, String text, String url) {
        share(context, title, text, url);
    }

    private static void share(Context context, String title, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // An empty or null text falls back to the title: title "A", text "" and url "u" give
        // "A\nu".
        intent.putExtra(Intent.EXTRA_TEXT, (text == null || text.equals("") ? title : text) + "\n" + url);
        // The chooser is shown on every share, even when one app is set as the default.
        context.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
