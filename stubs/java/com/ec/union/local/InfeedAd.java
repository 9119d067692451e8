// Stand-in for an ad network plug-in: the "local" infeed ad, an orange placeholder.
package com.ec.union.local;

public class InfeedAd extends LocalAd {
    public InfeedAd() {
        super(0xFFFF9800, false);
    }
}
