/*
 * Declares per-slot SIM queries: enablement, support, state, phone and network type, operator,
 * value, serial, IMSI and MCC+MNC. It also declares queries for the data SIM and the slot list.
 * Every method takes a Context, and most also take the SimSlot being asked about.
 */
package com.ec.ke.shen;

import android.content.Context;

import java.util.List;

/** 读取 SIM 信息的策略（SimManager 按默认卡的运营商选用） */
public interface SimStrategy {
    boolean isEnabled(Context context, SimSlot slot);

    boolean isSimSupported(Context context, SimSlot slot);

    SimSlot getDataSim(Context context);

    List<Integer> getSimSlotList(Context context);

    SimState getSimState(Context context, SimSlot slot);

    PhoneType getPhoneType(Context context, SimSlot slot);

    NetworkType getNetworkType(Context context, SimSlot slot);

    String getSimOperator(Context context, SimSlot slot);

    String getSimValue(Context context, SimSlot slot);

    String getSimSerial(Context context, SimSlot slot);

    String getSimImsi(Context context, SimSlot slot);

    String getSimMccMnc(Context context, SimSlot slot);

    String getSimMccMncCode(Context context, SimSlot slot);
}
