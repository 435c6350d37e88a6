// Stand-in for the union SDK's host part: the app's Application starts the SDK's plugin as the SDK does,
// handing the ecdialog plugin the Application, its settings (assets/ecdialog.json) and a listener that logs the outcome.
package com.ec.union.ecu.pub;

import android.app.Application;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;
import com.ec.union.ecdialog.Entry;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ECUnionApplication extends Application {
    private static final String TAG = "ECUnionSDK";

    @Override
    public void onCreate() {
        super.onCreate();
        final Entry entry = new Entry();
        entry.mContext = this;
        entry.mInitListener = new IECInitListener() {
            @Override
            public void onSuccess() {
                Log.i(TAG, entry.sdkNm + " " + entry.sdkVer + " started");
            }

            @Override
            public void onFail(ECAdError error) {
                Log.e(TAG, entry.sdkNm + " failed: " + error);
            }
        };
        try (InputStream in = getAssets().open("ecdialog.json")) {
            entry.mInitParams = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "ecdialog settings unreadable", e);
        }
        entry.onApplicationCreate();
    }
}
