/*
 * Adds a single call that loads and then shows, and it passes extra string key/value pairs that
 * plain load and show cannot take.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

/** 支持加载后立即展示（带附加参数）的适配器 */
public interface IECAdSync extends IECAd {
    void loadAndShow(Activity activity, ViewGroup container, String placementId, JSONObject params,
                     IECAdListener listener, Map<String, String> extras);
}
