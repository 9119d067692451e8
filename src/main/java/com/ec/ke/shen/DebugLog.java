/*
 * Writes messages to the Android log under one tag, gated by either a runtime flag or the presence
 * of a marker file in external storage. Empty messages are dropped at every level.
 */
package com.ec.ke.shen;

import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DebugLog {
    private static final String DEBUG_FILE_NAME = "ecDeg.crt";
    private static boolean debugEnabled = false;

    private static String TAG = "ecadsdk";

    public DebugLog() {
    }

    public static void logError(String msg) {
        if (hasDebugFile() || debugEnabled) {
            if (!StringUtil.isEmpty(msg)) {
                Log.e(TAG, msg);
            }
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    /**
     * Checked on every log call, so creating or deleting the marker file switches logging on or
     * off without restarting; any exception during the check counts as the file being absent.
     */
    private static boolean hasDebugFile(){
        try {
            return new File(Environment.getExternalStorageDirectory(), DEBUG_FILE_NAME).exists();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the other levels, debug output depends only on the marker file and ignores
     * setDebugEnabled.
     */
    public static void logDebug(String msg) {
        if (hasDebugFile()) {
            if (!StringUtil.isEmpty(msg)) {
                Log.d(TAG, msg);
            }
        }
    }

    public static void logInfo(String msg) {
        if (hasDebugFile() || debugEnabled) {
            if (!StringUtil.isEmpty(msg)) {
                Log.i(TAG, msg);
            }
        }
    }

    public static void logWarn(String msg) {
        if (hasDebugFile() || debugEnabled) {
            if (!StringUtil.isEmpty(msg)) {
                Log.w(TAG, msg);
            }
        }
    }

    public static void logVerbose(String msg) {
        if (hasDebugFile() || debugEnabled) {
            if (!StringUtil.isEmpty(msg)) {
                Log.v(TAG, msg);
            }
        }
    }
}
