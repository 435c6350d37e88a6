/*
 * Robolectric tests that drive AppActivity through launch, its static calls from the JS side,
 * back-key quitting and the lifecycle. They check outcomes through ShadowLog tags, shown dialogs
 * and SDKWrapper's fields. ECAd finishes a load on the main looper's next turn and closes a
 * full-screen ad as soon as it is shown, so a test calls idle before expecting a reloaded ad.
 * AppActivity's static state, such as the ad timers and splash settings, can carry over between
 * tests, so clearStaticState resets it before each test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.ec.union.ecu.pub.ECUnionSDK;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.Date;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void clearStaticState() throws Exception {
        clearAdTimers();
        // Splash on with a 15-second threshold and m_bResumeSkipSplash cleared give every test the
        // same starting splash decision.
        AppActivity.m_bResumeSkipSplash = false;
        AppActivity.SetSplashData(true, 15);
    }

    // 3秒限频计时器是静态的，跨测试保留
    private static void clearAdTimers() throws Exception {
        // The timers are private static longs. setLong with a null target writes the static value,
        // and 0 lets the next ShowAd pass the 3-second check.
        for (String name : new String[]{"mFullVideoTime", "mFullVideoTime2", "mRewardVideoTime"}) {
            Field timer = AppActivity.class.getDeclaredField(name);
            timer.setAccessible(true);
            timer.setLong(null, 0);
        }
    }

    private static String logs(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /**
     * Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
     * counts. For example, "xabyab" split on "ab" gives x, y and an empty tail, three pieces, so
     * the count is 2. Pattern.quote makes tabs, quotes and parentheses literal.
     */
    private static int count(String tag, String text) {
        return logs(tag).split(Pattern.quote(text), -1).length - 1;
    }

    /**
     * Runs every task already queued on the main looper, such as the loads that ECAd posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsGameSignsInLoadsVideosAndShowsFeed() {
        // setup() runs create, start and resume, so the launch's own work is done before any
        // check.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(content.getChildAt(0), SDKWrapper.getInstance().glSurfaceView);
        assertSame(activity, SDKWrapper.getInstance().mainActivity);
        assertSame(activity, AppActivity.mGameMainActivity);
        // Sign-in, one reward-video load and two full-video loads are expected to finish during
        // launch. The feed show is reported to JS as an adlog call with tab-separated fields.
        String app = logs("AppActivity");
        assertTrue(app.contains("login onSuccess"));
        assertTrue(app.contains("rewardVideo onAdReady"));
        assertEquals(2, count("AppActivity", "fullVideo onAdReady"));
        assertTrue(logs("JS").contains("OnSendReport(\"adlog\",\"show\tfeed\tinsertads\")"));
    }

    @Test
    public void showAdFromJs() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();

        // Interstitial reports slot insertads3 once, while Interstitial2 and Interstitial3 both
        // report insertads32. ECAd closes each one at once, which gives three OnAdClose("Inter")
        // calls.
        AppActivity.ShowAd("Interstitial", "");
        AppActivity.ShowAd("Interstitial2", "");
        AppActivity.ShowAd("Interstitial3", "");
        assertEquals(1, count("JS", "\"show\tinter\tinsertads3\""));
        assertEquals(2, count("JS", "\"show\tinter\tinsertads32\""));
        assertEquals(3, count("JS", "OnAdClose(\"Inter\")"));

        // Video and Video2 report fullVideo and fullVideo2. Reward fires onAdReward before it
        // closes, which JS hears as OnAdReward plus reward and close reports for video.
        AppActivity.ShowAd("Video", "");
        AppActivity.ShowAd("Video2", "");
        AppActivity.ShowAd("Reward", "");
        assertTrue(logs("JS").contains("\"show\tfull\tfullVideo\""));
        assertTrue(logs("JS").contains("\"close\tfull\tfullVideo2\""));
        assertEquals(2, count("JS", "OnAdClose(\"Video\")"));
        assertTrue(logs("JS").contains("OnAdReward(\"szRet\")"));
        assertTrue(logs("JS").contains("\"reward\tvtype\tvideo\""));
        assertTrue(logs("JS").contains("\"close\tvtype\tvideo\""));

        // 3秒内不再播放
        AppActivity.ShowAd("Video", "");
        AppActivity.ShowAd("Reward", "");
        // The counts stay at one reward and two video closes because the calls above set the
        // timers only a moment ago.
        assertEquals(1, count("JS", "OnAdReward"));
        assertEquals(2, count("JS", "OnAdClose(\"Video\")"));

        // 关闭后重新加载尚未完成：激励视频提示，全屏视频去加载
        clearAdTimers();
        // Each ad was closed and ECAd's isReady is now false. Reward is expected to make JS show
        // tips, and Video is expected to log that the full video ad is not ready.
        AppActivity.ShowAd("Reward", "");
        AppActivity.ShowAd("Video", "");
        assertTrue(logs("JS").contains("OnShowTips("));
        assertTrue(logs("AppActivity").contains("full video ad is not ready"));
        // idle runs the queued loads, so once the timers are cleared again Reward plays a second
        // time.
        idle();
        clearAdTimers();
        AppActivity.ShowAd("Reward", "");
        assertEquals(2, count("JS", "OnAdReward"));

        // feed每两次展示一次；其他位置无动作
        AppActivity.ShowAd("Native", "");
        AppActivity.ShowAd("Native", "");
        assertEquals(2, count("JS", "\"show\tfeed\tinsertads\""));
        // open and select must leave the JS log untouched, so the whole text is compared before
        // and after.
        String before = logs("JS");
        AppActivity.ShowAd("open", "");
        AppActivity.ShowAd("select", "");
        assertEquals(before, logs("JS"));
    }

    @Test
    public void bannersAndFeedFromJs() {
        Robolectric.buildActivity(AppActivity.class).setup();

        // Each banner call logs its own position through ECAd, and both are reported to JS as
        // banner shows.
        AppActivity.SetShowBanner(true);
        AppActivity.SetShowGameBanner(true);
        assertTrue(logs("ECAd").contains("BANNER shown at 1000001644, visible: true"));
        assertTrue(logs("ECAd").contains("BANNER shown at 1000001782, visible: true"));
        assertEquals(2, count("JS", "\"show\tbanner\tinsertads\""));
        AppActivity.SetShowBanner(false);
        assertTrue(logs("AppActivity").contains("设置banner广告Visibility：false"));

        // setShowIniter(true) adds one feed report to the one from launch. HideAd for Native must
        // make the feed visibility line the last AppActivity log.
        AppActivity.setShowIniter(true);
        assertEquals(2, count("JS", "\"show\tfeed\tinsertads\""));
        AppActivity.HideAd("Native", "");
        assertTrue(logs("AppActivity").endsWith("设置feed广告Visibility：false\n"));

        // The infeed show is expected to fail; ECAd reports failure only when the position id it
        // gets is empty.
        AppActivity.showInfeedAdForVisibility(true);
        assertTrue(logs("AppActivity").contains("infeed onAdFailed"));

        // Both loads are posted, so only idle brings the ready logs. That adds one to each launch
        // count: full video goes from 2 to 3 and reward video from 1 to 2.
        AppActivity.loadFullVideoAd();
        AppActivity.loadRewardVideoAd();
        idle();
        assertEquals(3, count("AppActivity", "fullVideo onAdReady"));
        assertEquals(2, count("AppActivity", "rewardVideo onAdReady"));
    }

    @Test
    public void splashOnReturnAfterTheGap() {
        // Moving activity.pauseTime back fakes an absence of that length without waiting.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        // A pause and resume with no gap shows no splash.
        controller.pause().resume();
        assertEquals(0, count("ECSplashMgr", "splash shown"));

        controller.pause();
        // A 15-second gap meets the 15-second threshold set in clearStaticState, so one splash is
        // shown at its position.
        activity.pauseTime = new Date(System.currentTimeMillis() - 15_000);
        controller.resume();
        assertEquals(1, count("ECSplashMgr", "splash shown at 1000001645"));

        // 广告回调引起的resume不展示
        AppActivity.ShowAd("Reward", "");
        controller.pause();
        activity.pauseTime = new Date(System.currentTimeMillis() - 15_000);
        controller.resume();
        assertEquals(1, count("ECSplashMgr", "splash shown"));

        // With the threshold raised to 60 seconds, a 30-second gap is too short. With splash
        // turned off, a resume shows nothing at all.
        AppActivity.SetSplashData(true, 60);
        controller.pause();
        activity.pauseTime = new Date(System.currentTimeMillis() - 30_000);
        controller.resume();
        assertEquals(1, count("ECSplashMgr", "splash shown"));

        AppActivity.SetSplashData(false, 0);
        controller.pause().resume();
        assertEquals(1, count("ECSplashMgr", "splash shown"));
    }

    @Test
    public void channelComesFromTheManifest() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The value matches the manifest's ec_iap_channel_id meta-data, 1006 in this app.
        assertEquals("1006", AppActivity.GetChannel());
    }

    @Test
    public void backKeyAsksBeforeQuitting() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Back is consumed and opens the quit dialog from ECUnionSDK.quit; the negative button
        // dismisses it and the game keeps running.
        assertTrue(activity.dispatchKeyEvent(back));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(back);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's work runs on idle and ends in an exit request. The installed
        // SecurityManager turns that exit into a SecurityException, which the test catches.
        // checkPermission does nothing so that the old manager can be put back in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            idle();
            // Reaching this line means idle returned without any exit request.
            throw new AssertionError("the game did not exit");
        } catch (SecurityException expected) {
            assertTrue(activity.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void sdkCallsFromJs() {
        Robolectric.buildActivity(AppActivity.class).setup();

        AppActivity.pay();
        // Billing answers unpaid by default, so the first pay fails with a 22-digit order number.
        assertTrue(logs("AppActivity").matches("(?s).*pay onFailure errMsg=order \\d{22} not paid\n.*"));
        ECUnionSDK.setAnswerPaid(true);
        // setAnswerPaid(true) sits inside try/finally so that later tests still get the unpaid
        // answer.
        try {
            AppActivity.pay();
            AppActivity.querySubscriptionStatus();
            AppActivity.querySubscriptionRecords();
        } finally {
            ECUnionSDK.setAnswerPaid(false);
        }
        assertTrue(logs("AppActivity").contains("pay onSuccess PaymentResultInfo{cpOrderId="));

        // Login already ran once at launch, so the explicit call makes two successes.
        AppActivity.checkMissingOrders();
        AppActivity.login();
        assertTrue(logs("AppActivity").contains("checkMissingOrders onFailure errMsg=no missing orders"));
        assertEquals(2, count("AppActivity", "login onSuccess"));

        // These calls only log under ECUnionSDK. The checks pin the event names and the attribute
        // maps AppActivity builds: {ss=1} for onEventObject, and an empty map with 30 for
        // onEventValue.
        AppActivity.jumpSpecialArea();
        AppActivity.reportUserGameInfoData();
        AppActivity.onEvent("level_start");
        AppActivity.onEventObject("level_end");
        AppActivity.onEventValue("coins", 30);
        String sdk = logs("ECUnionSDK");
        assertTrue(sdk.contains("jumpSpecialArea"));
        assertTrue(sdk.contains("reportUserGameInfoData {") && sdk.contains("roleId="));
        assertTrue(sdk.contains("onEvent level_start"));
        assertTrue(sdk.contains("onEventObject level_end {ss=1}"));
        assertTrue(sdk.contains("onEventValue coins {} 30"));
    }

    @Test
    public void metaDataFromApplication() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // A present key gives its value and a missing key gives the default. A null context or an
        // empty key gives an empty string, not the default.
        assertEquals("1006", AppActivity.getMetaDataFromApplication(app, "ec_iap_channel_id", "0"));
        assertEquals("0", AppActivity.getMetaDataFromApplication(app, "no_such_key", "0"));
        assertEquals("", AppActivity.getMetaDataFromApplication(null, "ec_iap_channel_id", "0"));
        assertEquals("", AppActivity.getMetaDataFromApplication(app, "", "0"));
    }

    @Test
    public void lifecycleReachesSdkAndAds() {
        Bundle saved = new Bundle();
        // Drives new intent, configuration change, save, restart, activity result, permission
        // result and destroy, and passes if none of them throws. After destroy, SDKWrapper still
        // holds the Activity.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup(saved);
        AppActivity activity = controller.get();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;

        controller.newIntent(new Intent()).configurationChange(landscape)
                .pause().saveInstanceState(saved).stop().restart().start().resume();
        activity.onActivityResult(1, 0, new Intent());
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.INTERNET"}, new int[]{0});
        controller.pause().stop().destroy();

        assertTrue(activity.isDestroyed());
        assertSame(activity, SDKWrapper.getInstance().mainActivity);
    }
}
