// Stand-in for the union SDK's splash ads: there is no ad network, so a splash is only logged.
package com.ec.union.ad.sdk.api;

import android.util.Log;

public class ECSplashMgr {
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void showSplash(String posId) {
        Log.i("ECSplashMgr", "splash shown at " + posId);
    }
}
