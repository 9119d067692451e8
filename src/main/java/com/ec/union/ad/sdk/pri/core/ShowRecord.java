/*
 * One stored show to report, with its row id inherited from the base entry.
 */
package com.ec.union.ad.sdk.pri.core;

/** 展示记录（一行），上报成功后删除 */
public class ShowRecord extends com.ec.ke.shen.BaseEntry {
    public String platform;
    public String placementId;
    public String extra;
    public String params;
    public String slotId;
    public int showCount;
    public String requestId;
    public String adType;
}
