package com.ec.ke.shen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** 插屏计时：配置的秒数后通知回调 */
public class InterstitialHelper {
    /**
     * Bound to the main looper, so the callback always runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialConfig config;
    private final Runnable task;

    public InterstitialHelper(Context ctx, AdSourceInfo source, InterstitialConfig config, final AdResultCallback callback) {
        this.config = config;
        task = new Runnable() {
            public void run() {
                // The callback receives null. Only the timing matters.
                callback.onResult(null);
            }
        };
    }

    public void start() {
        // Example: time 5 posts the task 5000 ms ahead. The 1000L keeps the product in long. Each
        // call posts another copy.
        handler.postDelayed(task, config.getTime() * 1000L);
    }

    public void stop() {
        // Removes every pending copy of the task. Once the task has run, this does nothing.
        handler.removeCallbacks(task);
    }
}
