/*
 * Bean for a tracking event. AdEventReport extends it, and AdRequestBodyBuilder.buildStatBody
 * serializes it, adding the version, the time and an id. It carries the source in use and the
 * event type, plus free-form statsInfo text.
 */
package com.ec.ke.shen;

/** 埋点统计请求 */
public class AdStatRequest {
    private String adType;
    private String slotId;
    private AdSourceInfo adSourceInfo;
    private String requestId;
    private String eventType;
    private String statsInfo;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdSourceInfo(AdSourceInfo adSourceInfo) {
        this.adSourceInfo = adSourceInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setStatsInfo(String statsInfo) {
        this.statsInfo = statsInfo;
    }
}
