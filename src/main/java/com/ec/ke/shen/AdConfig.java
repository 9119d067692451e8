/*
 * Holds one slot's configuration: its id, its ad type, its ordered sources and its interstitial
 * settings. Only the sources and the interstitial settings have getters.
 */
package com.ec.ke.shen;

import java.util.List;

/** 广告位配置：按顺序尝试的广告源 */
public class AdConfig {
    private String slotId;
    private String adType;
    private List<AdSourceInfo> sources;
    private InterstitialConfig interstitial;

    public List<AdSourceInfo> getSources() {
        return sources;
    }

    public InterstitialConfig getInterstitial() {
        return interstitial;
    }
}
