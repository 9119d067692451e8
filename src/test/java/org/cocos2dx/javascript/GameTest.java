/*
 * Checks the game's own calls apart from ads: startup of analytics, platforms, SDK context and
 * login; the UMENGSDK wrappers; channel services answered by the ECUnionSDK stub; the back-key
 * exit dialog; and lifecycle forwarding to plugins. Every outcome is read from log lines through
 * logged. awaitPlatforms must come before any check of output that the platforms write during
 * initialisation.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.ec.union.ad.sdk.pri.core.ECAdEntryMgr;
import com.ec.union.ecu.pub.ECUnionSDK;
import com.ec.union.umeng.Entry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/** 启动、统计替身与渠道替身：游戏自己的调用 */
public class GameTest extends TestBase {
    /**
     * Matches by substring, so a check can name just the stable prefix of a message.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    static void awaitPlatforms() throws Exception {
        assertTrue(await(new Callable<Boolean>() {
            public Boolean call() {
                // Both platforms must report available; either one alone is not enough.
                return ECAdEntryMgr.isPlatformAvailable("umeng") && ECAdEntryMgr.isPlatformAvailable("local");
            }
        }));
    }

    @Test
    public void startInitsAnalyticsPlatformsSdksAndLogin() throws Exception {
        AppActivity a = startGame();
        awaitPlatforms();
        assertTrue(logged("UMeng", "init deviceType=1"));
        // ECUSDK's single instance and the game's umeng wrapper both hold the started activity as
        // their context.
        assertSame(a, ECUSDK.instance.getContext());
        assertSame(a, a.umeng.getContext());
        assertTrue(logged("UMeng", "UMGameAgent.init"));
        // Matched only up to "account", since the ECUnionSDK stub's failure message goes on with a
        // suffix.
        assertTrue(logged("ECUSDK", "login onFailure errMsg=no channel account"));
    }

    @Test
    public void umengCallsAreLoggedAsEvents() {
        // No awaitPlatforms here, so each wrapper call must write its log line before it returns.
        UMENGSDK u = startGame().umeng;
        u.startLevel("1-1");
        u.finishLevel("1-1");
        u.failLevel("1-2");
        u.Buy("sword", 2, 9.5);
        u.Pay(6, 60, 1);
        u.use("potion", 1, 2);
        u.bonus(10, 3);
        u.onProfileSignIn("u1");
        u.onProfileSignOff();
        u.setPlayerLevel(5);
        UMENGSDK.setEvent("e1");
        UMENGSDK.setEventbyDuation("e2", 30);
        // The expected lines show the conversions: Pay(6, 60, 1) logs money=6.0 coin=60.0, and
        // setEventbyDuation sends a map with the type plus du=30 through onEventValue.
        String[] want = {"startLevel level=1-1", "finishLevel level=1-1", "failLevel level=1-2",
                "buy item=sword number=2 price=9.5", "pay money=6.0 coin=60.0 source=1",
                "use item=potion number=1 price=2.0", "bonus coin=10.0 trigger=3", "onProfileSignIn id=u1",
                "onProfileSignOff", "setPlayerLevel level=5", "onEvent id=e1", "onEventValue id=e2 map={type=时长} du=30"};
        for (String w : want) assertTrue(w, logged("UMeng", w));
    }

    @Test
    public void umengPluginSetsLogSwitchFromIsDebug() throws Exception {
        AppActivity a = startGame();
        awaitPlatforms();
        // A separately built Entry with isDebug false switches UMeng logging off, so
        // startLevel("off") must leave no line.
        Entry off = new Entry();
        off.mContext = a;
        off.mInitParams = new JSONObject("{\"isDebug\":false}");
        off.onApplicationCreate();
        a.umeng.startLevel("off");
        // 已加载的 umeng 插件按初始化应答的 isDebug=true 打开日志
        ECUnionSDK.onApplicationCreate(a.getApplication());
        a.umeng.startLevel("on");
        assertFalse(logged("UMeng", "level=off"));
        assertTrue(logged("UMeng", "level=on"));
    }

    @Test
    public void channelServicesFailAndLog() {
        startGame();
        // Each call goes through the ECUnionSDK stub: pay and checkMissingOrders answer onFailure,
        // and the other three only log.
        ECUSDK.pay();
        ECUSDK.checkMissingOrders();
        ECUSDK.jumpSpecialArea();
        ECUSDK.reportUserGameInfoData();
        ECUSDK.onEventObject();
        assertTrue(logged("ECUSDK", "pay onFailure errMsg=unpaid"));
        assertTrue(logged("ECUSDK", "checkMissingOrders onFailure errMsg=no missing order"));
        assertTrue(logged("ECUnionSDK", "jumpSpecialArea"));
        assertTrue(logged("ECUnionSDK", "reportUserGameInfoData {"));
        // Checks that the map's contents, and not just its braces, reach the log.
        assertTrue(logged("ECUnionSDK", "roleId="));
        assertTrue(logged("ECUnionSDK", "onEventObject id= {}"));
    }

    @Test
    public void backKeyShowsExitDialogAndCancelGoesOn() {
        AppActivity a = startGame();
        // Both the down and the up event are sent, as a real key press delivers them.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The negative button runs the listener's onCancel, so the game keeps running.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(logged("ECUSDK", "onCancel---->"));
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void lifecycleReachesPluginsThroughChannel() throws Exception {
        // Builds its own controller instead of calling startGame so the test can drive pause,
        // stop, restart, start and resume in order.
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class).setup();
        awaitPlatforms();
        // Clearing removes the lifecycle lines written during setup, so only this sequence can
        // satisfy the checks.
        ShadowLog.clear();
        c.pause().stop().restart().start().resume();
        for (String step : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume"}) {
            assertTrue(step, logged("local", "Entry " + step));
        }
        assertTrue(logged("UMeng", "onPause"));
    }
}
