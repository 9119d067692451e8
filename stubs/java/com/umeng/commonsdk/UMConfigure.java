// Stand-in for the umeng analytics library: each call is logged (tag "UMeng") as the event it records; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i("UMeng", "init deviceType=" + deviceType + " pushSecret=" + pushSecret);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        record("setLogEnabled", "enabled", enabled);
    }

    public static void setProcessEvent(boolean enabled) {
        record("setProcessEvent", "enabled", enabled);
    }

    /** Logs event name and key=value pairs when the log switch is on. */
    public static void record(String event, Object... kv) {
        if (!logEnabled) return;
        StringBuilder b = new StringBuilder(event);
        for (int i = 0; i + 1 < kv.length; i += 2) b.append(' ').append(kv[i]).append('=').append(kv[i + 1]);
        Log.i("UMeng", b.toString());
    }
}
