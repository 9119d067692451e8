/*
 * Bean for one ad source. AdConfig lists these in trial order, and AdStatRequest and
 * AdReportRequest each embed the source they concern.
 */
package com.ec.ke.shen;

/** 广告源：平台、广告位、参数（JSON 文本）、附加信息 */
public class AdSourceInfo {
    /**
     * The platform name, as a plain string.
     */
    private String platform;
    private String placementId;
    /**
     * Parameters kept as JSON text, not parsed here.
     */
    private String params;
    private String extra;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
