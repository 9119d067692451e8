/*
 * IECAdListener that a platform adapter receives for a single ad action of one controller. Each
 * callback passes through dispatchEvent, which handles each event name once per hook. A failure
 * that still has another ad source behind it switches AdConfigStore to that source and re-runs
 * performAdAction with the same slot, loadType and extras. Any other event is posted to the app's
 * listener on the UI thread and reported with this hook's request id. Ready and dismiss callbacks
 * update the controller's adCache and readyKeys, and each show is saved to ShowRecordStore before
 * all stored records are re-reported.
 */
package com.ec.union.ad.sdk.pri.core;

import android.app.Activity;

import com.ec.ke.shen.ApiClient;
import com.ec.ke.shen.AdSourceInfo;
import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.InterstitialConfig;
import com.ec.ke.shen.AdEventReport;
import com.ec.ke.shen.ShowRecordStore;
import com.ec.ke.shen.AdConfigStore;
import com.ec.ke.shen.InterstitialHelper;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * ECAdHook广告事件钩子，广告不同效果的回调，通知回调接口
 * <p> 功能概括：上报广告效果 与 前端产品形式表现
 *
 */
public class EventHook implements IECAdListener {
    static final String TAG = EventHook.class.getSimpleName();
    private Activity activity;
    private ECAdType adType;
    private String slotId;
    private AdConfig adConfig;
    private AdSourceInfo adInfo;
    IECAdListener listener;
    private String requestId;
    private AdController adController;
    private int loadType;
    private Map<String, String> extras;
    private String placementId;

    public EventHook(Activity activity, ECAdType adType, String slotId,
                     AdConfig adConfig, IECAdListener listener, AdController adController,int loadType,
                     Map<String,String> extras,String placementId) {
        this.activity = activity;
        this.adType = adType;
        this.slotId = slotId;
        this.adConfig = adConfig;
        // The ad source is captured when the hook is created. A failover builds a new hook, so
        // each hook reports the source it was made for.
        this.adInfo = AdConfigStore.getAdSourceInfo(adType.getAdType());
        this.listener = listener;
        // A random UUID per hook ties this action's event reports and show records together.
        requestId = UUID.randomUUID().toString().replace(Ut.deCode(""), Ut.deCode(""));
        this.adController = adController;
        this.loadType = loadType;
        this.extras = extras;
        this.placementId = placementId;
        eventStates.clear();
    }

    /**
     * Holds one entry per event name, so each event is notified and reported at most once per
     * hook. The entry is written before the failover check, so a second failure on the same hook
     * is ignored.
     */
    private Map<String, AdEventType> eventStates = new HashMap<String, AdEventType>();

    private void dispatchEvent(final AdEventType event, final ECAdError error) {
        String eventKey = event.getEventName();
        if (eventStates.containsKey(eventKey)) {
            return;
        }
        eventStates.put(eventKey, event);

        final String curAdType = adType.getAdType();

        // 失败且还有下一个广告配置时，切换配置后重新执行
        if (event == AdEventType.ON_AD_FAILED && !AdConfigStore.isLastSource(curAdType)) {
            String tmpInfo = error.getErrorCode() + " -- " + error.getErrorMsg();
            Ut.logD(tmpInfo);
            Ut.logD(Ut.deCode(""));
            AdConfigStore.switchToNextSource(curAdType);
            adController.performAdAction(AdConfigStore.getConfig(curAdType),tmpInfo,slotId,loadType,extras);
            return;
        }


        if (listener != null) {
            // The notification is posted to the activity's UI thread through ListenerNotifyTask.
            // The report below is sent from the calling thread.
            activity.runOnUiThread(new ListenerNotifyTask(this,event,error));
        }
        String statsInfo;
        // Ready, show, click, dismiss and reward are reported with a fixed stats text. A failure
        // adds its code and message. Any other event type returns without a report.
        switch (event) {
            case ON_AD_READY:
            case ON_AD_SHOW:
            case ON_AD_CLICK:
            case ON_AD_DISMISS:
            case ON_AD_REWARD:
                statsInfo = Ut.deCode("");
                break;
            case ON_AD_FAILED:
                statsInfo = Ut.deCode("") + error.getErrorCode() + Ut.deCode("") + error.getErrorMsg();
                break;

            default:
                return;

        }
        reportEvent(event, statsInfo);
    }

