/*
 * Reports whether a default network exists and is connected, using the older getActiveNetworkInfo
 * API.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no default network, so the result is false.
        return ni != null && ni.isConnected();
    }
}
