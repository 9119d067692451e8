/*
 * Forwards game analytics calls to the Umeng game SDK. init must run first: it keeps the context,
 * stores it as an AppActivity in a static field and starts the game agent, while onResume and
 * onPause pass lifecycle changes to the agent. Instance methods hand level, purchase, payment,
 * item use, bonus, sign-in and player-level data straight to the game agent. The static event
 * methods depend on the static activity that init sets.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.service.SDKClass;

public class UMENGSDK extends SDKClass {
    private Context context;
    private static AppActivity app;

    @Override
    public void init(Context _context) {
        super.init(_context);
        context = _context;
        // The cast throws ClassCastException unless the context is an AppActivity; the static copy
        // lets the static methods reach it.
        app = (AppActivity)_context;
        Log.i("996.ICU","UMENGSDK init.....");
        UMConfigure.setLogEnabled(true);

        UMGameAgent.init(context);
        UMConfigure.setProcessEvent(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume should be paired with the onPause below for the agent to track the
        // session.
        UMGameAgent.onResume(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMGameAgent.onPause(context);
    }

    public void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    public void Buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    public void Pay(double money, double coin, int source) {
        UMGameAgent.pay(money, coin, source);
    }

    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    public void bonus(double coin, int trigger) {
        UMGameAgent.bonus(coin, trigger);
    }

    public void onProfileSignIn(String ID) {
        UMGameAgent.onProfileSignIn(ID);
    }

    public void onProfileSignOff() {
        UMGameAgent.onProfileSignOff();
    }

    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    public static void Test(int level, String userID){
        Log.i("996.ICU",userID);
    }
    public static void setEvent(String eventID){
        UMGameAgent.onEvent(app, eventID);
    }

    public static void setEventbyDuation(String eventID,int duration){
        Map<String,String> map_value = new HashMap<String,String>();
        map_value.put("type","时长");
        // Sends the duration as the event's numeric value, together with one fixed "type"
        // attribute.
        MobclickAgent.onEventValue(app,eventID, map_value, duration);
    }

}
