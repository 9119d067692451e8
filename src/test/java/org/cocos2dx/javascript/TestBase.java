/*
 * Shared Robolectric setup: AdServer starts in @BeforeClass, before any test builds the app,
 * startGame builds AppActivity through setup and drains the main looper, and await polls a
 * condition, draining the looper before each check.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import adserver.AdServer;

/**
 * Robolectric 测试基类：Android 创建 CCGameApp 之前先启动广告服务替身
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    @BeforeClass
    public static void startServer() {
        AdServer.start();
    }

    /** 启动游戏：Android 按 manifest 创建 AppActivity（不调用 destroy：它会结束进程） */
    public static AppActivity startGame() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 运行主线程 looper 直到条件成立，最多 5 秒 */
    public static boolean await(Callable<Boolean> cond) throws Exception {
        // 250 rounds of 20 ms give about 5 seconds. Returns false on timeout instead of throwing,
        // so callers decide whether to assert.
        for (int i = 0; i < 250; i++) {
            idle();
            if (cond.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
