/*
 * Ad events whose names equal the IECAdListener method names; ListenerNotifyTask switches on them,
 * and reports carry the names as event types.
 */
package com.ec.union.ad.sdk.pri.core;

/** 广告事件，事件名用于上报 */
public enum AdEventType {
    ON_AD_READY("onAdReady"), ON_AD_SHOW("onAdShow"), ON_AD_CLICK("onAdClick"),
    ON_AD_DISMISS("onAdDismissed"), ON_AD_REWARD("onAdReward"), ON_AD_FAILED("onAdFailed");

    private final String eventName;

    AdEventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
