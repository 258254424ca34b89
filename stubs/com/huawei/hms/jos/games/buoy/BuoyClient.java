// Stand-in for the Huawei HMS SDK, which no registry here serves: one float ball, shown or hidden, whichever client is used.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public static boolean floatWindowShown;

    public void showFloatWindow() {
        floatWindowShown = true;
    }

    public void hideFloatWindow() {
        floatWindowShown = false;
    }
}
