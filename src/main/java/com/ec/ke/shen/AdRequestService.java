/*
 * Declares the request operations: a general request by type with optional caching, four typed
 * sends for trigger, stat, report and init, and decoding of a JSON response.
 */
package com.ec.ke.shen;

import android.content.Context;

import org.json.JSONObject;

public interface AdRequestService {
    <T> T fromJson(String json, AdResultCallback callback);

    /**
     * The type and data pair matches what AdCache.getCache takes to find a cached response.
     */
    void request(Context context, int type, JSONObject data, AdResultCallback callback, boolean cache);

    void sendAdTrigger(Context context, AdTriggerRequest request, AdResultCallback callback);

    void sendAdStat(Context context, AdStatRequest request, AdResultCallback callback);

    void sendReport(Context context, AdReportRequest request, AdResultCallback callback);

    void sendInit(Context context, AdResultCallback callback);
}
