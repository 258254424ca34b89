// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static Context context;

    public static void setmContext(Context context) {
        ResourceLoaderUtil.context = context;
    }
}
