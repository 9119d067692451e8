/*
 * An AdResponse that also carries the slot's AdConfig and a version info string.
 */
package com.ec.ke.shen;

public class AdConfigResponse extends AdResponse {
    private AdConfig config;
    private String verInfo;

    public AdConfig getConfig() {
        return config;
    }

    public String getVerInfo() {
        return verInfo;
    }
}
