/*
 * Static helpers that pass the tag and message straight to android.util.Log at the debug, info and
 * error levels.
 */
package com.zenbevio.www.util;

import android.util.Log;

/**
 * @Description   日志
 */
public class DebugUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
