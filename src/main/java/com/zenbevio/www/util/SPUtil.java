/*
 * Stores a boolean in the private preferences file named after the app's package; apply writes it
 * asynchronously.
 */
package com.zenbevio.www.util;

import android.content.Context;

/**
 * @Description   本地存储
 */
public class SPUtil {
    public static void put(Context context, String key, boolean value) {
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
