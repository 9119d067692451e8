/*
 * Turns the active connection into a NetworkInfo label. It returns null with no connection and the
 * ConnectionType text for Wi-Fi or other transports. For mobile data it gives the generation (2G
 * to 5G, or unknown) of the default data subscription.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.telephony.SubscriptionManager;

/** 当前连接的网络信息：移动数据时为数据卡的网络代际，无连接为 null */
public class NetworkInfoProvider {
    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectionType type = NetworkUtils.getActiveConnection(context);
        if (type == ConnectionType.NONE) {
            return null;
        }
        // Telephony is queried only for cellular connections, and its code goes through
        // NetworkType, so LTE yields "4G".
        return new NetworkInfo(type != ConnectionType.MOBILE_DATA ? type.toString()
                : NetworkType.of(DefaultSimStrategy.tm(context).createForSubscriptionId(
                SubscriptionManager.getDefaultDataSubscriptionId()).getDataNetworkType()).toString());
    }
}
