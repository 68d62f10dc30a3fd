/*
 * Resolves storage paths.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtil {

    //SD卡根目录
    public static String getSDCardPath() {
        // This is the primary external storage root, whether or not it is mounted.
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    //缓存目录，无外部存储时用应用内缓存
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // getExternalCacheDir is null when external storage is unavailable, so the internal
            // cache is used.
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
