/*
 * Drives AdRequestManager against the local AdServer, covering per-slot config triggers, event and
 * show-record reports, init with its cache, and offline fallback to cached answers. Every callback
 * funnels into got, so each test counts and inspects answers in arrival order.
 */
package com.ec.ke.shen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.ec.union.ad.sdk.Ut;

import org.cocos2dx.javascript.TestBase;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import adserver.AdServer;

public class AdRequestTest extends TestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final AdRequestService mgr = AdRequestManager.getInstance();
    private final List<Object> got = new ArrayList<Object>();
    private final AdResultCallback<AdConfigResponse> cfg = new AdResultCallback<AdConfigResponse>() {
        public void onResult(AdConfigResponse r) {
            add(r);
        }
    };
    private final AdResultCallback<AdResponse> res = new AdResultCallback<AdResponse>() {
        public void onResult(AdResponse r) {
            add(r);
        }
    };
    private final AdResultCallback<SdkInitResponse> init = new AdResultCallback<SdkInitResponse>() {
        public void onResult(SdkInitResponse r) {
            add(r);
        }
    };

    private void add(Object r) {
        // Every answer must be delivered on the main looper, not on a network thread.
        assertEquals(Looper.getMainLooper(), Looper.myLooper());
        got.add(r);
    }

    private void waitFor(final int n) throws Exception {
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return got.size() >= n;
            }
        }));
        // After waiting for at least n answers, it requires exactly n, so an unexpected extra
        // callback fails the test.
        assertEquals(n, got.size());
    }

    private AdConfigResponse config(int i) {
        return (AdConfigResponse) got.get(i);
    }

    private void trigger(String slot) {
        AdConfigRequest r = new AdConfigRequest();
        // Fixed type code; only the slot varies between triggers.
        r.setAdType("100001");
        r.setSlotId(slot);
        mgr.sendAdTrigger(ctx, r, cfg);
    }

    private AdSourceInfo source() {
        AdSourceInfo s = new AdSourceInfo();
        s.setPlatform("local");
        s.setPlacementId("p-7");
        return s;
    }

    private void stat(String id) {
        AdEventReport e = new AdEventReport();
        e.setSlotId("10000072");
        e.setRequestId(id);
        e.setEventType("onAdShow");
        e.setStatsInfo("info-1");
        e.setAdSourceInfo(source());
        mgr.sendAdStat(ctx, e, res);
    }

    private void report(String id) {
        ShowRecordReport e = new ShowRecordReport();
        e.setRequestId(id);
        e.setShowCount("3");
        e.setAdSourceInfo(source());
        mgr.sendReport(ctx, e, res);
    }

    /**
     * Returns the body that the server received on that path and that contains the id, or null if
     * none matched.
     */
    private static JSONObject body(String path, String id) throws Exception {
        for (String b : AdServer.received(path)) {
            if (b.contains(id)) return new JSONObject(b);
        }
        return null;
    }

    @Test
    public void triggerAnswersEachSlotItsConfig() throws Exception {
        // Each trigger waits for its own answer before the next starts, so config(0) and config(1)
        // belong to slots 10000071 and 10000073 in that order.
        trigger("10000071");
        waitFor(1);
        trigger("10000073");
        waitFor(2);
        assertEquals("splash-1", config(0).getConfig().getSources().get(0).getPlacementId());
        assertNull(config(0).getConfig().getInterstitial());
        AdConfig c = config(1).getConfig();
        assertEquals("inter-v1", config(1).getVerInfo());
        assertEquals("inter-2", c.getSources().get(1).getPlacementId());
        assertEquals(5, c.getInterstitial().getTime());
    }

    @Test
    public void unknownSlotGivesError() throws Exception {
        // An unknown slot still gets a callback, with code 101 and a message but no config.
        trigger("99999");
        waitFor(1);
        assertEquals("101", config(0).getCode());
        assertEquals("unknown slot 99999", config(0).getMsg());
        assertNull(config(0).getConfig());
    }

    @Test
    public void statAndReportReachServer() throws Exception {
        String id = Ut.getUUID();
        stat(id);
        report(id);
        waitFor(2);
        // Checks the second answer's code; the bodies below confirm that both requests reached the
        // server.
        assertEquals("100", ((AdResponse) got.get(1)).getCode());
        // The stat lands on /api/adStat and the show report on /, and each is found by the shared
        // request id.
        JSONObject s = body("/api/adStat", id), r = body("/", id);
        assertEquals("onAdShow", s.getString("eventType"));
        assertEquals("info-1", s.getString("statsInfo"));
        assertEquals("p-7", s.getJSONObject("adSourceInfo").getString("placementId"));
        // Besides the event fields, the manager adds v set to 1 and t and i entries to the stat
        // body.
        assertEquals(1, s.getInt("v"));
        assertTrue(s.has("t") && s.has("i"));
        assertEquals("3", r.getString("showCount"));
        assertEquals("local", r.getJSONObject("adSourceInfo").getString("platform"));
    }

    @Test
    public void initAnswersCacheAtOnceThenFresh() throws Exception {
        mgr.sendInit(ctx, init);
        // Even the first init yields two answers.
        waitFor(2);
        got.clear();
        mgr.sendInit(ctx, init);
        // A repeat init answers once from cache synchronously, before any waiting, and a fresh
        // server answer follows as the second callback.
        assertEquals(1, got.size());
        assertEquals("local", ((SdkInitResponse) got.get(0)).getPlatforms().get(1).getName());
        waitFor(2);
        assertEquals("100", ((SdkInitResponse) got.get(1)).getCode());
    }

    @Test
    public void offlineAnswersOnlyThatRequestsCacheUntilTimeout() throws Exception {
        trigger("10000072");
        stat("a");
        report("b");
        mgr.sendInit(ctx, init);
        // Five answers prime the caches: one trigger, one stat, one report and two for init.
        waitFor(5);
        int timeout = AdConstants.CACHE_TIMEOUT_MS;
        // From here the server stays down until the finally block restarts it.
        AdServer.stop();
        try {
            got.clear();
            trigger("10000074"); // 从未应答过的广告位
            waitFor(1);
            trigger("10000072");
            waitFor(2);
            // A slot never answered before has no cache and gets null, while slot 10000072 gets
            // its cached banner config.
            assertNull(got.get(0));
            assertEquals("banner-v1", config(1).getVerInfo());
            got.clear();
            stat("c");
            report("d");
            waitFor(2);
            // Offline stat and report answer null even though earlier ones succeeded.
            assertNull(got.get(0));
            assertNull(got.get(1));
            mgr.sendInit(ctx, init);
            waitFor(4);
            // Offline init still gives two answers, and the second carries the cached platform
            // list.
            assertEquals("local", ((SdkInitResponse) got.get(3)).getPlatforms().get(1).getName());
            got.clear();
            // A 1 ms timeout and a 20 ms sleep make every cached entry stale, so one trigger and
            // one init yield three null answers.
            AdConstants.CACHE_TIMEOUT_MS = 1;
            Thread.sleep(20);
            trigger("10000072");
            mgr.sendInit(ctx, init);
            waitFor(3);
            for (Object o : got) {
                assertNull(o);
            }
        } finally {
            // The timeout is a static field and the server is shared, so both are restored even
            // when an assertion fails.
            AdConstants.CACHE_TIMEOUT_MS = timeout;
            AdServer.start();
        }
    }

    @Test
    public void utHttpGetAndPost() {
        // Ut's raw HTTP helpers reach the same local server: the init URL body lists a umeng
        // platform, and the stat URL answers code 100.
        String init = Ut.httpGet(ctx, AdConstants.SDK_INIT_URL, false).body;
        assertTrue(init.contains("\"umeng\""));
        assertEquals("{\"code\":\"100\"}", Ut.httpPost(ctx, AdConstants.AD_STAT_URL, "{\"x\":1}", true).body);
    }
}
