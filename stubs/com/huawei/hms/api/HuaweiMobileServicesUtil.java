// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    public static Application application;

    public static void setApplication(Application application) {
        HuaweiMobileServicesUtil.application = application;
    }
}
