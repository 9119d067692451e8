/*
 * Main game Activity: each lifecycle, intent, configuration, activity-result and permission
 * callback runs the framework's handling first and then reaches every SDKClass in array order,
 * ECUSDK before UMENGSDK.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主 Activity：把各生命周期回调交给 ECUSDK 和 UMENGSDK
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Package-visible so other classes in this package can reach this instance; the same object is
     * the second entry of sdks.
     */
    final UMENGSDK umeng = new UMENGSDK();
    /**
     * Order matters: every callback visits ECUSDK first.
     */
    private final SDKClass[] sdks = {new ECUSDK(), umeng};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cocos2dxActivity setup finishes before the SDKs receive this Activity as their context.
        super.onCreate(savedInstanceState);
        for (SDKClass sdk : sdks) sdk.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (SDKClass sdk : sdks) sdk.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (SDKClass sdk : sdks) sdk.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (SDKClass sdk : sdks) sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (SDKClass sdk : sdks) sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (SDKClass sdk : sdks) sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SDKs are told only after the framework's onDestroy has returned.
        for (SDKClass sdk : sdks) sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (SDKClass sdk : sdks) sdk.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (SDKClass sdk : sdks) sdk.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (SDKClass sdk : sdks) sdk.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to every SDK rather than being routed by request code, so each must ignore
        // codes it did not ask for.
        for (SDKClass sdk : sdks) sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (SDKClass sdk : sdks) sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** 返回键交给 SDK（渠道退出框），不调用 super：不直接结束游戏 */
    @Override
    public void onBackPressed() {
        for (SDKClass sdk : sdks) sdk.onBackPressed();
    }
}
