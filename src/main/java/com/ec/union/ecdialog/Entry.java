/*
 * Hooks a notice dialog, a menu and an age tip into the host SDK's lifecycle through BaseEntry
 * callbacks, keeping every display setting in static fields that DialogMessageHandler reads.
 * onApplicationCreate checks that the notice class can be loaded, reports init success or failure
 * to the listener if one is set, and registers activity lifecycle callbacks. onActivityCreate
 * stores the activity and resolves each text and flag from mInitParams, falling back to
 * DialogConfig and then DialogConstants. Menu flags and age-tip values are read only when their
 * own switch is on. showDialog then queues MSG_SHOW_DIALOG on the main-thread handler 500 ms
 * later.
 */
package com.ec.union.ecdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;

/**
 * Dialog入口实现类
 */
@SuppressWarnings("unused")
public class Entry extends BaseEntry {
    // 消息常量
    static final int MSG_SHOW_DIALOG = 1;
    static final int MSG_SHOW_MENU = 2;
    /**
     * The code to re-send travels in arg1 of this message.
     */
    static final int MSG_DELAY_RETRY = 3;
    static final int MSG_SHOW_AGE_TIPS = 4;
    /**
     * Used both before the first dialog show and before each retry.
     */
    static final long DELAY_MILLIS = 500L;

    // 主线程Handler
    static Handler handler = new DialogMessageHandler(Looper.getMainLooper());

    // 当前Activity
    @SuppressLint("StaticFieldLeak")
    static Activity activity;

    // 对话框显示参数
    static String title;
    static String subTitle;
    static String content;
    static String confirmText;

    // 菜单显示参数
    static boolean menuExpanded;
    static boolean showItemAd;
    static boolean showItemMore;
    static boolean showItemPriv;
    static boolean show4399Py;
    /**
     * Decides whether the menu flags below are read from the parameters; it is not passed to the
     * notice call.
     */
    static boolean showMenu;

    // 功能开关
    private static boolean showEntry;
    static boolean showOhyGb;
    static boolean showAgeTips;

    // 游戏玩家年龄
    static int playerAge;


    static String gmName;
    static boolean hasInitialized;
    /**
     * Seconds; DialogMessageHandler multiplies it by 1000, and zero is replaced by the default.
     */
    static long closeTimeSeconds;
    static String ageContent;
    /**
     * "def" when the key is absent.
     */
    static String itemAdPosId;
    private static String channelId;
    static boolean hasShownMenu;

    public Entry() {
        sdkNm = DialogConstants.SDK_NAME;
        sdkVer = DialogConstants.SDK_VERSION;
        sdkPermission = DialogConstants.EMPTY_STRINGS;
    }

