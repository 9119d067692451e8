/*
 * Initialises UMConfigure for phone devices, then hands onCreate and attachBaseContext to
 * ECUnionSDK, each only after the matching superclass call has run.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.ec.union.ecu.pub.ECUnionSDK;
import com.umeng.commonsdk.UMConfigure;

/**
 * SDK 的 Application
 */
public class CCGameApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化友盟统计
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);
        ECUnionSDK.onApplicationCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        ECUnionSDK.attachBaseContext(this);
    }


}
