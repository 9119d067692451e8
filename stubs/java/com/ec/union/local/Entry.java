// Stand-in for an ad network plug-in: entry of the "local" platform; declares one permission, init always succeeds.
package com.ec.union.local;

import android.Manifest;
import android.app.Activity;
import android.util.Log;

import com.ec.union.ad.sdk.platform.BaseEntry;

public class Entry extends BaseEntry {
    static final String TAG = "local";

    public Entry() {
        sdkNm = "local";
        sdkVer = "1.0";
        sdkPermission = new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    private static void log(String msg) {
        Log.i(TAG, "Entry " + msg);
    }

    @Override
    public void onApplicationCreate() {
        log("init " + mInitParams);
        // Reports success at once without starting any ad network SDK, unlike a real platform
        // entry.
        mInitListener.onSuccess();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        log("onActivityCreate");
    }

    @Override
    public void onStart(Activity activity) {
        log("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        log("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        log("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        log("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        log("onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        log("onDestroy");
    }
}
