/*
 * Hosts the game's main screen and drives the Huawei store adapter: onCreate sets up JSPUtils,
 * builds the adapter, passes it this activity and connects. Login is requested only after a
 * successful connect. A failure is shown as a toast, and an exit callback finishes the activity.
 * Resume, pause and activity results are forwarded to the adapter.
 */
package com.gallevel.pksbd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenviza.game.apkstore.JApkStoreInitConfig;
import com.zenviza.game.apkstore.JApkStoreSuperAdapter;
import com.zenviza.game.apkstore.huawei.JApkStoreHuaweiAdapter;
import com.zenviza.game.common.JSPUtils;

public class MainActivity extends Activity {
    /**
     * Left package-private so tests call the adapter directly.
     */
    JApkStoreHuaweiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the adapter, which reads and writes its login-dialog flag through
        // JSPUtils.getInstance(), and that stays null until init runs.
        JSPUtils.init(this);
        adapter = new JApkStoreHuaweiAdapter();
        JApkStoreInitConfig config = new JApkStoreInitConfig();
        config.activity = this;
        adapter.connect(config, new JApkStoreSuperAdapter.InitListener() {
            @Override
            public void onSuccess() {
                adapter.login(new JApkStoreSuperAdapter.LoginListener() {
                });
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onExit(String msg) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.mainActivity_onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adapter.mainActivity_onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adapter.mainActivity_onActivityResult(requestCode, resultCode, data);
    }
}
