/*
 * Singleton facade over SIM, cell and network data that delegates most reads to one SimStrategy,
 * chosen once from the operator detected at construction. Most public methods are synchronized and
 * pass through isValidSim, isSimPresent and isSimReady before they call the strategy; otherwise
 * they return "uk" or the absent-state string. The MCC+MNC readers fall back to the first five
 * characters of the SIM serial when the strategy returns nothing usable. Operator checks compare
 * the MNC digits against fixed lists. getDefaultSim remembers the first slot it picks in
 * currentSim.
 */
package com.ec.ke.shen;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

public class SimManager {
    private static final int SIM_SLOTS = 5;

    /**
     * Placeholder returned whenever a value cannot be read or a slot is not usable.
     */
    private static final String UNKNOWN = "uk";

    private static SimManager instance = null;

    private SimStrategy strategy = null;

    private Context context = null;

    /**
     * Set by getDefaultSim when it picks a slot and returned unchanged on every later call, so it
     * does not follow later SIM or network changes.
     */
    private SimSlot currentSim = null;

    /**
     * Strategy stays null when the context is null, and isValidSim then rejects every slot, so
     * strategy methods are reached only when both are set.
     */
    private SimManager(Context context) {
        this.context = context;
        initStrategy();
    }

    /**
     * SIM_UK counts as no slot; because this also needs a context, getSimState returns unknown for
     * every slot when the context is null.
     */
    private synchronized boolean isValidSim(SimSlot slot) {
        return context != null && slot != null && slot != SimSlot.SIM_UK;
    }

    /**
     * The context passed on later calls is ignored, since the instance keeps the one from the
     * first call.
     */
    public static synchronized SimManager getInstance(Context context) {
        if (instance == null) {
            instance = new SimManager(context);
        }

        return instance;
    }

    /**
     * The cast throws ClassCastException when location is not a CdmaCellLocation; getCellKey
     * catches that to try the GSM format.
     */
    private static synchronized String getCdmaCellKey(CellLocation location) {
        String key = UNKNOWN;

        CdmaCellLocation cdmaLocation = (CdmaCellLocation) location;
        if (cdmaLocation != null) {
            key = cdmaLocation.getNetworkId() + "_" + cdmaLocation.getBaseStationId();
        }

        return key;
    }

    /**
     * Tries the format that matches the phone type, then the other one if the cast fails; for
     * example a GSM type with LAC 4113 and CID 12345 gives "4113_12345". A null argument or any
     * other phone type gives "uk".
     */
    public static synchronized String getCellKey(CellLocation location, PhoneType phoneType) {
        String key = UNKNOWN;

        if (location != null && phoneType != null) {
            if (PhoneType.SIM_PHONE_TYPE_CDMA == phoneType) {
                try {
                    key = getCdmaCellKey(location);
                } catch (Exception e) {
                    try {
                        key = getGsmCellKey(location);
                    } catch (Exception ex) {
                        key = UNKNOWN;
                    }
                }
            } else if (PhoneType.SIM_PPHONE_TYPE_GSM == phoneType) {
                try {
                    key = getGsmCellKey(location);
                } catch (Exception e) {
                    try {
                        key = getCdmaCellKey(location);
                    } catch (Exception ex) {
                        key = UNKNOWN;
                    }
                }
            }
        }

        return key;
    }

    private static synchronized String getGsmCellKey(CellLocation location) {
        String key = UNKNOWN;

        GsmCellLocation gsmLocation = (GsmCellLocation) location;
        if (gsmLocation != null) {
            key = gsmLocation.getLac() + "_" + gsmLocation.getCid();
        }

        return key;
    }

    /**
     * Tests OperatorDetector.isCmcc, isCucc and isCtcc in that order, the first match decides, and
     * DefaultSimStrategy is used when none of them match.
     */
    private synchronized void initStrategy() {
        if (strategy == null && context != null) {
            strategy = OperatorDetector.isCmcc(context) ? new CmccSimStrategy() : OperatorDetector
                    .isCucc(context) ? new CuccSimStrategy() : OperatorDetector.isCtcc(context) ? new CtccSimStrategy()
                    : new DefaultSimStrategy();
        }
    }

