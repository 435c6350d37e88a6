// Stand-in for the notice jar: shows the privacy dialog, the menu and the age notice as plain AlertDialogs,
// and logs what each was given.
package com.recy.ecsic;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ECNoticeUtil {
    private static final String TAG = "ECNoticeUtil";
    private static final String PRIVACY_ITEM = "隐私政策";

    public static void showDialog(Activity activity, String title, String subTitle, String content,
                                  boolean option1, boolean option2, String confirmText) {
        Log.i(TAG, "showDialog: " + title + " | " + subTitle + " | " + content + " | " + option1 + " " + option2 + " | " + confirmText);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(TextUtils.concat(subTitle, "\n", Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)))
                .setPositiveButton(confirmText, null)
                .show();
    }

    public static void showMenu(final Activity activity, boolean expanded, boolean priv, boolean more, boolean ad,
                                boolean py4399, boolean ohyGb, final String title, final String subTitle,
                                final String content, final String confirmText, String adPosId) {
        Log.i(TAG, "showMenu: expanded=" + expanded + " priv=" + priv + " more=" + more + " ad=" + ad
                + " 4399py=" + py4399 + " ohyGb=" + ohyGb + " adPosId=" + adPosId);
        final List<String> items = new ArrayList<>();
        if (priv) {
            items.add(PRIVACY_ITEM);
        }
        if (more) {
            items.add("更多游戏");
        }
        if (ad) {
            items.add("广告 " + adPosId);
        }
        if (py4399) {
            items.add("4399");
        }
        if (ohyGb) {
            items.add("ohy");
        }
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), (dialog, which) -> {
                    if (PRIVACY_ITEM.equals(items.get(which))) {
                        showDialog(activity, title, subTitle, content, false, false, confirmText);
                    }
                })
                .show();
    }

    public static void showAgeTips(Activity activity, int age, String title, String content, String closeText, long closeMillis) {
        Log.i(TAG, "showAgeTips: age=" + age + " | " + title + " | " + content + " | " + closeText + " after " + closeMillis + " ms");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(closeText, null)
                .show();
        new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, closeMillis);
    }
}
