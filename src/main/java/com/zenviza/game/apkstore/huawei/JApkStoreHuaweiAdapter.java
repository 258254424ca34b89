/*
 * Connects the game to the HMS game services. connect() records the activity and starts init(),
 * which registers an anti-addiction handler, initializes the game SDK, shows the floating buoy on
 * success and starts an app update check whose result arrives in the nested Callback. login()
 * tries a silent sign-in and falls back to the sign-in activity, whose result the host must route
 * through mainActivity_onActivityResult. The preference flag JIsShowLoginDialog and the static
 * isLogin carry sign-in state into mainActivity_onResume, which reopens the login dialog,
 * refreshes the player and shows the buoy. connect() must run before the sign-in, player and
 * update methods, since they all use the activity it stores.
 */
package com.zenviza.game.apkstore.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.zenviza.game.apkstore.JApkStoreInitConfig;
import com.zenviza.game.apkstore.JApkStoreSuperAdapter;
import com.zenviza.game.common.JSPUtils;
import com.zenviza.game.common.utils.JLog;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AccountAuthResult;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import org.json.JSONException;

public class JApkStoreHuaweiAdapter extends JApkStoreSuperAdapter {
    public static final String TAG = "JApkStoreHuaweiAdapter";
    /**
     * Set only by a successful init() and not reset here. Once true, it makes later init() calls
     * return at once, and it gates each display and hide of the buoy.
     */
    private boolean hasInit = false;
    private Activity activity = null;
    private InitListener initListener = null;
    private BuoyClient buoyClient = null;
    private LoginListener loginListener = null;
    private Callback callback;
    /**
     * Static, so the sign-in state is shared by every adapter instance. Either sign-in path sets
     * it, an ApiException from silent sign-in clears it, and mainActivity_onResume reads it.
     */
    private static boolean isLogin = false;
    private static final int MAX_INIT_RETRIES = 3;
    /**
     * connect() resets this to 0. The post-increment checks allow a retry while it is 0, 1 or 2,
     * so at most three retries follow the first attempt of each connect().
     */
    private int initRetries = 0;

    @Override
    public void connect(JApkStoreInitConfig config, InitListener initListener) {
        // init() and checkUpdate() both use activity and callback, so these fields must be set
        // before init() runs.
        this.activity = config.activity;

        // The Callback holds both the activity and this adapter weakly, so checkUpdate() can hand
        // it to the update client without it keeping either of them reachable.
        this.callback = new Callback(activity, this);

        this.initListener = initListener;
        this.initRetries = 0;
        // The HMS utility and the resource loader get the application and activity before init()
        // makes its first SDK call.
        HuaweiMobileServicesUtil.setApplication(activity.getApplication());
        ResourceLoaderUtil.setmContext(activity);
        init();
    }

