/*
 * Logs the result code of an event report, or null when no response arrived; it neither retries
 * nor stores anything.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdResponse;
import com.ec.ke.shen.AdResultCallback;
import com.ec.union.ad.sdk.Ut;

/** 事件上报应答 */
class EventReportCallback implements AdResultCallback<AdResponse> {
    EventReportCallback(EventHook hook) {
    }

    @Override
    public void onResult(AdResponse result) {
        Ut.logD("adStat result: " + (result == null ? null : result.getCode()));
    }
}
