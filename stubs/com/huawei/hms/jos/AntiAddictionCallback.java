// Stand-in for the Huawei HMS SDK, which no registry here serves.
package com.huawei.hms.jos;

public interface AntiAddictionCallback {
    void onExit();
}
