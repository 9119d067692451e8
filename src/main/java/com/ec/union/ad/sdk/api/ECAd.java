/*
 * Public ad facade: the constructor builds an AdController, and every method forwards to it.
 * loadAd and showAd pass through the controller's permission step before loading or showing. The
 * host activity must relay its lifecycle callbacks, plus onNewIntent, onSaveInstanceState and
 * onConfigurationChanged, to the methods with matching names.
 */
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.pri.core.AdController;

/** 游戏使用的广告对象：一个广告类型对应一个 AdController，容器为 activity 的内容视图 */
public class ECAd {
    private final AdController controller;

    public ECAd(Activity activity, IECAdListener listener, ECAdType adType) {
        controller = new AdController(activity, (ViewGroup) activity.findViewById(android.R.id.content), listener, adType);
    }

    public void loadAd(String slotId) {
        controller.requestPermissionAndLoadAd(slotId);
    }

    public void showAd(String slotId) {
        controller.requestPermissionAndShowAd(slotId);
    }

    /**
     * Only asks the controller for readiness; it starts no load.
     */
    public boolean isReady() {
        return controller.isAdReady();
    }

    public void setVisibility(boolean visibility) {
        controller.setAdVisibility(visibility);
    }

    public void onStart() {
        controller.startAd();
    }

    public void onRestart() {
        controller.restartAd();
    }

    public void onResume() {
        controller.resumeAd();
    }

    public void onPause() {
        controller.pauseAd();
    }

    public void onStop() {
        controller.stopAd();
    }

    public void onDestroy() {
        controller.destroyAd();
    }

    public void onNewIntent(Intent intent) {
        controller.dispatchNewIntent(intent);
    }

    public void onSaveInstanceState(Bundle outState) {
        controller.dispatchSaveInstanceState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        controller.dispatchConfigurationChanged(newConfig);
    }
}
