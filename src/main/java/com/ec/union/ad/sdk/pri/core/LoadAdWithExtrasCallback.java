/*
 * Works like the load callback but in load-and-show mode. It forwards the extras captured when the
 * request was made, unchanged and possibly null, into handleConfig.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConfigResponse;
import com.ec.ke.shen.AdResultCallback;

import java.util.Map;

/** 广告配置应答：带附加参数加载并展示 */
class LoadAdWithExtrasCallback implements AdResultCallback<AdConfigResponse> {
    private final AdController controller;
    private final String slotId;
    private final Map<String, String> extras;

    LoadAdWithExtrasCallback(AdController controller, String slotId, Map<String, String> extras) {
        this.controller = controller;
        this.slotId = slotId;
        this.extras = extras;
    }

    @Override
    public void onResult(AdConfigResponse result) {
        controller.handleConfig(result, slotId, AdController.TYPE_LOAD_AND_SHOW, extras);
    }
}
