/*
 * Plugs the umeng SDK into the ad platform base class. The constructor supplies name, version and
 * permissions. onApplicationCreate checks by reflection that the SDK class is present, then sets
 * SDK logging from the init params and reports success or failure to the init listener. The
 * activity lifecycle callbacks do nothing. A helper reads application metadata as a string.
 */
package com.ec.union.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.umeng.commonsdk.UMConfigure;

public class Entry extends BaseEntry {

    public Entry() {
        sdkNm = Config.PLATFORM_NAME;
        sdkVer = Config.PLATFORM_VER;
        sdkPermission = Config.MI_PLATFORM_PERMISSION;
    }


    /**
     * 调用每个广告平台的Application.onCreate()
     */
    @Override
    public void onApplicationCreate() {
        // If the lookup returns null, the listener gets error 112 and SDK logging is never
        // configured; a null listener just skips the report.
        Class cls = Ut.getCls(mContext.getClassLoader(), Config.CLS_NM);
        if (null == cls) {
            if (null != mInitListener) {
                mInitListener.onFail(new ECAdError(112, Config.AD_MAIN_CLS_NOT_EXIST));
            }
            return;
        }

        boolean isDebug = mInitParams.optBoolean(Config.IS_DEBUG, false);

        UMConfigure.setLogEnabled(isDebug);//开启debug模式


        if(null != mInitListener) {
            mInitListener.onSuccess();
        }

    }

    @Override
    public void onActivityCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }



    /**
     * Returns null for a null key, a missing entry, or any exception, such as a null metaData
     * bundle. Non-string values become text through concatenation, so integer 5 becomes "5".
     */
    public String getAppMetaData(Context ctx, String key) {
        if (key == null) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

            Object object = applicationInfo.metaData.get(key);

            if(null != object) {
                resultData = object + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData;
    }

}
