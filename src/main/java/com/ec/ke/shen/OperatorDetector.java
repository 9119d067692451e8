/*
 * Reads the default SIM's operator code through getSimOperator and looks it up in SimInfoRegistry.
 * It then answers whether that code belongs to one of three carriers. An unlisted code gives null,
 * and every check then returns false.
 */
package com.ec.ke.shen;

import android.content.Context;

/** 按默认 SIM 的 MCC+MNC 判断运营商 */
public class OperatorDetector {
    private static SimInfo defaultSim(Context context) {
        return SimInfoRegistry.find(DefaultSimStrategy.tm(context).getSimOperator());
    }

    public static boolean isCmcc(Context context) {
        return SimInfoRegistry.isCmcc(defaultSim(context));
    }

    public static boolean isCucc(Context context) {
        return SimInfoRegistry.isCucc(defaultSim(context));
    }

    public static boolean isCtcc(Context context) {
        return SimInfoRegistry.isCtcc(defaultSim(context));
    }
}
