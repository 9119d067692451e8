/*
 * Bean for a show-record report. AdRequestBodyBuilder.buildReportBody turns it into JSON through
 * Ut.toJson. Fields only have setters, and showCount is held as a string.
 */
package com.ec.ke.shen;

/** 展示记录上报请求 */
public class AdReportRequest {
    private String requestId;
    private String showCount;
    private String eventType;
    private String adType;
    private String slotId;
    private AdSourceInfo adSourceInfo;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setAdSourceInfo(AdSourceInfo adSourceInfo) {
        this.adSourceInfo = adSourceInfo;
    }
}
