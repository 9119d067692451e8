/*
 * Static entry point that the host app calls from its Application and Activity lifecycle methods.
 * attachBaseContext installs MultiDex when it is present, hands the context to Ut, initializes
 * SdkInitManager and starts the init-data fetch. onActivityCreate passes the first activity to
 * ECAdEntryMgr, and the static initialized flag allows this only once per process. The other
 * lifecycle calls are forwarded to ECAdEntryMgr. requestPermission creates the shared
 * PermissionHelper, and the two result methods forward to it only after that helper exists.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.ec.ke.shen.ApiClient;
import com.ec.ke.shen.SdkInitManager;
import com.ec.ke.shen.PermissionHelper;
import com.ec.ke.shen.PermissionListener;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.pri.core.ECAdEntryMgr;

/**
 * ECAdSdk ADSDK的统一入口，用于将activity各组件生命周期传递给广告SDK使用。
 */
public class ECAdEntry {




    /**
     * 安装MultiDex，避免DEX方法数大于64k
     *
     * @param context
     */
    private static void installMultiDex(Context context) {
        // The Class.forName probe throws ClassNotFoundException when the MultiDex library is not
        // on the classpath. The catch logs it and startup carries on without installing MultiDex.
        try {
            Class.forName("android.support.multidex.MultiDex");
            MultiDex.install(context);
        }catch (Exception e){
            Ut.logI("MultiDex class not found . Msg: "+
                    e.getMessage());
        }
    }

    /**
     * Static flag, so it lasts for the whole process. Nothing in this class resets it, so a later
     * or recreated activity skips ECAdEntryMgr.onActivityCreate.
     */
    private static boolean initialized = false;
    /**
     * Stays null until requestPermission runs, and each request replaces it. Permission results
     * therefore reach only the most recently created helper and are dropped before the first
     * request.
     */
    private static PermissionHelper permissionHelper;



    /**
     * ADSDK入口初始化<br/>
     * @param context
     */
    public static void attachBaseContext(final Context context) {
        // Runs first so that MultiDex is installed before any class that may live in a secondary
        // dex is touched by the calls below.
        installMultiDex(context);
        Ut.setContext(context);
        Ut.logI("cur process name: "+Ut.getCurProcessName(context)+
                " - start.");
        SdkInitManager.getInstance().init(context);
        // Both callbacks have empty bodies, so neither the fetched data nor an error changes
        // anything in this method.
        ApiClient.fetchInitData(context,new ApiClient.IApiCallBack() {
            public void onSucc(String encryptedData, final String dcrmIvKey) {
            }

            public void onError(String errMsg) {

            }
        });
    }

    /**
     * ADSDK入口初始化，该方法需要在activity的onCreate方法中调用<br/>
     * @param ctx activity
     */
    public static void onActivityCreate(Activity ctx) {
        // Early return that keeps the ECAdEntryMgr activity setup to a single run.
        if (initialized) return;

        initialized = true;
        ECAdEntryMgr.onActivityCreate(ctx);
        Ut.logI("cur process name: "+Ut.getCurProcessName(ctx)+
                " - end.");
    }

    /**
     * ADSDK入口，传递onActivityResult给权限处理。<br/>
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (permissionHelper != null)
            permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ADSDK入口，该方法需要在application的onCreate方法中调用<br/>
     */
    public static void onApplicationCreate() {
        ECAdEntryMgr.onApplicationCreate();
    }

    /**
     * ADSDK入口，该方法需要在activity的onDestroy方法中被调用<br/>
     * @param ctx activity
     */
    public static void onDestroy(Activity ctx) {
        // ECAdEntryMgr.onDestroy runs before the process is ended, because nothing after
        // killProcess is expected to run. System.exit is reached only if killProcess returns.
        ECAdEntryMgr.onDestroy(ctx);
        try {
            //杀死应用
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * ADSDK入口，该方法需要在activity的onPause方法中被调用<br/>
     * @param ctx activity
     */
    public static void onPause(Activity ctx) {
        ECAdEntryMgr.onPause(ctx);
    }

    /**
     * 授权回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * ADSDK入口，该方法需要在activity的onRestart方法中被调用<br/>
     * @param ctx activity
     */
    public static void onRestart(Activity ctx) {
        ECAdEntryMgr.onRestart(ctx);
    }

    /**
     * ADSDK入口，该方法需要在activity的onResume方法中被调用<br/>
     * @param ctx activity
     */
    public static void onResume(Activity ctx) {
        ECAdEntryMgr.onResume(ctx);
    }

    /**
     * ADSDK入口，该方法需要在activity的onStart方法中被调用<br/>
     * @param ctx activity
     */
    public static void onStart(Activity ctx) {
        ECAdEntryMgr.onStart(ctx);
    }

    /**
     * ADSDK入口，该方法需要在activity的onStop方法中被调用<br/>
     * @param ctx activity
     */
    public static void onStop(Activity ctx) {
        ECAdEntryMgr.onStop(ctx);
    }


    /**
     * 申请权限
     *
     * @param ctx      Activity
     * @param listener 权限监听回调
     */
    public static void requestPermission(Activity ctx, PermissionListener listener) {
        // Builds the helper from ECAdEntryMgr.getPermissions(). The wrapper listener null-checks
        // the caller's listener, so passing null is allowed.
        permissionHelper = new PermissionHelper(ctx, ECAdEntryMgr.getPermissions());
        permissionHelper.setListener(new PermissionListener() {

            public void onPermissionReqSuccess() {
                if (null != listener)
                    listener.onPermissionReqSuccess();
            }

            public void onShowSettingPage() {
                if (null != listener)
                    listener.onShowSettingPage();
            }

            public void onPermissionReqFail() {
                if (null != listener)
                    listener.onPermissionReqFail();
            }

        });
        // Below API 23 (M), permissions are granted at install time, so success is reported at
        // once. On M and later, the system dialog is shown only when a permission is missing;
        // otherwise success is reported directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!permissionHelper.hasPermissions()) {
                permissionHelper.requestPermissions();
            } else {
                if (listener != null) {
                    listener.onPermissionReqSuccess();
                }
            }
        } else {
            if (listener != null) {
                listener.onPermissionReqSuccess();
            }
        }
    }    /**
     * 开启调试模式的日志打印
     * @param needLog
     */
    public static void setDebugMode(boolean needLog){
        // Forwards the logging switch to Ut.
        Ut.setDebugMode(needLog);
    }

}
