// Stand-in for the union SDK's utilities that its plugins call.
package com.ec.union.ad.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class Ut {
    private static final String TAG = "ECUnionSDK";

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }

    public static void logE(String msg) {
        Log.e(TAG, msg);
    }

    public static Class<?> getCls(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static int getStringId(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static String getMetaDataFromApplication(Context context, String key, String defValue) {
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(key);
            return null == value ? defValue : String.valueOf(value);
        } catch (Exception e) {
            return defValue;
        }
    }
}