    @Override
    public void onApplicationCreate() {
        // If the notice class cannot be loaded through the context's class loader, init fails with
        // code 112 and nothing else runs, lifecycle registration included.
        if (Ut.getCls(mContext.getClassLoader(), DialogConstants.NOTICE_UTIL_CLASS) == null) {
            if (mInitListener != null) {
                mInitListener.onFail(new ECAdError(112, DialogConstants.ERROR_JAR_MAIN_CLASS_MISSING));
            }
            return;
        }
        // Prefixes PRIVACY_SUFFIX with the default subtitle; onActivityCreate uses the combined
        // string as the title fallback.
        DialogConstants.PRIVACY_SUFFIX = DialogConfig.defaultSubTitle(mContext) + DialogConstants.PRIVACY_SUFFIX;
        if (mInitListener != null) {
            mInitListener.onSuccess();
        }
        // Lifecycle callbacks are registered only when the context is an Application.
        if (mContext instanceof Application) {
            Application app = (Application) mContext;
            app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new EntryLifecycleCallbacks(this);


    @Override
    public void onApplicationTerminate(Context appContext) {
    }

    @Override
    public void onApplicationConfigurationChanged(Context appContext, Configuration newConfig) {

    }

    @Override
    public void onApplicationLowMemory(Context appContext) {

    }

    @Override
    public void onActivityCreate(Activity ac) {
        // The activity is stored before the mInitParams check, so queued show messages can proceed
        // even without parameters; the settings then keep their earlier values.
        activity = ac;
        if (mInitParams == null) {
            return;
        }
        //            首次弹窗标题
        title = mInitParams.has(DialogConstants.KEY_TITLE) ? mInitParams.optString(DialogConstants.KEY_TITLE) : DialogConfig.defaultTitle(activity);
        // Two-level fallback: a missing key uses DialogConfig's default, and an empty result from
        // either source uses the constant.
        title = TextUtils.isEmpty(title) ? DialogConstants.PRIVACY_SUFFIX : title;
        //            第一行副标题
        subTitle = mInitParams.has(DialogConstants.KEY_SUB_TITLE) ? mInitParams.optString(DialogConstants.KEY_SUB_TITLE) : DialogConfig.defaultSubTitle(activity);
        subTitle = TextUtils.isEmpty(subTitle) ? DialogConstants.COMPANY_NAME : subTitle;
        //            文本内容
        content = mInitParams.has(DialogConstants.KEY_CONTENT) ? mInitParams.optString(DialogConstants.KEY_CONTENT) : DialogConfig.defaultContent(activity);
        // The service contact prefix is added only when shouldShowNotice is true; e.g. empty
        // content with the notice on gives SERVICE_CONTACT_HTML + PERMISSION_NOTICE_HTML, with it
        // off just PERMISSION_NOTICE_HTML.
        content = TextUtils.isEmpty(content)
                ? (!DialogConfig.shouldShowNotice(mContext) ? DialogConstants.PERMISSION_NOTICE_HTML : (DialogConstants.SERVICE_CONTACT_HTML + DialogConstants.PERMISSION_NOTICE_HTML))
                : (!DialogConfig.shouldShowNotice(mContext) ? content : (DialogConstants.SERVICE_CONTACT_HTML + content));
        //            确认按钮
        confirmText = mInitParams.has(DialogConstants.KEY_CONFIRM_TEXT) ? mInitParams.optString(DialogConstants.KEY_CONFIRM_TEXT) : DialogConfig.defaultConfirmText(activity);
        confirmText = TextUtils.isEmpty(confirmText) ? DialogConstants.DEFAULT_CLOSE_TEXT : confirmText;
        //            是否显示入口
        showEntry = mInitParams.has(DialogConstants.KEY_IS_SHOW_ENTRY) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_ENTRY) : DialogConfig.defaultShowEntry(activity);
        //            是否显示菜单
        showMenu = mInitParams.has(DialogConstants.KEY_IS_SHOW_MENU) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_MENU) : false;
        // gmName is null when the key is missing.
        gmName = mInitParams.optString(DialogConstants.KEY_GM_NAME, null);
        Ut.logD("smenu:" + showMenu);
        // Menu flags are refreshed only when showMenu is true; otherwise they keep their previous
        // values, false on first use.
        if (showMenu) {
            //                是否显示item广告
            showItemAd = mInitParams.has(DialogConstants.KEY_IS_SHOW_ITEM_AD) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_ITEM_AD) : false;
            showItemMore = mInitParams.has(DialogConstants.KEY_IS_SHOW_ITEM_MORE) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_ITEM_MORE) : false;
            showItemPriv = mInitParams.has(DialogConstants.KEY_IS_SHOW_ITEM_PRIV) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_ITEM_PRIV) : false;
            show4399Py = mInitParams.has(DialogConstants.KEY_IS_SHOW_4399_PY) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_4399_PY) : false;
            showOhyGb = mInitParams.has(DialogConstants.KEY_IS_SHOW_OHY_GB) ? mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_OHY_GB) : false;
            menuExpanded = mInitParams.has(DialogConstants.KEY_IS_MENU_EXP) ? mInitParams.optBoolean(DialogConstants.KEY_IS_MENU_EXP) : false;
            itemAdPosId = mInitParams.has(DialogConstants.KEY_ITEM_AD_POSID) ? mInitParams.optString(DialogConstants.KEY_ITEM_AD_POSID) : "def";
            // Runs after the parameter flags, so channel rules can only switch items on; it also
            // expands the menu whenever a channel is found.
            applyChannelConfig(activity);
        }

        showAgeTips = mInitParams.optBoolean(DialogConstants.KEY_IS_SHOW_AGE_TIPS, false);

        if (showAgeTips) {
            // A missing age defaults to 12, and any value of 7 or less is also replaced by 12;
            // e.g. 6 becomes 12, while 8 stays 8.
            playerAge = mInitParams.optInt(DialogConstants.KEY_PLAYER_AGE, 12);
            if (playerAge <= 7) {
                playerAge = 12;
            }

            ageContent = mInitParams.optString(DialogConstants.KEY_AGE_CONTENT, DialogConstants.DEFAULT_AGE_CONTENT);


            // 兼容处理
            if (TextUtils.isEmpty(ageContent)) {
                ageContent = DialogConstants.DEFAULT_AGE_CONTENT;
            }
            // Every @age in the text becomes the age, e.g. "for @age and up" with age 16 reads
            // "for 16 and up".
            ageContent = ageContent.replaceAll("@age", String.valueOf(playerAge));

            closeTimeSeconds = mInitParams.optLong(DialogConstants.KEY_CLOSE_TIME, DialogConstants.DEFAULT_CLOSE_TIME);

            // Only zero is replaced; any other value, negative ones included, is kept.
            if (0 == closeTimeSeconds) {
                closeTimeSeconds = DialogConstants.DEFAULT_CLOSE_TIME;
            }
        }
    }

    @Override
    public void onNewIntent(Activity ac, Intent intent) {

    }

    @Override
    public void onConfigurationChanged(Activity ac, Configuration newConfig) {

    }

    @Override
    public void onStart(Activity ac) {
    }

    @Override
    public void onRestart(Activity ac) {

    }

    @Override
    public void onPause(Activity ac) {

    }

    @Override
    public void onStop(Activity ac) {

    }

    @Override
    public void onDestroy(Activity ac) {
        // Clears DialogConfig's cached activity; Entry.activity is replaced only by the next
        // onActivityCreate.
        DialogConfig.cachedActivity = null;
    }

    @Override
    public void onRequestPermissionsResult(Activity ac, int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
    }

    /**
     * With no activity yet, the request is dropped and no retry is scheduled from here; otherwise
     * the handler shows the dialog 500 ms later.
     */
    public static void showDialog() {
        Ut.logD("showDialog");
        if (activity == null) {
            Ut.logD("ac is nil.");
            return;
        }
        if (handler != null) {
            Ut.logD("showDialog send");
            handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, DELAY_MILLIS);
        } else {
            Ut.logD("handler is nil.");
        }
    }

    @Override
    public void onResume(Activity ac) {
    }

    /**
     * Looks up the channel as a string resource, falling back to application meta-data when the
     * resource id is below 1; with neither, it returns before changing any flag. CHANNEL_1006 and
     * CHANNEL_1070 enable the more and privacy items, CHANNEL_1007 and CHANNEL_1017 only privacy,
     * CHANNEL_JRTT only showOhyGb, and any other channel privacy.
     */
    private void applyChannelConfig(Activity ctx) {
        try {
            if (null == ctx) {
                Ut.logE("ac is null");
                return;
            }
            int strid = Ut.getStringId(ctx, DialogConstants.KEY_CHANNEL_ID);
            if (strid < 1) {
                Ut.logE("strid is " + strid);
                channelId = Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_CHANNEL_ID, null);
                Ut.logE("strid md is " + channelId);
                if (null == channelId) {
                    return;
                }
            }
            // A non-null channelId takes precedence over the resource string.
            String channel = null != channelId ? channelId : ctx.getResources().getString(strid);
            if (DialogConstants.CHANNEL_1006.equals(channel) || DialogConstants.CHANNEL_1070.equals(channel)) {
                showItemMore = true;
                showItemPriv = true;
            } else if (DialogConstants.CHANNEL_1007.equals(channel) || DialogConstants.CHANNEL_1017.equals(channel)) {
                showItemPriv = true;
            } else if (DialogConstants.CHANNEL_JRTT.equals(channel)) {
                showOhyGb = true;
            } else {
                showItemPriv = true;
            }
            menuExpanded = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the entry flag from the last onActivityCreate that had parameters, and false before
     * any such call.
     */
    public static boolean needShowEntry() {
        return showEntry;
    }

}
