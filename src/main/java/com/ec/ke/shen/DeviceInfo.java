/*
 * Gathers device, network, display, memory, locale and build values as strings for requests. Most
 * getters pass results through v and catch failures, returning Ut.UNKNOWN rather than null or an
 * exception. Latitude and longitude come from a cached "lat,lng" string read through ParamReader.
 * The display helpers convert between dip and pixels using the screen density.
 */
package com.ec.ke.shen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.ec.union.ad.sdk.Ut;

import java.util.Locale;
import java.util.TimeZone;

/** 设备信息：取不到时为 Ut.UNKNOWN */
public class DeviceInfo {
    /** 定位缓存：此参数表中 AdConstants.LOCATION_CACHE_KEY 存 "纬度,经度" */
    public static final String PARAMS = "ecParams";

    private static String v(String s) {
        // Treats both empty strings and Build.UNKNOWN as missing.
        return StringUtil.isEmpty(s) || Build.UNKNOWN.equals(s) ? Ut.UNKNOWN : s;
    }

    private static WifiInfo wifi(Context context) {
        // Asks the application context for WifiManager rather than the caller's context, so the
        // service does not hold on to an activity.
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    }

    public static String getWifiName(Context context) {
        try {
            // The platform returns the SSID wrapped in quotes, so the quotes are stripped before
            // comparing it with UNKNOWN_SSID.
            String s = wifi(context).getSSID().replace("\"", "");
            return WifiManager.UNKNOWN_SSID.equals(s) ? Ut.UNKNOWN : v(s);
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getWifiMac(Context context) {
        try {
            return v(wifi(context).getMacAddress());
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getWifiIp(Context context) {
        try {
            int ip = wifi(context).getIpAddress();
            return ip == 0 ? Ut.UNKNOWN
                    : (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getImei(Context context) {
        try {
            // A thrown exception, such as a missing permission, ends in Ut.UNKNOWN.
            return v(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (Exception e) {
            return Ut.UNKNOWN;
        }
    }

    public static String getAndroidId(Context context) {
        return v(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width then height in pixels for the current orientation, for example "1080x2340".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }

    public static int dip2px(Context context, int dip) {
        // Adding 0.5 rounds to the nearest pixel. Example: 10 dip at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        // Example: 100 px at density 2.75 gives 36.36 + 0.5, which truncates to 36.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getOrientation(Context context) {
        int o = context.getResources().getConfiguration().orientation;
        return o == Configuration.ORIENTATION_LANDSCAPE ? "landscape"
                : o == Configuration.ORIENTATION_PORTRAIT ? "portrait" : Ut.UNKNOWN;
    }

    private static String location(Context context, int i) {
        String s = ParamReader.getString(context, PARAMS, AdConstants.LOCATION_CACHE_KEY, null, Context.MODE_PRIVATE);
        String[] a = s == null ? new String[0] : s.split(",");
        // Needs exactly two comma-separated parts: "31.2,121.5" gives "31.2" for index 0, while
        // "31.2" alone, or three parts, gives Ut.UNKNOWN.
        return a.length == 2 ? v(a[i].trim()) : Ut.UNKNOWN;
    }

    public static String getLatitude(Context context) {
        return location(context, 0);
    }

    public static String getLongitude(Context context) {
        return location(context, 1);
    }

    private static ActivityManager.MemoryInfo memory(Context context) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        return mi;
    }

    public static String getTotalMemory(Context context) {
        // Both memory getters report bytes from the same MemoryInfo snapshot.
        return String.valueOf(memory(context).totalMem);
    }

    public static String getAvailMemory(Context context) {
        return String.valueOf(memory(context).availMem);
    }

    public static String getCpuAbi() {
        // Takes only the first, preferred ABI. An empty array gives Ut.UNKNOWN.
        return Build.SUPPORTED_ABIS.length > 0 ? v(Build.SUPPORTED_ABIS[0]) : Ut.UNKNOWN;
    }

    public static String getRomIdName() {
        return v(SystemProps.getProperty("ro.build.display.id"));
    }

    public static String getSystemVersionId() {
        return v(SystemProps.getProperty("ro.build.version.incremental"));
    }

    public static String getTimeZone() {
        // Not passed through v. The default time zone always has an id.
        return TimeZone.getDefault().getID();
    }

    public static String getBrand() {
        return v(Build.BRAND);
    }

    public static String getManufacturer() {
        return v(Build.MANUFACTURER);
    }

    public static String getModel() {
        return v(Build.MODEL);
    }

    public static String getProduct() {
        return v(Build.PRODUCT);
    }

    public static String getHardware() {
        return v(Build.HARDWARE);
    }

    public static String getAndroidVersion() {
        return v(Build.VERSION.RELEASE);
    }

    public static String getAndroidLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getCountry() {
        return v(Locale.getDefault().getCountry());
    }

    public static String getLanguage() {
        return v(Locale.getDefault().getLanguage());
    }

    public static String getPlatform() {
        return "android";
    }
}
