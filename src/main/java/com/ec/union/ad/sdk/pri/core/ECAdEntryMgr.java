/*
 * Keeps one reflectively created instance per plugin named in init responses and fans application
 * and Activity lifecycle calls out to all of them in load order. Static flags remember whether the
 * application and an Activity were already created, so a plugin loaded later is brought up to that
 * point. A platform joins the available set only when its own init listener reports success.
 */
package com.ec.union.ad.sdk.pri.core;

import android.app.Activity;
import android.content.Context;

import com.ec.ke.shen.SdkInitResponse;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.BaseEntry;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECInitListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/** 平台插件管理：按初始化应答加载 com.ec.union.<name>.Entry，分发生命周期 */
public class ECAdEntryMgr {
    /**
     * Keyed by platform name; insertion order is the order in which platforms first appear in
     * responses, and every lifecycle call uses this order.
     */
    private static final Map<String, BaseEntry> entries = new LinkedHashMap<String, BaseEntry>();
    /**
     * Only grows: names enter solely through a plugin's onSuccess, so a missing class or a failed
     * init leaves isPlatformAvailable false.
     */
    private static final Set<String> available = new HashSet<String>();
    private static boolean appCreated;
    private static Activity activity;

    public static void loadPlatforms(Context ctx, SdkInitResponse resp) {
        // A null response or platform list loads nothing and leaves the existing plugins as they
        // are.
        if (resp == null || resp.getPlatforms() == null) return;
        for (SdkInitResponse.Platform p : resp.getPlatforms()) {
            final String name = p.getName();
            // A name that is already loaded keeps its first instance and params; repeated
            // responses neither recreate nor reconfigure it.
            if (entries.containsKey(name)) continue;
            // The class name comes from the platform name: "umeng" gives com.ec.union.umeng.Entry,
            // built with its no-arg constructor. A null result, as for a missing class, is logged
            // and skipped, so the name is not stored and a later response tries again.
            BaseEntry entry = (BaseEntry) Ut.newInstance(ctx.getClassLoader(), "com.ec.union." + name + ".Entry",
                    new Class<?>[0], new Object[0]);
            if (entry == null) {
                Ut.logE("platform entry not found: " + name);
                continue;
            }
            Context app = ctx.getApplicationContext();
            entry.mContext = app != null ? app : ctx;
            // Missing or malformed params fall back to an empty object, so mInitParams is never
            // left null.
            try {
                entry.mInitParams = new JSONObject(p.getParams());
            } catch (Exception e) {
                entry.mInitParams = new JSONObject();
            }
            entry.mInitListener = new IECInitListener() {
                public void onSuccess() {
                    available.add(name);
                }

                public void onFail(ECAdError error) {
                    Ut.logE(name + " init fail: " + error);
                }
            };
            entries.put(name, entry);
            // Late arrivals catch up with onApplicationCreate and then onActivityCreate on the
            // last Activity seen; steps such as onStart or onResume are not replayed.
            if (appCreated) {
                entry.onApplicationCreate();
                if (activity != null) entry.onActivityCreate(activity);
            }
        }
    }

    public static void onApplicationCreate() {
        appCreated = true;
        for (BaseEntry e : entries.values()) e.onApplicationCreate();
    }

    public static void onActivityCreate(Activity act) {
        // Remembered for the catch-up in loadPlatforms; only the next onActivityCreate replaces
        // it.
        activity = act;
        for (BaseEntry e : entries.values()) e.onActivityCreate(act);
    }

    public static void onStart(Activity act) {
        for (BaseEntry e : entries.values()) e.onStart(act);
    }

    public static void onRestart(Activity act) {
        for (BaseEntry e : entries.values()) e.onRestart(act);
    }

    public static void onResume(Activity act) {
        for (BaseEntry e : entries.values()) e.onResume(act);
    }

    public static void onPause(Activity act) {
        for (BaseEntry e : entries.values()) e.onPause(act);
    }

    public static void onStop(Activity act) {
        for (BaseEntry e : entries.values()) e.onStop(act);
    }

    public static void onDestroy(Activity act) {
        for (BaseEntry e : entries.values()) e.onDestroy(act);
    }

    public static boolean isPlatformAvailable(String name) {
        return available.contains(name);
    }

    /** 已加载插件声明的权限 */
    public static String[] getPermissions() {
        // LinkedHashSet drops duplicates and keeps first-seen order: plugins declaring [A, B] and
        // [B, C] give [A, B, C], and no declarations give an empty array.
        Set<String> set = new LinkedHashSet<String>();
        for (BaseEntry e : entries.values()) {
            if (e.sdkPermission != null) set.addAll(Arrays.asList(e.sdkPermission));
        }
        return set.toArray(new String[set.size()]);
    }

    /** 请求公共参数：应用与设备信息 */
    public static Map<String, String> getCommonParams() {
        // Builds a fresh map on every call from the context Ut holds, with eight fixed keys;
        // HashMap gives no key order.
        Context ctx = Ut.getContext();
        Map<String, String> map = new HashMap<String, String>();
        map.put("pkg", ctx.getPackageName());
        map.put("appName", Ut.getAppName(ctx));
        map.put("verName", Ut.getAppVersionName(ctx));
        map.put("verCode", Ut.getAppVersionCode(ctx));
        map.put("brand", Ut.getBrand());
        map.put("model", Ut.getModel());
        map.put("osVer", Ut.getAndroidVersion());
        map.put("androidId", Ut.getAndroidID(ctx));
        return map;
    }
}
