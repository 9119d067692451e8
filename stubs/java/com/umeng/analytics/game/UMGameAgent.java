// Stand-in for umeng's game analytics agent: logs each call through UMConfigure.record.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Each call only writes a log line, and only after UMConfigure.setLogEnabled(true); the Context
 * arguments are ignored, unlike the real umeng agent, which collects these events for upload.
 */
public class UMGameAgent {
    public static void init(Context context) { UMConfigure.record("UMGameAgent.init"); }
    public static void onResume(Context context) { UMConfigure.record("onResume"); }
    public static void onPause(Context context) { UMConfigure.record("onPause"); }
    public static void startLevel(String level) { UMConfigure.record("startLevel", "level", level); }
    public static void finishLevel(String level) { UMConfigure.record("finishLevel", "level", level); }
    public static void failLevel(String level) { UMConfigure.record("failLevel", "level", level); }
    public static void buy(String item, int number, double price) { UMConfigure.record("buy", "item", item, "number", number, "price", price); }
    public static void pay(double money, double coin, int source) { UMConfigure.record("pay", "money", money, "coin", coin, "source", source); }
    public static void use(String item, int number, double price) { UMConfigure.record("use", "item", item, "number", number, "price", price); }
    public static void bonus(double coin, int trigger) { UMConfigure.record("bonus", "coin", coin, "trigger", trigger); }
    public static void onProfileSignIn(String id) { UMConfigure.record("onProfileSignIn", "id", id); }
    public static void onProfileSignOff() { UMConfigure.record("onProfileSignOff"); }
    public static void setPlayerLevel(int level) { UMConfigure.record("setPlayerLevel", "level", level); }
    public static void onEvent(Context context, String eventId) { UMConfigure.record("onEvent", "id", eventId); }
}
