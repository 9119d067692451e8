/*
 * Result of a plugin's SDK initialization; ECAdEntryMgr marks the platform available on success
 * and logs a failure.
 */
package com.ec.union.ad.sdk.platform;

/** 平台插件初始化结果回调 */
public interface IECInitListener {
    void onSuccess();

    void onFail(ECAdError error);
}