    public synchronized boolean isStrategyEnabled(SimSlot slot) {
        // A slot must be both present and ready before the strategy is asked; any other case
        // returns false.
        return isSimPresent(slot) && isSimReady(slot) ? strategy
                .isEnabled(context, slot) : false;
    }

    public synchronized String getSimOperator(SimSlot slot) {
        String result = UNKNOWN;

        if (isValidSim(slot)) {
            result = strategy.getSimOperator(context, slot);
        }

        return TextUtil.isEmpty(result) ? UNKNOWN : result;
    }

    /**
     * 获取多卡情况下默认的数据卡，当前不是移动数据连接时返回null
     */
    public synchronized SimSlot getDataSim() {
        // Null whenever the active connection is not mobile data, even if a SIM is ready.
        return context != null && NetworkUtils.getActiveConnection(context) == ConnectionType.MOBILE_DATA ? strategy
                .getDataSim(context) : null;
    }

    public synchronized String getSimValue(Context context, SimSlot slot) {
        String result = UNKNOWN;
        if (this.context != null && slot != null) {
            if (isMobileOperator(slot)) {

            } else if (isUnicomSim(slot)) {

            }

            // Passes the context argument rather than the stored one, and only a null slot is
            // rejected here; SIM_UK still reaches the strategy.
            result = strategy.getSimValue(context, slot);
        }

        return result;
    }

