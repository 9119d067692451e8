// Stand-in for the channel SDK's pay listener.
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.PaymentResultInfo;

public interface IECEPayResultListener {
    void onSuccess(PaymentResultInfo paymentResultInfo);
    void onCancel();
    void onFailure(String errMsg);
}
