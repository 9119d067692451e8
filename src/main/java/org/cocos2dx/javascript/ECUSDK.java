/*
 * Connects the Cocos game to ECUnionSDK on Android. It forwards Activity lifecycle events to the
 * SDK and to six ad objects, and it offers static methods that load, show or hide ads and start
 * login, payment, missing-order checks and data reports. init must run first: it stores the
 * Activity, publishes itself in the static instance that every static method reads, builds the ads
 * and starts login. Ad results go back to the game as JavaScript strings that SendMsg2JS evaluates
 * on the GL thread. Fields keep the requested visibility and the last reload times, so a choice
 * made before an ad is ready and rapid repeat show requests are both handled.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;
import com.ec.union.ecu.spg.model.PaymentResultInfo;
import com.ec.union.ecu.spg.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ECUSDK extends SDKClass {
    private static final String TAG = ECUSDK.class.getSimpleName();

    /**
     * Set in init and read by every static method and by the quit callback; it is null until init
     * runs, so any static call before then throws a NullPointerException.
     */
    public static ECUSDK instance;

    /**
     * The object passed to init. It is cast to Activity for the ad constructors and for every
     * ECUnionSDK call except onEventObject, and to AppActivity in SendMsg2JS, so init must receive
     * an AppActivity.
     */
    private Context context;
    /**
     * One ECAd per ad type, null until initAd builds it; every lifecycle hook and static method
     * checks each one for null before using it.
     */
    private ECAd bannerAd;
    private ECAd interstitialAd;
    private ECAd rewardVideoAd;
    private ECAd fullVideoAd;
    private ECAd feedAd;
    private ECAd infeedAd;

    /**
     * Written by showRewardVideoAd and read later by the reward listener and the DelayShowVideo
     * message; a reward reports whatever value the most recent show request stored.
     */
    private static int adPosition;
    /**
     * Time in ms of the last reload that showRewardVideoAd started because the ad was not ready; 0
     * means none yet, which always permits a reload.
     */
    private static long mRewardVideoTime = 0;
    /**
     * The same reload timestamp, kept for showFullVideoAd.
     */
    private static long mFullVideoTime = 0;

    /**
     * Last visibility requested through the static setters; it is stored even when the ad is null,
     * so the onAdReady listeners can apply it once loading finishes.
     */
    private boolean mBannerIsShow;
    private boolean mFeedIsShow;
    private boolean mInfeedIsShow;
    //初始化
    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
        // ECUnionSDK learns of the main Activity before any ad is built or login starts.
        ECUnionSDK.onMainActivityCreate((Activity) this.context);
        // Must be set before initAd and login, because login reads instance.context and the ad
        // listeners call static setters that read instance.
        instance = this;
        initAd();
        login();
    }

    @Override
    public void onStart(){
        super.onStart();
        // Like most hooks below, this notifies ECUnionSDK after the superclass and then each
        // existing ad, always in the order banner, interstitial, reward video, full video, feed,
        // infeed.
        ECUnionSDK.onStart((Activity) context);
        if(bannerAd != null){
            bannerAd.onStart();
        }
        if(interstitialAd != null){
            interstitialAd.onStart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStart();
        }
        if(fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if(feedAd != null) {
            feedAd.onStart();
        }
        if(infeedAd != null) {
            infeedAd.onStart();
        }
    }
    @Override
    public void onRestart(){
        super.onRestart();
        ECUnionSDK.onRestart((Activity) context);
        if(bannerAd != null){
            bannerAd.onRestart();
        }
        if(interstitialAd != null){
            interstitialAd.onRestart();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onRestart();
        }
        if(fullVideoAd != null){
            fullVideoAd.onRestart();
        }
        if(feedAd != null){
            feedAd.onRestart();
        }
        if(infeedAd != null){
            infeedAd.onRestart();
        }

    }
    @Override
    public void onResume(){
        super.onResume();
        ECUnionSDK.onResume((Activity) context);
        if(bannerAd != null){
            bannerAd.onResume();
        }
        if(interstitialAd != null){
            interstitialAd.onResume();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onResume();
        }
        if(fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if(feedAd != null) {
            feedAd.onResume();
        }
        if(infeedAd != null) {
            infeedAd.onResume();
        }
    }
    @Override
    public void onPause(){
        super.onPause();
        ECUnionSDK.onPause((Activity) context);
        if(bannerAd != null){
            bannerAd.onPause();
        }
        if(interstitialAd != null){
            interstitialAd.onPause();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onPause();
        }
        if(fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if(feedAd != null) {
            feedAd.onPause();
        }
        if(infeedAd != null) {
            infeedAd.onPause();
        }
    }
    @Override
    public void onStop(){
        super.onStop();
        ECUnionSDK.onStop((Activity) context);
        if(bannerAd != null){
            bannerAd.onStop();
        }
        if(interstitialAd != null){
            interstitialAd.onStop();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onStop();
        }
        if(fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if(feedAd != null) {
            feedAd.onStop();
        }
        if(infeedAd != null) {
            infeedAd.onStop();
        }
    }
    @Override
    public void onDestroy(){
        // In onDestroy the order is reversed: the ads are destroyed first, then the superclass
        // runs, and ECUnionSDK is notified last.
        if(bannerAd != null){
            bannerAd.onDestroy();
        }
        if(interstitialAd != null){
            interstitialAd.onDestroy();
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onDestroy();
        }
        if(fullVideoAd != null){
            fullVideoAd.onDestroy();
        }
        if(feedAd != null){
            feedAd.onDestroy();
        }
        if(infeedAd != null){
            infeedAd.onDestroy();
        }
        super.onDestroy();
        ECUnionSDK.onDestroy((Activity) context);
    }
    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        ECUnionSDK.onNewIntent((Activity) context,intent);
        if(bannerAd != null){
            bannerAd.onNewIntent(intent);
        }
        if(interstitialAd != null){
            interstitialAd.onNewIntent(intent);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onNewIntent(intent);
        }
        if(fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if(feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if(infeedAd != null) {
            infeedAd.onNewIntent(intent);
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Saved state and configuration changes go only to the ads; these two hooks make no
        // ECUnionSDK call.
        if(bannerAd != null){
            bannerAd.onSaveInstanceState(outState);
        }
        if(interstitialAd != null){
            interstitialAd.onSaveInstanceState(outState);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if(fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if(feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if(infeedAd != null) {
            infeedAd.onSaveInstanceState(outState);
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        if(bannerAd != null){
            bannerAd.onConfigurationChanged(newConfig);
        }
        if(interstitialAd != null){
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if(rewardVideoAd != null){
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if(fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if(feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if(infeedAd != null) {
            infeedAd.onConfigurationChanged(newConfig);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results and permission results go only to ECUnionSDK and not to the ads.
        ECUnionSDK.onActivityResult((Activity) context,requestCode,resultCode,data);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        ECUnionSDK.onRequestPermissionsResult((Activity) context,requestCode,permissions,grantResults);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        Log.i(TAG,"调用退出接口---->");
        // The superclass back handling runs first; ECUnionSDK.quit then answers through the
        // listener with either onQuit or onCancel.
        ECUnionSDK.quit((Activity) context, new IECQuitResultListener() {
            @Override
            public void onQuit() {
                //退出
                Log.i(TAG,"onQuit---->");
                //自定义自己的逻辑
                ((Activity)ECUSDK.instance.context).finish();
                // After the Activity held by instance is finished, the process is ended; onCancel
                // only logs, so the game keeps running.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            @Override
            public void onCancel() {
                //取消
                Log.i(TAG,"onCancel---->");
            }
        });
    }

    /*广告部分*/

    public void initAd() {
        //banner广告
        if(bannerAd == null){
            // Each ad is built only while its field is null, so a second initAd call keeps the
            // existing objects. Nothing is loaded here; loading and showing happen later through
            // the static methods or the dismissal listeners.
            bannerAd =  new ECAd((Activity) context, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG,"banner onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG,"banner onAdFailed: "+error.toString());
                }

                @Override
                public void onAdReady() {
                    // When the banner becomes ready, the stored mBannerIsShow is applied again, so
                    // a visibility chosen before loading finished still takes effect.
                    Log.i(TAG,"banner onAdReady");

                    //按当前设置隐藏或者展示banner广告
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG,"banner onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG,"banner onAdReward");
                }
            }, ECAdType.BANNER);
        }
        //插屏广告
        if(interstitialAd == null){
            // The interstitial callbacks only log; nothing is sent back to the game.
            interstitialAd =  new ECAd((Activity) context, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG,"interstitial onAdShow");
                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG,"interstitial onAdFailed: "+error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG,"interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG,"interstitial onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG,"interstitial onAdReward");
                }
            }, ECAdType.INTERSTITIAL);
        }
        //激励广告
        if(rewardVideoAd == null){
            rewardVideoAd =  new ECAd((Activity) context, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG,"rewardVideo onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG,"rewardVideo onAdFailed: "+error.toString());
                    // A failed reward video is reported to the game's adManager as
                    // PlayVideoAdFailed; the full video listener sends the identical call.
                    String msg = String.format("cc.find('Canvas').getComponent('GameManager').adManager.PlayVideoAdFailed()");
                    SendMsg2JS(msg);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG,"rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG,"rewardVideo onAdDismissed");
                    // When the video closes, the next one is requested at once with the same ID,
                    // so a later showRewardVideoAd can find it ready instead of taking the reload
                    // path.
                    if (rewardVideoAd != null){
                        rewardVideoAd.loadAd(Macro.VideoID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG,"rewardVideo onAdReward");
                    // The reward carries the position stored by the latest show request; for
                    // example, showRewardVideoAd(3) followed by a reward evaluates NotifyVideo(3)
                    // in the game.
                    String msg = String.format("cc.find('Canvas').getComponent('GameManager').adManager.NotifyVideo(%d)",adPosition);
                    SendMsg2JS(msg);
                    Log.i(Macro.TAG,"onAdReward msg:"+msg );
                }
            }, ECAdType.REWARDVIDEO);
        }

        //全屏视频
        if(fullVideoAd == null){
            // The full video mirrors the reward video: failure sends PlayVideoAdFailed and
            // dismissal reloads with FullVideoID, but its reward callback sends nothing to the
            // game.
            fullVideoAd =  new ECAd((Activity) context, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG,"fullVideo onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG,"fullVideo onAdFailed: "+error.toString());
                    String msg = String.format("cc.find('Canvas').getComponent('GameManager').adManager.PlayVideoAdFailed()");
                    SendMsg2JS(msg);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG,"fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG,"fullVideo onAdDismissed");
                    if (fullVideoAd != null){
                        fullVideoAd.loadAd(Macro.FullVideoID);
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG,"rewardVideo onAdReward");

                }
            }, ECAdType.FULLVIDEO);
        }

        //信息流
        if(feedAd == null){
            feedAd =  new ECAd((Activity) context, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG,"feed onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG,"feed onAdFailed: "+error.toString());
                }

                @Override
                public void onAdReady() {
                    // Applies the stored feed visibility once the ad is ready, as the banner
                    // listener does.
                    Log.i(TAG,"feed onAdReady");
                    //按当前设置隐藏或者展示feed广告
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG,"feed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG,"feed onAdReward");

                }
            }, ECAdType.FEED);
        }

        //贴片
        if(infeedAd == null){
            infeedAd =  new ECAd((Activity) context, new IECAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG,"infeed onAdShow");

                }

                @Override
                public void onAdFailed(ECAdError error) {
                    Log.i(TAG,"infeed onAdFailed: "+error.toString());
                }

                @Override
                public void onAdReady() {
                    // Applies the stored infeed visibility once the ad is ready, the same way as
                    // banner and feed.
                    Log.i(TAG,"infeed onAdReady");
                    //按当前设置隐藏或者展示infeed广告
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG,"infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG,"infeed onAdDismissed");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG,"infeed onAdReward");

                }
            }, ECAdType.INFEED);
        }
    }

    //展示feed广告
    public static void showFeedAd(){
        Log.i(TAG,"展示feed广告---->");
        // The feed is shown without an isReady check, unlike the two video methods; if feedAd is
        // null the call does nothing.
        if(instance.feedAd != null){
           instance.feedAd.showAd(Macro.FeedID);
        }
    }

    public static void setFeedShow(boolean isShow){
        // The flag is stored before the null check, so the onAdReady listener can still apply it
        // later.
        instance.mFeedIsShow = isShow;
        if(instance.feedAd != null){
            Log.i(TAG,"设置feed广告Visibility："+isShow);
            instance.feedAd.setVisibility(isShow);
        }
    }


    //全屏视频
    public static void loadFullVideoAd(){
        // Loads directly, without the 3000 ms throttle of showFullVideoAd and without updating
        // mFullVideoTime.
        if(instance.fullVideoAd != null){
            Log.i(TAG,"加载全屏视频广告---->");
            instance.fullVideoAd.loadAd(Macro.FullVideoID);
        }
    }
    public static void showFullVideoAd(){
        if(instance.fullVideoAd != null){
            //全屏视频广告展示前先调用isReady()方法判断下广告是否ready
            if(instance.fullVideoAd.isReady()) {
                Log.i(TAG,"展示全屏视频广告...");
                instance.fullVideoAd.showAd(Macro.FullVideoID);
            }else {
                Log.i(TAG,"full video ad is not ready");
                //未ready时重新加载，3秒内不重复加载
                long curTime = System.currentTimeMillis();
                // For example, on the first miss mFullVideoTime is 0, so the ad loads and the time
                // t is stored. A miss at t+2000 gives 2000 > 3000, which is false, so it is
                // dropped silently. A miss at t+3500 reloads and stores the new time. A miss
                // exactly 3000 ms later does not reload, because the test is strict.
                boolean isLoad = (0 == mFullVideoTime || curTime - mFullVideoTime > 3000);
                if (isLoad){
                    mFullVideoTime = curTime;
                    instance.fullVideoAd.loadAd(Macro.FullVideoID);
                }
            }
        }

    }

    //激励视频
    public static void loadRewardVideoAd(){
        if(instance.rewardVideoAd != null){
            Log.i(TAG,"加载激励视频广告---->");
            instance.rewardVideoAd.loadAd(Macro.VideoID);
        }
    }
    public static void showRewardVideoAd(int _adPosition){
        // Stored first, even if nothing is shown, because both the later reward callback and the
        // DelayShowVideo message read this static value.
        adPosition = _adPosition;
        if(instance.rewardVideoAd != null){
            //激励视频广告展示前先调用isReady()方法判断下广告是否ready
            if(instance.rewardVideoAd.isReady()) {
                Log.i(TAG,"展示激励视频广告...");
                instance.rewardVideoAd.showAd(Macro.VideoID);
            }else {
                Log.i(TAG,"reward video ad is not ready");
                //未ready时重新加载，3秒内不重复加载
                long curTime = System.currentTimeMillis();
                // This uses the same 3000 ms rule as the full video. When a reload is permitted,
                // the game gets no message; when one is suppressed, the game is asked to retry
                // with the same position, so adPosition 2 gives DelayShowVideo(2).
                boolean isLoad = (0 == mRewardVideoTime || curTime - mRewardVideoTime > 3000);
                if (isLoad){
                    mRewardVideoTime = curTime;
                    instance.rewardVideoAd.loadAd(Macro.VideoID);
                }else {
                    //通知Js稍后再展示
                    String msg = String.format("cc.find('Canvas').getComponent('GameManager').adManager.DelayShowVideo(%d)",adPosition);
                    SendMsg2JS(msg);
                }
            }
        }
    }

    //展示插屏广告
    public static void showInterstitialAd(){
        // Shown directly with no isReady check; a null interstitialAd makes this do nothing.
        if(instance.interstitialAd != null){
            Log.i(TAG,"展示插屏---->");
            instance.interstitialAd.showAd(Macro.InterstitialID);
        }
    }

    //展示banner广告
    public static void showBanner(){
        // showAd only requests the banner; setBannerShow controls its visibility separately.
        if(instance.bannerAd != null){
            Log.i(TAG,"展示banner---->");
            instance.bannerAd.showAd(Macro.BannerID);
        }
    }

    //隐藏或者展示banner广告
    public static void setBannerShow(boolean isShow){
        // The flag is stored even when bannerAd is null, so the banner's onAdReady can apply it
        // later.
        instance.mBannerIsShow = isShow;
        if(instance.bannerAd != null){
            Log.i(TAG,"设置banner广告Visibility："+isShow);
            instance.bannerAd.setVisibility(isShow);
        }
    }

    //展示贴片广告
    public static void showInfeedAd(){
        if(instance.infeedAd != null){
            Log.i(TAG,"展示贴片广告---->");
            instance.infeedAd.showAd(Macro.InfeedID);
        }
    }

    public static void setInfeedShow(boolean isShow){
        // Same pattern as setFeedShow: the flag is kept first and applied only if infeedAd exists.
        instance.mInfeedIsShow = isShow;
        if(instance.infeedAd != null){
            Log.i(TAG,"设置infeed广告Visibility："+isShow);
            instance.infeedAd.setVisibility(isShow);
        }
    }

    /*广告部分end*/

    /*登陆部分*/
    /**
     * 登录
     */
    public static void login() {
        // Started from init once instance is set, because it reads instance.context. The listener
        // checks userInfo for null before logging it, and failures are only logged.
        ECUnionSDK.login((Activity) instance.context,  new IECELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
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
            public void onFailure(final String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }
    /*登陆
    部分end*/

    /*支付部分*/

    /**
     * 发起支付
     */
    public static void pay() {

        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId("");
        payInfo.setPayCode("");

        // The result of the payment reaches only the log; onCancel has an empty body.
        ECUnionSDK.pay((Activity) instance.context, payInfo, new IECEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "pay onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailure(final String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }
        });
    }

    /**
     * 检查是否有漏单
     */
    public static void checkMissingOrders() {

        // Both outcomes of the missing-order check are only logged.
        ECUnionSDK.checkMissingOrders((Activity) instance.context, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }
            @Override
            public void onFailure(final String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }
    /*支付
    部分end*/

    /*特殊渠道*/

    /**
     * 特殊渠道跳转专区
     */
    public static void jumpSpecialArea(){
        ECUnionSDK.jumpSpecialArea((Activity) instance.context);
    }
    /*特殊渠道end*/

    /*数据上报部分*/

    public static void reportUserGameInfoData() {
        Map map = new HashMap<>();
        map.put("roleId", "");  //角色id
        map.put("roleName", ""); // 角色名
        map.put("roleLevel", ""); //角色等级
        map.put("areaId", ""); //区服id
        map.put("areaName", ""); //区服名
        map.put("chapter", ""); //游戏关卡
        map.put("combatValue", ""); //游戏战斗力
        map.put("pointValue", ""); //游戏积分

        // The eight keys are sent together with the stored Activity in a raw Map.
        ECUnionSDK.reportUserGameInfoData((Activity) instance.context, map);
    }

    /**
     * Unlike the other ECUnionSDK calls, this passes instance.context without casting it to
     * Activity.
     */
    public static void onEventObject(){
        //事件id
        String eventId = "";
        //事件相关参数
        Map<String, Object> map = new HashMap<>();
        //事件上报
        ECUnionSDK.onEventObject(instance.context ,eventId, map);
    }

    /*数据上报部分end*/

    //Java调用Js
    public static void SendMsg2JS(final String msg){
        ((AppActivity) instance.context).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // msg is a JavaScript expression such as the NotifyVideo call. runOnGLThread posts
                // it to the GL thread instead of running it on the caller's thread, which needs
                // instance.context to be an AppActivity.
                Cocos2dxJavascriptJavaBridge.evalString(msg);
            }
        });
    }

}
