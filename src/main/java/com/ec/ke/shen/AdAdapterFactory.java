/*
 * Turns a platform name and an ECAdType into an adapter class name, then builds an IECAd instance
 * of that class by reflection through Ut.newInstance. It uses the activity's class loader and no
 * constructor arguments.
 */
package com.ec.ke.shen;

import android.app.Activity;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.IECAd;

/** 广告适配器：com.ec.union.<platform>.<类型名>，反射创建 */
public class AdAdapterFactory {
    // 按 ECAdType 顺序
    private static final String[] NAMES = {"SplashAd", "BannerAd", "InterstitialAd", "FullVideoAd",
            "RewardVideoAd", "FeedAd", "InfeedAd"};

    public static String getAdapterClassName(String platform, ECAdType adType) {
        // The adType ordinal indexes NAMES, so an ordinal of 1 with platform "x" gives
        // com.ec.union.x.BannerAd. An ordinal above 6 throws ArrayIndexOutOfBoundsException.
        return "com.ec.union." + platform + "." + NAMES[adType.ordinal()];
    }

    public static IECAd createAdapter(Activity activity, String platform, ECAdType adType) {
        return (IECAd) Ut.newInstance(activity.getClassLoader(), getAdapterClassName(platform, adType),
                new Class<?>[0], new Object[0]);
    }
}
