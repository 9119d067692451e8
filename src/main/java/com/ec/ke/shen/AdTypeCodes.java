/*
 * Ad type codes as the server sends them. The seven codes run 100001 to 100007, in the same order
 * as the class names in AdAdapterFactory.NAMES.
 */
package com.ec.ke.shen;

/** 服务端的广告类型码 */
public class AdTypeCodes {
    public static final String SPLASH = "100001";
    public static final String BANNER = "100002";
    public static final String INTERSTITIAL = "100003";
    public static final String FULL_VIDEO = "100004";
    public static final String REWARD_VIDEO = "100005";
    public static final String FEED = "100006";
    public static final String INFEED = "100007";
}
