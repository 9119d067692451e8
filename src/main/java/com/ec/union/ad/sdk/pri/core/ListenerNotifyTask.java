/*
 * Carries one event, plus its error for failures, and replays it on the game listener held by the
 * hook, keeping the interstitial timer in step with show and dismiss.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.union.ad.sdk.platform.ECAdError;

/** 在 UI 线程把广告事件交给游戏的监听；展示时启动插屏计时，关闭时停止 */
class ListenerNotifyTask implements Runnable {
    private final EventHook hook;
    private final AdEventType event;
    /**
     * Read only for ON_AD_FAILED; other events can pass null.
     */
    private final ECAdError error;

    ListenerNotifyTask(EventHook hook, AdEventType event, ECAdError error) {
        this.hook = hook;
        this.event = event;
        this.error = error;
    }

    @Override
    public void run() {
        switch (event) {
            case ON_AD_READY:
                hook.listener.onAdReady();
                break;
            case ON_AD_SHOW:
                hook.listener.onAdShow();
                // The interstitial timer starts only after the game has been told that the ad is
                // showing.
                hook.loadInterstitial();
                break;
            case ON_AD_CLICK:
                hook.listener.onAdClick();
                break;
            case ON_AD_DISMISS:
                // The timer is stopped before the game hears of the dismissal, so the stop happens
                // even if the listener throws.
                hook.stopInterstitial();
                hook.listener.onAdDismissed();
                break;
            case ON_AD_REWARD:
                hook.listener.onAdReward();
                break;
            case ON_AD_FAILED:
                hook.listener.onAdFailed(error);
                break;
        }
    }
}
