// Stand-in for an ad network plug-in: the "local" interstitial ad, full screen.
package com.ec.union.local;

public class InterstitialAd extends LocalAd {
    public InterstitialAd() {
        super(0, false);
    }
}
