// Stand-in for umeng's MobclickAgent: logs the event through UMConfigure.record.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public class MobclickAgent {
    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        UMConfigure.record("onEventValue", "id", eventId, "map", map, "du", du);
    }
}
