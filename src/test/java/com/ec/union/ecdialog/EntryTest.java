/*
 * Robolectric tests for the ecdialog plugin. The tests either launch AppActivity or call
 * Entry.onActivityCreate with a JSON settings string, then read the outcome from Entry's static
 * fields, from dialogs recorded by ShadowAlertDialog and ShadowDialog, and from ShadowLog. Dialogs
 * and menus go through the main looper, so the tests advance its clock with idleFor before
 * checking them. Manifest meta-data written with setMetaData changes what Entry picks when a
 * setting is absent, and launchAsFirst resets the one-time flags so the age tips and menu can
 * appear again.
 */
package com.ec.union.ecdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EntryTest {

    /**
     * Joins every message logged under the tag, one per line, so a check can find text from any
     * log call with contains.
     */
    private static String logs(String tag) {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every message due by then;
     * idleFor(0) runs only what is already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Writes into the meta-data Bundle of this package's info held by the shadow package manager,
     * so reads of application meta-data later in the same test see the new value.
     */
    private static void setMetaData(String key, String value) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString(key, value);
    }

    // 用给定设置跑一次Entry.onActivityCreate，规则结果落在Entry的静态字段
    private static void createWith(String settings) throws Exception {
        Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Entry entry = new Entry();
        entry.mContext = RuntimeEnvironment.getApplication();
        // org.json accepts the single-quoted keys and strings that the tests pass as settings.
        entry.mInitParams = new JSONObject(settings);
        entry.onActivityCreate(activity);
    }

    /**
     * Clearing both flags makes the next created Activity count as the first, so
     * EntryLifecycleCallbacks posts the age-tip and menu messages again; idleFor(0) then runs them
     * before the Activity is returned.
     */
    private static AppActivity launchAsFirst() {
        Entry.hasInitialized = false;
        Entry.hasShownMenu = false;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleFor(0);
        return activity;
    }

    @Test
    public void startUpWithAndWithoutTheNoticeJar() {
        // The first half relies on the app's own startup, whose init listener logs the plugin name
        // and version on success.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(logs("ECUnionSDK").contains("ecdialog 1.1.0 started"));
        // 每个进程只启动一次；测试中每次启动都会再加一次前缀
        assertTrue(DialogConstants.PRIVACY_SUFFIX.endsWith(DialogConstants.COMPANY_NAME + "-隐私政策"));
        assertSame(activity, Entry.activity);

        final StringBuilder heard = new StringBuilder();
        final boolean[] registered = {false};
        String suffix = DialogConstants.PRIVACY_SUFFIX;
        // A ClassLoader with a null parent finds only bootstrap classes, so class lookups made
        // through this Application fail. onApplicationCreate is then expected to report code 112
        // through onFail, register no lifecycle callbacks and leave PRIVACY_SUFFIX as it was.
        Entry entry = new Entry();
        entry.mContext = new Application() {
            @Override
            public ClassLoader getClassLoader() {
                return new ClassLoader(null) {
                };
            }

            @Override
            public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
                registered[0] = true;
            }
        };
        entry.mInitListener = new IECInitListener() {
            @Override
            public void onSuccess() {
                heard.append("success");
            }

            @Override
            public void onFail(ECAdError error) {
                heard.append(error);
            }
        };
        entry.onApplicationCreate();
        assertTrue(heard.toString().startsWith("ECAdError{code=112"));
        assertFalse(registered[0]);
        assertEquals(suffix, DialogConstants.PRIVACY_SUFFIX);
    }

    @Test
    public void dialogTextsFromSettingsThenDefaultsThenFallbacks() throws Exception {
        createWith("{'title':'T','sub_title':'S','content':'C','confirm_text':'OK'}");
        assertEquals(Arrays.asList("T", "S", "C", "OK"),
                Arrays.asList(Entry.title, Entry.subTitle, Entry.content, Entry.confirmText));

        // With {} and these keys set, title, sub-title and confirm text come from meta-data, while
        // content, which has no meta-data key here, becomes PERMISSION_NOTICE_HTML.
        setMetaData(DialogConstants.KEY_TITLE, "MT");
        setMetaData(DialogConstants.KEY_SUB_TITLE, "MS");
        setMetaData(DialogConstants.KEY_CONFIRM_TEXT, "好");
        createWith("{}");
        assertEquals(Arrays.asList("MT", "MS", DialogConstants.PERMISSION_NOTICE_HTML, "好"),
                Arrays.asList(Entry.title, Entry.subTitle, Entry.content, Entry.confirmText));

        // Empty strings in the settings do not fall through to the meta-data set above. Title
        // becomes PRIVACY_SUFFIX, sub-title becomes COMPANY_NAME and confirm text becomes 关闭, even
        // though MT, MS and 好 are still in the meta-data.
        createWith("{'title':'','sub_title':'','content':'','confirm_text':''}");
        assertEquals(Arrays.asList(DialogConstants.PRIVACY_SUFFIX, DialogConstants.COMPANY_NAME, "关闭"),
                Arrays.asList(Entry.title, Entry.subTitle, Entry.confirmText));

        // Under CHANNEL_1072 the content gets SERVICE_CONTACT_HTML in front, so 'C' becomes
        // SERVICE_CONTACT_HTML followed by C.
        setMetaData(DialogConstants.KEY_CHANNEL_ID, DialogConstants.CHANNEL_1072);
        createWith("{'content':'C'}");
        assertEquals(DialogConstants.SERVICE_CONTACT_HTML + "C", Entry.content);
    }

    @Test
    public void showDialogForTheGame() {
        // showDialog goes through the main looper, so nothing shows until the clock moves; the
        // message is expected to be the sub-title, a newline, then the rest.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Entry.showDialog();
        idleFor(500);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Entry.title, shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith(Entry.subTitle + "\n"));

        // Once the only Activity is destroyed, a second showDialog is expected to log ac is nil.
        // and open nothing, so the latest dialog is still the first one.
        controller.pause().stop().destroy();
        Entry.showDialog();
        idleFor(1000);
        assertTrue(logs("ECUnionSDK").contains("ac is nil."));
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuOnceWithTheChannelRules() throws Exception {
        // launchAsFirst leaves the menu as the latest dialog with two items; clicking the first
        // opens the dialog titled Entry.title.
        launchAsFirst();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("隐私政策", "更多游戏"), Arrays.asList(shadowOf(menu).getItems()));
        shadowOf(menu).clickOnItem(0);
        idleFor(0);
        assertEquals(Entry.title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // A second Activity finds hasInitialized already set, so the count of shown dialogs does
        // not change.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(AppActivity.class).setup();
        idleFor(0);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Channel meta-data switches the menu flags. CHANNEL_JRTT gives showOhyGb and menuExpanded
        // without the privacy item, while CHANNEL_1017 keeps the privacy item and drops the
        // more-games item.
        setMetaData(DialogConstants.KEY_CHANNEL_ID, DialogConstants.CHANNEL_JRTT);
        createWith("{'is_show_menu':true}");
        assertTrue(Entry.showOhyGb && Entry.menuExpanded && !Entry.showItemPriv);
        setMetaData(DialogConstants.KEY_CHANNEL_ID, DialogConstants.CHANNEL_1017);
        createWith("{'is_show_menu':true}");
        assertTrue(Entry.showItemPriv && !Entry.showItemMore);
    }

    @Test
    public void ageTipsWithAgeAndCloseTime() throws Exception {
        launchAsFirst();
        // The launch uses the app's own settings: age 12, and a close after 15000 ms that
        // dismisses the first shown dialog.
        String tips = logs("ECNoticeUtil");
        assertTrue(tips.contains("showAgeTips: age=12 | 适龄提示说明 | 1.本游戏适用于年满12周岁"));
        assertTrue(tips.contains("| 关闭 after 15000 ms"));
        AlertDialog ageTips = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertTrue(ageTips.isShowing());
        idleFor(15000);
        assertFalse(ageTips.isShowing());

        // The test expects player_age 7 to become 12 and close_time 0 to become 15 seconds. Every
        // @age in age_content is replaced by the age, so '@age+' gives '12+' and, with age 16,
        // '@age+ @age' gives '16+ 16'.
        createWith("{'is_show_agetips':true,'player_age':7,'age_content':'@age+','close_time':0}");
        assertEquals(12, Entry.playerAge);
        assertEquals("12+", Entry.ageContent);
        assertEquals(15, Entry.closeTimeSeconds);
        createWith("{'is_show_agetips':true,'player_age':16,'age_content':'@age+ @age'}");
        assertEquals("16+ 16", Entry.ageContent);
    }

    @Test
    public void needShowEntryFromSettingsElseDefault() throws Exception {
        // is_show_entry from the settings wins. With {} and no meta-data the answer is false, and
        // setting the meta-data key to true makes it true.
        createWith("{'is_show_entry':true}");
        assertTrue(Entry.needShowEntry());
        createWith("{}");
        assertFalse(Entry.needShowEntry());
        setMetaData(DialogConstants.KEY_IS_SHOW_ENTRY, "true");
        createWith("{}");
        assertTrue(Entry.needShowEntry());
    }

    @Test
    public void dialogWaitsForTheNextActivity() {
        ActivityController<AppActivity> first = Robolectric.buildActivity(AppActivity.class).setup();
        idleFor(0);
        // showDialog is queued before the Activity is destroyed, and the destroy clears
        // Entry.activity. No showDialog log appears within 2000 ms, so the request waits instead
        // of being dropped.
        Entry.showDialog();
        first.pause().stop().destroy();
        assertNull(Entry.activity);
        idleFor(2000);
        assertFalse(logs("ECNoticeUtil").contains("showDialog"));

        // Creating the next Activity sets Entry.activity again, and the pending dialog is logged
        // with its title within 500 ms.
        AppActivity next = Robolectric.buildActivity(AppActivity.class).setup().get();
        idleFor(500);
        assertTrue(logs("ECNoticeUtil").contains("showDialog: " + Entry.title));
        assertSame(next, Entry.activity);
    }
}
