/*
 * Keeps a static table from MCC+MNC strings to three shared SimInfo instances. It answers code
 * lookups and carrier checks. The checks compare by reference, so they only succeed on objects
 * that find returned. find gives null for any code not in the table, for example "46020".
 */
package com.ec.ke.shen;

import java.util.HashMap;
import java.util.Map;

/** 按 MCC+MNC 查运营商 */
public class SimInfoRegistry {
    private static final SimInfo CMCC = new SimInfo("CMCC", "China Mobile");
    private static final SimInfo CUCC = new SimInfo("CUCC", "China Unicom");
    private static final SimInfo CTCC = new SimInfo("CTCC", "China Telecom");

    /**
     * Filled once by the static block below and never changed afterwards.
     */
    private static final Map<String, SimInfo> OPERATORS = new HashMap<String, SimInfo>();

    static {
        put(CMCC, "46000", "46002", "46004", "46007", "46008");
        put(CUCC, "46001", "46006", "46009");
        put(CTCC, "46003", "46005", "46011");
    }

    /**
     * Maps every listed code to the same SimInfo object, so two codes of one carrier give
     * identical results.
     */
    private static void put(SimInfo info, String... codes) {
        for (String code : codes) {
            OPERATORS.put(code, info);
        }
    }

    public static SimInfo find(String mccMnc) {
        return OPERATORS.get(mccMnc);
    }

    public static boolean isValid(SimInfo info) {
        return info != null;
    }

    public static boolean isCmcc(SimInfo info) {
        return info == CMCC;
    }

    public static boolean isCucc(SimInfo info) {
        return info == CUCC;
    }

    public static boolean isCtcc(SimInfo info) {
        return info == CTCC;
    }
}
