// Stand-in for the union SDK's listener that hears whether a plugin started.
package com.ec.union.ad.sdk.platform;

public interface IECInitListener {
    void onSuccess();

    void onFail(ECAdError error);
}
