/*
 * Declares what the game needs from an app-store SDK: connect with a config, login, exit, a float
 * ball, real-name checks, a version string and logout. It also declares hooks that the host
 * activity and application call from their own lifecycle callbacks. Results come back through the
 * nested listener interfaces; LoginListener, CheckRealNameLevelListener and RealNameListener
 * declare no methods, so they carry nothing back.
 */
package com.zenviza.game.apkstore;

import android.app.Application;
import android.content.Intent;

public abstract class JApkStoreSuperAdapter {

    public interface InitListener {
        void onSuccess();

        void onFail(int code, String msg);

        void onExit(String msg);
    }

    public interface ExitListerer {
        void onExited();

        void onCannel();
    }

    public interface LoginListener {
    }

    public interface CheckRealNameLevelListener {
    }

    public interface RealNameListener {
    }

    /**
     * MainActivity calls login only from the InitListener's onSuccess.
     */
    public abstract void connect(JApkStoreInitConfig config, InitListener initListener);

    public abstract void login(LoginListener loginListener);

    public abstract void exitGame(boolean isOrderBeforeExit, ExitListerer listerer);

    public abstract void showFoaltBall();

    public abstract void mainActivity_onResume();

    public abstract void mainActivity_onPause();

    public abstract void application_onCreate(Application application);

    public abstract void application_onPause();

    public abstract void mainActivity_onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void asyncCheckRealNameLevel(CheckRealNameLevelListener listener);

    public abstract void showRealNameView(RealNameListener listener);

    public abstract String getVersion();

    public abstract void logout();
}
