/*
 * Thin entry points that forward to AdRequestManager's singleton. fetchInitData also loads
 * platforms from each init response. It then reports success with the response re-encoded as JSON,
 * or failure with a message.
 */
package com.ec.ke.shen;

import android.content.Context;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.pri.core.ECAdEntryMgr;

/** SDK 的四种请求入口 */
public class ApiClient {
    /**
     * The result callback used by fetchInitData, which always passes null as dcrmIvKey.
     */
    public interface IApiCallBack {
        void onSucc(String encryptedData, String dcrmIvKey);

        void onError(String errMsg);
    }

    public static void requestAdConfig(Context context, AdConfigRequest request, AdResultCallback callback) {
        AdRequestManager.getInstance().sendAdTrigger(context, request, callback);
    }

    public static void reportEvent(Context context, AdEventReport report, AdResultCallback callback) {
        AdRequestManager.getInstance().sendAdStat(context, report, callback);
    }

    public static void reportShowRecord(Context context, ShowRecordReport report, AdResultCallback callback) {
        AdRequestManager.getInstance().sendReport(context, report, callback);
    }

    /** 缓存的应答立即回调，新的应答到达后再回调一次 */
    public static void fetchInitData(final Context context, final IApiCallBack callBack) {
        AdRequestManager.getInstance().sendInit(context, new AdResultCallback<SdkInitResponse>() {
            @Override
            public void onResult(SdkInitResponse resp) {
                // Runs before the code check, so a null or failed response still reaches
                // loadPlatforms. Because this callback can fire more than once, loadPlatforms and
                // the caller's callback run on each delivery.
                ECAdEntryMgr.loadPlatforms(context, resp);
                if (resp != null && AdConstants.CODE_100.equals(resp.getCode())) {
                    callBack.onSucc(Ut.toJson(resp), null);
                } else {
                    // A null response reports "no init data". Otherwise the server's msg is passed
                    // on.
                    callBack.onError(resp == null ? "no init data" : resp.getMsg());
                }
            }
        });
    }
}
