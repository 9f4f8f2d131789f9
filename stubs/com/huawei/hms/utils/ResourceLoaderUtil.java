package com.huawei.hms.utils;

import android.content.Context;

// Stand-in for HMS Core's resource loader: keeps the context that its resources are read from.
public class ResourceLoaderUtil {
    private static Context mContext;

    public static void setmContext(Context context) {
        mContext = context;
    }
}
