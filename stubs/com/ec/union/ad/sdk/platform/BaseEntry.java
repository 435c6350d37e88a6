// Stand-in for the union SDK's plugin base class: what the SDK hands a plugin, and the hooks that a plugin overrides.
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.json.JSONObject;

public abstract class BaseEntry {
    public String sdkNm;
    public String sdkVer;
    public String[] sdkPermission;
    public Context mContext;
    public JSONObject mInitParams;
    public IECInitListener mInitListener;

    public abstract void onApplicationCreate();

    public abstract void onApplicationTerminate(Context appContext);

    public abstract void onApplicationConfigurationChanged(Context appContext, Configuration newConfig);

    public abstract void onApplicationLowMemory(Context appContext);

    public abstract void onActivityCreate(Activity ac);

    public abstract void onNewIntent(Activity ac, Intent intent);

    public abstract void onConfigurationChanged(Activity ac, Configuration newConfig);

    public abstract void onStart(Activity ac);

    public abstract void onRestart(Activity ac);

    public abstract void onResume(Activity ac);

    public abstract void onPause(Activity ac);

    public abstract void onStop(Activity ac);

    public abstract void onDestroy(Activity ac);

    public abstract void onRequestPermissionsResult(Activity ac, int requestCode, String[] permissions, int[] grantResults);

    public abstract void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data);
}
