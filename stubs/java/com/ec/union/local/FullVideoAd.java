// Stand-in for an ad network plug-in: the "local" full screen video ad.
package com.ec.union.local;

public class FullVideoAd extends LocalAd {
    public FullVideoAd() {
        super(0, false);
    }
}
