/*
 * Per-placement ad controller. A load or show first passes validateRequest and then asks the
 * server for config through ApiClient.requestAdConfig with a slot-bound callback. handleConfig
 * caches the response, stores the config in AdConfigStore under the ad type code, and calls
 * performAdAction. performAdAction reads the current ad source, creates or reuses a platform
 * adapter through AdAdapterFactory, and calls show, load or loadAndShow with a new EventHook. That
 * hook writes back into adCache and readyKeys when an ad becomes ready or is dismissed, so reward
 * and full-video loads can reuse a ready adapter. The remaining methods forward lifecycle and
 * state calls to currentAd.
 */
package com.ec.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.ec.ke.shen.ApiClient;
import com.ec.ke.shen.AdTypeCodes;
import com.ec.ke.shen.AdSourceInfo;
import com.ec.ke.shen.AdConfig;
import com.ec.ke.shen.AdConfigRequest;
import com.ec.ke.shen.AdConfigResponse;
import com.ec.ke.shen.PermissionListener;
import com.ec.ke.shen.ShowRecordReport;
import com.ec.ke.shen.ShowRecordStore;
import com.ec.ke.shen.AdAdapterFactory;
import com.ec.ke.shen.AdConfigStore;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdEntry;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECAdSync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * AdController广告控制器，广告请求的统一入口，广告播放的控制与显示
 * <p> 功能概括：请求广告配置； 请求处置；调取子包 广告adsdk统一显示接口；设置详细广告活动
 *
 */
public class AdController {
    Activity activity;
    private ViewGroup container;
    ECAdType adType;
    public IECAd currentAd;
    IECAdListener listener;
    /**
     * adCache and readyKeys are keyed "slotId_placementId" and filled by EventHook.onAdReady.
     * readyKeys loses a key on dismiss, but adCache keeps the entry. configCache is keyed by
     * slotId alone.
     */
    public Map<String, IECAd> adCache = new HashMap<String, IECAd>();
    public Set<String> readyKeys = new HashSet<String>();
    public Map<String, AdConfigResponse> configCache = new HashMap<String, AdConfigResponse>();

    /**
     * Static, so a name set through any controller applies to every controller in the process.
     */
    private static String entryClassName = null;

    /**
     * loadType values that pass through performAdAction into EventHook, so a failover repeats the
     * same kind of action.
     */
    static final int TYPE_LOAD = 2;
    static final int TYPE_SHOW = 1;
    static final int TYPE_LOAD_AND_SHOW = 3;

    /**
     * 构造函数
     *
     * @param ctx      Activity
     * @param adOwner  ViewGroup
     * @param listener IECAdListener
     * @param adType   ECAdType
     */
    public AdController(Activity ctx, ViewGroup adOwner, IECAdListener listener, ECAdType adType) {
        this.activity = ctx;
        this.container = adOwner;
        this.listener = listener;
        this.adType = adType;
    }

    /**
     * Maps the enum to its AdTypeCodes string and falls back to "000000" for any constant that is
     * not listed.
     */
    private String getAdTypeCode(ECAdType type) {
        switch (type) {
            case SPLASH:
                return AdTypeCodes.SPLASH;
            case BANNER:
                return AdTypeCodes.BANNER;
            case INTERSTITIAL:
                return AdTypeCodes.INTERSTITIAL;
            case FULLVIDEO:
                return AdTypeCodes.FULL_VIDEO;
            case REWARDVIDEO:
                return AdTypeCodes.REWARD_VIDEO;
            case FEED:
                return AdTypeCodes.FEED;
            default:
                break;
        }
        return "000000";
    }

    /**
     * Overwrites the cached response for this slot and registers the config under the ad type
     * code. It does this before performAdAction so that AdConfigStore lookups by type, both there
     * and in EventHook, see the new config.
     */
    final void handleConfig(AdConfigResponse resp, String slotId,int loadType,Map<String,String> extras) {
        if (null != resp) {
            configCache.put(slotId, resp);
            AdConfig config = resp.getConfig();
            AdConfigStore.putConfig(adType.getAdType(), config);
            performAdAction(config, resp.getVerInfo(), slotId,loadType,extras);
        } else {
            if (listener != null) {
                //表示服务端返回空的广告配置， 错误码为108
                listener.onAdFailed(new ECAdError(108, Ut.deCode("")));
            }
        }
    }

