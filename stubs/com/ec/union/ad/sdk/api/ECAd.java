// Stand-in for the union SDK's ad: there is no ad network. A load completes on the main looper's next turn;
// a full-screen ad closes as soon as it is shown, as if the player closed it, and must be loaded again.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IECAdListener listener;
    private final ECAdType type;
    private boolean ready;
    private boolean visible;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String posId) {
        handler.post(() -> load(posId));
    }

    private boolean load(String posId) {
        if (TextUtils.isEmpty(posId)) {
            listener.onAdFailed(new ECAdError(-1, "no position id"));
            return false;
        }
        ready = true;
        listener.onAdReady();
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String posId) {
        if (!ready && !load(posId)) {
            return;
        }
        Log.i("ECAd", type + " shown at " + posId + ", visible: " + visible);
        listener.onAdShow();
        if (type == ECAdType.REWARDVIDEO) {
            listener.onAdReward();
        }
        if (type == ECAdType.REWARDVIDEO || type == ECAdType.FULLVIDEO || type == ECAdType.INTERSTITIAL) {
            ready = false;
            listener.onAdDismissed();
        }
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
