/*
 * One preferences file and one Editor are shared by all methods of an instance.
 */
package com.pelrolor.jzj.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装：未保存的字符串读作 ""，整数读作 0。
 */
public class SpfHelper {
    private SharedPreferences spf;
    private SharedPreferences.Editor editor;

    public SpfHelper(Context context, String name) {
        spf = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        // This Editor is kept for the instance's whole life, so values staged by saveDataNoCommit
        // are also written by the next commit from saveData or saveIntData.
        editor = spf.edit();
    }

    public String getData(String key) {
        return spf.getString(key, "");
    }

    public void saveData(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously, on the calling thread.
        editor.commit();
    }

    //先写入，调用commit后才保存
    public void saveDataNoCommit(String key, String value) {
        editor.putString(key, value);
    }

    public void commit() {
        editor.commit();
    }

    public int getIntData(String key) {
        // A key that was never saved reads as 0.
        return spf.getInt(key, 0);
    }

    public void saveIntData(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }
}
