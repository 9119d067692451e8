/*
 * Fires the hook's onAdDismissed when the interstitial timer ends and ignores the result value, so
 * a timed-out interstitial is reported as closed.
 */
package com.ec.union.ad.sdk.pri.core;

import com.ec.ke.shen.AdResultCallback;

/** 插屏计时结束：报告插屏关闭 */
class InterstitialCallback implements AdResultCallback<Object> {
    private final EventHook hook;

    InterstitialCallback(EventHook hook) {
        this.hook = hook;
    }

    @Override
    public void onResult(Object result) {
        hook.onAdDismissed();
    }
}
