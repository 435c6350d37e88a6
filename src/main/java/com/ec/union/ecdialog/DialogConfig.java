/*
 * Reads dialog defaults from the application manifest's meta-data through Ut, falling back to an
 * empty string, the company name or false when a key is unset, and uses the channel to decide
 * whether to show the notice.
 */
package com.ec.union.ecdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.ec.union.ad.sdk.Ut;

/**
 * Dialog默认配置：取自应用清单中的meta-data，未设置时为空或false，交由Entry兜底
 */
final class DialogConfig {
    /**
     * A static Activity reference keeps that activity from being collected while it is set.
     */
    @SuppressLint("StaticFieldLeak")
    static Activity cachedActivity;

    static String defaultTitle(Context ctx) {
        return Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_TITLE, "");
    }

    // 启动时用作隐私声明前缀，未设置时为公司名称
    static String defaultSubTitle(Context ctx) {
        return Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_SUB_TITLE, DialogConstants.COMPANY_NAME);
    }

    static String defaultContent(Context ctx) {
        return Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_CONTENT, "");
    }

    static String defaultConfirmText(Context ctx) {
        return Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_CONFIRM_TEXT, "");
    }

    static boolean defaultShowEntry(Context ctx) {
        // parseBoolean yields true only for "true" in any case, so a value such as "yes" gives
        // false.
        return Boolean.parseBoolean(Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_IS_SHOW_ENTRY, "false"));
    }

    // 这两个渠道在内容前显示客服信息；渠道号先取字符串资源，再取meta-data
    static boolean shouldShowNotice(Context ctx) {
        int strid = Ut.getStringId(ctx, DialogConstants.KEY_CHANNEL_ID);
        // An id that is not positive falls back to meta-data with a null default; calling equals
        // on the constants tolerates null, so an unset channel gives false.
        String channel = strid > 0 ? ctx.getResources().getString(strid)
                : Ut.getMetaDataFromApplication(ctx, DialogConstants.KEY_CHANNEL_ID, null);
        return DialogConstants.CHANNEL_1001.equals(channel) || DialogConstants.CHANNEL_1072.equals(channel);
    }
}
