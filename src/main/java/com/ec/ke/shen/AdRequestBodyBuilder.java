/*
 * Builds request bodies as JSON strings. Each request object is converted by Ut.toJson, and build
 * then adds the version, the current time and a fresh UUID under fixed keys. The init body wraps
 * ECAdEntryMgr's common params under "commonParams".
 */
package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.pri.core.ECAdEntryMgr;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 请求体：请求字段 + 版本、时间、请求id */
public class AdRequestBodyBuilder {
    public static String buildInitBody(Context ctx) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("commonParams", ECAdEntryMgr.getCommonParams());
        return build(m);
    }

    public static String buildTriggerBody(Context ctx, AdTriggerRequest request) {
        return build(request);
    }

    public static String buildStatBody(Context ctx, AdStatRequest request) {
        return build(request);
    }

    public static String buildReportBody(Context ctx, AdReportRequest request) {
        return build(request);
    }

    private static String build(Object request) {
        try {
            // put replaces any request field with the same key, so "v", the time and the id always
            // come from this method.
            JSONObject o = new JSONObject(Ut.toJson(request));
            o.put("v", AdConstants.VERSION);
            o.put(AdConstants.PARAM_TIME, System.currentTimeMillis());
            o.put(AdConstants.PARAM_ID, Ut.getUUID());
            return o.toString();
        } catch (Exception e) {
            // Any failure in conversion or in put gives a null body, so callers must handle null.
            e.printStackTrace();
            return null;
        }
    }
}
