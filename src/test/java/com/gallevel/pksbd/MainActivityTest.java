/*
 * Robolectric tests that launch MainActivity and check what the Huawei adapter does. The HMS
 * classes it talks to keep static fields that serve both as inputs (queued failCodes, signedIn,
 * update, compulsoryUpdateCancel) and as observed results (floatWindowShown, savedPlayerInfo,
 * shownUpdate). Delayed work is reached by advancing the main looper two seconds, and exits traps
 * System.exit so the JVM survives.
 */
package com.gallevel.pksbd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.PlayersClientImpl;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.zenviza.game.apkstore.huawei.SignInCenter;
import com.zenviza.game.common.JSPUtils;

import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Preference key the adapter checks on resume: true makes it show the login dialog, and a
     * successful sign-in writes false.
     */
    private static final String FLAG = "JIsShowLoginDialog";
    private ActivityController<MainActivity> controller;

    /**
     * These fields are static and outlive a test, so queued codes or a signed-in account would
     * otherwise steer the next test.
     */
    @Before
    public void resetServices() {
        JosAppsClient.failCodes.clear();
        PlayersClientImpl.failCodes.clear();
        PlayersClientImpl.savedPlayerInfo = null;
        AppUpdateClient.update = null;
        AppUpdateClient.compulsoryUpdateCancel = false;
        AppUpdateClient.shownUpdate = null;
        AccountAuthService.signedIn = null;
        BuoyClient.floatWindowShown = false;
    }

    private MainActivity launch() {
        // setup() runs create, start and resume, so connect and the adapter's resume hook have
        // both run when this returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Builds the result intent the adapter parses: JSON with a status and an optional account of
     * displayName and openId.
     */
    private static Intent signInResult(String json) {
        return new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", json);
    }

    /**
     * checkExit records the exit and throws instead of letting the JVM end; the empty
     * checkPermission allows everything else, including restoring the previous manager in finally.
     */
    private static boolean exits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        boolean[] exited = {false};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            // the trapped System.exit
        } finally {
            System.setSecurityManager(previous);
        }
        // True only if System.exit was called; any other runtime exception from action is
        // swallowed and yields false.
        return exited[0];
    }

    /** The app's start: README runs this one test to launch the app and print the adapter's log. */
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();

        // With no queued codes init succeeds and shows the float ball; with no signed-in account
        // silent sign-in fails, so the adapter opens the sign-in screen with request code 3000.
        assertTrue(BuoyClient.floatWindowShown);
        IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3000, signIn.requestCode);
        assertTrue(signIn.intent.filterEquals(new AccountAuthService().getSignInIntent()));
    }

    @Test
    public void networkFailureIsReportedWithoutRetry() {
        // 7002 gives the network message and no retry: a second init would find the queue empty,
        // succeed and show the float ball.
        JosAppsClient.failCodes.add(7002);
        launch();
        assertEquals("连接服务器失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(BuoyClient.floatWindowShown);
    }

    @Test
    public void otherFailuresRetryAndOnlyUnknownOnesAreReported() {
        // Both codes fail an init each, the third init finds the queue empty and succeeds, and
        // only one toast appears in all.
        JosAppsClient.failCodes.addAll(List.of(907135003, 500));
        launch();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("发生意外错误，请重试或联系客服", ShadowToast.getTextOfLatestToast());
        assertTrue(BuoyClient.floatWindowShown);

        BuoyClient.floatWindowShown = false;
        JosAppsClient.failCodes.addAll(Collections.nCopies(10, 907135003));
        launch();
        // Ten copies leave six, so four init attempts ran and then stopped, adding one toast and
        // no float ball.
        assertEquals(6, JosAppsClient.failCodes.size());
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(BuoyClient.floatWindowShown);
    }

    @Test
    public void rejectedProtocolAndAntiAddictionEndTheGame() {
        JosAppsClient.failCodes.add(7401);
        // A 7401 init failure alone finishes the activity during launch.
        assertTrue(launch().isFinishing());
        MainActivity activity = launch();
        assertFalse(activity.isFinishing());
        // JosAppsClient keeps the AppParams of the last init, so this fires the anti-addiction
        // callback the adapter passed in.
        JosAppsClient.appParams.antiAddictionCallback.onExit();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateDialogShowsTheUpdate() {
        AppUpdateClient.update = new ApkUpgradeInfo();
        launch();
        assertSame(AppUpdateClient.update, AppUpdateClient.shownUpdate);
    }

    @Test
    public void cancelledCompulsoryUpdateEndsTheProcess() {
        AppUpdateClient.compulsoryUpdateCancel = true;
        assertTrue(exits(this::launch));
    }

    @Test
    public void silentSignInKeepsAccountAndFetchesPlayer() {
        AccountAuthService.signedIn = new AuthAccount("Ann", "p1");
        MainActivity activity = launch();
        // Silent sign-in succeeded, so the account is stored as is, no sign-in screen starts, and
        // the saved player id comes from its openId.
        assertSame(AccountAuthService.signedIn, SignInCenter.get().getAuthAccount());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.adapter.savePlayerInfo();
        assertEquals("p1", PlayersClientImpl.savedPlayerInfo.playerId);
    }

    @Test
    public void successfulSignInResultClearsDialogFlag() {
        MainActivity activity = launch();
        // Set after launch so only the sign-in result can clear it; because getBoolean defaults to
        // true here, reading false proves a write.
        JSPUtils.getInstance().putBoolean(FLAG, true);
        activity.onActivityResult(3000, Activity.RESULT_OK,
                signInResult("{\"status\":0,\"account\":{\"displayName\":\"Bob\",\"openId\":\"p2\"}}"));
        assertFalse(JSPUtils.getInstance().getBoolean(FLAG, true));
        assertEquals("p2", SignInCenter.get().getAuthAccount().getOpenId());
    }

    @Test
    public void cancelledSignInShowsFullWidthLoginDialogThatSignsInAgain() {
        MainActivity activity = launch();
        shadowOf(activity).getNextStartedActivityForResult();
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, signInResult("{\"status\":2012}"));
        // Idling runs only tasks due now; the dialog appears only once the clock advances two
        // seconds.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth(), dialog.getWindow().getAttributes().width);
        // The positive button dismisses the dialog and, once the looper runs, starts the sign-in
        // screen again with request code 3000.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void unusableSignInResultsAreOnlyLogged() {
        MainActivity activity = launch();
        activity.onActivityResult(3000, Activity.RESULT_OK, null);
        activity.onActivityResult(3000, Activity.RESULT_OK, signInResult(""));
        activity.onActivityResult(3000, Activity.RESULT_OK, signInResult("{bad"));
        // This one carries the cancel status that shows a dialog under code 3000, so seeing no
        // dialog proves the request code is checked first.
        activity.onActivityResult(1, Activity.RESULT_OK, signInResult("{\"status\":2012}"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertNull(ShadowDialog.getLatestDialog());
        List<String> logs = ShadowLog.getLogsForTag("JApkStoreHuaweiAdapter").stream().map(log -> log.msg).toList();
        assertTrue(logs.containsAll(List.of("signIn inetnt is null", "signIn result is empty",
                "Failed to convert json from signInResult.", "unknown requestCode in onActivityResult")));
    }

    @Test
    public void resumeWithFlagShowsDialogWhoseExitEndsTheProcess() {
        launch();
        JSPUtils.getInstance().putBoolean(FLAG, true);
        controller.pause().resume();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button's exit runs on the looper, so the trap wraps the idle, not the
        // click.
        assertTrue(exits(() -> shadowOf(getMainLooper()).idle()));
    }

    @Test
    public void pauseHidesFloatBallAndResumeFetchesPlayerAgain() {
        AccountAuthService.signedIn = new AuthAccount("Ann", "p1");
        MainActivity activity = launch();
        // Pause hides the float ball and resume shows it; once the looper has run, the player is
        // fetched again and picks up p2.
        controller.pause();
        assertFalse(BuoyClient.floatWindowShown);
        AccountAuthService.signedIn = new AuthAccount("Bob", "p2");
        controller.resume();
        assertTrue(BuoyClient.floatWindowShown);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        activity.adapter.savePlayerInfo();
        assertEquals("p2", PlayersClientImpl.savedPlayerInfo.playerId);
    }

    @Test
    public void playerFailureAfterInitDoesNotInitAgain() {
        AccountAuthService.signedIn = new AuthAccount("Ann", "p1");
        MainActivity activity = launch();
        // 7400 fails the player fetch while 7002 waits for a fresh init; one code left means init
        // was not called again.
        PlayersClientImpl.failCodes.add(7400);
        JosAppsClient.failCodes.add(7002);
        activity.adapter.getCurrentPlayer();
        assertEquals(1, JosAppsClient.failCodes.size());
    }

    @Test
    public void savePlayerInfoWaitsForPlayerThenSendsItsFields() {
        MainActivity activity = launch();
        activity.adapter.savePlayerInfo();
        // Launch had no signed-in account, so no player was fetched and nothing is saved yet.
        assertNull(PlayersClientImpl.savedPlayerInfo);
        AccountAuthService.signedIn = new AuthAccount("Ann", "p1");
        activity.adapter.getCurrentPlayer();
        activity.adapter.savePlayerInfo();
        AppPlayerInfo info = PlayersClientImpl.savedPlayerInfo;
        // Only playerId comes from the account; the other four fields are fixed values the adapter
        // fills in.
        assertEquals(List.of("p1", "20", "level 56", "hunter", "Red Cliff II"),
                List.of(info.playerId, info.area, info.rank, info.role, info.sociaty));
    }

    @Test
    public void gameCallsOnTheAdapter() {
        MainActivity activity = launch();
        controller.pause();
        activity.adapter.showFoaltBall();
        assertTrue(BuoyClient.floatWindowShown);
        assertEquals("huawei_6.2.0.300.0", activity.adapter.getVersion());
        // exitGame ends the process through System.exit even with a null listener.
        assertTrue(exits(() -> activity.adapter.exitGame(true, null)));
    }
}
