/*
 * Folds TelephonyManager SIM state codes into four states, each printed with a lowercase label.
 */
package com.ec.ke.shen;

import android.telephony.TelephonyManager;

public enum SimState {
    SIM_STATE_READY("ready"), SIM_STATE_ABSENT("absent"), SIM_STATE_UNKNOW("unknown"),
    /** 有卡但不可用（PIN/PUK、锁网等） */
    SIM_STATE_NOT_READY("not_ready");

    private final String text;

    SimState(String text) {
        this.text = text;
    }

    static SimState of(int state) {
        // Every code other than ready, absent and unknown, for example PIN_REQUIRED or
        // NETWORK_LOCKED, becomes SIM_STATE_NOT_READY.
        return state == TelephonyManager.SIM_STATE_READY ? SIM_STATE_READY
                : state == TelephonyManager.SIM_STATE_ABSENT ? SIM_STATE_ABSENT
                : state == TelephonyManager.SIM_STATE_UNKNOWN ? SIM_STATE_UNKNOW : SIM_STATE_NOT_READY;
    }

    @Override
    public String toString() {
        return text;
    }
}
