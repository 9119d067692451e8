/*
 * Keeps, per adType key, the slot configuration and the index of the source now in use. Callers
 * read the current source, ask whether it is the last one, and advance to the next source on
 * failure.
 */
package com.ec.ke.shen;

import java.util.HashMap;
import java.util.Map;

/** 每个广告类型的广告位配置及当前广告源 */
public class AdConfigStore {
    private static final Map<String, AdConfig> configs = new HashMap<String, AdConfig>();
    private static final Map<String, Integer> current = new HashMap<String, Integer>();

    public static void putConfig(String adType, AdConfig config) {
        configs.put(adType, config);
        // Each new configuration restarts at its first source. This also guarantees current holds
        // a value for every key in configs.
        current.put(adType, 0);
    }

    public static AdConfig getConfig(String adType) {
        return configs.get(adType);
    }

    public static AdSourceInfo getAdSourceInfo(String adType) {
        AdConfig config = configs.get(adType);
        // Returns null with no config, with no source list, or once the index has moved past the
        // end of the list.
        if (config == null || config.getSources() == null || current.get(adType) >= config.getSources().size()) {
            return null;
        }
        return config.getSources().get(current.get(adType));
    }

    public static boolean isLastSource(String adType) {
        AdConfig config = configs.get(adType);
        // True with no config, and with an empty list, since size minus 1 is -1. Example: with 3
        // sources, index 2 is the last one.
        return config == null || config.getSources() == null || current.get(adType) >= config.getSources().size() - 1;
    }

    public static void switchToNextSource(String adType) {
        // Increments without bound. Once the index passes the end of the list, getAdSourceInfo
        // returns null.
        current.put(adType, current.get(adType) + 1);
    }

    public static InterstitialConfig getInterstitialConfig(String adType) {
        AdConfig config = configs.get(adType);
        return config == null ? null : config.getInterstitial();
    }
}
