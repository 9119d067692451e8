/*
 * Constant settings. ECUSDK passes the banner, interstitial, video, full video, feed and infeed
 * IDs to loadAd and showAd, and uses TAG for one reward log line.
 */
package org.cocos2dx.javascript;

public class Macro {
    public static final String TAG = "996.ICU";
    //调试开关
    public static final boolean debugMode = false;
    //SDK相关配置
    public static final String Channel = "_default_";
    public static final String APPKEY = "";

    //SDK广告配置
    //开屏广告位ID
    public static final String SPLASHID = "10000071";
    //Banner广告位ID
    public static final String BannerID = "10000072";
    //插屏广告位ID
    public static final String  InterstitialID = "10000073";
    //激励广告位ID
    public static final String  VideoID = "10000075";
    //全屏广告位ID
    public static final String FullVideoID = "10000074";
    //信息流广告位ID
    public static final String FeedID = "10000077";
    //贴片广告位ID
    public static final String InfeedID = "";
}
