// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
