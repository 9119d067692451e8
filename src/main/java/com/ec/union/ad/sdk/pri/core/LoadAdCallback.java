/*
 * Hands the config response, which is null when the request failed offline with no cache, to
 * AdController.handleConfig as a plain load for the slot bound at creation.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConfigResponse;
import com.ec.ke.shen.AdResultCallback;

/** 广告配置应答：加载 */
class LoadAdCallback implements AdResultCallback<AdConfigResponse> {
    private final AdController controller;
    private final String slotId;

    LoadAdCallback(AdController controller, String slotId) {
        this.controller = controller;
        this.slotId = slotId;
    }

    @Override
    public void onResult(AdConfigResponse result) {
        controller.handleConfig(result, slotId, AdController.TYPE_LOAD, null);
    }
}
