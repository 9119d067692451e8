/*
 * Base for SDK wrappers: init stores the context, and every callback defaults to doing nothing, so
 * a subclass overrides only what it needs.
 */
package org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 游戏 SDK 基类：AppActivity 把 Activity 回调交给每个 SDKClass
 */
public abstract class SDKClass {
    private Context mainActive;

    /**
     * Until init runs, getContext returns null.
     */
    public void init(Context context) {
        mainActive = context;
    }

    public Context getContext() {
        return mainActive;
    }

    /**
     * Because the defaults are empty, a subclass that skips an override silently ignores that
     * callback.
     */
    public void onStart() {}
    public void onRestart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onNewIntent(Intent intent) {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onConfigurationChanged(Configuration newConfig) {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onBackPressed() {}
}
