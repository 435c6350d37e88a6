// Stand-in for the union SDK's entry point. Sign-in is a local guest; billing is a stand-in that answers unpaid
// (only a test's own call to setAnswerPaid makes it answer paid); analytics are only logged; quit asks the player.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";
    private static final long SUBSCRIPTION_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final List<EPSubscriptionInfo> subscriptions = new ArrayList<>();
    private static Activity mainActivity;
    private static boolean answerPaid;

    public static void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public static String getChannelId() {
        return Ut.getMetaDataFromApplication(mainActivity, "ec_iap_channel_id", "");
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String userId = prefs.getString("guest_id", null);
        if (null == userId) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("guest_id", userId).apply();
        }
        listener.onSuccess(new UserInfo(userId, "guest"));
    }

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        Log.i(TAG, "pay " + payInfo.getPayCode() + " for order " + payInfo.getCpOrderId());
        if (!answerPaid) {
            listener.onFailure("order " + payInfo.getCpOrderId() + " not paid");
            return;
        }
        long now = System.currentTimeMillis();
        subscriptions.add(new EPSubscriptionInfo(payInfo.getPayCode(), now, now + SUBSCRIPTION_MILLIS));
        listener.onSuccess(new PaymentResultInfo(payInfo.getCpOrderId(), payInfo.getPayCode()));
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing orders");
    }

    public static void querySubscriptionStatus(Activity activity, IECQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>(subscriptions));
    }

    public static void querySubscriptionRecords(Activity activity, IECQuerySubsResultListener listener) {
        listener.onSuccess(new ArrayList<>(subscriptions));
    }

    public static void quit(Activity activity, final IECQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onQuit())
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> data) {
        Log.i(TAG, "reportUserGameInfoData " + data);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, String> attributes) {
        Log.i(TAG, "onEventObject " + eventId + " " + attributes);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> attributes, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + attributes + " " + value);
    }

    public static void onStart(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
