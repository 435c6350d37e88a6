/*
 * Bridges a Cocos2d-x JavaScript game to the ECUnionSDK account, payment, analytics and ad
 * services on Android. onCreate registers the activity in a static field, builds every ECAd slot
 * in initAd, starts login and requests the feed ad. After that, the script drives ads through
 * static string-returning entry points that hop to the UI thread. Ad listeners report each show,
 * fail, click, close or reward back to the script through JsbCallBack, which evaluates a
 * JavaScript expression on the GL thread. The lifecycle overrides forward each event to
 * SDKWrapper, ECUnionSDK and the ad slots. onPause and onResume together decide whether a splash
 * ad is shown when the app returns to the foreground.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuerySubsResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.EPSubscriptionInfo;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    /**
     * Static handle to the running activity. Every static helper and JsbCallBack dereferences it,
     * so none of them may run before onCreate assigns it.
     */
    public static AppActivity mGameMainActivity;
    /**
     * Two independent banner slots: the first is driven by SetShowBanner, the second by
     * SetShowGameBanner, and each keeps its own requested-visibility flag below.
     */
    private ECAd bannerAd,bannerAd2;
    private ECAd rewardVideoAd;
    private ECAd fullVideoAd,fullVideoAd2;
    private ECAd interstitialAd,interstitialAd2,interstitialAd3;
    private ECAd feedAd, infeedAd;        //feed广告和自渲染广告使用同一段代码

    /**
     * Last visibility the script asked for on each banner or feed slot. It is stored even while
     * the ad is still loading, so the slot's onAdReady listener can apply it once the ad is ready.
     */
    private boolean mBannerIsShow, mBannerIsShow2;
    private long mBannerShowNum = 0, mBannerShowNum2 = 0;     //banner展示的次数
    private boolean mFeedIsShow,mInfeedIsShow;
    /**
     * Only incremented on show requests and tested by modulo: the feed ad is actually requested on
     * every second show request and the infeed ad on every fifth.
     */
    private long mFeedShowNum = 0, mInfeedShowNum = 0;    //feed广告展示的次数
    /**
     * Static millisecond timestamps that throttle the video show methods to one attempt per 3000
     * ms. Zero means no attempt has been made yet, so the first request always passes.
     */
    private static long mFullVideoTime = 0;  //记录上一次展示全屏视频广告的时间
    private static long mFullVideoTime2 = 0;  //记录上一次展示全屏视频广告的时间
    private static long mRewardVideoTime = 0;  //记录上一次展示激励视频广告的时间

    /**
     * Both splash settings are static, are replaced by SetSplashData and are read in onResume. The
     * gap is compared against whole seconds spent in the background.
     */
    public static boolean m_showSplash = true;
    public static int splashGapTime = 15;   // 切屏超过15S展示splash广告
    //记录暂停时间。用于切屏展示splash广告
    Date pauseTime = null;
    /**
     * Set by the reward-video and full-video callbacks. The next onResume clears it and returns
     * before the splash check, so exactly one resume is skipped per setting.
     */
    static boolean m_bResumeSkipSplash = false; //广告相关操作的回调也会触发  resume  ，此时应该忽略 resume中的 ssplash广告展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the Cocos2d-x activity exists before SDKWrapper and
        // ECUnionSDK receive it as their context.
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this);//如果使用CocosCreator，需要初始化context

        // Assigned before any SDK or ad setup, so that static helpers and listener callbacks
        // reaching through mGameMainActivity already find this instance.
        mGameMainActivity = this;
        ECUnionSDK.onMainActivityCreate(this);
        // The ad objects must exist before showFeedAd runs, or its null check would skip the
        // request. If the feed ad later reports ready, its listener applies mFeedIsShow, which
        // stays false unless the script has changed it.
        initAd();

        //登录
        login();
        //展示feed广告
        showFeedAd();
    }

    /**
     * Starts the SDK login against the static activity. The result is only logged; neither
     * callback passes anything on to the script.
     */
    public static void login() {
        ECUnionSDK.login(mGameMainActivity, new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess " );
                // A null userInfo on success is tolerated and simply produces no further log line.
                if (null != userInfo) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Builds each ad slot once. Each block is guarded by a null check, so a second call leaves
     * existing slots untouched. Only the reward and full-video slots are loaded here; the other
     * slots are loaded by their showAd calls.
     */
    public void initAd() {
        // 广告监听
        if(null == bannerAd){
            // Each banner event is forwarded to the script as OnSendReport with the kind "adlog"
            // and a payload of event, ad type and position label joined by tab characters.
            bannerAd = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");

                    String AdType = "banner";
                    String posid = "insertads";
                    // For example, a show evaluates
                    // window['SdkController'].OnSendReport("adlog","show<TAB>banner<TAB>insertads"),
                    // where each <TAB> is a real tab character.
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }
                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "banner onAdFailed: " + adError.toString());
                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    // Reapplying the stored flag means a hide request that arrived before the
                    // banner finished loading is still honoured once it is ready.
                    Log.i(TAG, "banner onAdReady");
                    // banner广告已经准备好了，那么就可以展示广告了
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");

                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }


        if(null == bannerAd2){
            // Mirrors the first banner, but reapplies mBannerIsShow2 on ready and is shown with
            // its own position id. It reports with the same type and position labels as the first
            // banner.
            bannerAd2 = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");

                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }
                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "banner onAdFailed: " + adError.toString());
                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // banner广告已经准备好了，那么就可以展示广告了
                    setBannerShow2(mBannerIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    String AdType = "banner";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, ECAdType.BANNER);
        }


        if(null == interstitialAd){
            // Interstitial listener. Besides the usual reports, onAdDismissed also calls
            // OnAdClose("Inter"), which tells the script that an interstitial has closed.
            interstitialAd = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");

                    String AdType = "inter";
                    String posid = "insertads3";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "interstitial onAdFailed: " + adError.toString());

                    String AdType = "inter";
                    String posid = "insertads3";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                    // 插屏广告已经准备好了，那么就可以展示广告了
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");

                    String AdType = "inter";
                    String posid = "insertads3";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");

                    String AdType = "inter";
                    String posid = "insertads3";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                    // The close notice is sent after the close report. Both go to the GL thread in
                    // this order, because JsbCallBack queues them one after the other.
                    JsbCallBack( "window['SdkController'].OnAdClose(\"Inter\")");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        if(null == interstitialAd2){
            // Second interstitial slot. It reports the position label insertads32 and otherwise
            // behaves like the first one.
            interstitialAd2 = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "interstitial onAdFailed: " + adError.toString());

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                    // 插屏广告已经准备好了，那么就可以展示广告了
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                    JsbCallBack( "window['SdkController'].OnAdClose(\"Inter\")");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        if(null == interstitialAd3){
            // Third interstitial slot, reached through ShowAd("Interstitial3"). It is shown with
            // the same position id as the second slot.
            interstitialAd3 = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "interstitial onAdFailed: " + adError.toString());

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                    // 插屏广告已经准备好了，那么就可以展示广告了
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");

                    String AdType = "inter";
                    String posid = "insertads32";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                    JsbCallBack( "window['SdkController'].OnAdClose(\"Inter\")");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }

        if(null == rewardVideoAd){
            // Reward-video listener. onAdShow, onAdDismissed and onAdReward each set
            // m_bResumeSkipSplash, so that the foreground return after the video does not trigger
            // a splash ad.
            rewardVideoAd = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    m_bResumeSkipSplash = true;
                    Log.i(TAG, "rewardVideo onAdShow");

                    String AdType = "vtype";
                    String posid = "video";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    // Failures are only logged, and no report is sent. The next showRewardVideoAd
                    // call notices that the ad is not ready and loads it again.
                    Log.i(TAG, "rewardVideo onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                    // 激励视频广告已经准备好了，那么就可以展示广告了
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");

                    String AdType = "vtype";
                    String posid = "video";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    m_bResumeSkipSplash = true;
                    //激励视频广告是一次性的，关闭之后需要再次加载
                    if(null != rewardVideoAd){
                        rewardVideoAd.loadAd("1000001647");
                    }

                    String AdType = "vtype";
                    String posid = "video";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReward() {
                    // The only callback that sends OnAdReward to the script, always with the fixed
                    // argument "szRet". The reward report follows it.
                    m_bResumeSkipSplash = true;
                    Log.i(TAG, "rewardVideo onAdReward");

                    //添加广告奖励收取逻辑
                    JsbCallBack( "window['SdkController'].OnAdReward(\"szRet\")");
                    String AdType = "vtype";
                    String posid = "video";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"reward"+"\t"+AdType+"\t"+posid+"\")");
                }
            }, ECAdType.REWARDVIDEO);

            // Loads right after construction, so the first show request may already find the ad
            // ready.
            if(null != rewardVideoAd){
                rewardVideoAd.loadAd("1000001647");
            }
        }

        if(null == fullVideoAd){
            // Full-video listener. onAdDismissed reloads the slot and then sends the close report
            // followed by OnAdClose("Video").
            fullVideoAd = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    m_bResumeSkipSplash = true;
                    Log.i(TAG, "fullVideo onAdShow");
                    String AdType = "full";
                    String posid = "fullVideo";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + adError.toString());
                    String AdType = "full";
                    String posid = "fullVideo";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                    // 全屏视频广告已经准备好了，那么就可以展示广告了
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                    String AdType = "full";
                    String posid = "fullVideo";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    m_bResumeSkipSplash = true;
                    //全屏视频广告是一次性的，关闭之后需要再次加载
                    if(null != fullVideoAd){
                        fullVideoAd.loadAd("1000001642");
                    }
                    String AdType = "full";
                    String posid = "fullVideo";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                    JsbCallBack( "window['SdkController'].OnAdClose(\"Video\")");

                }

                @Override
                public void onAdReward() {
                    m_bResumeSkipSplash = true;
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);

            if(null != fullVideoAd){
                fullVideoAd.loadAd("1000001642");
            }
        }

        if(null == fullVideoAd2){
            // Second full-video slot, reached through ShowAd("Video2"). It loads and shows with
            // the same position id as the first slot, reports fullVideo2, and has its own throttle
            // timestamp.
            fullVideoAd2 = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    m_bResumeSkipSplash = true;
                    Log.i(TAG, "fullVideo onAdShow");

                    String AdType = "full";
                    String posid = "fullVideo2";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "fullVideo onAdFailed: " + adError.toString());
                    String AdType = "full";
                    String posid = "fullVideo2";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                    // 全屏视频广告已经准备好了，那么就可以展示广告了
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                    String AdType = "full";
                    String posid = "fullVideo2";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    m_bResumeSkipSplash = true;
                    //全屏视频广告是一次性的，关闭之后需要再次加载
                    if(null != fullVideoAd2){
                        fullVideoAd2.loadAd("1000001642");
                    }
                    String AdType = "full";
                    String posid = "fullVideo2";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                    JsbCallBack( "window['SdkController'].OnAdClose(\"Video\")");

                }

                @Override
                public void onAdReward() {
                    m_bResumeSkipSplash = true;
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, ECAdType.FULLVIDEO);

            if(null != fullVideoAd2){
                fullVideoAd2.loadAd("1000001642");
            }
        }

        // Feed listener. Its onAdReady reapplies mFeedIsShow, the same way the banner listeners
        // reapply their flags.
        if (null == feedAd) {
            // feed广告和自渲染广告使用同一段代码
            feedAd = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                    String AdType = "feed";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"show"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "feed onAdFailed: " + adError.toString());
                    String AdType = "feed";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"fail"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // feed广告已经准备好了，那么就可以展示广告了
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                    String AdType = "feed";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"click"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    String AdType = "feed";
                    String posid = "insertads";
                    JsbCallBack( "window['SdkController'].OnSendReport(\"adlog\",\""+"close"+"\t"+AdType+"\t"+posid+"\")");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, ECAdType.FEED);
        }


        if(null == infeedAd){
            // The infeed listener only logs. It sends no reports to the script, and its ready
            // callback reapplies mInfeedIsShow.
            infeedAd = new ECAd( this, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError adError) {
                    Log.i(TAG, "infeed onAdFailed: " + adError.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // infeed广告已经准备好了，那么就可以展示广告了
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, ECAdType.INFEED);
        }

    }

    /**
     * Queues a JavaScript expression to run on the Cocos GL thread, where the script engine runs,
     * so it may be called from UI-thread or SDK callbacks. It returns before the script has run.
     */
    private static void JsbCallBack(final String value) {
        mGameMainActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "JsbCallBack: " + value);
                try {
                    // Any exception from evaluating the expression is logged and swallowed, so a
                    // bad expression cannot take down the GL thread.
                    Cocos2dxJavascriptJavaBridge.evalString(value);
                }
                catch(Exception e)
                {
                    Log.e(TAG,"JsbCallBack err: ",e);
                }
            }
        });
    }

    //#region  static 导出到JS供调用 不能注释掉！！
    public static String setShowIniter(final boolean bShow) {
        // Like the other script-facing entry points, this returns "" right away, and the
        // visibility change happens later on the UI thread.
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFeedAdForVisibility(bShow);
            }
        });
        return "";
    }

    /**
     * Of the positions, only "Native" has an effect: it hides the feed ad. "open" and any other
     * value are ignored.
     */
    public static String HideAd(final String szPosition, final String szTargetName) {
        System.out.println("SdkActivity::HideAd: " + szPosition);
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch(szPosition){
                    case "Native":
                        showFeedAdForVisibility(false);
                        break;
                    case "open":
                        break;
                }
            }
        });
        return "";
    }

    /**
     * Maps a position name from the script to a show method. "open", "minimum", "select" and names
     * not listed do nothing. No result is returned, because outcomes arrive later through the
     * listeners' script callbacks.
     */
    public static String ShowAd(final String szPosition, final String szTargetName) {
        System.out.println("SdkActivity::ShowAd: " + szPosition);
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch(szPosition){
                    case "Interstitial":
                        showInterstitialAd();
                        break;
                    case "Interstitial2":
                        showInterstitialAd2();
                        break;
                    case "Interstitial3":
                        showInterstitialAd3();
                        break;
                    case "open":
                        break;
                    case "minimum":
                        break;
                    case "Video":
                        showFullVideoAd();
                        break;
                    case "Video2":
                        showFullVideoAd2();
                        break;
                    case "Reward":
                        showRewardVideoAd();
                        break;
                    case "select":
                        break;
                    case "Native":
                        showFeedAdForVisibility(true);
                        break;
                }
            }
        });
        return "";
    }

    /**
     * Both branches pass bShow through unchanged, so this is the same as
     * showBannerAdForVisibility(bShow), run on the UI thread.
     */
    public static String SetShowBanner(final boolean bShow) {
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bShow)
                    showBannerAdForVisibility(true);
                else{
                    showBannerAdForVisibility(false);
                }
            }
        });
        return "";
    }

    /**
     * The same as SetShowBanner, but for the second banner slot.
     */
    public static String SetShowGameBanner(final boolean bShow) {
        mGameMainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(bShow)
                    showBannerAdForVisibility2(true);
                else{
                    showBannerAdForVisibility2(false);
                }
            }
        });
        return "";
    }

    //#endregion

    public static void showBannerAdForVisibility(boolean visibility) {
            // The flag is recorded and applied first. showAd is requested only when showing, so
            // hiding just toggles visibility and leaves the loaded banner in place.
            setBannerShow(visibility);
            if (visibility) {
                showBanner();
            }
    }

    public static void showBannerAdForVisibility2(boolean visibility) {
        setBannerShow2(visibility);
        if (visibility) {
            showBanner2();
        }
    }

    /**
     * Requests the first banner with its position id. The visibility applied earlier decides
     * whether it appears.
     */
    public static void showBanner() {
        if (null != mGameMainActivity.bannerAd) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000001644");
        }
    }

    /**
     * Stores the flag before touching the ad, so the value survives even when bannerAd is null or
     * still loading.
     */
    public static void setBannerShow(boolean visibility) {
        mGameMainActivity.mBannerIsShow = visibility;
        if(null != mGameMainActivity.bannerAd){
            Log.i(TAG, "设置banner广告Visibility：" + visibility);
            mGameMainActivity.bannerAd.setVisibility(visibility);
        }
    }

    public static void showBanner2() {
        if (null != mGameMainActivity.bannerAd2) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd2.showAd("1000001782");
        }
    }

    public static void setBannerShow2(boolean visibility) {
        mGameMainActivity.mBannerIsShow2 = visibility;
        if(null != mGameMainActivity.bannerAd2){
            Log.i(TAG, "设置banner广告Visibility：" + visibility);
            mGameMainActivity.bannerAd2.setVisibility(visibility);
        }
    }

    /**
     * For example, with mFeedShowNum at 0, a show request calls showFeedAd and moves the counter
     * to 1. The next request only sets visibility and moves it to 2, and the third shows again.
     * Hide requests leave the counter unchanged.
     */
    public static void showFeedAdForVisibility(boolean visibility) {
        Log.i(TAG, "showFeedAdForVisibility: " + visibility);
        setFeedShow(visibility);
        if (visibility) {
            if (mGameMainActivity.mFeedShowNum % 2 == 0) {      //展示的次数
                showFeedAd();
            }
            mGameMainActivity.mFeedShowNum++;
        }
    }

    /**
     * Also called once from onCreate. It does nothing if initAd has not created feedAd.
     */
    public static void showFeedAd() {
        Log.i(TAG, "展示feed广告---->");
        if (null != mGameMainActivity.feedAd) {
            mGameMainActivity.feedAd.showAd("1000001643");
        }
    }

    /**
     * Applies the feed visibility and records it for the feed listener's onAdReady.
     */
    public static void setFeedShow(boolean visibility) {
        mGameMainActivity.mFeedIsShow = visibility;
        if(null != mGameMainActivity.feedAd){
            Log.i(TAG, "设置feed广告Visibility：" + visibility);
            mGameMainActivity.feedAd.setVisibility(visibility);
        }
    }

    /**
     * Loads the first full-video slot with the same position id that showFullVideoAd uses.
     */
    public static void loadFullVideoAd(){
        if(null != mGameMainActivity.fullVideoAd){
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000001642");
        }
    }

    /**
     * A request is accepted when no earlier one exists, or when more than 3000 ms have passed. For
     * example, with the last attempt at 10,000 ms, a call at 12,500 is ignored (2,500 ms), while a
     * call at 13,001 passes.
     */
    public static void showFullVideoAd() {
        long time = System.currentTimeMillis();
        boolean canPlay = (0 == AppActivity.mFullVideoTime) || (time - AppActivity.mFullVideoTime > 3000);
        if(canPlay){
            // The timestamp is updated before the readiness check, so an attempt that only starts
            // a load also opens a new 3-second window.
            AppActivity.mFullVideoTime = time;
            if (null != mGameMainActivity.fullVideoAd) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000001642");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    mGameMainActivity.fullVideoAd.loadAd("1000001642");
                }
            }

        }
    }

    /**
     * Same throttle as showFullVideoAd, but with its own timestamp, so the two slots do not block
     * each other.
     */
    public static void showFullVideoAd2() {
        long time = System.currentTimeMillis();
        boolean canPlay = (0 == AppActivity.mFullVideoTime2) || (time - AppActivity.mFullVideoTime2 > 3000);
        if(canPlay){
            AppActivity.mFullVideoTime2 = time;
            if (null != mGameMainActivity.fullVideoAd2) {
                if (mGameMainActivity.fullVideoAd2.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd2.showAd("1000001642");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    mGameMainActivity.fullVideoAd2.loadAd("1000001642");
                }
            }

        }
    }

    /**
     * Loads the reward slot with the same position id that showRewardVideoAd and the dismiss
     * callback use.
     */
    public static void loadRewardVideoAd() {
        if (null != mGameMainActivity.rewardVideoAd) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000001647");
        }
    }

    /**
     * Throttled by the same 3000 ms rule as the full-video methods, using mRewardVideoTime.
     */
    public static void showRewardVideoAd() {
        long time = System.currentTimeMillis();
        boolean canPlay = (0 == AppActivity.mRewardVideoTime) || (time - AppActivity.mRewardVideoTime > 3000);
        if(canPlay){
            AppActivity.mRewardVideoTime = time;

            if (null != mGameMainActivity.rewardVideoAd) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000001647");
                } else {
                    // When the ad is not ready, the script is asked to show a "loading, try later"
                    // tip and a reload is started. A retry after 3 s may then find it ready.
                    JsbCallBack( "window['SdkController'].OnShowTips(\"广告加载中,稍后再试\")");
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd("1000001647");
                }
            }
        }
    }

    /**
     * Interstitials are shown without an isReady check or a throttle. Any outcome reaches the
     * script only through the slot's listener.
     */
    public static void showInterstitialAd3(){
        if (null != mGameMainActivity.interstitialAd3) {
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd3.showAd("1000001649");
        }
    }

    public static void showInterstitialAd2() {
        if (null != mGameMainActivity.interstitialAd2) {
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd2.showAd("1000001649");
        }
    }

    public static void showInterstitialAd() {
        if (null != mGameMainActivity.interstitialAd) {
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd.showAd("1000001648");
        }
    }

    /**
     * The infeed ad is requested when the counter is a multiple of 5, so on the 1st, 6th and 11th
     * show requests. The requests in between only set visibility.
     */
    public static void showInfeedAdForVisibility(boolean visibility) {
        setInfeedShow(visibility);
        if (visibility) {
            if (mGameMainActivity.mInfeedShowNum % 5 == 0) {      //展示的次数
                showInfeedAd();
            }
            mGameMainActivity.mInfeedShowNum++;
        }
    }

    /**
     * Shown with an empty position id, unlike the other slots.
     */
    public static void showInfeedAd() {
            if (null != mGameMainActivity.infeedAd) {
                Log.i(TAG, "展示贴片广告---->");
                mGameMainActivity.infeedAd.showAd("");
            }
    }

    /**
     * Stores and applies the infeed visibility, which the infeed listener reapplies on ready.
     */
    public static void setInfeedShow(boolean visibility) {
        mGameMainActivity.mInfeedIsShow = visibility;
        if(null != mGameMainActivity.infeedAd){
            Log.i(TAG, "设置infeed广告Visibility：" + visibility);
            mGameMainActivity.infeedAd.setVisibility(visibility);
        }
    }

    /**
     * Starts a payment with a fresh time-based order id and the fixed pay code "test1". The
     * outcomes are only logged and are not passed to the script.
     */
    public static void pay() {
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());

        payInfo.setPayCode("test1");
        ECUnionSDK.pay(mGameMainActivity, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                // 付款成功时调用,该成功仅作为付款成功结果提示
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());

            }

            @Override
            public void onCancel() {
                // 取消支付时调用
            }

            @Override
            public void onFailure(String errMsg) {
                // 付款失败是调用
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * Builds an order id from the current time, formatted to the millisecond, followed by five
     * random digits.
     */
    public static String getOrderIdByTime() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom random = new SecureRandom();
        // nextInt() % 100000 lies between -99999 and 99999, so negating a negative value always
        // fits. For example, -4321 becomes 4321, which %05d pads to 04321.
        int randomInt = random.nextInt() % 100000;
        randomInt = randomInt < 0 ? -randomInt : randomInt;
        return String.format("%s%05d", df.format(new Date()), randomInt);    //时间信息+5位随机的纯数字
    }

    /**
     * Asks the SDK for payments that completed without being delivered. The result is only logged.
     */
    public static void checkMissingOrders(){
        ECUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }


    public static void jumpSpecialArea(){
        ECUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * Reports eight fixed role and progress keys, all with empty values.
     */
    public static void reportUserGameInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("roleId", "");
        map.put("roleName", "");
        map.put("roleLevel", "");
        map.put("areaId", "");
        map.put("areaName", "");
        map.put("chapter", "");
        map.put("combatValue", "");
        map.put("pointValue", "");
        ECUnionSDK.reportUserGameInfoData(mGameMainActivity, map);
    }

    public static void onEvent(String eventId){
        ECUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * Sends the event with the single fixed attribute ss=1.
     */
    public static void onEventObject(String eventId){
        Map<String, String> attributes = new HashMap<>();
        attributes.put("ss", "1");
        ECUnionSDK.onEventObject(mGameMainActivity, eventId, attributes);
    }

    /**
     * Sends the event with an empty attribute map and the numeric value i.
     */
    public static void onEventValue(String eventId, int i){
        Map<String, String> attributes = new HashMap<>();
        ECUnionSDK.onEventValue(mGameMainActivity, eventId, attributes, i);
    }


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The config chooser asks for RGB565 colour, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // SDKWrapper gets the view before it is returned, so its plugins can reach the GL surface.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    /**
     * For each subscription returned, reads the pay code, validity, purchase time and expiry. A
     * null list is skipped, and failures are logged.
     */
    public static void querySubscriptionStatus() {
        ECUnionSDK.querySubscriptionStatus(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                if (null != subscriptionInfoList) {
                    for (int i = 0; i < subscriptionInfoList.size(); ++i) {
                        EPSubscriptionInfo info = subscriptionInfoList.get(i);
                        info.getPayCode();
                        info.isSubsValid();
                        info.getPurchaseTime();
                        info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * Same walk as querySubscriptionStatus, but over purchase records, without reading validity.
     */
    public static void querySubscriptionRecords() {
        ECUnionSDK.querySubscriptionRecords(mGameMainActivity, new IECQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> subscriptionInfoList) {
                if (null != subscriptionInfoList) {
                    for (int i = 0; i < subscriptionInfoList.size(); ++i) {
                        EPSubscriptionInfo info = subscriptionInfoList.get(i);
                        info.getPayCode();
                        info.getPurchaseTime();
                        info.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    /**
     * The back key is intercepted on ACTION_DOWN and handed to the SDK quit flow. Other keys and
     * actions go to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            // On a confirmed quit, the activity finishes and the process is killed. A cancel
            // leaves the game running unchanged.
            ECUnionSDK.quit(this, new IECQuitResultListener() {
                @Override
                public void onQuit() {
                    //游戏-退出接口
                    AppActivity.this.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {
                }
            });
            // Returning true consumes the key-down, so the default dispatch never sees it.
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        // super and SDKWrapper are resumed first, then ECUnionSDK, then each ad slot, before the
        // splash decision is made.
        super.onResume();
        SDKWrapper.getInstance().onResume();
        ECUnionSDK.onResume(this);

        // Resume is forwarded to the first banner, first interstitial, reward, first full-video,
        // feed and infeed slots.
        if (null != bannerAd) {
            bannerAd.onResume();
        }
        if (null != interstitialAd) {
            interstitialAd.onResume();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onResume();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onResume();
        }
        if (null != feedAd) {
            feedAd.onResume();
        }
        if (null != infeedAd) {
            infeedAd.onResume();
        }
        /******切屏展示splash广告*********************/
        if(m_bResumeSkipSplash) {
            // This resume follows a video ad, so the flag is consumed and the splash check is
            // skipped. The ad slots above have already been resumed.
            m_bResumeSkipSplash = false; //清空 状态
            return;
        }

        if(m_showSplash) {
            // No pause has been recorded yet, as on the first resume after launch, so there is no
            // gap to measure.
            if (pauseTime == null) return;
            long dif = System.currentTimeMillis() - pauseTime.getTime();
            Log.i(TAG, "onResume dif: "+ dif);
            Log.i(TAG, "onResume_ dif:"+ dif / 1000);
            Log.i(TAG, "onResume_ splashGapTime:" + splashGapTime);
            // The gap is cut down to whole seconds. With the default of 15, a 14,999 ms absence
            // gives 14 and shows nothing, while 15,000 ms gives 15 and shows the splash.
            if(dif / 1000 >= splashGapTime){
                Log.i(TAG, "onResume: 切屏广告展示");
                ECSplashMgr.getInstance().showSplash("1000001645");
            }
        }
    }

    /**
     * Pauses SDKWrapper, ECUnionSDK and the same ad slots that onResume resumes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        ECUnionSDK.onPause(this);

        if (null != bannerAd) {
            bannerAd.onPause();
        }
        if (null != interstitialAd) {
            interstitialAd.onPause();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onPause();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onPause();
        }
        if (null != feedAd) {
            feedAd.onPause();
        }
        if (null != infeedAd) {
            infeedAd.onPause();
        }
        // The pause time is recorded last and is read by the next onResume to measure time in the
        // background.
        pauseTime = new Date(System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        // ECUnionSDK and the ad slots are destroyed before super.onDestroy. SDKWrapper is torn
        // down only after the activity itself.
        ECUnionSDK.onDestroy(this);

        if (null != bannerAd) {
            bannerAd.onDestroy();
        }
        if (null != interstitialAd) {
            interstitialAd.onDestroy();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onDestroy();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onDestroy();
        }
        if (null != feedAd) {
            feedAd.onDestroy();
        }
        if (null != infeedAd) {
            infeedAd.onDestroy();
        }
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The result is passed on to SDKWrapper and then to ECUnionSDK, in case either started the
        // request.
        super.onActivityResult(requestCode, resultCode, intent);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, intent);
        ECUnionSDK.onActivityResult(this, requestCode,resultCode, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is forwarded to SDKWrapper, ECUnionSDK and each ad slot that onResume
        // handles.
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        ECUnionSDK.onNewIntent(this, intent);

        if (null != bannerAd) {
            bannerAd.onNewIntent(intent);
        }
        if (null != interstitialAd) {
            interstitialAd.onNewIntent(intent);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (null != fullVideoAd) {
            fullVideoAd.onNewIntent(intent);
        }
        if (null != feedAd) {
            feedAd.onNewIntent(intent);
        }
        if (null != infeedAd) {
            infeedAd.onNewIntent(intent);
        }
    }

    @Override
    protected void onRestart() {
        // Forwards the restart to SDKWrapper, ECUnionSDK and the ad slots, in the same order as
        // the other lifecycle methods.
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        ECUnionSDK.onRestart(this);

        if (null != bannerAd) {
            bannerAd.onRestart();
        }
        if (null != interstitialAd) {
            interstitialAd.onRestart();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onRestart();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onRestart();
        }
        if (null != feedAd) {
            feedAd.onRestart();
        }
        if (null != infeedAd) {
            infeedAd.onRestart();
        }
    }

    @Override
    protected void onStop() {
        // Forwards the stop to SDKWrapper, ECUnionSDK and the ad slots after the activity has
        // stopped.
        super.onStop();
        SDKWrapper.getInstance().onStop();
        ECUnionSDK.onStop(this);

        if (null != bannerAd) {
            bannerAd.onStop();
        }
        if (null != interstitialAd) {
            interstitialAd.onStop();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onStop();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onStop();
        }
        if (null != feedAd) {
            feedAd.onStop();
        }
        if (null != infeedAd) {
            infeedAd.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper sees the back press before the default handling, which may finish the
        // activity.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper is notified before super, and ECUnionSDK and the ad slots after it.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        ECUnionSDK.onConfigurationChanged(this, newConfig);
        if (null != bannerAd) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (null != interstitialAd) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != fullVideoAd) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (null != feedAd) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (null != infeedAd) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper restores its state before the activity's own restore runs.
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper, the activity and then each ad slot write into the same outState bundle, in
        // that order.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);

        if (null != bannerAd) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (null != interstitialAd) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (null != fullVideoAd) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (null != feedAd) {
            feedAd.onSaveInstanceState(outState);
        }
        if (null != infeedAd) {
            infeedAd.onSaveInstanceState(outState);
        }
    }


    @Override
    protected void onStart() {
        // SDKWrapper starts before super.onStart, unlike most other forwards here, and ECUnionSDK
        // and the ads start after it.
        SDKWrapper.getInstance().onStart();
        super.onStart();
        ECUnionSDK.onStart(this);

        if (null != bannerAd) {
            bannerAd.onStart();
        }
        if (null != interstitialAd) {
            interstitialAd.onStart();
        }
        if (null != rewardVideoAd) {
            rewardVideoAd.onStart();
        }
        if (null != fullVideoAd) {
            fullVideoAd.onStart();
        }
        if (null != feedAd) {
            feedAd.onStart();
        }
        if (null != infeedAd) {
            infeedAd.onStart();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the activity first and then to ECUnionSDK, which may have made
        // the request.
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        ECUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    //获取mainfest中的参数
    public static String getMetaDataFromApplication(Context context, String key, String defValue) {
        // Returns "" when the context is null, the key is empty or any exception occurs. defValue
        // is used only when the key is absent or maps to an empty string.
        String value = "";
        try {
            if (null == context || TextUtils.isEmpty(key)) {
                return value;
            }
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != info) {
                Object object = info.metaData.get(key);
                // A non-string value, such as a number, is turned into text with String.valueOf.
                // Only a null value or an empty string falls back to defValue.
                if (null == object || ((object instanceof String) && ((String) object).isEmpty())) {
                    value = defValue;
                } else {
                    value = String.valueOf(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 设置切屏时是否展示splash广告及展示的间隔时间(秒)
     * @param showSplash
     * @param splashGapTime
     */
    public static void SetSplashData(boolean showSplash, int splashGapTime){
        // The parameter has the same name as the static field, so the assignment has to be
        // qualified with the class to reach the field.
        AppActivity.m_showSplash = showSplash;
        AppActivity.splashGapTime = splashGapTime;
        Log.i(TAG,"SetSplashData: " + showSplash + "__" + splashGapTime);
    }


    /**
     * 获取渠道号
     */
    public static String GetChannel(){
        // The channel id is fetched twice, once for the log line and once for the return value.
        Log.i(TAG,"getChannel: " + ECUnionSDK.getChannelId());
        return ECUnionSDK.getChannelId();
    }
}
