// Stand-in for an ad network plug-in: an ad of the "local" platform (subclasses pick the type); serves at once, no network.
package com.ec.union.local;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECAdSync;

import java.util.Map;

import org.json.JSONObject;

public class LocalAd implements IECAdSync {
    private final int color; // 非 0：横幅类广告，占位视图的颜色；0：全屏广告，展示后关闭
    private final boolean reward;
    private boolean ready;
    private View view;

    LocalAd(int color, boolean reward) {
        this.color = color;
        this.reward = reward;
    }

    private void log(String msg) {
        Log.i(Entry.TAG, getClass().getSimpleName() + " " + msg);
    }

    private boolean prepare(String placementId, IECAdListener l) {
        // Readiness comes only from a non-empty placement id and no ad is fetched, unlike a
        // network SDK, which loads creatives asynchronously.
        ready = !TextUtils.isEmpty(placementId);
        if (ready) l.onAdReady();
        else l.onAdFailed(new ECAdError(1, "empty placement id"));
        return ready;
    }

    public void load(Activity a, ViewGroup c, String placementId, JSONObject params, IECAdListener l) {
        log("load " + placementId);
        prepare(placementId, l);
    }

    public void show(Activity a, ViewGroup c, String placementId, JSONObject params, IECAdListener l) {
        log("show " + placementId);
        if (!ready && !prepare(placementId, l)) return;
        l.onAdShow();
        if (color != 0) {
            if (view == null) {
                view = new View(a);
                view.setBackgroundColor(color);
                c.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        ready = false;
        // Full-screen ads close as soon as they show, and the reward fires without any video being
        // watched.
        if (reward) l.onAdReward();
        l.onAdDismissed();
    }

    public void loadAndShow(Activity a, ViewGroup c, String placementId, JSONObject params, IECAdListener l,
                            Map<String, String> extras) {
        log("loadAndShow " + placementId + " " + extras);
        if (prepare(placementId, l)) show(a, c, placementId, params, l);
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visibility) {
        if (view != null) view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void onStart(Activity a) { log("onStart"); }

    public void onRestart(Activity a) { log("onRestart"); }

    public void onResume(Activity a) { log("onResume"); }

    public void onPause(Activity a) { log("onPause"); }

    public void onStop(Activity a) { log("onStop"); }

    public void onDestroy(Activity a) { log("onDestroy"); }

    public void onNewIntent(Activity a, Intent intent) { log("onNewIntent"); }

    public void onConfigurationChanged(Activity a, Configuration configuration) { log("onConfigurationChanged"); }

    public void onSaveInstanceState(Activity a, Bundle outState) { log("onSaveInstanceState"); }
}
