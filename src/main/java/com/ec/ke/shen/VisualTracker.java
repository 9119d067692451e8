/*
 * Keeps per-media element sets and listeners in static state shared by all callers. init registers
 * a media id and installs one lifecycle callback per Application. start and stop switch click
 * reporting on and off for that id. Hooking walks the whole view tree and gives one shared
 * delegate to each view whose id name appears in any registered element set. A click is matched by
 * the same name, and only against started media. Every method that touches the shared state is
 * synchronized on the class.
 */
package com.ec.ke.shen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import com.ec.union.ad.sdk.platform.IECVisualListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 可视化埋点：元素 JSON 的键是视图 id 名。activity resume 时给这些视图挂 AccessibilityDelegate，
 * 视图点击（performClick 发出 TYPE_VIEW_CLICKED）时若该媒体已 start 则回调监听。
 */
public class VisualTracker {
    /**
     * A later init with the same mediaId replaces that entry.
     */
    private static final Map<String, Object[]> MEDIA = new HashMap<String, Object[]>(); // {json, ver, listener}
    /**
     * Only ids in this set have their clicks reported; registering alone is not enough.
     */
    private static final Set<String> STARTED = new HashSet<String>();
    /**
     * The Application whose lifecycle callbacks were last registered.
     */
    private static Application app;

    /**
     * Calls super first so that normal accessibility behaviour is kept, then reports the click by
     * the host view's id name.
     */
    private static final View.AccessibilityDelegate CLICK = new View.AccessibilityDelegate() {
        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            super.sendAccessibilityEvent(host, eventType);
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                clicked(name(host));
            }
        }
    };

    public static synchronized void init(Context context, String mediaId, JSONObject visualElJson, String visualElVer,
            IECVisualListener listener) {
        MEDIA.put(mediaId, new Object[]{visualElJson, visualElVer, listener});
        Application a = (Application) context.getApplicationContext();
        // Registers callbacks only when the Application differs, so repeated init calls don't
        // stack duplicate listeners.
        if (a != app) {
            app = a;
            a.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityResumed(Activity activity) {
                    hook(activity.getWindow().getDecorView());
                }
                public void onActivityCreated(Activity activity, Bundle b) {}
                public void onActivityStarted(Activity activity) {}
                public void onActivityPaused(Activity activity) {}
                public void onActivityStopped(Activity activity) {}
                public void onActivitySaveInstanceState(Activity activity, Bundle b) {}
                public void onActivityDestroyed(Activity activity) {}
            });
        }
        // Hooks the caller's current screen at once, because its onActivityResumed may already
        // have passed.
        if (context instanceof Activity) {
            hook(((Activity) context).getWindow().getDecorView());
        }
    }

    public static synchronized void start(String mediaId) {
        STARTED.add(mediaId);
    }

    public static synchronized void stop(String mediaId) {
        STARTED.remove(mediaId);
    }

    private static String name(View v) {
        try {
            // Views without an id, or whose resources cannot name the id, give null and are never
            // tracked.
            return v.getId() == View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs only on init and on resume, so views added to the tree later are not hooked until the
     * next resume.
     */
    private static synchronized void hook(View v) {
        String n = name(v);
        for (Object[] m : MEDIA.values()) {
            if (n != null && ((JSONObject) m[0]).has(n)) {
                v.setAccessibilityDelegate(CLICK);
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                hook(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static synchronized void clicked(String n) {
        for (Map.Entry<String, Object[]> e : MEDIA.entrySet()) {
            Object[] m = e.getValue();
            // A name listed by several started media notifies each of their listeners.
            if (n != null && STARTED.contains(e.getKey()) && ((JSONObject) m[0]).has(n)) {
                ((IECVisualListener) m[2]).onVisualClick(e.getKey(), n, (String) m[1]);
            }
        }
    }
}
