/*
 * Base class for one platform plugin: ECAdEntryMgr fills the public fields before forwarding
 * lifecycle calls, and the plugin reports its init outcome through mInitListener, which decides
 * whether the platform counts as available.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

/** 平台插件入口基类，ECAdEntryMgr 按初始化应答创建 com.ec.union.<name>.Entry */
public abstract class BaseEntry {
    public Context mContext;
    public JSONObject mInitParams;
    public IECInitListener mInitListener;
    public String sdkNm;
    public String sdkVer;
    /**
     * Read by ECAdEntryMgr.getPermissions; it may stay null, and then the plugin adds no
     * permissions.
     */
    public String[] sdkPermission;

    public abstract void onApplicationCreate();

    public abstract void onActivityCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);
}
