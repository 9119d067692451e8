/*
 * Callbacks for one ad's lifecycle; only onAdFailed carries an ECAdError.
 */
package com.ec.union.ad.sdk.platform;

/** 广告事件回调 */
public interface IECAdListener {
    void onAdShow();

    void onAdFailed(ECAdError error);

    void onAdReady();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
