/*
 * Starts the game as a manual run would and leaves it running: logs go to standard output with SDK
 * debug mode on. The result of await is not asserted, so startGame runs even if "local" is not
 * available after 5 seconds.
 */
package org.cocos2dx.javascript;

import com.ec.union.ad.sdk.api.ECAdEntry;
import com.ec.union.ad.sdk.pri.core.ECAdEntryMgr;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/**
 * 游戏启动（README 的启动命令）：广告服务替身已启动，Android 按 manifest 创建 CCGameApp，
 * 等 SDK 初始化应答到达后创建 AppActivity，运行主线程 looper，日志打印到标准输出
 */
public class GameStart extends TestBase {
    @BeforeClass
    public static void log() {
        ShadowLog.stream = System.out;
        ECAdEntry.setDebugMode(true);
    }

    @Test
    public void start() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ECAdEntryMgr.isPlatformAvailable("local");
            }
        });
        startGame();
    }
}
