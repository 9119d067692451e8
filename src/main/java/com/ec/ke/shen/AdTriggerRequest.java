/*
 * Bean for an ad trigger, that is, a config request. AdConfigRequest extends it, and
 * buildTriggerBody serializes it.
 */
package com.ec.ke.shen;

import java.util.Map;

/** 广告触发（配置）请求 */
public class AdTriggerRequest {
    private String adType;
    private String slotId;
    /**
     * String-to-string common parameters set by the caller.
     */
    private Map<String, String> commonParams;

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setCommonParams(Map<String, String> commonParams) {
        this.commonParams = commonParams;
    }
}
