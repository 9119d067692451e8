/*
 * Checks SimManager's SIM, operator and network answers against Robolectric telephony shadows that
 * each test sets up itself. The cases are one SIM with MCC-MNC 46000 on mobile data, two SIMs on
 * other networks, Wi-Fi, and no SIM at all.
 */
package com.ec.ke.shen;

import static com.ec.ke.shen.SimSlot.SIM1;
import static com.ec.ke.shen.SimSlot.SIM2;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.cocos2dx.javascript.TestBase;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.List;

// SimManager 是单例：各测试自行设好设备；只有 oneCmccSim 调 getDefaultSim（结果会被缓存）
public class SimManagerTest extends TestBase {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final SimManager sm = SimManager.getInstance(ctx);
    private final List<SubscriptionInfo> subs = new ArrayList<SubscriptionInfo>();

    /** 卡槽 slot 插入就绪的 mccMnc 卡（订阅号 slot+1），数据网络 4G */
    private TelephonyManager sim(int slot, String mccMnc) {
        // A fresh telephony instance for each SIM, registered under its subscription id so that
        // per-subscription lookups resolve to it.
        TelephonyManager tm = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(tm).setSimOperator(mccMnc);
        shadowOf(tm).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(tm).setSimState(slot, TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(slot + 1, tm);
        // Splits the code after three digits: 46000 becomes MCC 460 and MNC 00.
        subs.add(SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setSimSlotIndex(slot)
                .setMcc(mccMnc.substring(0, 3)).setMnc(mccMnc.substring(3)).buildSubscriptionInfo());
        // The list grows across calls, so two sim calls report two active subscriptions.
        shadowOf(ctx.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(subs);
        return tm;
    }

    @Test
    public void oneCmccSimOnMobileData() {
        shadowOf(sim(0, "46000")).setSimOperatorName("CMCC");
        // Subscription 1 is slot 0, so mobile data runs on SIM1.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1);
        assertEquals(1, sm.getSimCount());
        assertEquals(SIM1, sm.getDefaultSim());
        assertEquals("46000", sm.getSimMccMnc(SIM1));
        assertEquals("460", sm.getMccOfSim(SIM1));
        assertEquals("00", sm.getMncOfSim(SIM1));
        assertTrue(sm.isCmccSim(SIM1));
        // The display name comes from the MCC table, while getSimOperator returns the operator
        // name set on the shadow.
        assertEquals("China Mobile", sm.getSimDisplayNameByMcc(SIM1));
        assertEquals("CMCC", sm.getSimOperator(SIM1));
        assertEquals("GSM", sm.getSimPhoneType(SIM1));
        assertEquals("4G", sm.getNetworkTypeName(SIM1));
        assertEquals("4G", sm.getNetworkType(ctx));
        assertEquals("SIM1", sm.getCurrentSimName());
    }

    @Test
    public void twoSimsByOperator() {
        sim(0, "46001");
        sim(1, "46003");
        assertEquals(2, sm.getSimCount());
        // Operator lookup ignores case: cucc matches the 46001 SIM, and an operator with no SIM
        // gives null.
        assertEquals(SIM1, sm.findSimByOperator("cucc"));
        assertEquals(SIM2, sm.findSimByOperator("CTCC"));
        assertNull(sm.findSimByOperator("CMCC"));
        assertTrue(sm.isCuccSim(SIM1));
        assertFalse(sm.isCtccSim(SIM1));
        assertTrue(sm.isCtccSim(SIM2));
        // MNC 表照原样：01 算移动，03 算联通
        assertTrue(sm.isMobileOperator(SIM1));
        assertTrue(sm.isUnicomSim(SIM2));
    }

    @Test
    public void wifi() {
        sim(0, "46000");
        // An active Wi-Fi connection wins over the LTE data type in both network answers, and no
        // SIM counts as the data SIM.
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertEquals("WIFI", sm.getNetworkType(ctx));
        assertEquals("WIFI", sm.getNetworkTypeName(SIM1));
        assertNull(sm.getDataSim());
    }

    @Test
    public void noSim() {
        // Marks slot 0 absent on the default manager and registers no subscriptions.
        shadowOf(ctx.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(sm.isSimPresent(SIM1));
        assertFalse(sm.isSimPresent(SIM2));
        assertEquals(0, sm.getSimCount());
        // Slot 1 was never given a state, so it reads as unknown rather than absent.
        assertEquals(SimState.SIM_STATE_UNKNOW, sm.getSimState(SIM2));
        // Absent SIMs answer with the string absent for codes and identity, and with uk for type
        // and name lookups.
        assertEquals("absent", sm.getSimMccMnc(SIM1));
        assertEquals("absent", sm.getSimImsi(SIM1));
        assertEquals("uk", sm.getSimPhoneType(SIM1));
        assertEquals("uk", sm.getNetworkTypeName(SIM1));
        assertEquals("uk", sm.getSimDisplayNameByMcc(SIM1));
    }
}
