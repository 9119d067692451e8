/*
 * Maps Android telephony network-type codes to a generation and prints that generation as a short
 * label through toString. of groups the TelephonyManager constants into 2G, 3G, 4G and 5G. Every
 * other code falls to NETWORK_TYPE_UNKNOWN, including codes added by newer platform versions. of
 * never returns NETWORK_TYPE_WIFI.
 */
package com.ec.ke.shen;

import android.telephony.TelephonyManager;

public enum NetworkType {
    NETWORK_TYPE_WIFI("WIFI"), NETWORK_TYPE_2G("2G"), NETWORK_TYPE_3G("3G"), NETWORK_TYPE_4G("4G"),
    NETWORK_TYPE_5G("5G"), NETWORK_TYPE_UNKNOWN("unknown");

    /**
     * The label printed by toString, for example "4G".
     */
    private final String text;

    NetworkType(String text) {
        this.text = text;
    }

    /** TelephonyManager.NETWORK_TYPE_* 的代际 */
    static NetworkType of(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN (cellular service carried over Wi-Fi) is counted as 4G here.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NETWORK_TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NETWORK_TYPE_5G;
            // Any code not listed above, including TelephonyManager.NETWORK_TYPE_UNKNOWN, yields
            // "unknown".
            default:
                return NETWORK_TYPE_UNKNOWN;
        }
    }

    /**
     * Prints the short label rather than the constant name, so callers get "5G" and not
     * "NETWORK_TYPE_5G".
     */
    @Override
    public String toString() {
        return text;
    }
}
