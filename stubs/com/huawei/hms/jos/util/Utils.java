package com.huawei.hms.jos.util;

import android.content.Context;

// Stand-in for HMS Core's utilities.
public class Utils {
    public static int dp2Px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