    /**
     * Checks run in this order: network, then empty slotId, then null adType. The first check that
     * fails notifies the listener once and returns false. Slot and type errors share code 105.
     */
    private boolean validateRequest(String slotId) {
        if (!Ut.isNetConnect(activity)) {
            if (listener != null) {
                //没有网络， 错误码为114
                listener.onAdFailed(new ECAdError(114, Ut.deCode("")));
            }
            return false;
        }

        if (Ut.isStringEmpty(slotId)) {
            if (listener != null) {
                listener.onAdFailed(new ECAdError(105, Ut.deCode("")));
            }
            return false;
        }
        if (adType == null) {
            if (listener != null) {
                listener.onAdFailed(new ECAdError(105, Ut.deCode("")));
            }
            return false;
        }

        return true;
    }

    /**
     * Every config request carries the ad type code, the slot, and the shared common params from
     * ECAdEntryMgr.
     */
    private AdConfigRequest createRequest(String slotId) {
        AdConfigRequest req = new AdConfigRequest();
        req.setAdType(adType.getAdType());
        req.setSlotId(slotId);
        req.setCommonParams(ECAdEntryMgr.getCommonParams());
        return req;
    }

    /**
     * Takes a snapshot of readyKeys and returns the first adapter whose key starts with slotId+"_"
     * and whose cache entry is not null. For slot "12", the key "12_abc" matches and "123_abc"
     * does not. Set order decides which one wins when several placements are ready.
     */
    private IECAd findCachedAd(String slotId) {
        List<String> cacheKey = new ArrayList<String>();
        cacheKey.addAll(this.readyKeys);
        int len=cacheKey.size();
        for (int i=0;i<len;i++) {
            if (cacheKey.get(i).startsWith(slotId+"_")&&this.adCache.get(cacheKey.get(i))!=null) {
                return this.adCache.get(cacheKey.get(i));
            }
        }
        return  null;
    }

    /**
     * Sends every stored show record as an ON_AD_SHOW report carrying that record's showCount.
     * Each report gets its own ShowRecordCallback bound to the record. EventHook.onAdShow calls
     * this right after saving, so the current show is included.
     */
    void reportCachedShows() {
        SparseArray<ShowRecord> records = ShowRecordStore.getAllRecords(activity);
        if (records != null) {
            final int length = records.size();
            for (int i = 0; i < length; i++) {
                final ShowRecord record = records.valueAt(i);
                ShowRecordReport event = new ShowRecordReport();

                event.setRequestId(record.requestId);
                event.setShowCount(String.valueOf(record.showCount));
                event.setEventType(AdEventType.ON_AD_SHOW.getEventName());
                event.setAdType(record.adType);
                event.setSlotId(record.slotId);
                AdSourceInfo info = new AdSourceInfo();
                info.setParams(record.params);
                info.setPlacementId(record.placementId);
                info.setExtra(record.extra);
                info.setPlatform(record.platform);
                event.setAdSourceInfo(info);
                ApiClient.reportShowRecord(activity, event, new ShowRecordCallback(this, record));
            }
        }
    }

