/*
 * Keeps boolean flags in one private SharedPreferences file behind a static instance. getInstance
 * returns null until init runs, and each init replaces the instance; it is built on the
 * application context, so no activity is retained.
 */
package com.zenviza.game.common;

import android.content.Context;
import android.content.SharedPreferences;

public class JSPUtils {
    private static JSPUtils instance;
    private final SharedPreferences sp;

    private JSPUtils(Context context) {
        sp = context.getSharedPreferences("JSPUtils", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new JSPUtils(context.getApplicationContext());
    }

    public static JSPUtils getInstance() {
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }
}