    public synchronized String getSimSerialOrDefault(SimSlot slot, String defaultValue) {
        String result;
        if (isSimPresent(slot)) {
            // The serial is read only for a ready SIM below API Q, and on M or later only with
            // READ_PHONE_STATE granted; otherwise the result is "uk".
            if (isSimReady(slot) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED)) {
                result = strategy.getSimSerial(context, slot);
            } else {
                result = UNKNOWN;
            }
        } else {
            result = SimState.SIM_STATE_ABSENT.toString();
        }
        // Any result that TextUtil.isValid rejects, which may include "uk", becomes defaultValue.
        return !TextUtil.isValid(result) ? defaultValue : result;
    }

    public synchronized String getSimNameByKey(String key) {
        return getSimName(findSimByOperator(key));
    }

    public synchronized boolean isMobileOperator(SimSlot slot) {
        String code = getMncOfSim(slot);

        // Compares the MNC from getMncOfSim, so a code such as "12307" gives "07" and returns
        // true; a six-character code yields "uk" and returns false.
        return !TextUtil.isEmpty(code) && ("00".equals(code) || "02".equals(code) || "07".equals(code)
                || "01".equals(code) || "06".equals(code));
    }

    public synchronized SimSlot findSimByOperator(String key) {
        SimSlot slot = null;

        // Only SIM1 and SIM2 are checked, SIM1 first, and key is matched without regard to case
        // against the SimInfo found for the slot's MCC+MNC.
        if (context != null && !TextUtil.isEmpty(key)) {
            SimInfo simInfo = getSimInfoByMccMnc(SimSlot.SIM1);

            if (simInfo != null && key.equalsIgnoreCase(simInfo.key)) {
                slot = SimSlot.SIM1;
            }

            if (slot == null) {
                simInfo = getSimInfoByMccMnc(SimSlot.SIM2);

                if (simInfo != null && key.equalsIgnoreCase(simInfo.key)) {
                    slot = SimSlot.SIM2;
                }
            }
        }

        return slot;
    }

    public synchronized String getCurrentSimName() {
        SimSlot currentSim = getDataSim();

        return isValidSim(currentSim) ? currentSim.getName() : UNKNOWN;
    }

    public synchronized String getNetworkType(Context context) {
        String networkName = UNKNOWN;

        if (context != null) {
            // Wi-Fi wins over any mobile network information.
            if (NetworkUtils.isWifi(context)) {
                networkName = NetworkType.NETWORK_TYPE_WIFI.toString();
            } else {
                NetworkInfo networkInfo = NetworkInfoProvider.getNetworkInfo(context);
                if (networkInfo != null) {
                    networkName = networkInfo.typeName;
                }
            }
        }

        return TextUtil.isEmpty(networkName) ? UNKNOWN : networkName;
    }

    public synchronized boolean isUnicomSim(SimSlot slot) {
        String code = getMncOfSim(slot);

        return !TextUtil.isEmpty(code) && ("03".equals(code) || "05".equals(code));
    }

    public synchronized int getSimCount() {
        List<Integer> slotList = getSimSlotList();

        // Returns 0 when there is no context, because the slot list is then null.
        return slotList != null ? slotList.size() : 0;
    }

    public synchronized String getSimSerialNumber(Context context) {
        String value = UNKNOWN;

        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (context.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)) {
                } else {
                    // Unlike getDeviceId, a null returned by TelephonyManager is passed back as
                    // null rather than replaced by "uk".
                    value = ((TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
                }
            } catch (Exception e) {
            }
        }

        return value;
    }

    public synchronized String getMccOfSim(SimSlot slot) {
        String result = UNKNOWN;

        if (isValidSim(slot)) {
            try {
                String code = getSimMccMncCode(slot);

                // Needs more than three characters after trimming; "12307" gives "123".
                if (!TextUtil.isEmpty(code) && code.trim().length() > 3) {
                    result = code.substring(0, 3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public synchronized String getDeviceId(Context context) {
        String deviceId = null;

        if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (context.checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED)) {
                } else {
                    deviceId = ((TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                }
            } catch (Exception e) {
            }
        }

        return TextUtil.isEmpty(deviceId) ? UNKNOWN : deviceId;
    }

    public synchronized String getMncOfSim(SimSlot slot) {
        String result = UNKNOWN;

        if (isValidSim(slot)) {
            try {
                String code = getSimMccMncCode(slot);

                // Needs exactly five characters after trimming, so "12307" gives "07" and a
                // six-character code gives "uk".
                if (!TextUtil.isEmpty(code) && code.trim().length() == 5) {
                    result = code.substring(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public synchronized List<Integer> getSimSlotList() {
        // strategy is always set when context is non-null, because both are fixed in the
        // constructor.
        return context != null ? strategy.getSimSlotList(context) : null;
    }

    public synchronized SimState getSimState(SimSlot slot) {
        return isValidSim(slot) ? strategy.getSimState(context, slot) : SimState.SIM_STATE_UNKNOW;
    }

    public synchronized String getCurrentSimKey() {
        SimSlot currentSim = getDataSim();

        // Uses the serial of the data SIM, so this is "uk" unless mobile data is the active
        // connection.
        return isValidSim(currentSim) ? getSimSerialOrDefault(currentSim,
                UNKNOWN) : UNKNOWN;
    }

    public String getSimCountryIso(Context context) {
        String value = null;

        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                value = tm.getSimCountryIso();
            }
        }

        return TextUtil.isEmpty(value) ? UNKNOWN : value;
    }

    public synchronized SimSlot getDefaultSim() {
        // Only a non-null choice is cached, so a call that finds nothing retries the whole
        // selection next time.
        if (currentSim != null) {
            return currentSim;
        }

        if (context != null) {
            // On mobile data the data SIM is taken as it is, even when getDataSim returns null.
            if (NetworkUtils.getActiveConnection(context) == ConnectionType.MOBILE_DATA) {
                currentSim = getDataSim();
                return currentSim;
            } else {
                List<Integer> simSlotList = getSimSlotList();
                if (simSlotList != null && !simSlotList.isEmpty()) {
                    // A single slot is used without any operator check; with several slots, the
                    // first one that passes isCmccSim wins, then isCuccSim, then isCtccSim.
                    if (simSlotList.size() == 1) {
                        currentSim = SimSlot.fromSlotIndex(simSlotList.get(0));
                        return currentSim;
                    } else {
                        for (Integer i : simSlotList) {
                            if (isCmccSim(SimSlot.fromSlotIndex(i))) {
                                currentSim = SimSlot.fromSlotIndex(i);
                                return currentSim;
                            }
                        }

                        for (Integer i : simSlotList) {
                            if (isCuccSim(SimSlot.fromSlotIndex(i))) {
                                currentSim = SimSlot.fromSlotIndex(i);
                                return currentSim;
                            }
                        }

                        for (Integer i : simSlotList) {
                            if (isCtccSim(SimSlot.fromSlotIndex(i))) {
                                currentSim = SimSlot.fromSlotIndex(i);
                                return currentSim;
                            }
                        }
                    }
                }
            }
        }

        // Null when there is no context, no slot list, or no slot matches any of the three
        // operator checks.
        return null;
    }

    public String getNetworkCountryIso(Context context) {
        String value = null;

        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                value = tm.getNetworkCountryIso();
            }
        }

        return TextUtil.isEmpty(value) ? UNKNOWN : value;
    }

    public synchronized boolean isSimReady(SimSlot slot) {
        SimState state = getSimState(slot);

        // Ready is stricter than present: isSimPresent accepts every state except absent and
        // unknown.
        return SimState.SIM_STATE_READY == state;
    }

    public boolean isSimAvailableInContext(Context context) {
        boolean result = false;

        if (context != null) {
            // Goes through the shared singleton instead of this object, so the result uses the
            // context of the first getInstance call.
            instance = SimManager.getInstance(context);
            SimSlot slot = instance.getDefaultSim();
            // A null default slot reads as unknown and so gives false.
            result = instance.isSimPresent(slot);
        }

        return result;
    }

    public synchronized boolean isSimPresent(SimSlot slot) {
        SimState state = getSimState(slot);

        return SimState.SIM_STATE_ABSENT != state && SimState.SIM_STATE_UNKNOW != state;
    }

    public synchronized String getSimName(SimSlot slot) {
        return isValidSim(slot) ? slot.getName() : UNKNOWN;
    }

    public synchronized String getSimDisplayName(SimSlot slot) {
        SimInfo simInfo = getSimInfoByIccId(slot);

        return simInfo != null ? simInfo.displayName : UNKNOWN;
    }

    public synchronized SimInfo getSimInfoByIccId(SimSlot slot) {
        SimInfo simInfo = null;

        if (isSimReady(slot)) {
            // Looks up SimInfoRegistry with the value from getSimMccMncCode, so this reads the
            // same kind of key as getSimInfoByMccMnc.
            String iccid = getSimMccMncCode(slot);
            simInfo = SimInfoRegistry.find(iccid);
        }

        return simInfo;
    }

    public synchronized SimInfo getSimInfoByMccMnc(SimSlot slot) {
        SimInfo simInfo = null;

        if (isSimReady(slot)) {
            String key = getSimMccMnc(slot);
            simInfo = SimInfoRegistry.find(key);
        }

        return simInfo;
    }

    public synchronized String getSimDisplayNameByMcc(SimSlot slot) {
        SimInfo simInfo = getSimInfoByMccMnc(slot);

        return simInfo != null ? simInfo.displayName : UNKNOWN;
    }

    public synchronized String getSimMccMnc(SimSlot slot) {
        String value = UNKNOWN;

        // A present SIM that is not ready keeps "uk"; an absent SIM gets the absent-state string,
        // and the fallback below skips both cases because it also needs a ready SIM.
        if (isSimPresent(slot)) {
            if (isSimReady(slot)) {
                value = strategy.getSimMccMnc(context, slot);
            }
        } else {
            value = SimState.SIM_STATE_ABSENT.toString();
        }

        if ((TextUtil.isEmpty(value) || value.equals(SimState.SIM_STATE_UNKNOW.toString()) || value
                .equals(SimState.SIM_STATE_ABSENT.toString())) && isSimReady(slot)) {
            String sim = getSimSerialOrDefault(slot, UNKNOWN);
            // Takes the first five characters of the serial; a serial "1234567890" gives "12345".
            if (sim != null && sim.length() >= 5 && !sim.equals(SimState.SIM_STATE_UNKNOW.toString())) {
                value = sim.substring(0, 5);
            }
        }

        return value;
    }

    public synchronized boolean isSimInfoValid(SimSlot slot) {
        return SimInfoRegistry.isValid(getSimInfoByMccMnc(slot));
    }

    public synchronized boolean isCmccSim(SimSlot slot) {
        return SimInfoRegistry.isCmcc(getSimInfoByMccMnc(slot));
    }

    public synchronized boolean isCuccSim(SimSlot slot) {
        return SimInfoRegistry.isCucc(getSimInfoByMccMnc(slot));
    }

    public synchronized boolean isCtccSim(SimSlot slot) {
        return SimInfoRegistry.isCtcc(getSimInfoByMccMnc(slot));
    }

    public synchronized boolean isSimSupported(SimSlot slot) {
        return isSimPresent(slot) && isSimReady(slot) ? strategy
                .isSimSupported(context, slot) : false;
    }

    public synchronized String getSimPhoneType(SimSlot slot) {
        PhoneType type = getSimPhoneTypeEnum(slot);

        // A present SIM that is not ready gives a null type, which is also reported as "uk".
        return type != null && type != PhoneType.SIM_PHONE_TYPE_UNKNOWN ? type.toString() : UNKNOWN;
    }

    public synchronized PhoneType getSimPhoneTypeEnum(SimSlot slot) {
        PhoneType result = null;

        // Null is returned for a present SIM that is not ready; only an absent or unknown slot
        // gets the explicit unknown type.
        if (!isSimPresent(slot)) {
            result = PhoneType.SIM_PHONE_TYPE_UNKNOWN;
        } else if (isSimReady(slot)) {
            result = strategy.getPhoneType(context, slot);
        }

        return result;
    }

    public synchronized String getNetworkTypeName(SimSlot slot) {
        NetworkType type = getNetworkTypeEnum(slot);

        return type != null && type != NetworkType.NETWORK_TYPE_UNKNOWN ? type.toString() : UNKNOWN;
    }

    public synchronized String getNetworkTypeNameByStrategy(SimSlot slot) {
        NetworkType type = getNetworkTypeByStrategy(slot);

        return type != null && type != NetworkType.NETWORK_TYPE_UNKNOWN ? type.toString() : UNKNOWN;
    }

    public synchronized NetworkType getNetworkTypeEnum(SimSlot slot) {
        // Wi-Fi overrides the slot's own network type.
        return NetworkUtils.isWifi(context) ? NetworkType.NETWORK_TYPE_WIFI : getNetworkTypeByStrategy(slot);
    }

    public synchronized NetworkType getNetworkTypeByStrategy(SimSlot slot) {
        NetworkType result = null;

        // As with the phone type, a present SIM that is not ready yields null, not the unknown
        // type.
        if (!isSimPresent(slot)) {
            result = NetworkType.NETWORK_TYPE_UNKNOWN;
        } else if (isSimReady(slot)) {
            result = strategy.getNetworkType(context, slot);
        }

        return result;
    }

    public synchronized String getSimImsi(SimSlot slot) {
        String result = UNKNOWN;

        if (!isSimPresent(slot)) {
            result = SimState.SIM_STATE_ABSENT.toString();
        } else if (isSimReady(slot)) {
            // Only a ready SIM reaches the strategy; a present SIM that is not ready returns "uk".
            result = strategy.getSimImsi(context, slot);
        }

        return result;
    }

    public synchronized String getSimMccMncCode(SimSlot slot) {
        String result = UNKNOWN;

        if (!isSimPresent(slot)) {
            result = SimState.SIM_STATE_ABSENT.toString();
        } else if (isSimReady(slot)) {
            result = strategy.getSimMccMncCode(context, slot);
        }

        // Same serial fallback as getSimMccMnc, but an absent-state string is kept as it is,
        // because an absent SIM can never be ready.
        if ((TextUtil.isEmpty(result) || result.equals(SimState.SIM_STATE_UNKNOW.toString()))
                && isSimReady(slot)) {
            String sim = getSimSerialOrDefault(slot, UNKNOWN);

            if (sim != null && sim.length() >= 5 && !sim.equals(SimState.SIM_STATE_UNKNOW.toString())) {
                result = sim.substring(0, 5);
            }
        }

        return result;
    }

}
