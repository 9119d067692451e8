// Stand-in for an ad network plug-in: the "local" reward video ad, rewards when shown.
package com.ec.union.local;

public class RewardVideoAd extends LocalAd {
    public RewardVideoAd() {
        super(0, true);
    }
}
