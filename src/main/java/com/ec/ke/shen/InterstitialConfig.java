/*
 * Bean read through AdConfig.getInterstitial. time is in seconds, and InterstitialHelper
 * multiplies it by 1000.
 */
package com.ec.ke.shen;

/** 插屏配置：time 秒后关闭 */
public class InterstitialConfig {
    private boolean enabled;
    private int time;

    public boolean isEnabled() {
        return enabled;
    }

    public int getTime() {
        return time;
    }
}
