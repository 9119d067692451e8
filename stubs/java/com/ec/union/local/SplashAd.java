// Stand-in for an ad network plug-in: the "local" splash ad, full screen.
package com.ec.union.local;

public class SplashAd extends LocalAd {
    public SplashAd() {
        super(0, false);
    }
}
