/*
 * Single entry point that turns typed ad requests into JSON and queues each one on TaskExecutor as
 * an AdRequestTask. The send methods serialise their request with Ut.toJson and call request with
 * a type code from AdConstants. Only sendInit passes cache false, and that flag makes request
 * answer the callback at once from AdCache before the network task runs. fromJson is shared with
 * AdRequestTask to turn response text into the callback's declared result type.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.text.TextUtils;

import com.ec.union.ad.sdk.Ut;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestManager implements AdRequestService {
    /**
     * 单例
     */
    private static Byte[] LOCK = new Byte[0];
    private static AdRequestService instance;

    private AdRequestManager() {

    }

    /**
     * Creation runs under LOCK, so concurrent first calls build a single instance; the send
     * methods return early while instance is still null, so this must be called first.
     */
    public static AdRequestService getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new AdRequestManager();
            }
        }
        return instance;
    }

    @Override
    public <T> T fromJson(String json, AdResultCallback callback) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            // Takes the type argument of the first interface the callback's class declares, so the
            // callback must implement AdResultCallback with a concrete argument; a raw or
            // different first interface throws, and the catch returns null.
            Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];

            return Ut.toBean(json, (Class<T>) type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void request(Context context, int type, JSONObject data, AdResultCallback callback, boolean cache) {
        // With cache false the callback can run twice: now with cached data, which is null when
        // nothing is cached, and again when the task finishes.
        if (!cache) { // callback不为空时，先用本地缓存数据回调调用方
            if (callback != null) {
                String json = AdCache.getCache(context, type, data);
                Object resultObj = fromJson(json, callback);
                callback.onResult(resultObj);
            }
        }
        TaskExecutor.getInstance().execute(new AdRequestTask(this, type, context, data, callback, cache));
    }

    @Override
    public void sendAdTrigger(Context context, AdTriggerRequest request, AdResultCallback callback) {
        if (instance == null || request == null) return;

        try {
            JSONObject data = new JSONObject(Ut.toJson(request));
            // Trigger, stat and report all pass cache true, so no cached answer reaches the
            // callback before the network attempt.
            instance.request(context, AdConstants.TYPE_AD_TRIGGER, data, callback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendAdStat(Context context, AdStatRequest request, AdResultCallback callback) {
        if (instance == null) return;

        try {
            JSONObject data = new JSONObject(Ut.toJson(request));
            instance.request(context, AdConstants.TYPE_AD_STAT, data, callback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendReport(Context context, AdReportRequest request, AdResultCallback callback) {
        if (instance == null) return;

        try {
            JSONObject data = new JSONObject(Ut.toJson(request));
            instance.request(context, AdConstants.TYPE_REPORT, data, callback, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendInit(Context context, AdResultCallback callback) {
        if (instance == null) return;

        // Passes null data; the init branch of AdRequestTask builds its body from the context
        // alone and never reads params.
        instance.request(context, AdConstants.TYPE_INIT, null, callback, false);
    }
}
