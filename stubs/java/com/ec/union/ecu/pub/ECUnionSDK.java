// Stand-in for the channel SDK (sign-in, billing, exit): app and lifecycle calls go on to ECAdEntry; no channel account, nothing paid.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAdEntry;
import com.ec.union.ecu.spg.intface.IECELoginResultListener;
import com.ec.union.ecu.spg.intface.IECEPayResultListener;
import com.ec.union.ecu.spg.intface.IECQuitResultListener;
import com.ec.union.ecu.spg.intface.IMissingRewardResultListener;
import com.ec.union.ecu.spg.model.PayInfo;

import java.util.Map;

public class ECUnionSDK {
    private static final String TAG = "ECUnionSDK";

    public static void attachBaseContext(Context context) { ECAdEntry.attachBaseContext(context); }
    public static void onApplicationCreate(Context context) { ECAdEntry.onApplicationCreate(); }
    public static void onMainActivityCreate(Activity activity) { ECAdEntry.onActivityCreate(activity); }
    public static void onStart(Activity activity) { ECAdEntry.onStart(activity); }
    public static void onRestart(Activity activity) { ECAdEntry.onRestart(activity); }
    public static void onResume(Activity activity) { ECAdEntry.onResume(activity); }
    public static void onPause(Activity activity) { ECAdEntry.onPause(activity); }
    public static void onStop(Activity activity) { ECAdEntry.onStop(activity); }
    public static void onDestroy(Activity activity) { ECAdEntry.onDestroy(activity); }
    public static void onNewIntent(Activity activity, Intent intent) { Log.i(TAG, "onNewIntent " + intent); }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ECAdEntry.onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ECAdEntry.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void login(Activity activity, IECELoginResultListener listener) {
        // Sign-in fails at once, so onSuccess and its UserInfo are never reached, while the
        // channel SDK signs the player in to a channel account.
        listener.onFailure("no channel account (channel stand-in)");
    }

    public static void pay(Activity activity, PayInfo payInfo, IECEPayResultListener listener) {
        // Every order fails without charging anything, while the channel SDK runs the payment and
        // can also report success or a cancel.
        listener.onFailure("unpaid (channel stand-in)");
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        listener.onFailure("no missing order (channel stand-in)");
    }

    /** 退出确认框：OK -> onQuit，Cancel -> onCancel */
    public static void quit(Activity activity, final IECQuitResultListener listener) {
        new AlertDialog.Builder(activity).setMessage("Quit the game?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { listener.onQuit(); }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) { listener.onCancel(); }
                }).show();
    }

    public static void jumpSpecialArea(Activity activity) { Log.i(TAG, "jumpSpecialArea"); }

    public static void reportUserGameInfoData(Activity activity, Map data) { Log.i(TAG, "reportUserGameInfoData " + data); }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject id=" + eventId + " " + map);
    }
}
