/*
 * Reads SIM data per slot. It looks up the slot's active subscription through SubscriptionManager,
 * and for per-card values creates a TelephonyManager bound to that subscription id. When a slot
 * has no active subscription, the getters return null or an UNKNOWN enum value instead of querying
 * the device-wide manager. getSimState instead asks the device-wide manager by slot index.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/** 按卡槽读 SubscriptionManager 与该订阅的 TelephonyManager */
public class DefaultSimStrategy implements SimStrategy {

    /**
     * The device-wide TelephonyManager, not bound to any subscription.
     */
    static TelephonyManager tm(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static SubscriptionManager sm(Context context) {
        return (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /** 卡槽上的订阅，无卡为 null */
    private static SubscriptionInfo sub(Context context, SimSlot slot) {
        return sm(context).getActiveSubscriptionInfoForSimSlotIndex(slot.index);
    }

    /** 卡槽订阅的 TelephonyManager，无卡为 null */
    private static TelephonyManager tm(Context context, SimSlot slot) {
        SubscriptionInfo info = sub(context, slot);
        // createForSubscriptionId returns a manager whose queries apply to that card alone.
        return info == null ? null : tm(context).createForSubscriptionId(info.getSubscriptionId());
    }

    @Override
    public boolean isEnabled(Context context, SimSlot slot) {
        return sub(context, slot) != null;
    }

    /** 运营商在 SimInfoRegistry 中 */
    @Override
    public boolean isSimSupported(Context context, SimSlot slot) {
        // Uses the MCC+MNC from the slot's TelephonyManager, so an empty slot passes null to
        // SimInfoRegistry.find.
        return SimInfoRegistry.isValid(SimInfoRegistry.find(getSimMccMnc(context, slot)));
    }

    @Override
    public SimSlot getDataSim(Context context) {
        SubscriptionInfo info = sm(context).getActiveSubscriptionInfo(SubscriptionManager.getDefaultDataSubscriptionId());
        // With no active subscription for the default data id, the result is SIM_UK. Otherwise the
        // subscription's slot index is mapped through SimSlot.
        return info == null ? SimSlot.SIM_UK : SimSlot.fromSlotIndex(info.getSimSlotIndex());
    }

    @Override
    public List<Integer> getSimSlotList(Context context) {
        List<Integer> slots = new ArrayList<Integer>();
        List<SubscriptionInfo> subs = sm(context).getActiveSubscriptionInfoList();
        if (subs != null) {
            for (SubscriptionInfo info : subs) {
                // Collects slot indexes of the active subscriptions only. A null list yields an
                // empty result.
                slots.add(info.getSimSlotIndex());
            }
        }
        return slots;
    }

    @Override
    public SimState getSimState(Context context, SimSlot slot) {
        // Works even for an empty slot, because it queries the device-wide manager by slot index.
        return SimState.of(tm(context).getSimState(slot.index));
    }

    @Override
    public PhoneType getPhoneType(Context context, SimSlot slot) {
        TelephonyManager tm = tm(context, slot);
        return tm == null ? PhoneType.SIM_PHONE_TYPE_UNKNOWN : PhoneType.of(tm.getPhoneType());
    }

    @Override
    public NetworkType getNetworkType(Context context, SimSlot slot) {
        TelephonyManager tm = tm(context, slot);
        return tm == null ? NetworkType.NETWORK_TYPE_UNKNOWN : NetworkType.of(tm.getDataNetworkType());
    }

    @Override
    public String getSimOperator(Context context, SimSlot slot) {
        TelephonyManager tm = tm(context, slot);
        return tm == null ? null : tm.getSimOperatorName();
    }

    /** 卡的 ICCID（订阅信息） */
    @Override
    public String getSimValue(Context context, SimSlot slot) {
        SubscriptionInfo info = sub(context, slot);
        return info == null ? null : info.getIccId();
    }

    @Override
    public String getSimSerial(Context context, SimSlot slot) {
        TelephonyManager tm = tm(context, slot);
        return tm == null ? null : tm.getSimSerialNumber();
    }

    @Override
    public String getSimImsi(Context context, SimSlot slot) {
        TelephonyManager tm = tm(context, slot);
        return tm == null ? null : tm.getSubscriberId();
    }

    @Override
    public String getSimMccMnc(Context context, SimSlot slot) {
        TelephonyManager tm = tm(context, slot);
        // getSimOperator returns the MCC and MNC digits as a single string.
        return tm == null ? null : tm.getSimOperator();
    }

    /** 订阅信息中的 MCC+MNC */
    @Override
    public String getSimMccMncCode(Context context, SimSlot slot) {
        SubscriptionInfo info = sub(context, slot);
        // Example: MCC "460" and MNC "00" give "46000". A null MCC gives null.
        return info == null || info.getMccString() == null ? null : info.getMccString() + info.getMncString();
    }
}
