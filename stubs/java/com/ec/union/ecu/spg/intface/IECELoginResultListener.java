// Stand-in for the channel SDK's login listener.
package com.ec.union.ecu.spg.intface;

import com.ec.union.ecu.spg.model.UserInfo;

public interface IECELoginResultListener {
    void onSuccess(UserInfo userInfo);
    void onFailure(String errMsg);
}
