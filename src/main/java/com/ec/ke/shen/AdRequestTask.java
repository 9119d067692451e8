/*
 * Background job that sends one ad request and hands the parsed result to the main thread. run
 * maps the type code to an endpoint and a body from AdRequestBodyBuilder, then posts it when Ut
 * reports a network connection. A non-empty response body is saved to AdCache; otherwise the
 * cached response for that type is used. The text goes through the owner's fromJson, and the
 * result is posted to ResultPostRunnable on the main looper.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ec.union.ad.sdk.Ut;

import org.json.JSONObject;

class AdRequestTask implements Runnable {

    final AdRequestManager owner;
    final int type;
    final Context context;
    final JSONObject params;
    final AdResultCallback callback;
    /**
     * Receives the manager's cache flag unchanged.
     */
    final boolean async;

    AdRequestTask(AdRequestManager adRequestManager, int type, Context context, JSONObject params,
                  AdResultCallback callback, boolean async) {

        this.owner = adRequestManager;
        this.type = type;
        this.context = context;
        this.params = params;
        this.callback = callback;
        this.async = async;
    }

    @Override
    public void run() {
        String url = null;
        String postData = null;
        switch (type) {
            case AdConstants.TYPE_INIT:
                url = AdConstants.SDK_INIT_URL;
                postData = AdRequestBodyBuilder.buildInitBody(context);
                break;
            case AdConstants.TYPE_AD_TRIGGER:
                url = AdConstants.AD_TRIGGER_URL;
                // params must be non-null for the trigger, stat and report types because toString
                // is called on it; each is turned back into its typed request before the body is
                // built.
                AdTriggerRequest request = Ut.toBean(params.toString(), AdTriggerRequest.class);
                postData = AdRequestBodyBuilder.buildTriggerBody(context, request);
                break;
            case AdConstants.TYPE_AD_STAT:
                url = AdConstants.AD_STAT_URL;
                AdStatRequest adStatRequest = Ut.toBean(params.toString(), AdStatRequest.class);
                postData = AdRequestBodyBuilder.buildStatBody(context, adStatRequest);
                break;
            case AdConstants.TYPE_REPORT:
                url = AdConstants.BASE_URL_REPORT;
                AdReportRequest reportRequest = Ut.toBean(params.toString(), AdReportRequest.class);
                postData = AdRequestBodyBuilder.buildReportBody(context, reportRequest);
                break;
            default:
                // Unknown type codes end the task with no callback and no network call.
                return;
        }

        String resData = null;
        if (Ut.isNetConnect(context)) {
            Ut.logD("Req url:" + url);
            Ut.logD("Req data:" + postData);
            HttpResponse res = Ut.httpPost(context, url, postData, true);
            Ut.logD("Res data:" + res);
            if (res != null && !Ut.isStringEmpty(res.body)) {
                resData = res.body;
                AdCache.saveCache(context, type, res.body);
            }
        }
        // Reached when there is no connection, the response is null or its body is empty; the
        // cached text may also be empty, and fromJson then yields null.
        if (Ut.isStringEmpty(resData)) { // 使用缓存
            resData = AdCache.getCache(context, type, params);
        }

        Object resultObj = owner.fromJson(resData, callback);
        // The Handler is bound to the main looper, so delivery happens on the main thread whatever
        // thread ran the task; resultObj may be null here.
        new Handler(Looper.getMainLooper()).post(new ResultPostRunnable(this, resultObj));
    }
}
