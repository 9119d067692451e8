/*
 * Immutable carrier record; SimInfoRegistry builds the shown instances and compares them by
 * reference.
 */
package com.ec.ke.shen;

/** 运营商：key（CMCC/CUCC/CTCC）与显示名 */
public class SimInfo {
    public final String key;
    public final String displayName;

    SimInfo(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }
}
