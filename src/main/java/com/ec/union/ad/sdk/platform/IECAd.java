/*
 * A platform plugin implements this contract for each ad. Its methods load or show a placement,
 * with its JSON params, into an optional container and report events through the given
 * IECAdListener. It also receives the host Activity's lifecycle, new-intent, configuration and
 * state-saving callbacks.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

/** 平台插件的广告适配器 */
public interface IECAd {
    void load(Activity activity, ViewGroup container, String placementId, JSONObject params, IECAdListener listener);

    void show(Activity activity, ViewGroup container, String placementId, JSONObject params, IECAdListener listener);

    boolean isReady();

    void setVisibility(boolean visibility);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onConfigurationChanged(Activity activity, Configuration configuration);

    void onSaveInstanceState(Activity activity, Bundle outState);
}
