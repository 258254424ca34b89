/*
 * Carries the activity that an adapter's connect call is given.
 */
package com.zenviza.game.apkstore;

import android.app.Activity;

public class JApkStoreInitConfig {
    public Activity activity;
}