    /**
     * 游戏初始化
     */
    private void init() {
        if(hasInit){
            return;
        }
        // The anti-addiction callback ends the game through initListener.onExit with a message,
        // unlike the 7401 failure below, which passes null.
        AppParams appParams = new AppParams(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME, new AntiAddictionCallback() {
            @Override
            public void onExit() {
                initListener.onExit("防沉迷时间，禁止登录游戏");
            }
        });
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        appsClient.init(appParams).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("init success");
                hasInit = true;
                //显示浮标
                if (buoyClient == null) {
                    buoyClient = Games.getBuoyClient(activity);
                }
                showFloatWindowNewWay();
                initListener.onSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    int rtnCode = ((ApiException) e).getStatusCode();
                    // Failure codes are handled in four ways: 7401 ends through onExit(null), 7002
                    // reports onFail without retrying, 907135003 retries init() silently, and any
                    // other code both reports onFail and retries. Retries stop after
                    // MAX_INIT_RETRIES, and then every code but 7401 and 7002 reports onFail.
                    // Failures that are not ApiException reach neither listener.
                    if (rtnCode == 7401) {
                        showLog("has reject the protocol");
                        initListener.onExit(null);
                    } else if (rtnCode == 7002) {
                        showLog("network error");
                        initListener.onFail(rtnCode, "连接服务器失败，请检查网络后重试");
                    } else if (rtnCode == 907135003 && initRetries++ < MAX_INIT_RETRIES) {
                        showLog("init statusCode=" + rtnCode);
                        init();
                    } else {
                        initListener.onFail(rtnCode, "发生意外错误，请重试或联系客服");
                        if (initRetries++ < MAX_INIT_RETRIES) {
                            init();
                        }
                    }
                }
            }
        });

        // The update check starts right after the init request and does not wait for its result,
        // so each retry of init() also starts another update check.
        checkUpdate();
    }

    /**
     * 登陆，仅仅只做登陆方法调用
     * @param loginListener
     */
    @Override
    public void login(LoginListener loginListener) {
        // Kept so that showLoginDialog() can retry sign-in with the same listener.
        this.loginListener = loginListener;
        showLog("begin login and current hasInit="+hasInit);
        AccountAuthParamsHelper helper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        AccountAuthParams params = helper.createParams();
        AccountAuthService service = AccountAuthManager.getService(activity, params);

        Task<AuthAccount> task = service.silentSignIn();
        // On success the account is recorded, the login-dialog flag is cleared and the player is
        // fetched. An ApiException failure opens the sign-in activity instead.
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {showLog("signIn success");
                showLog("display:" + authAccount.getDisplayName());
                SignInCenter.get().updateAuthAccount(authAccount);
                JSPUtils.getInstance().putBoolean("JIsShowLoginDialog", false);
                isLogin = true;
                getCurrentPlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    showLog("signIn failed:" + apiException.getStatusCode());
                    showLog("start getSignInIntent");
                    // The result of that activity comes back through
                    // mainActivity_onActivityResult. Failures that are not ApiException leave
                    // isLogin unchanged and start nothing.
                    signInNewWay();
                    isLogin = false;
                }
            }
        });
    }

    /**
     * 拉起华为帐号登录界面
     */
    public void signInNewWay() {
        Intent intent = AccountAuthManager.getService(activity, getHuaweiIdParams()).getSignInIntent();
        // The host activity must forward onActivityResult to mainActivity_onActivityResult, which
        // matches this request code and passes the data on to handleSignInResult.
        activity.startActivityForResult(intent, SIGN_IN_INTENT);
    }

    public AccountAuthParams getHuaweiIdParams() {
        AccountAuthParamsHelper authParamsHelper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
        return authParamsHelper.createParams();
    }
    /**
     * Request code that links startActivityForResult in signInNewWay to the check in
     * mainActivity_onActivityResult.
     */
    private static final int SIGN_IN_INTENT = 3000;

    /**
     * 处理登录界面返回的结果
     * @param data
     */
    private void handleSignInResult(Intent data) {
        if (data == null) {
            showLog("signIn inetnt is null");
            return;
        }
        // The sign-in result comes back as a JSON string in this extra. A missing intent or an
        // empty string ends handling with only a log line, so isLogin and the flag stay as they
        // were.
        String jsonSignInResult = data.getStringExtra("HUAWEIID_SIGNIN_RESULT");
        if (TextUtils.isEmpty(jsonSignInResult)) {
            showLog("signIn result is empty");
            return;
        }
        try {
            AccountAuthResult signInResult = new AccountAuthResult().fromJson(jsonSignInResult);
            JLog.d(TAG, "拉起华为登录状态码 " + signInResult.getStatus().getStatusCode());
            int status_code = signInResult.getStatus().getStatusCode();
            // Status 0 counts as signed in but does not fetch the player here, unlike silent
            // sign-in. mainActivity_onResume does that 2000 ms after the next resume, because
            // isLogin is now true.
            if (status_code == 0) {
                    JSPUtils.getInstance().putBoolean("JIsShowLoginDialog", false);
                    showLog("Sign in success.");
                showLog("Sign in result: " + signInResult.toJson());
                SignInCenter.get().updateAuthAccount(signInResult.getAccount());
                isLogin = true;
                JLog.d(TAG, "isLogin22222 = " + isLogin);
            } else if (status_code == 2012 || status_code == 7021) {
                if (activity != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSPUtils.getInstance().putBoolean("JIsShowLoginDialog", false);
                            showLoginDialog();
                        }
                    },2000);
                } else {
                    JSPUtils.getInstance().putBoolean("JIsShowLoginDialog", true);
                }

            }
        } catch (JSONException e) {
            showLog("Failed to convert json from signInResult.");
        }
    }

    /**
     * 登陆信息返回错误代码弹窗
     */
    private void showLoginDialog() {
        // The dialog cannot be cancelled, so the player leaves it only by retrying login() with
        // the stored listener or by ending the process.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("玩家须知");
        builder.setMessage("检测到当前未登录，请先登录！");
        builder.setCancelable(false);
        builder.setPositiveButton("去登录", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                login(loginListener);

            }
        });
        builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });

        // The width is set once the dialog shows: set before show(), it is laid out again as
        // WRAP_CONTENT, so the dialog spans the display width only this way.
        final AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Filled by getCurrentPlayer() on success. savePlayerInfo() does nothing while it is empty.
     */
    private String playerId;

    /**
     * 获取当前玩家信息
     */
    public void getCurrentPlayer() {
        JLog.e(TAG, "12213123");
        JLog.e(TAG, activity.toString());

        PlayersClient playersClient = Games.getPlayersClient(activity);
        playersClient.getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                String playerInfo = "display:" + player.getDisplayName();
                showLog(playerInfo);
                playerId = player.getPlayerId();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    showLog(result);
                    // Status 7400 or 7018 reruns init(), which returns at once if an earlier init
                    // already succeeded.
                    if (7400 == apiException.getStatusCode()
                            || 7018 == apiException.getStatusCode()) {
                        init();
                    }
                }
            }
        });
    }

    /**
     * Sends a fixed set of player fields tagged with the stored player id. It needs a successful
     * getCurrentPlayer() first.
     */
    public void savePlayerInfo() {
        if (TextUtils.isEmpty(playerId)) {
            showLog("GetCurrentPlayer first.");
            return;
        }
        PlayersClient playersClient = Games.getPlayersClient(activity);
        AppPlayerInfo appPlayerInfo = new AppPlayerInfo();
        appPlayerInfo.area = "20";
        appPlayerInfo.rank = "level 56";
        appPlayerInfo.role = "hunter";
        appPlayerInfo.sociaty = "Red Cliff II";
        appPlayerInfo.playerId = playerId;
        playersClient.savePlayerInfo(appPlayerInfo).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                showLog("save player info successfully ");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String result = "rtnCode:" + apiException.getStatusCode();
                    showLog(result);
                }
            }
        });
    }

    private void showFloatWindowNewWay() {
        // init()'s success handler sets hasInit and creates buoyClient before calling this method,
        // so the check keeps buoyClient from being used before it exists.
        if (hasInit) {
            buoyClient.showFloatWindow();
            JLog.d(TAG, "调用华为悬浮球-展示");
        }
    }

    private void hideFloatWindowNewWay() {
        JLog.d(TAG, "调用华为悬浮球-hidden");
        // This uses a fresh BuoyClient from the current activity rather than the buoyClient field,
        // and does nothing when there is no activity.
        if (activity != null) {
            BuoyClient buoyClient = Games.getBuoyClient(activity);
            buoyClient.hideFloatWindow();
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate() {
        // Needs the activity and callback that connect() sets. The result arrives later in
        // Callback.onUpdateInfo.
        JosApps.getAppUpdateClient(activity).checkAppUpdate(activity, callback);
    }

    @Override
    public void exitGame(boolean isOrderBeforeExit, ExitListerer listerer) {
        // Either value of isOrderBeforeExit ends the process at once, and the listener is not
        // called.
        if (isOrderBeforeExit) {
            System.exit(0);
        } else {
            System.exit(0);
        }
    }

    @Override
    public void showFoaltBall() {
        if (hasInit) {
            showFloatWindowNewWay();
            JLog.d(TAG, "调用华为悬浮球-展示");
        }
    }

    public void mainActivity_onCreator() {

    }

    @Override
    public void mainActivity_onResume() {
        try {
            // The flag is only read here, never cleared, so the dialog comes back 2000 ms after
            // every resume until a sign-in clears it.
            if (JSPUtils.getInstance().getBoolean("JIsShowLoginDialog", false)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is read again when the delay ends, so a sign-in that clears it
                        // during the 2000 ms keeps the dialog from showing.
                        boolean isShowLoginDialog = JSPUtils.getInstance().getBoolean("JIsShowLoginDialog", false);
                        if (isShowLoginDialog) {
                            showLoginDialog();
                        }
                    }
                },2000);
            }
        } catch (Exception e) {
            JLog.d(TAG, e.getLocalizedMessage());
        }
        JLog.d(TAG, "isLogin1111 = " + isLogin);
        // While signed in, every resume refreshes the current player after 2000 ms. That refresh
        // also reruns init() on status 7400 or 7018.
        if (isLogin) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JLog.d(TAG, "调用华为检测未实名");
                    getCurrentPlayer();
                }
            },2000);

        }
        if (hasInit) {
            showFloatWindowNewWay();
            JLog.d(TAG, "调用华为悬浮球-展示");
        }
    }

    @Override
    public void mainActivity_onPause() {
        // Hides the buoy shown by init() or mainActivity_onResume while the activity is paused.
        if (hasInit) {
            hideFloatWindowNewWay();
            JLog.d(TAG, "调用华为悬浮球-hidden");
        }
    }

    @Override
    public void application_onCreate(Application application) {

    }

    @Override
    public void application_onPause() {

    }

    @Override
    public void mainActivity_onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; handleSignInResult judges the outcome from the status inside
        // the returned JSON.
        if (SIGN_IN_INTENT == requestCode) {
            handleSignInResult(data);
        } else { showLog("unknown requestCode in onActivityResult");
        } }

    @Override
    public void asyncCheckRealNameLevel(CheckRealNameLevelListener listener) {

    }

    @Override
    public void showRealNameView(RealNameListener listener) {

    }

    @Override
    public String getVersion() {
        // Returns a fixed string; the value is not read from the SDK at run time.
        return "huawei_6.2.0.300.0";
    }

    @Override
    public void logout() {

    }

    private void showLog(final String msg) {
        JLog.d(TAG, msg);
    }

    private void showToast(final String msg, boolean isLong) {
        JLog.d(TAG, msg);
    }
    /**
     * Receives the result of the update check started by checkUpdate(). Weak references let the
     * activity and the adapter be garbage collected while the update SDK still holds this object.
     */
    private static class Callback implements CheckUpdateCallBack {
        private WeakReference<Context> mContextWeakReference;

        public Callback(Context context, JApkStoreHuaweiAdapter adapter)
        {
            this.mContextWeakReference = new WeakReference<Context>(context);
            this.mAdapterWeakReference = new WeakReference<JApkStoreHuaweiAdapter>(adapter);

        }


        private WeakReference<JApkStoreHuaweiAdapter> mAdapterWeakReference;

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent == null)
            {
                return;
            }
            Log.i(TAG,"check update status is:"+ intent.getIntExtra("status", -99));
            // Missing extras read as -99 or null and are only logged.
            int rtnCode = intent.getIntExtra("failcause", -99);
            String rtnMessage = intent.getStringExtra("failreason");

            boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);

            Log.i(TAG,"rtnCode = " + rtnCode + "rtnMessage = " + rtnMessage);
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            // Only an ApkUpgradeInfo payload opens the update dialog, and only while the context
            // is still reachable.
            if (info instanceof ApkUpgradeInfo)
            {
                Context context = mContextWeakReference.get();
                if (context != null)
                {
                    AppUpdateClient client = JosApps.getAppUpdateClient(context);
                    client.showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                }
                Log.i(TAG, "check update success and there is a new update");
            }
            Log.i(TAG,"check update isExit="+isExit);
            // A true compulsoryUpdateCancel ends the whole process through exitGame, whose
            // listener here does nothing.
            if (isExit) {
                mAdapterWeakReference.get().exitGame(false, new ExitListerer() {
                    @Override
                    public void onExited() {

                    }

                    @Override
                    public void onCannel() {

                    }
                });


            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }
}
