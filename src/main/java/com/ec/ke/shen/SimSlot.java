/*
 * Names the two SIM slots plus an unknown one and converts system slot indexes to them.
 */
package com.ec.ke.shen;

/** 卡槽；index 为系统的 slot index */
public enum SimSlot {
    SIM1(0), SIM2(1), SIM_UK(-1);

    public final int index;

    SimSlot(int index) {
        this.index = index;
    }

    public String getName() {
        return name();
    }

    public static SimSlot fromSlotIndex(int index) {
        // Any index other than 0 or 1, such as -1 or 2, maps to SIM_UK.
        return index == 0 ? SIM1 : index == 1 ? SIM2 : SIM_UK;
    }
}
