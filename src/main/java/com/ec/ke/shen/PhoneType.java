/*
 * Maps a TelephonyManager phone-type code to GSM, CDMA or unknown and prints a short label.
 */
package com.ec.ke.shen;

import android.telephony.TelephonyManager;

public enum PhoneType {
    SIM_PPHONE_TYPE_GSM("GSM"), SIM_PHONE_TYPE_CDMA("CDMA"), SIM_PHONE_TYPE_UNKNOWN("unknown");

    private final String text;

    PhoneType(String text) {
        this.text = text;
    }

    static PhoneType of(int type) {
        // Every other code, such as PHONE_TYPE_NONE or PHONE_TYPE_SIP, becomes
        // SIM_PHONE_TYPE_UNKNOWN.
        return type == TelephonyManager.PHONE_TYPE_GSM ? SIM_PPHONE_TYPE_GSM
                : type == TelephonyManager.PHONE_TYPE_CDMA ? SIM_PHONE_TYPE_CDMA : SIM_PHONE_TYPE_UNKNOWN;
    }

    @Override
    public String toString() {
        return text;
    }
}
