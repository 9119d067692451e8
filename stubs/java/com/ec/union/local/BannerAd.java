// Stand-in for an ad network plug-in: the "local" banner ad, a blue placeholder bar.
package com.ec.union.local;

public class BannerAd extends LocalAd {
    public BannerAd() {
        super(0xFF2196F3, false);
    }
}
