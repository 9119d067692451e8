/*
 * Classifies the active network by its transport. Wi-Fi is checked first, then cellular, then
 * OTHER. NONE is returned when no capabilities are available. isWifi is a shortcut over the same
 * check.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** 当前网络连接（ConnectivityManager 的活动网络） */
public class NetworkUtils {
    public static ConnectionType getActiveConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        // Null capabilities mean there is no active network, or the network is no longer known to
        // ConnectivityManager.
        if (caps == null) {
            return ConnectionType.NONE;
        }
        // Wi-Fi wins when a network reports both transports.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ? ConnectionType.WIFI
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ? ConnectionType.MOBILE_DATA
                : ConnectionType.OTHER;
    }

    public static boolean isWifi(Context context) {
        return getActiveConnection(context) == ConnectionType.WIFI;
    }
}
