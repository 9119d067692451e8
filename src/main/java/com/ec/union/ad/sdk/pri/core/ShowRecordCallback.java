/*
 * Removes a stored show record once the server has accepted its report.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdConstants;
import com.ec.ke.shen.AdResponse;
import com.ec.ke.shen.AdResultCallback;
import com.ec.ke.shen.ShowRecordStore;

/** 展示记录上报应答：服务端收下后删除记录 */
class ShowRecordCallback implements AdResultCallback<AdResponse> {
    private final AdController controller;
    private final ShowRecord record;

    ShowRecordCallback(AdController controller, ShowRecord record) {
        this.controller = controller;
        this.record = record;
    }

    @Override
    public void onResult(AdResponse result) {
        // Deletes only on AdConstants.CODE_100; a null response or any other code keeps the record
        // in the store. The controller's activity serves as the store's context.
        if (result != null && AdConstants.CODE_100.equals(result.getCode())) {
            ShowRecordStore.deleteRecord(controller.activity, record);
        }
    }
}
