/*
 * Constants for the umeng plugin: the name, version and empty permission list handed to the base
 * entry, key names, the error text for a missing SDK, and the SDK class name looked up by
 * reflection.
 */
package com.ec.union.umeng;

public class Config {

    public final static String PLATFORM_NAME = "umeng";

    /*插件接入SDK版本*/
    public final static String PLATFORM_VER = "8.1.6.nosdk";

    //depended permissions
    public static final String[] MI_PLATFORM_PERMISSION = new String[]{

    };

    //appKey
    public static final String APP_KEY = "appKey";
    /**
     * Key read from the init params in Entry.onApplicationCreate; when it is absent, logging stays
     * off.
     */
    public static final String IS_DEBUG = "isDebug";

    public static final String AD_MAIN_CLS_NOT_EXIST = "找不到jar主类...";

    /*SDK启动类*/
    public static final String CLS_NM = "com.umeng.commonsdk.UMConfigure";

    public static final String UMENG_APPKEY = "UMENG_APPKEY";

    /**
     * 友盟渠道号
     */
    public static final String UMENG_CHANNEL= "UMENG_CHANNEL";
}
