/*
 * Immutable holder for one connection label; NetworkInfoProvider is the caller shown building it.
 */
package com.ec.ke.shen;

public class NetworkInfo {
    public final String typeName;

    NetworkInfo(String typeName) {
        this.typeName = typeName;
    }
}
