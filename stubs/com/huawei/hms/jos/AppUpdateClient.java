// Stand-in for the Huawei HMS SDK, which no registry here serves: no update waits unless a test set one.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public static ApkUpgradeInfo update;
    public static boolean compulsoryUpdateCancel;
    public static ApkUpgradeInfo shownUpdate;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent intent = new Intent();
        intent.putExtra("updatesdk_update_info", update);
        intent.putExtra("compulsoryUpdateCancel", compulsoryUpdateCancel);
        callBack.onUpdateInfo(intent);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        shownUpdate = info;
    }
}