    /**
     * 根据debug库是否存在来判断是否使用debug库
     */
    final boolean isDebugMode() {
        // Debug mode is detected only by whether that class can be loaded. The exception from a
        // missing class means false.
        try {
            Class.forName("cn.debug.HbDebug");
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 传递新的Intent
     *
     * @param newIntent
     */
    public void dispatchNewIntent(Intent newIntent) {
        // This forwarder and the ones below do nothing when no adapter has been created yet.
        if (currentAd != null)
            currentAd.onNewIntent(activity, newIntent);
    }

    /**
     * Configuration改变传递
     *
     * @param configuration
     */
    public void dispatchConfigurationChanged(Configuration configuration) {
        if (currentAd != null)
            currentAd.onConfigurationChanged(activity, configuration);
    }

    /**
     * 存储实例
     *
     * @param outState
     */
    public void dispatchSaveInstanceState(Bundle outState) {
        if (currentAd != null)
            currentAd.onSaveInstanceState(activity, outState);
    }

    /**
     * 操作详细广告相应动作
     */
    public void performAdAction(AdConfig config, String verInfo, final String slotId, int loadType,
                                Map<String, String> extras) {
        // The config argument is only null-checked. The platform, placement and params all come
        // from the ad source that AdConfigStore currently selects for this type, which EventHook
        // advances on failure.
        try {
            //如果广告配置为null
            if (config == null) {
                if (listener != null) {
                    //错误码为109
                    listener.onAdFailed(new ECAdError(109, Ut.deCode("") + verInfo));
                }
                return;
            }

            // Keyed by the ad type code, so every controller of the same type shares this source
            // selection.
            final AdSourceInfo adInfo = AdConfigStore.getAdSourceInfo(adType.getAdType());
            //如果广告源信息为空或平台名为空，则走错误回调
            if (adInfo == null || Ut.isStringEmpty(adInfo.getPlatform())) {
                if (listener != null) {
                    //错误码为109
                    listener.onAdFailed(new ECAdError(109, Ut.deCode("") + verInfo));
                }
                return;
            }

            //如果广告源对应的平台不可用，走错误回调
            if (!ECAdEntryMgr.isPlatformAvailable(adInfo.getPlatform())) {
                if (listener != null) {
                    //错误码为102
                    listener.onAdFailed(new ECAdError(102, adInfo.getPlatform() + Ut.deCode("")));
                }
                return;
            }

            final String clsName = adInfo.getPlatform();
            final String placeId = adInfo.getPlacementId();
            JSONObject adParam = new JSONObject();
            // For reward and full video, the adapter cached under slotId_placementId by an earlier
            // onAdReady replaces currentAd, and it becomes null when nothing is cached. Other
            // types keep whatever currentAd already holds.
            if(adType == ECAdType.REWARDVIDEO || adType == ECAdType.FULLVIDEO){
                currentAd = adCache.get(slotId+"_"+placeId);
            }

            //创建相应adapter
            if (currentAd == null || !currentAd.getClass().getName().equals(AdAdapterFactory.getAdapterClassName(clsName, adType))) {
                //根据广告类型及平台创建相应对象。
                this.currentAd = AdAdapterFactory.createAdapter(activity, clsName, adType);
            }

            // When the params string fails to parse, adParam stays the empty object created above
            // and the call continues without platform params.
            try {
                adParam = new JSONObject(adInfo.getParams());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The entry class name is added to the params only when one has been set through
            // setEntryClassName.
            String entryName = getEntryClassName();
            if (!Ut.isStringEmpty(entryName)) {
                adParam.put("entry_class_name", entryName);
            }
            // Each action gets a new hook with its own request id. The hook carries loadType,
            // extras and the placement so it can repeat the action on the next source and key the
            // cache entries.
            EventHook hook = new EventHook(activity, adType, slotId, config, listener,this,loadType,extras,placeId);
            //广告事件钩子，广告不同效果的回调，通知回调接口

            if(loadType == TYPE_SHOW){
                Ut.logI(Ut.deCode("") + clsName + Ut.deCode("") + adType.getAdType() + Ut.deCode
                        ("gNzagPTvSRUKFiwBXw==") + placeId);
                // TYPE_SHOW hands the container, placement and params straight to the adapter's
                // show.
                currentAd.show(activity, container, placeId, adParam, hook);
            }else if(loadType == TYPE_LOAD){
                Ut.logI(Ut.deCode("") + clsName + Ut.deCode("") + adType.getAdType() + Ut.deCode
                        ("gNzagPTvSRUKFiwBXw==") + placeId);
                currentAd.load(activity, container, placeId, adParam, hook);
            }else if(loadType == TYPE_LOAD_AND_SHOW){
                Ut.logI("zb pd....");
                // Load-and-show needs an adapter that implements IECAdSync. Otherwise the action
                // fails with code 109.
                if(this.currentAd instanceof IECAdSync){
                    Ut.logI("zb loadAndShow "+ clsName + Ut.deCode("") + adType.getAdType() + Ut.deCode
                            ("gNzagPTvSRUKFiwBXw==") + placeId);
                    ((IECAdSync)currentAd).loadAndShow(activity, container, placeId, adParam, hook,extras);
                }else{
                    listener.onAdFailed(new ECAdError(109, Ut.deCode("")));
                }

            }else{
                // An unrecognized loadType is only logged, and the listener is not told.
                Ut.logI("call Type error.");
            }


        } catch (Exception e) {
            // Any exception raised while building the adapter or params, or while calling it,
            // reaches the listener as code 109 with the exception message appended.
            e.printStackTrace();
            if (listener != null) {
                listener.onAdFailed(new ECAdError(109, Ut.deCode("") + e.getMessage()));
            }
            return;
        }
    }

    /**
     * 权限请求
     *
     * @param slotId 广告位Id
     */
    public void requestPermissionAndLoadAd(final String slotId) {
        // Loads after both a grant and a denial. The settings-page path does not load.
        ECAdEntry.requestPermission(activity, new PermissionListener() {
            public void onPermissionReqSuccess() {
                AdController.this.loadAd(slotId);
            }

            public void onShowSettingPage() {
            }

            public void onPermissionReqFail() {
                AdController.this.loadAd(slotId);
            }
        });
    }

    /**
     * Same flow as requestPermissionAndLoadAd, but the extras are passed through to
     * loadAdWithExtras.
     */
    public void requestPermissionAndLoadAdWithExtras(final String slotId, final Map<String,String> extras) {
        ECAdEntry.requestPermission(activity, new PermissionListener() {
            public void onPermissionReqSuccess() {
                AdController.this.loadAdWithExtras(slotId,extras);
            }

            public void onShowSettingPage() {
            }

            public void onPermissionReqFail() {
                AdController.this.loadAdWithExtras(slotId,extras);
            }
        });
    }

    /**
     * 设置广告是否显示
     *
     * @param visibility Boolean
     */
    public void setAdVisibility(boolean visibility) {
        // Exceptions from the adapter's setVisibility are caught here and do not reach the caller.
        if (currentAd != null) {
            try{
                currentAd.setVisibility(visibility);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断广告是否准备好
     *
     * @return Boolean
     */
    public boolean isAdReady() {
        // Returns false until an adapter has been created.
        return currentAd != null && currentAd.isReady();
    }

    /**
     * 销毁广告
     */
    public void destroyAd() {
        if (currentAd != null) {
            currentAd.onDestroy(activity);
        }
    }

    /**
     * 请求广告
     *
     * @param slotId 广告位Id
     */
    public void loadAd(String slotId) {
        // For reward and full video, a ready cached adapter for this slot skips the network. It
        // goes straight to TYPE_SHOW using the config cached from the earlier request, with no
        // extras. If configCache has no entry for the slot, handleConfig receives null and reports
        // 108.
        if (!validateRequest(slotId)) {
            return;
        }

        if(adType ==ECAdType.REWARDVIDEO || adType == ECAdType.FULLVIDEO){
            currentAd = findCachedAd(slotId);
            if(currentAd != null){
                handleConfig(configCache.get(slotId), slotId,TYPE_SHOW,null);
                return;
            }
        }
        AdConfigRequest req = createRequest(slotId);
        // Otherwise a new config request is sent, and LoadAdCallback receives the response for
        // this slot.
        ApiClient.requestAdConfig(activity, req, new LoadAdCallback(this,slotId));
    }
    /**
     * Unlike loadAd, this never checks the ready cache and always requests config.
     */
    public void loadAdWithExtras(String slotId,Map<String,String> extras) {
        if (!validateRequest(slotId)) {
            return;
        }

        AdConfigRequest req = createRequest(slotId);
        ApiClient.requestAdConfig(activity, req, new LoadAdWithExtrasCallback(this,slotId,extras));
    }

    /**
     * stop广告
     */
    public void stopAd() {
        if (currentAd != null) {
            currentAd.onStop(activity);
        }
    }

    /**
     * 权限请求
     *
     * @param slotId 广告位Id
     */
    public void requestPermissionAndShowAd(final String slotId) {
        // Shows the ad after both a grant and a denial. The settings-page path does nothing.
        ECAdEntry.requestPermission(activity, new PermissionListener() {
            public void onPermissionReqSuccess() {
                AdController.this.showAd(slotId);
            }

            public void onShowSettingPage() {
            }

            public void onPermissionReqFail() {
                AdController.this.showAd(slotId);
            }
        });
    }

    /**
     * 暂停广告
     */
    public void pauseAd() {
        if (currentAd != null) {
            currentAd.onPause(activity);
        }
    }

    /**
     * 显示广告
     *
     * @param slotId 广告位Id
     */
    public void showAd(String slotId) {
        // Always fetches fresh config before showing. No cache lookup is made here.
        if (!validateRequest(slotId)) {
            return;
        }

        AdConfigRequest req = createRequest(slotId);
        ApiClient.requestAdConfig(activity, req, new ShowAdCallback(this,slotId));
    }

    /**
     * 恢复广告
     */
    public void resumeAd() {
        if (currentAd != null) {
            currentAd.onResume(activity);
        }
    }

    /**
     * 设置入口类
     *
     * @param clsName 类名
     */
    public void setEntryClassName(String clsName) {
        // Empty names are ignored, so the previous static value is kept.
        if (!Ut.isStringEmpty(clsName)) {
            entryClassName = clsName;
        }
    }

    /**
     * 重启广告
     */
    public void restartAd() {
        if (currentAd != null) {
            currentAd.onRestart(activity);
        }
    }

    /**
     * 启动广告
     */
    public void startAd() {
        if (currentAd != null) {
            currentAd.onStart(activity);
        }
    }

    /**
     * 获取入口类名
     *
     * @return
     */
    public String getEntryClassName() {
        return entryClassName;
    }

    /**
     * 获取类信息
     *
     * @return Class
     */
    public Class<?> getEntryClass() {
        String clsName = getEntryClassName();
        // Resolves the name through the activity's class loader. Returns null when no name has
        // been set.
        return !Ut.isStringEmpty(clsName) ? Ut.getCls(activity.getClassLoader(), clsName) : null;
    }
}
