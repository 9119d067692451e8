/*
 * Enum of four connection kinds, whose ordinals follow the declaration order.
 */
package com.ec.ke.shen;

/** 当前网络连接的类型 */
public enum ConnectionType {
    NONE, WIFI, MOBILE_DATA, OTHER
}
