/*
 * Holds the endpoint addresses, cache names and request type codes that the request classes share.
 * The two base addresses come from the system properties "ec.ad.url" and "ec.ad.reportUrl", with a
 * default host when a property is unset. Each endpoint string is built once, when the class loads,
 * by appending a path to BASE_URL.
 */
package com.ec.ke.shen;

public class AdConstants {
    /**
     * Read only at class initialisation, so setting the property afterwards changes neither this
     * value nor any endpoint built from it.
     */
    public static final String BASE_URL = System.getProperty("ec.ad.url", "https://adpay.example"); // 根路径
    public static final String SDK_INIT_URL = BASE_URL + "/api/sdkInit"; // 初始化请求路径
    public static final String AD_TRIGGER_URL = BASE_URL + "/api/sdkAdTrigger"; // 事件触发请求路径
    public static final String AD_STAT_URL = BASE_URL + "/api/adStat"; // 埋点统计请求路径
    public static final String AD_CACHE_DIR = "adCache"; // 广告数据缓存
    public static final String BASE_URL_REPORT = System.getProperty("ec.ad.reportUrl", "https://adpay.example"); // 上报请求路径
    public static final String LOCATION_CACHE_KEY = "locIf"; // 定位信息缓存kv的key
    public static final String LOCATION_SAVE_TIME_KEY = "locIfSaveTm"; // 定位信息保存时间kv的key
    /**
     * 12 * 60 * 60 * 1000 = 43,200,000 ms, which is twelve hours and fits in an int; the field is
     * not final, so code can change it at run time.
     */
    public static int CACHE_TIMEOUT_MS = 12 * 60 * 60 * 1000;  // 缓存有效时长，单位ms

    public static final int VERSION = 1;
    public static final String HEARTBEAT_LOAD_KEY = "hb_ld";
    public static final String PARAM_ID = "i";
    public static final String PARAM_TIME = "t";
    /**
     * AdRequestTask switches on these four values to choose the endpoint and body builder; any
     * other value makes the task return without sending anything.
     */
    public static final int TYPE_INIT = 1; // 初始化请求类型
    public static final int TYPE_AD_TRIGGER = 2; // 事件触发请求类型
    public static final int TYPE_AD_STAT = 3; // 埋点统计触发请求类型
    public static final int TYPE_REPORT = 4; // 上报请求类型

    public static final String CODE_100 = "100";
    public static final String CODE_101 = "101";
    public static final String CODE_102 = "102";
    public static final String CODE_103 = "103";
    public static final String CODE_104 = "104";
    public static final String CODE_105 = "105";
    public static final String CODE_106 = "106";
    public static final String CODE_107 = "107";
    public static final String CODE_108 = "108";

}
