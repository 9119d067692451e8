package com.ec.union.ad.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ec.ke.shen.ShowRecordStore;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.pri.core.AdController;
import com.ec.union.ad.sdk.pri.core.ECAdEntryMgr;
import com.ec.union.ad.sdk.pri.core.ShowRecord;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ECUSDK;
import org.cocos2dx.javascript.Macro;
import org.cocos2dx.javascript.TestBase;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import adserver.AdServer;

/** 广告流程：游戏的 ECUSDK 入口经 AdController、本地广告平台替身和广告服务替身 */
public class AdFlowTest extends TestBase {
    /**
     * The one permission the local Entry declares in sdkPermission; answer asserts that exactly
     * this permission was requested.
     */
    private static final String PERM = Manifest.permission.READ_PHONE_STATE;
    private static final String TAG = "ECUSDK";

    /**
     * Matches by substring, so "banner onAdShow" is also found inside a longer message.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    /**
     * Fails with "tag: text" as the message when the line has not appeared before await gives up.
     */
    private static void awaitLog(final String tag, final String text) throws Exception {
        assertTrue(tag + ": " + text, await(new Callable<Boolean>() {
            public Boolean call() {
                return logged(tag, text);
            }
        }));
    }

    /** 启动游戏，等 local 平台初始化成功 */
    private static AppActivity start(boolean grant) throws Exception {
        AppActivity a = startGame();
        // Granting before the looper runs any ad call lets the tests that pass true show ads
        // without answering; tests that pass false must answer the request themselves.
        if (grant) shadowOf(a.getApplication()).grantPermissions(PERM);
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return ECAdEntryMgr.isPlatformAvailable("local");
            }
        }));
        return a;
    }

    /** 回答插件的权限申请 */
    private static void answer(AppActivity a, int result) {
        // Takes the latest request made through this activity, so an earlier unanswered request
        // from another test's activity is not picked up.
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{PERM}, req.requestedPermissions);
        // Handing back the same request code lets the plugin match this answer to its own request.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{result});
    }

    private static View placeholder(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // The last child is expected to be the placeholder that LocalAd added for the latest
        // banner or feed show; any view added later would be returned instead.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** 服务替身在 path 上从第 from 个起收到的请求体中，有含全部 parts 的 */
    private static boolean received(String path, int from, String... parts) {
        List<String> bodies = AdServer.received(path);
        // Math.min keeps subList from throwing when from exceeds the count: with from 5 and 3
        // bodies it gives subList(3,3), which is empty, so the result is false.
        for (String body : bodies.subList(Math.min(from, bodies.size()), bodies.size())) {
            boolean all = true;
            // all starts true and is ANDed with each contains check, so with no parts the first
            // body in range matches.
            for (String p : parts) all &= body.contains(p);
            if (all) return true;
        }
        return false;
    }

    @Test
    public void bannerAsksPermissionFirstThenShowsAndHides() throws Exception {
        // Without the grant, showBanner first asks for PERM, and the banner loads only after
        // answer.
        AppActivity a = start(false);
        ECUSDK.showBanner();
        answer(a, PackageManager.PERMISSION_GRANTED);
        awaitLog(TAG, "banner onAdShow");
        assertEquals(View.VISIBLE, placeholder(a).getVisibility());
        // setBannerShow reaches LocalAd.setVisibility, which switches the placeholder between
        // VISIBLE and GONE without removing it.
        ECUSDK.setBannerShow(false);
        assertEquals(View.GONE, placeholder(a).getVisibility());
        ECUSDK.setBannerShow(true);
        assertEquals(View.VISIBLE, placeholder(a).getVisibility());
    }

    @Test
    public void deniedPermissionStillShowsOrOpensSettings() throws Exception {
        AppActivity a = start(false);
        // A rationale of true means the user may still be asked again, so the denial below is
        // treated as an ordinary failure.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERM, true);
        ECUSDK.showFeedAd();
        answer(a, PackageManager.PERMISSION_DENIED); // 拒绝：失败，照常展示
        awaitLog(TAG, "feed onAdShow");

        a = start(false); // 新的 activity：前一次申请未经框架结束，再申请会被直接取消
        // A rationale of false together with a denial is treated as permanent, so the SDK opens
        // the app's settings page instead of showing the ad.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(PERM, false);
        ECUSDK.showBanner();
        answer(a, PackageManager.PERMISSION_DENIED); // 永久拒绝：打开设置页
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Running the looper first proves that the banner waits for the return from settings
        // rather than showing on the denial.
        idle();
        assertFalse(logged(TAG, "banner onAdShow"));
        // The grant must come before the result is delivered, because the recheck on return reads
        // the current permission state.
        shadowOf(a.getApplication()).grantPermissions(PERM);
        shadowOf(a).receiveResult(settings, Activity.RESULT_CANCELED, null); // 从设置页返回：再检查
        awaitLog(TAG, "banner onAdShow");
    }

    @Test
    public void rewardVideoLoadsWhenNotReadyThenRewards() throws Exception {
        start(true);
        ECUSDK.showRewardVideoAd(3); // 未就绪：加载
        ECUSDK.showRewardVideoAd(3); // 3 秒内再试：通知 JS 稍后展示
        // Checked without waiting, so the second call must log this before it returns.
        assertTrue(logged("JSBridge", "DelayShowVideo(3)"));
        awaitLog(TAG, "rewardVideo onAdReady");
        ECUSDK.showRewardVideoAd(3);
        // The JS notification carries back the same argument 3 that was passed to
        // showRewardVideoAd.
        awaitLog("JSBridge", "NotifyVideo(3)");
        assertTrue(logged(TAG, "rewardVideo onAdShow") && logged(TAG, "rewardVideo onAdReward"));
    }

    @Test
    public void eachAdShowsThroughItsSlotIsReportedAndGetsLifecycle() throws Exception {
        final AppActivity a = start(true);
        // These counts are taken before any call, so the checks below look only at bodies sent
        // during this test.
        final int stats = AdServer.received("/api/adStat").size();
        final int reports = AdServer.received("/").size();
        ECUSDK.showInterstitialAd();
        ECUSDK.loadFullVideoAd();
        ECUSDK.showFeedAd();
        ECUSDK.showInfeedAd(); // 贴片广告位为空
        // Logged before showInfeedAd returns, so no wait is needed.
        assertTrue(logged(TAG, "infeed onAdFailed: ECAdError{code=105"));
        awaitLog(TAG, "interstitial onAdShow");
        assertTrue(logged("local", "InterstitialAd show inter-2")); // 第一个源无广告位，由下一个展示
        awaitLog(TAG, "feed onAdShow");
        awaitLog(TAG, "fullVideo onAdReady");
        // The full video is shown only after onAdReady confirms that loadFullVideoAd finished.
        ECUSDK.showFullVideoAd();
        awaitLog(TAG, "fullVideo onAdShow");
        ECUSDK.setFeedShow(false);
        assertEquals(View.GONE, placeholder(a).getVisibility());

        // 事件上报；展示记录上报，服务端收下后删除
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // Slot 10000074 must have reported onAdReady; each slot listed below must have
                // reported onAdShow both as a stat and as a report to "/".
                boolean all = received("/api/adStat", stats, "10000074", "onAdReady");
                for (String slot : new String[]{"10000073", "10000074", "10000077"}) {
                    all &= received("/api/adStat", stats, slot, "onAdShow") && received("/", reports, slot, "onAdShow");
                }
                SparseArray<ShowRecord> records = ShowRecordStore.getAllRecords(a);
                // A null or empty store means every show record was deleted once the server
                // accepted its report.
                return all && (records == null || records.size() == 0);
            }
        }));

        // Pausing the activity must reach both the platform Entry and the feed ad that is still
        // shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        assertTrue(logged("local", "Entry onPause") && logged("local", "FeedAd onPause"));
    }

    @Test
    public void showWhileServerAwayKeepsItsRecordUntilReported() throws Exception {
        final AppActivity a = start(true);
        final int reports = AdServer.received("/").size();
        ShadowLog.clear(); // 前一个测试的游戏重新加载的激励视频也会就绪
        ECUSDK.loadRewardVideoAd();
        awaitLog(TAG, "rewardVideo onAdReady");
        // With the server stopped, reports fail and the show records remain in the store.
        AdServer.stop();
        ShowRecord shown = null;
        try {
            ECUSDK.showFullVideoAd(); // 从未应答过的广告位：没有缓存，失败
            awaitLog("JSBridge", "PlayVideoAdFailed()");
            ECUSDK.showRewardVideoAd(1); // 用激励视频广告位自己的缓存应答展示
            awaitLog(TAG, "rewardVideo onAdDismissed");
            assertTrue(logged("local", "RewardVideoAd show reward-1"));
            for (int i = 0; i < 10; i++) { // 上报失败的应答回到主线程
                // About 200 ms in total (10 rounds of 20 ms), with the looper drained each round,
                // so the failed report callbacks have run before the store is read.
                Thread.sleep(20);
                idle();
            }
            SparseArray<ShowRecord> records = ShowRecordStore.getAllRecords(a);
            for (int i = 0; records != null && i < records.size(); i++) {
                // Keeps the record whose slotId equals Macro.VideoID; if there are several, the
                // last one found wins.
                if (Macro.VideoID.equals(records.valueAt(i).slotId)) shown = records.valueAt(i);
            }
            assertNotNull(shown);
        } finally {
            // Restarting in finally keeps the server up for later tests even when an assertion
            // above fails.
            AdServer.start();
        }
        // The delayed report must contain this requestId, which ties it to the offline show.
        final String id = shown.requestId;
        ECUSDK.showInterstitialAd(); // 服务端恢复后的第一次展示补报离线的展示
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                SparseArray<ShowRecord> records = ShowRecordStore.getAllRecords(a);
                return received("/", reports, id) && (records == null || records.size() == 0);
            }
        }));
    }

    @Test
    public void lastFailingSourceFailsAndExtrasReachPlugin() throws Exception {
        AppActivity a = start(true);
        final List<String> events = new ArrayList<String>();
        IECAdListener listener = new IECAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdFailed(ECAdError error) { events.add("failed " + error.getErrorMsg()); }
            public void onAdReady() { }
            public void onAdClick() { }
            public void onAdDismissed() { }
            public void onAdReward() { }
        };
        ViewGroup content = a.findViewById(android.R.id.content);
        // Calls AdController directly with a test listener, bypassing ECUSDK, so the events list
        // records exactly what reaches the game for slot 10000079.
        new AdController(a, content, listener, ECAdType.FEED).showAd("10000079");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return !events.isEmpty();
            }
        }));
        assertEquals(Arrays.asList("failed empty placement id"), events); // 只有最后一个源的失败到游戏

        new AdController(a, content, listener, ECAdType.FEED)
                .loadAdWithExtras("10000077", Collections.singletonMap("scene", "shop"));
        awaitLog("local", "FeedAd loadAndShow feed-1 {scene=shop}");
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains("show");
            }
        }));
    }
}
