/*
 * Binds each ad format to its server type code from AdTypeCodes, so callers pick a constant and
 * send getAdType() in requests instead of a raw code string.
 */
package com.ec.union.ad.sdk.api;

import com.ec.ke.shen.AdTypeCodes;

/** 广告类型，getAdType() 为服务端的类型码 */
public enum ECAdType {
    SPLASH(AdTypeCodes.SPLASH), BANNER(AdTypeCodes.BANNER), INTERSTITIAL(AdTypeCodes.INTERSTITIAL),
    FULLVIDEO(AdTypeCodes.FULL_VIDEO), REWARDVIDEO(AdTypeCodes.REWARD_VIDEO), FEED(AdTypeCodes.FEED),
    INFEED(AdTypeCodes.INFEED);

    private final String adType;

    ECAdType(String adType) {
        this.adType = adType;
    }

    public String getAdType() {
        return adType;
    }
}