    private void reportEvent(AdEventType event, String statsInfo) {
        //上报广告的状态
        AdEventReport e = new AdEventReport();
        e.setAdType(adType.getAdType());
        e.setSlotId(slotId);
        e.setAdSourceInfo(adInfo);
        e.setRequestId(requestId);
        e.setEventType(event.getEventName());
        e.setStatsInfo(statsInfo);
        ApiClient.reportEvent(activity, e, new EventReportCallback(this));
    }

    @Override
    public void onAdClick() {
        dispatchEvent(AdEventType.ON_AD_CLICK, null);
    }

    @Override
    public void onAdDismissed() {
        // Removing the ready key stops findCachedAd from handing this shown ad out again. Its
        // adCache entry stays in place.
        adController.readyKeys.remove(slotId+"_"+placementId);
        dispatchEvent(AdEventType.ON_AD_DISMISS, null);
    }

    @Override
    public void onAdFailed(ECAdError error) {
        dispatchEvent(AdEventType.ON_AD_FAILED, error);
    }

    @Override
    public void onAdReady() {
        // Caches the controller's current adapter under slotId_placementId and marks it ready.
        // loadAd's reward and full-video lookup reads these entries.
        adController.adCache.put(slotId+"_"+placementId,adController.currentAd);
        adController.readyKeys.add(slotId+"_"+placementId);
        dispatchEvent(AdEventType.ON_AD_READY, null);
    }

    @Override
    public void onAdReward() {
        dispatchEvent(AdEventType.ON_AD_REWARD, null);
    }

    @Override
    public void onAdShow() {
        // The record is saved before reportCachedShows, so this show is part of the batch sent.
        // saveRecord runs on every onAdShow call, even though only the first call is dispatched.
        saveRecord();
        adController.reportCachedShows();
        dispatchEvent(AdEventType.ON_AD_SHOW, null);
    }

    private void saveRecord(){
        // The record is looked up by request id and platform. The first show inserts it with a
        // count of 1, and each later show on the same hook adds 1, so two onAdShow calls give a
        // count of 2.
        ShowRecord record = ShowRecordStore.findRecord(activity, requestId, adInfo.getPlatform());
        if (null == record) {
            record = new ShowRecord();
            record.platform = adInfo.getPlatform();
            record.placementId = adInfo.getPlacementId();
            record.extra = adInfo.getExtra();
            record.params = adInfo.getParams();
            record.slotId = slotId;
            record.showCount = 1;
            record.requestId = requestId;
            record.adType = adType.getAdType();
            ShowRecordStore.insertRecord(activity, record);
        } else {
            record.showCount += 1;
            ShowRecordStore.updateRecord(activity, record);
        }
    }

    private InterstitialHelper interstitialAd;

    /**
     * Returns without starting anything unless there is a config, the type is INTERSTITIAL, and an
     * interstitial config exists and is enabled. The helper is given the application context.
     */
    final void loadInterstitial() {
        if (null == adConfig) {
            return;
        }
        InterstitialConfig config = AdConfigStore.getInterstitialConfig(adType.getAdType());
        if (adType == null || adType != ECAdType.INTERSTITIAL || config == null
                || !config.isEnabled()) {
            return;
        }
        interstitialAd = new InterstitialHelper(activity.getApplicationContext(), AdConfigStore.getAdSourceInfo(adType.getAdType()), AdConfigStore.getInterstitialConfig(adType.getAdType()), new InterstitialCallback(this));
        interstitialAd.start();
    }

    /**
     * Stops the helper only for an interstitial hook whose helper has been started.
     */
    final void stopInterstitial() {
        if (adType == null || adType != ECAdType.INTERSTITIAL
                || interstitialAd == null) {
            return;
        }
        interstitialAd.stop();
    }

}
